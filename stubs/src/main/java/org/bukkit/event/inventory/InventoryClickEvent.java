// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final Inventory clicked;
	private final int slot;
	private final ItemStack current;

	public InventoryClickEvent(InventoryView view, Inventory clicked, int slot, ItemStack current) {
		this.view = view;
		this.clicked = clicked;
		this.slot = slot;
		this.current = current;
	}

	public Player getWhoClicked() { return view.getPlayer(); }
	public InventoryView getView() { return view; }
	public Inventory getInventory() { return view.getTopInventory(); }
	public Inventory getClickedInventory() { return clicked; }
	public int getSlot() { return slot; }
	public ItemStack getCurrentItem() { return current; }
}
