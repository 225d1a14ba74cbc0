// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * Holds a name, lore and an unbreakable flag, and clone gives the copy its own lore list and
 * Spigot part; toString is a short summary with colours stripped, unlike CraftBukkit's serialized
 * map.
 */
public class ItemMeta implements Cloneable {
	private String displayName;
	private List<String> lore;
	private Spigot spigot = new Spigot();

	public class Spigot {
		private boolean unbreakable;

		public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
		public boolean isUnbreakable() { return unbreakable; }
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lore) { this.lore = lore == null ? null : new ArrayList<String>(lore); }
	public Spigot spigot() { return spigot; }

	@Override
	public ItemMeta clone() {
		try {
			ItemMeta copy = (ItemMeta) super.clone();
			copy.setLore(lore);
			copy.spigot = copy.new Spigot();
			copy.spigot.unbreakable = spigot.unbreakable;
			return copy;
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}

	@Override
	public String toString() {
		return (displayName == null ? "" : "'" + ChatColor.stripColor(displayName) + "'")
				+ (lore == null ? "" : " " + ChatColor.stripColor(lore.toString())) + (spigot.unbreakable ? " (unbreakable)" : "");
	}
}
