// Stand-in for the Coins plug-in (the maker's, not served anywhere): a balance kept per player.
package de.renrelix.Coins;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Coins {
	private static final HashMap<UUID, Integer> balances = new HashMap<UUID, Integer>();

	public static void addCoins(Player p, int coins) {
		balances.put(p.getUniqueId(), getCoins(p) + coins);
		Bukkit.getServer().log("[Coins] " + p.getName() + " +" + coins + " = " + getCoins(p));
	}

	public static int getCoins(Player p) {
		Integer coins = balances.get(p.getUniqueId());
		return coins == null ? 0 : coins;
	}
}
