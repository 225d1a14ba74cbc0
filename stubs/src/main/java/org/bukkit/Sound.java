// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

public enum Sound { CLICK, LEVEL_UP, NOTE_PLING, NOTE_BASS, VILLAGER_DEATH, ENDERMAN_TELEPORT }
