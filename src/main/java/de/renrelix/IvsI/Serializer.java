/*
 * Converts an inventory into one line of text and back. Each item keeps its slot through its
 * position in the list, and only type, amount and durability survive the round trip.
 */
package de.renrelix.IvsI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Serializer {
	
	// one entry per slot, "MATERIAL:amount:durability", an empty slot stays empty: "IRON_SWORD:1:0;;BOW:1:0;..."
	public static String InventoryToString(Inventory inv) {
		ItemStack[] contents = inv.getContents();
		String[] slots = new String[contents.length];
		for (int i = 0; i < contents.length; i++) {
			ItemStack item = contents[i];
			slots[i] = (item == null || item.getType() == Material.AIR) ? "" : item.getType().name() + ":" + item.getAmount() + ":" + item.getDurability();
		}
		return String.join(";", slots);
	}
	
	public static Inventory StringToInventory(String s) {
		// The limit of -1 keeps trailing empty entries, so empty last slots still count toward the
		// size.
		String[] slots = s.split(";", -1);
		// Rounds up to whole rows of 9: 36 entries give 36 slots and 37 entries give 45.
		Inventory inv = Bukkit.createInventory(null, (slots.length + 8) / 9 * 9);
		for (int i = 0; i < slots.length; i++) {
			if (!slots[i].isEmpty()) {
				String[] item = slots[i].split(":");
				inv.setItem(i, new ItemStack(Material.valueOf(item[0]), Integer.parseInt(item[1]), Short.parseShort(item[2])));
			}
		}
		return inv;
	}
	
}
