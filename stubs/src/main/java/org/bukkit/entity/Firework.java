// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = (FireworkMeta) new ItemStack(Material.FIREWORK, 1).getItemMeta();

	public Firework(Location location) {
		super(location);
	}

	public FireworkMeta getFireworkMeta() { return (FireworkMeta) meta.clone(); }

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = (FireworkMeta) meta.clone();
		Bukkit.getServer().log("[" + getWorld().getName() + "] firework: " + meta);
	}
}
