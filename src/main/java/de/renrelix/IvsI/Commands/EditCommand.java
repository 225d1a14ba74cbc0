/*
 * Lets an administrator toggle their own membership in the shared IvsI.edit list. The message sent
 * back tells them whether they can now change the world or no longer can.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EditCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (p.hasPermission("1vs1.administrator")) {
				if (args.length == 0) {
					// Each call with no arguments flips membership: the first call adds the player
					// and the next removes them again.
					if (!IvsI.edit.contains(p)) {
						IvsI.edit.add(p);
						p.sendMessage(IvsI.prefix + "§eDu kannst die Welt nun verändern.");
					} else {
						IvsI.edit.remove(p);
						p.sendMessage(IvsI.prefix + "§eDu kannst die Welt nicht mehr verändern.");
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
