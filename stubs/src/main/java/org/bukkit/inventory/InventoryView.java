// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {
	private final Player player;
	private final Inventory top;
	private final InventoryType type;

	public InventoryView(Player player, Inventory top, InventoryType type) {
		this.player = player;
		this.top = top;
		this.type = type;
	}

	public Player getPlayer() { return player; }
	public Inventory getTopInventory() { return top; }
	public InventoryType getType() { return type; }
	public String getTitle() { return top.getTitle(); }

	/** Raw slots: the top inventory first, then the player's 27 storage slots and his hotbar. */
	public void setItem(int rawSlot, ItemStack item) {
		int bottom = rawSlot - top.getSize();
		if (bottom < 0) {
			top.setItem(rawSlot, item);
		} else {
			player.getInventory().setItem(bottom < 27 ? bottom + 9 : bottom - 27, item);
		}
	}
}
