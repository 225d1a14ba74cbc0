/*
 * Resyncs a player by teleporting them to their own position and then hiding and re-showing them
 * for every online player. Afterwards a 15-second cooldown held in IvsI.fixcd blocks repeat use,
 * and spectators are refused.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FixCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			if (!IvsI.fixcd.contains(p)) {
				if (args.length == 0) {
					if (!IvsI.spectator.contains(p)) {
						// Teleporting to the player's own location keeps them in place while
						// forcing a position update.
						p.teleport(p);
						for (Player players : Bukkit.getOnlinePlayers()) {
							players.hidePlayer(p);
							players.showPlayer(p);
						}
						p.sendMessage(IvsI.prefix + "§eDu wurdest gefixt.");
						IvsI.fixcd.add(p);
						// 300 ticks at the server's 20 ticks per second gives the 15 seconds
						// quoted in the cooldown message, and the removal task runs on the main
						// thread.
						Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
							public void run() {
								IvsI.fixcd.remove(p);
							}
						}, 300);
					} else {
						p.sendMessage(IvsI.prefix + "§cDu darfst dich als §eSpectator §cnicht fixen.");
					}
				} else {
					p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
				}
			} else {
				p.sendMessage(IvsI.prefix + "§cDu darfst diesen Befehl nur alle §e15 §cSekunden ausführen.");
			}
		} else {
			sender.sendMessage(IvsI.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
		}
		return true;
	}

}
