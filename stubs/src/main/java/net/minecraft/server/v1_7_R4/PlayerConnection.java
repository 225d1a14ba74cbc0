// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerConnection {
	private final Player player;

	public PlayerConnection(Player player) {
		this.player = player;
	}

	/** A client command packet arriving from the player's client. */
	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == EnumClientCommand.PERFORM_RESPAWN) {
			Bukkit.getServer().respawn(player);
		}
	}
}
