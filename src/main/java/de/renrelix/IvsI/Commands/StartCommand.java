/*
 * Lets staff shorten the pre-game countdown held in IvsI.countwait. This works only while friendly
 * and joinable are both true and countwait is not 16, which is the value answered with the
 * two-players-needed message.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StartCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("1vs1.youtuber") | p.hasPermission("1vs1.builder") | p.hasPermission("1vs1.moderator")
					| p.hasPermission("1vs1.srmoderator") | p.hasPermission("1vs1.administrator")) {
				if (args.length == 0) {
					if (IvsI.countwait != 16) {
						// Either flag being false is reported as the game already running.
						if (IvsI.friendly) {
							if (IvsI.joinable) {
								// A countdown above 6 is cut to 6, so a value of 40 drops to 6. At
								// 6 or below it is left alone, so the command can never lengthen
								// it.
								if (IvsI.countwait > 6) {
									IvsI.countwait = 6;
									p.sendMessage(IvsI.prefix + "§eDu hast das Spiel gestartet.");
								} else {
									p.sendMessage(IvsI.prefix
											+ "§cDas Spiel startet bereits in weniger als §e5 §cSekunden.");
								}
							} else {
								p.sendMessage(IvsI.prefix + "§cDas Spiel läuft bereits.");
							}
						} else {
							p.sendMessage(IvsI.prefix + "§cDas Spiel läuft bereits.");
						}
					} else {
						p.sendMessage(IvsI.prefix + "§cEs müssen §e2 §cSpieler online sein.");
					}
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
