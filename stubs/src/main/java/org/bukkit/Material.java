// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

public enum Material {
	AIR, STONE, FIRE, TNT, PAPER, COMPASS, SLIME_BALL, SKULL_ITEM, FIREWORK, IRON_SWORD, FISHING_ROD, BOW, ARROW,
	FLINT_AND_STEEL, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
