// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
	private String owner;

	public String getOwner() { return owner; }

	public boolean setOwner(String owner) {
		this.owner = owner;
		// Always true here; Bukkit returns false for owner names over 16 characters.
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + (owner == null ? "" : " owner=" + owner);
	}
}
