// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

/**
 * Slots sit in one fixed-size array, and setItem and setContents keep the stacks they are given,
 * where CraftBukkit stores copies of them.
 */
public class Inventory {
	private final InventoryType type;
	private final String title;
	protected final ItemStack[] contents;

	public Inventory(InventoryType type, int size, String title) {
		this.type = type;
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public InventoryType getType() { return type; }
	public String getTitle() { return title; }
	public int getSize() { return contents.length; }
	public ItemStack getItem(int slot) { return contents[slot]; }
	public void setItem(int slot, ItemStack item) { contents[slot] = item; }
	public ItemStack[] getContents() { return contents.clone(); }

	public void setContents(ItemStack[] items) {
		if (items.length > contents.length) {
			throw new IllegalArgumentException("Invalid inventory size; expected " + contents.length + " or less");
		}
		Arrays.fill(contents, null);
		System.arraycopy(items, 0, contents, 0, items.length);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}
}
