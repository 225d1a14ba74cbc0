/*
 * Saves the administrator's current world name, coordinates, yaw and pitch under the Lobby keys of
 * the plugin config and writes the config to disk.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetLobbyCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("1vs1.administrator")) {
				if (args.length == 0) {
					IvsI.cfg.set("Lobby.World", p.getWorld().getName());
					IvsI.cfg.set("Lobby.X", p.getLocation().getX());
					IvsI.cfg.set("Lobby.Y", p.getLocation().getY());
					IvsI.cfg.set("Lobby.Z", p.getLocation().getZ());
					// Yaw and pitch are floats in Bukkit, so they are widened to double to be
					// stored alongside the coordinates.
					IvsI.cfg.set("Lobby.Yaw", (double) p.getLocation().getYaw());
					IvsI.cfg.set("Lobby.Pitch", (double) p.getLocation().getPitch());
					// A failed save only prints the stack trace. The values remain set in memory,
					// and the player still gets the success message.
					try {
						IvsI.cfg.save(IvsI.file);
					} catch (IOException ex) {
						ex.printStackTrace();
					}
					p.sendMessage(IvsI.prefix + "§3Du hast die Lobby gesetzt.");
				} else {
					p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
				}
			} else {
				p.sendMessage(IvsI.prefix + IvsI.noperm);
			}
		} else {
			sender.sendMessage(IvsI.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
		}
		return true;
	}

}
