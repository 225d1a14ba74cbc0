/*
 * Shows game statistics, either the sender's own or those of the name given as the only argument.
 * On the main thread the sender is added to the shared IvsI.statscd set. All database reads and
 * chat output then run in an asynchronous task. Every branch that shows stats or reports an
 * unknown name schedules a synchronous task that takes the sender out of statscd 100 ticks later.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;
import de.renrelix.IvsI.MySQL.MySQL;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, final String[] args) {
        // Only a Player can be put on cooldown and given their own stats, so any other sender gets
        // an error. The command still counts as handled.
        if (!(sender instanceof Player)) {
            sender.sendMessage(IvsI.prefix + "§cDu musst ein Spieler sein, um diesen Befehl zu verwenden.");
            return true;
        }
        final Player p = (Player) sender;

        // statscd holds senders whose last request is still running or still cooling down. Those
        // senders get the wait message at the bottom instead.
        if (!IvsI.statscd.contains(p)) {
            // The cooldown is set only for zero or one argument, because only those paths later
            // schedule its removal. With two or more arguments the sender is neither blocked nor
            // left in the set.
            if (args.length <= 1) {
                IvsI.statscd.add(p);
            }

            // Everything inside runs off the main thread, so the MySQL calls don't stall the
            // server. args and p are final so that the anonymous Runnable can capture them.
            Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {
                @Override
                public void run() {
                    if (args.length == 0) {
                        p.sendMessage(IvsI.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃--------------------");
                        p.sendMessage(IvsI.prefix + "§3Spieler §8» §e" + p.getName());
                        p.sendMessage(IvsI.prefix + "§3Rang §8» §e#" + MySQL.getRank(p));
                        p.sendMessage(IvsI.prefix + "§3Kills §8» §e" + MySQL.getKills(p));
                        p.sendMessage(IvsI.prefix + "§3Tode §8» §e" + MySQL.getDeaths(p));
                        p.sendMessage(IvsI.prefix + "§3K/D §8» §e" + MySQL.getKD(p));
                        p.sendMessage(IvsI.prefix + "§3Spiele §8» §e" + MySQL.getGamesPlayed(p));
                        p.sendMessage(IvsI.prefix + "§3Siege §8» §e" + MySQL.getWins(p));
                        p.sendMessage(IvsI.prefix + "§3Niederlagen §8» §e" + MySQL.getLosses(p));
                        p.sendMessage(IvsI.prefix + "§3Unentschieden §8» §e" + MySQL.getUndecideds(p));
                        p.sendMessage(IvsI.prefix + "§3W/L §8» §e" + MySQL.getWL(p));
                        p.sendMessage(IvsI.prefix + "§8§m----------------------------------------------");

                        // Removal is scheduled only after all lines are sent, and it runs back on
                        // the main thread. At Bukkit's normal 20 ticks per second, 100 ticks is
                        // the five seconds named in the wait message, counted from the end of the
                        // output.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
                            @Override
                            public void run() {
                                IvsI.statscd.remove(p);
                            }
                        }, 100L);
                    } else if (args.length == 1) {
                        String name = args[0];
                        // An online player with this name is read through its Player object. If
                        // none is online, the name is checked against the database instead.
                        Player player = Bukkit.getServer().getPlayerExact(name);

                        if (player != null) {
                            p.sendMessage(IvsI.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃--------------------");
                            p.sendMessage(IvsI.prefix + "§3Spieler §8» §e" + player.getName());
                            p.sendMessage(IvsI.prefix + "§3Rang §8» §e#" + MySQL.getRank(player));
                            p.sendMessage(IvsI.prefix + "§3Kills §8» §e" + MySQL.getKills(player));
                            p.sendMessage(IvsI.prefix + "§3Tode §8» §e" + MySQL.getDeaths(player));
                            p.sendMessage(IvsI.prefix + "§3K/D §8» §e" + MySQL.getKD(player));
                            p.sendMessage(IvsI.prefix + "§3Spiele §8» §e" + MySQL.getGamesPlayed(player));
                            p.sendMessage(IvsI.prefix + "§3Siege §8» §e" + MySQL.getWins(player));
                            p.sendMessage(IvsI.prefix + "§3Niederlagen §8» §e" + MySQL.getLosses(player));
                            p.sendMessage(IvsI.prefix + "§3Unentschieden §8» §e" + MySQL.getUndecideds(player));
                            p.sendMessage(IvsI.prefix + "§3W/L §8» §e" + MySQL.getWL(player));
                            p.sendMessage(IvsI.prefix + "§8§m----------------------------------------------");

                            Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
                                @Override
                                public void run() {
                                    IvsI.statscd.remove(p);
                                }
                            }, 100L);
                        } else {
                            // For the offline case, rows are looked up by the typed name. The
                            // shown name comes from MySQL.getPlayer(name), not from the raw
                            // argument.
                            if (MySQL.isUserExisting(name)) {
                                p.sendMessage(IvsI.prefix + "§8§m--------------------§r§8┃ §6Stats §8§m┃--------------------");
                                p.sendMessage(IvsI.prefix + "§3Spieler §8» §e" + MySQL.getPlayer(name));
                                p.sendMessage(IvsI.prefix + "§3Rang §8» §e#" + MySQL.getRank(name));
                                p.sendMessage(IvsI.prefix + "§3Kills §8» §e" + MySQL.getKills(name));
                                p.sendMessage(IvsI.prefix + "§3Tode §8» §e" + MySQL.getDeaths(name));
                                p.sendMessage(IvsI.prefix + "§3K/D §8» §e" + MySQL.getKD(name));
                                p.sendMessage(IvsI.prefix + "§3Spiele §8» §e" + MySQL.getGamesPlayed(name));
                                p.sendMessage(IvsI.prefix + "§3Siege §8» §e" + MySQL.getWins(name));
                                p.sendMessage(IvsI.prefix + "§3Niederlagen §8» §e" + MySQL.getLosses(name));
                                p.sendMessage(IvsI.prefix + "§3Unentschieden §8» §e" + MySQL.getUndecideds(name));
                                p.sendMessage(IvsI.prefix + "§3W/L §8» §e" + MySQL.getWL(name));
                                p.sendMessage(IvsI.prefix + "§8§m----------------------------------------------");

                                Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
                                    @Override
                                    public void run() {
                                        IvsI.statscd.remove(p);
                                    }
                                }, 100L);
                            } else {
                                // Unknown names still keep the cooldown and release it after 100
                                // ticks like the other branches, so repeated misses are
                                // rate-limited too.
                                p.sendMessage(IvsI.prefix + "§cDer Spieler §e" + name + " §cist nicht in der Datenbank registriert.");

                                Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {
                                    @Override
                                    public void run() {
                                        IvsI.statscd.remove(p);
                                    }
                                }, 100L);
                            }
                        }
                    } else {
                        // Reached only with two or more arguments, where no cooldown was added.
                        p.sendMessage(IvsI.prefix + "§cDieser Befehl existiert nicht.");
                    }
                }
            });
        } else {
            p.sendMessage(IvsI.prefix + "§cDu darfst diesen Befehl nur alle §e5 §cSekunden ausführen.");
        }
        // Returning true on every path keeps Bukkit from sending the command's usage text.
        return true;
    }
}
