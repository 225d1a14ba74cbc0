// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;

public class World {
	private final String name;
	private long time;
	private boolean autoSave = true;
	public final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() { return name; }
	public void setTime(long time) { this.time = time; }
	public void setAutoSave(boolean autoSave) { this.autoSave = autoSave; }

	@Override
	public String toString() {
		return name + " (time " + time + (autoSave ? ", autosave" : "") + ")";
	}

	/**
	 * The spawn is fixed at 0.5, 64, 0.5 here, while a real world returns its own stored spawn
	 * point.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5, 0, 0);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Entity entity = type == EntityType.FIREWORK ? new Firework(location) : new Entity(location);
		entities.add(entity);
		Bukkit.getServer().log("[" + name + "] " + type + " spawned at " + location);
		return entity;
	}
}
