/*
 * Shows the ten database rows with the most wins as a ranked chat list. Only players can use it,
 * each sender gets an entry in IvsI.topcd, the query runs asynchronously, and a synchronous task
 * clears the entry 100 ticks after the output ends.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;
import de.renrelix.IvsI.MySQL.MySQL;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TopCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, final String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(IvsI.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
            return true;
        }
        final Player p = (Player) sender;

        // Only the bare command puts the sender on cooldown. With any argument the sender just
        // gets an error, and no removal is scheduled.
        if (!IvsI.topcd.contains(p)) {
            if (args.length == 0) {
                IvsI.topcd.add(p);
            }

            Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {
                @Override
                public void run() {
                    if (args.length == 0) {

                        try {
                            // Rows are sorted by the Siege column, highest first, and LIMIT 0, 10
                            // keeps the first ten. An empty table prints only the header and
                            // footer lines.
                            PreparedStatement ps = MySQL.connection.prepareStatement("SELECT * FROM 1vs1 ORDER BY Siege DESC LIMIT 0, 10");
                            ResultSet result = ps.executeQuery();
                            // Rank numbers come from this counter, not from the database, so rows
                            // with equal wins still get consecutive numbers. For example, two rows
                            // with 7 wins are shown as #3 and #4.
                            int i = 1;

                            p.sendMessage(IvsI.prefix + "§8§m-------------------§r§8┃ §6Top 10 §8§m┃-------------------");
                            while (result.next()) {
                                String name = result.getString("Spielername");
                                int wins = result.getInt("Siege");

                                p.sendMessage(IvsI.prefix + "§e#" + i + " §8» §3" + name + " §8» §e" + wins + " §3Siege");
                                i++;
                            }
                            result.close();
                            ps.close();
                            p.sendMessage(IvsI.prefix + "§8§m----------------------------------------------");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // This sits outside the try, so the cooldown is cleared even when the
                        // query throws.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
                            @Override
                            public void run() {
                                IvsI.topcd.remove(p);
                            }
                        }, 100L);
                    } else {
                        p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
                    }
                }
            });
        } else {
            p.sendMessage(IvsI.prefix + "§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.");
        }
        return true;
    }
}
