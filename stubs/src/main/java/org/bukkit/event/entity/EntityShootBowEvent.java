// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {
	private final Entity entity, projectile;

	public EntityShootBowEvent(Entity entity, Entity projectile) {
		this.entity = entity;
		this.projectile = projectile;
	}

	public Entity getEntity() { return entity; }
	public Entity getProjectile() { return projectile; }
}
