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
	private final ItemStack current;

	public InventoryClickEvent(InventoryView view, Inventory clicked, ItemStack current) {
		this.view = view;
		this.clicked = clicked;
		this.current = current;
	}

	public Player getWhoClicked() { return view.getPlayer(); }
	public Inventory getInventory() { return view.getTopInventory(); }
	public Inventory getClickedInventory() { return clicked; }
	public ItemStack getCurrentItem() { return current; }
}
