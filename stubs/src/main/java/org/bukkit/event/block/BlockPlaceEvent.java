// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class BlockPlaceEvent extends PlayerEvent {
	private final Block placed;

	public BlockPlaceEvent(Block placed, Player player) {
		super(player);
		this.placed = placed;
	}

	public Block getBlockPlaced() { return placed; }
}
