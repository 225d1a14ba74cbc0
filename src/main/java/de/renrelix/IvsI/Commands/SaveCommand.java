/*
 * Stores a player's current inventory in the database during the warm-up phase, which is signalled
 * by membership in IvsI.starting. The inventory is turned into a string on the main thread and the
 * two database calls run on an async task. A 15-second cooldown in IvsI.savecd limits repeats, and
 * spectators are refused.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;
import de.renrelix.IvsI.MySQL.MySQL;
import de.renrelix.IvsI.Serializer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SaveCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			final Player p = (Player) sender;
			if (args.length == 0) {
				if (!IvsI.savecd.contains(p)) {
					if (!IvsI.spectator.contains(p)) {
						if (IvsI.starting.contains(p)) {
							// Serialising here captures the inventory as it is at command time, so
							// the async task only handles the finished string and never reads the
							// live inventory.
							final String inv = Serializer.InventoryToString(p.getInventory());
							Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {
								public void run() {
									// Both calls share one task, so registerInv completes before
									// setInv starts.
									MySQL.registerInv(p);
									MySQL.setInv(p, inv);
								}
							});
							p.sendMessage(IvsI.prefix + "§eDu hast dein Inventar gespeichert.");
							IvsI.savecd.add(p);
							Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
								public void run() {
									IvsI.savecd.remove(p);
								}
							}, 300);
						} else {
							p.sendMessage(IvsI.prefix
									+ "§cDu darfst dein Inventar nur in der §eAufwärmphase §cspeichern.");
						}
					} else {
						p.sendMessage(IvsI.prefix + "§cDu darfst dein Inventar als §eSpectator §cnicht speichern.");
					}
				} else {
					p.sendMessage(IvsI.prefix + "§cDu darfst diesen Befehl nur alle §e15 §cSekunden ausführen.");
				}
			} else {
				p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
			}
		} else {
			sender.sendMessage(IvsI.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
		}
		return true;
	}
}
