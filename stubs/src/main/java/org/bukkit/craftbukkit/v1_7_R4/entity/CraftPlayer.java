// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import java.util.Set;

import net.minecraft.server.v1_7_R4.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
	private final EntityPlayer handle = new EntityPlayer(this);

	public CraftPlayer(String name, Set<String> permissions, Location location) {
		super(name, permissions, location);
	}

	public EntityPlayer getHandle() { return handle; }
}
