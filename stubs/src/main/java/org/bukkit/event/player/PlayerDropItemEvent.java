// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent {
	private final Entity entity;

	public PlayerDropItemEvent(Player player, Entity entity) {
		super(player);
		this.entity = entity;
	}

	public Entity getItemDrop() { return entity; }
}
