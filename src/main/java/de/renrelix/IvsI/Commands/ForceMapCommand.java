/*
 * Lets staff force a map during the vote by casting a vote for it and fixing it as IvsI.winner,
 * then redraws the main scoreboard's sidebar for all players. It reads and writes state shared
 * with the voting code: votes maps a map label to its count, vote maps a player to the label they
 * chose, voted lists voters in order, and forcemap blocks any second force.
 */
package de.renrelix.IvsI.Commands;

import de.renrelix.IvsI.IvsI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class ForceMapCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			// The single | evaluates every permission check, and any one of the five roles grants
			// access.
			if (p.hasPermission("1vs1.youtuber") | p.hasPermission("1vs1.builder")
					| p.hasPermission("1vs1.moderator") | p.hasPermission("1vs1.srmoderator")
					| p.hasPermission("1vs1.administrator")) {
				if (args.length == 0) {
					p.sendMessage(IvsI.prefix + "§cDu musst eine §eMap §ceingeben, um sie auszuwählen.");
				} else if (args.length == 1) {
					if (IvsI.voting) {
						if (!IvsI.forcemap) {
							if (!IvsI.voted.contains(p)) {
								// Map keys carry the §e colour prefix, so an argument of Foo is
								// looked up as §eFoo and must match a map already listed in votes.
								if (IvsI.votes.containsKey("§e" + args[0])) {
									IvsI.votes.put("§e" + args[0], IvsI.votes.get("§e" + args[0]) + 1);
									IvsI.vote.put(p, "§e" + args[0]);
									IvsI.voted.add(p);
									IvsI.winner = "§e" + args[0];
									IvsI.forcemap = true;
									Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
									Objective objective = board.getObjective("Map-Voting");
									if (objective == null) {
										objective = board.registerNewObjective("Map-Voting", "dummy");
									}
									objective.setDisplayName("§8» §3Map-Voting");
									objective.setDisplaySlot(DisplaySlot.SIDEBAR);
									// Sidebar entries are written only when one or two players
									// have voted. In those cases the three placeholder lines are
									// cleared and each voter's map gets its current count; with
									// more voters the existing scores are left as they are.
									if (IvsI.voted.size() == 1) {
										board.resetScores("§cEs wurde noch");
										board.resetScores("§cfür keine Map");
										board.resetScores("§cgevotet.");
										Score score1 = objective.getScore(IvsI.vote.get(IvsI.voted.get(0)));
										score1.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(0))));
									}
									if (IvsI.voted.size() == 2) {
										board.resetScores("§cEs wurde noch");
										board.resetScores("§cfür keine Map");
										board.resetScores("§cgevotet.");
										Score score1 = objective.getScore(IvsI.vote.get(IvsI.voted.get(0)));
										Score score2 = objective.getScore(IvsI.vote.get(IvsI.voted.get(1)));
										score1.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(0))));
										score2.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(1))));
									}
									// The shared main scoreboard is assigned to every online
									// player so all of them see the updated sidebar.
									for (Player players : Bukkit.getOnlinePlayers()) {
										players.setScoreboard(board);
									}
									for (Player players : Bukkit.getOnlinePlayers()) {
										// The forcing player is skipped here and gets their own
										// confirmation below instead of the broadcast.
										if (players != p) {
											players.sendMessage(IvsI.prefix + p.getDisplayName()
													+ " §3hat für die Map §e" + args[0] + " §3gevotet.");
										}
									}
									p.sendMessage(IvsI.prefix + "§3Du hast die Map §e" + args[0] + " §3ausgewählt.");
								} else {
									p.sendMessage(
											IvsI.prefix + "§cDie Map §e" + args[0] + " §cexistiert nicht.");
									return true;
								}
							} else {
								p.sendMessage(IvsI.prefix + "§cDu darfst nur einmal voten.");
								return true;
							}
						} else {
							p.sendMessage(IvsI.prefix + "§cEs wurde schon eine §eMap §causgewählt.");
							return true;
						}
					} else {
						p.sendMessage(IvsI.prefix + "§cDas §eMap-Voting §cwurde schon beendet.");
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
