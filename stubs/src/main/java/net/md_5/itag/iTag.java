// Stand-in for the iTag plug-in (name tags above players' heads): it only reports the refresh.
package net.md_5.itag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class iTag {
	private static final iTag instance = new iTag();

	public static iTag getInstance() { return instance; }

	public void refreshPlayer(Player p) {
		Bukkit.getServer().log("[iTag] name tag of " + p.getName() + " refreshed");
	}
}
