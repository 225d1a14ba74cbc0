// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package net.minecraft.server.v1_7_R4;

public enum EnumClientCommand { PERFORM_RESPAWN }
