// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	protected Location location;
	private boolean removed;

	public Entity(Location location) {
		this.location = location.clone();
	}

	public Location getLocation() { return location.clone(); }
	public World getWorld() { return location.getWorld(); }
	public void remove() { removed = true; }
	public boolean isRemoved() { return removed; }

	public boolean teleport(Location to) {
		location = new Location(to.getWorld() == null ? getWorld() : to.getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
		return true;
	}

	public boolean teleport(Entity destination) {
		return teleport(destination.getLocation());
	}
}
