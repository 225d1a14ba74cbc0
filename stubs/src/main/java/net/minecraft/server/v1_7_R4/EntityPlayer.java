// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package net.minecraft.server.v1_7_R4;

import org.bukkit.entity.Player;

public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		this.playerConnection = new PlayerConnection(player);
	}
}
