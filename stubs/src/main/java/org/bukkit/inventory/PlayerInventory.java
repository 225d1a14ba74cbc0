// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.event.inventory.InventoryType;

/** 36 slots (0-8 the hotbar) and the armour as slots 36 (boots) to 39 (helmet), as in 1.7.10. */
public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];
	private int heldSlot;

	public PlayerInventory() {
		super(InventoryType.PLAYER, 36, "container.inventory");
	}

	@Override
	public ItemStack getItem(int slot) { return slot < 36 ? super.getItem(slot) : armor[slot - 36]; }

	@Override
	public void setItem(int slot, ItemStack item) {
		if (slot < 36) {
			super.setItem(slot, item);
		} else {
			armor[slot - 36] = item;
		}
	}

	public ItemStack[] getArmorContents() { return armor.clone(); }

	public void setArmorContents(ItemStack[] items) {
		Arrays.fill(armor, null);
		if (items != null) {
			System.arraycopy(items, 0, armor, 0, Math.min(4, items.length));
		}
	}

	public void setBoots(ItemStack item) { armor[0] = item; }
	public void setLeggings(ItemStack item) { armor[1] = item; }
	public void setChestplate(ItemStack item) { armor[2] = item; }
	public void setHelmet(ItemStack item) { armor[3] = item; }
	public int getHeldItemSlot() { return heldSlot; }
	public void setHeldItemSlot(int slot) { heldSlot = slot; }
	public ItemStack getItemInHand() { return getItem(heldSlot); }
}
