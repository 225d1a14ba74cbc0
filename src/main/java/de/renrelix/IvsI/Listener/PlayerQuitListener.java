/*
 * Handles a player leaving the 1vs1 server by undoing their game state and, when only one fighter
 * remains, ending the match. It shares the static lists, maps, flags and task ids imported from
 * IvsI with the rest of the plugin. A spectator is removed from every list and rank team and the
 * method returns early. Anyone else also has their map vote withdrawn and the voting sidebar
 * redrawn, and other players' open Stats and Teleporter menus are updated. If exactly one player
 * is left in ingame, a task one tick later announces the winner, books results and starts a
 * countdown that kicks everyone and calls reset.
 */
package de.renrelix.IvsI.Listener;

import static de.renrelix.IvsI.IvsI.*;

import de.renrelix.Coins.Coins;
import de.renrelix.IvsI.MySQL.MySQL;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Builder;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class PlayerQuitListener implements Listener {
	
	/**
	 * Runs for every quit, including the kicks sent by the countdown further down; by then stop is
	 * true, so those quits get no quit message.
	 */
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		// The game mode is set back to survival before any branch, so spectators and fighters
		// alike leave in survival.
		if(p.getGameMode() != GameMode.SURVIVAL) {
			p.setGameMode(GameMode.SURVIVAL);
		}
		
		// A spectator has no vote to withdraw and cannot decide the match, so this branch only
		// clears their entries and returns before the voting and win logic.
		if(spectator.contains(p)) {
			// Setting the quit message to null suppresses the broadcast for spectators.
			e.setQuitMessage(null);
			
			vote.remove(p);
			voted.remove(p);
			starting.remove(p);
			ingame.remove(p);
			edit.remove(p);
			statscd.remove(p);
			topcd.remove(p);
			fixcd.remove(p);
			savecd.remove(p);
			spectator.remove(p);

			Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
			Team spectator = board.getTeam("8-Spectator"), spieler = board.getTeam("7-Spieler"), premium = board.getTeam("6-Premium"), youtuber = board.getTeam("5-YouTuber"), builder = board.getTeam("4-Builder"), moderator = board.getTeam("3-Moderator"), srmoderator = board.getTeam("2-SrModerator"), administrator = board.getTeam("1-Administrator");
			// Each rank team is looked up and registered with its colour prefix if missing, so
			// none of the removePlayer calls below runs on a null team.
			if(spectator == null) {
				spectator = board.registerNewTeam("8-Spectator");
				spectator.setPrefix("§8");
				// Only the spectator team lets its members see invisible teammates.
				spectator.setCanSeeFriendlyInvisibles(true);
			}
			if(spieler == null) {
				spieler = board.registerNewTeam("7-Spieler");
				spieler.setPrefix("§9");
			}
			if(premium == null) {
				premium = board.registerNewTeam("6-Premium");
				premium.setPrefix("§6");
			}
			if(youtuber == null) {
				youtuber = board.registerNewTeam("5-YouTuber");
				youtuber.setPrefix("§5");
			}
			if(builder == null) {
				builder = board.registerNewTeam("4-Builder");
				builder.setPrefix("§a");
			}
			if(moderator == null) {
				moderator = board.registerNewTeam("3-Moderator");
				moderator.setPrefix("§c");
			}
			if(srmoderator == null) {
				srmoderator = board.registerNewTeam("2-SrModerator");
				srmoderator.setPrefix("§c");
			}
			if(administrator == null) {
				administrator = board.registerNewTeam("1-Administrator");
				administrator.setPrefix("§4");
			}
			spectator.removePlayer(p);
			spieler.removePlayer(p);
			premium.removePlayer(p);
			youtuber.removePlayer(p);
			builder.removePlayer(p);
			moderator.removePlayer(p);
			srmoderator.removePlayer(p);
			administrator.removePlayer(p);
			return;
		}
		
		// Once the countdown has set stop, the kick-triggered quits stay silent instead of each
		// announcing a leave.
		if(!stop) {
			e.setQuitMessage(prefix + p.getDisplayName() + " §3hat das Spiel verlassen.");
		} else {
			e.setQuitMessage(null);
		}
		
		// Withdraws the player's vote. For example, if they voted for a map that had 3 votes, that
		// map drops to 2.
		if(!"".equals(vote.get(p))) {
			votes.put(vote.get(p), votes.get(vote.get(p))-1);
			
			if(voting) {
				// A forced map choice is dropped, with winner emptied and forcemap cleared,
				// whenever a voter leaves during voting.
				if(forcemap) {
					winner = "";
					forcemap = false;
				}
				
				Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
				Objective objective = board.getObjective("Map-Voting");
				Score score = objective.getScore(vote.get(p));
				score.setScore(votes.get(vote.get(p)));
				// A map whose count falls to 0 has its line removed from the sidebar rather than
				// showing a zero.
				if(score.getScore() == 0) {
					board.resetScores(vote.get(p));
				}
			}
			vote.remove(p);
		}
		
		voted.remove(p);
		starting.remove(p);
		ingame.remove(p);
		edit.remove(p);
		statscd.remove(p);
		topcd.remove(p);
		fixcd.remove(p);
		
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		// Same lookup-or-create as the spectator branch, but without the spectator team, since
		// this player was not a spectator.
		Team spieler = board.getTeam("7-Spieler"), premium = board.getTeam("6-Premium"), youtuber = board.getTeam("5-YouTuber"), builder = board.getTeam("4-Builder"), moderator = board.getTeam("3-Moderator"), srmoderator = board.getTeam("2-SrModerator"), administrator = board.getTeam("1-Administrator");
		if(spieler == null) {
			spieler = board.registerNewTeam("7-Spieler");
			spieler.setPrefix("§9");
		}
		if(premium == null) {
			premium = board.registerNewTeam("6-Premium");
			premium.setPrefix("§6");
		}
		if(youtuber == null) {
			youtuber = board.registerNewTeam("5-YouTuber");
			youtuber.setPrefix("§5");
		}
		if(builder == null) {
			builder = board.registerNewTeam("4-Builder");
			builder.setPrefix("§a");
		}
		if(moderator == null) {
			moderator = board.registerNewTeam("3-Moderator");
			moderator.setPrefix("§c");
		}
		if(srmoderator == null) {
			srmoderator = board.registerNewTeam("2-SrModerator");
			srmoderator.setPrefix("§c");
		}
		if(administrator == null) {
			administrator = board.registerNewTeam("1-Administrator");
			administrator.setPrefix("§4");
		}
		spieler.removePlayer(p);
		premium.removePlayer(p);
		youtuber.removePlayer(p);
		builder.removePlayer(p);
		moderator.removePlayer(p);
		srmoderator.removePlayer(p);
		administrator.removePlayer(p);
		
		// While voting is open, the sidebar is rebuilt and recreated if its objective is missing,
		// so it reflects the vote just removed.
		if(voting) {
			Objective objective = board.getObjective("Map-Voting");
			if(objective == null) {
				objective = board.registerNewObjective("Map-Voting", "dummy");
				objective.setDisplayName("§8» §3Map-Voting");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			}
			// With no votes left, three placeholder lines are shown. Scores 3, 2 and 1 put them
			// top to bottom, because the sidebar lists higher scores first.
			if(voted.size() == 0) {
				Score score1 = objective.getScore("§cEs wurde noch"), score2 = objective.getScore("§cfür keine Map"), score3 = objective.getScore("§cgevotet.");
				score1.setScore(3);
				score2.setScore(2);
				score3.setScore(1);
			}
			// With exactly one voter left, that voter's map line is rewritten from the current
			// vote count.
			if(voted.size() == 1) {
				Score score1 = objective.getScore(vote.get(voted.get(0)));
				score1.setScore(votes.get(vote.get(voted.get(0))));
			}
			// The main scoreboard is reassigned to every online player so each one sees the
			// updated sidebar.
			for(Player players : Bukkit.getOnlinePlayers()) {
				players.setScoreboard(board);
			}
		}
		
		for(Player players : Bukkit.getOnlinePlayers()) {
			// Other players with the Stats menu open get their view changed according to who is
			// still fighting.
			if("§6Stats".equals(players.getOpenInventory().getTitle())) {
				// For a non-spectator viewer, slot 6 becomes a skull saying no opponent is online.
				if(!spectator.contains(players)) {
					ItemStack SI2 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
					SkullMeta SI2Meta = (SkullMeta) SI2.getItemMeta();
					SI2Meta.setDisplayName("§cEs ist kein Gegner online.");
					SI2.setItemMeta(SI2Meta);
					players.getOpenInventory().setItem(6, SI2);
					players.updateInventory();
				} else {
					// For a spectator viewer, the skull is built in a task on a later tick. That
					// task re-checks at run time that exactly one player is in game before reading
					// ingame.get(0).
					Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
						@Override
						public void run() {
							if(ingame.size() != 1) {
								return;
							}
							ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
							ArrayList<String> SI1Lore = new ArrayList<String>();
							// The lore lines hold the remaining player's rank, kills, deaths, K/D,
							// games, wins, losses, draws and W/L, each read from MySQL.
							SI1Lore.add(0, "§3Rang §8» §e#" + MySQL.getRank(ingame.get(0)));
							SI1Lore.add(1, "§3Kills §8» §e" + MySQL.getKills(ingame.get(0)));
							SI1Lore.add(2, "§3Tode §8» §e" + MySQL.getDeaths(ingame.get(0)));
							SI1Lore.add(3, "§3K/D §8» §e" + MySQL.getKD(ingame.get(0)));
							SI1Lore.add(4, "§3Spiele §8» §e" + MySQL.getGamesPlayed(ingame.get(0)));
							SI1Lore.add(5, "§3Siege §8» §e" + MySQL.getWins(ingame.get(0)));
							SI1Lore.add(6, "§3Niederlagen §8» §e" + MySQL.getLosses(ingame.get(0)));
							SI1Lore.add(7, "§3Unentschieden §8» §e" + MySQL.getUndecideds(ingame.get(0)));
							SI1Lore.add(8, "§3W/L §8» §e" + MySQL.getWL(ingame.get(0)));
							SkullMeta SI1Meta = (SkullMeta) SI1.getItemMeta();
							SI1Meta.setOwner(ChatColor.stripColor(ingame.get(0).getDisplayName()));
							SI1Meta.setDisplayName(ingame.get(0).getDisplayName());
							SI1Meta.setLore(SI1Lore);
							SI1.setItemMeta(SI1Meta);
							
							// The lone remaining player is moved to the middle slot 4, and slots 2
							// and 6 are emptied.
							players.getOpenInventory().setItem(2, null);
							players.getOpenInventory().setItem(4, SI1);
							players.getOpenInventory().setItem(6, null);
							players.updateInventory();
						}
					});
					// This check runs immediately, not in the task: with nobody left in game, the
					// spectator's menu is closed.
					if(ingame.size() == 0) {
						players.closeInventory();
					}
				}
			}
		}
		
		for(Player players : Bukkit.getOnlinePlayers()) {
			// Teleporter menus get the same treatment right away: one survivor is shown centred in
			// slot 4, and none left closes the menu.
			if("§6Teleporter".equals(players.getOpenInventory().getTitle())) {
				if(ingame.size() == 1) {
					ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short)3);
					SkullMeta SI1Meta = (SkullMeta) SI1.getItemMeta();
					SI1Meta.setOwner(ChatColor.stripColor(ingame.get(0).getDisplayName()));
					SI1Meta.setDisplayName(ingame.get(0).getDisplayName());
					SI1.setItemMeta(SI1Meta);
					
					players.getOpenInventory().setItem(2, null);
					players.getOpenInventory().setItem(4, SI1);
					players.getOpenInventory().setItem(6, null);
					players.updateInventory();
				}
				if(ingame.size() == 0) {
					players.closeInventory();
				}
			}
		}
		
		// finish makes the end sequence run only once, even if later quits also leave one player
		// in ingame.
		if(ingame.size() == 1 && finish == false) {
			friendly = true;
			finish = true;
			
			// The start and end tasks are cancelled so neither fires after the match has been
			// decided.
			Bukkit.getScheduler().cancelTask(schedulerstart);
			Bukkit.getScheduler().cancelTask(schedulerend);
			
			starting.remove(ingame.get(0));
			
			// The colour is picked from permissions checked in order, and each later match
			// overwrites the earlier one. For example, a player with both 1vs1.premium and
			// 1vs1.builder ends up with the §a colour.
			String name = "§9" + ingame.get(0).getName();
			if(ingame.get(0).hasPermission("1vs1.premium")) {
				name = "§6" + ingame.get(0).getName();
			}
			if(ingame.get(0).hasPermission("1vs1.youtuber")) {
				name = "§5" + ingame.get(0).getName();
			}
			if(ingame.get(0).hasPermission("1vs1.builder")) {
				name = "§a" + ingame.get(0).getName();
			}
			if(ingame.get(0).hasPermission("1vs1.moderator")|ingame.get(0).hasPermission("1vs1.srmoderator")) {
				name = "§c" + ingame.get(0).getName();
			}
			if(ingame.get(0).hasPermission("1vs1.administrator")) {
				name = "§4" + ingame.get(0).getName();
			}
			
			ingame.get(0).setDisplayName(name);
			// The coloured name is stored here, so the announcement reads this saved value rather
			// than the display name at the later tick.
			playerwinner = ingame.get(0).getDisplayName();
			
			// Delay 1L runs the announcement one server tick after this quit handler returns.
			Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				
				@Override
				public void run() {
					Bukkit.broadcastMessage("");
					
					for(Player players : ingame) {
						resetNick(players);
					}
					
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(prefix + "§a§lDas Spiel wurde beendet.");
					Bukkit.broadcastMessage(prefix + playerwinner + " §ehat das Spiel gewonnen.");
					Bukkit.broadcastMessage("");
					
					// If ingame is empty when this runs, get(0) throws. The catch prints the
					// trace, and the spectator messages and the countdown below still run.
					try {
						ingame.get(0).setHealth(20.0);
						ingame.get(0).setFireTicks(0);
						ingame.get(0).getInventory().clear();
						ingame.get(0).getInventory().setArmorContents(null);
						Firework fw = (Firework) ingame.get(0).getWorld().spawnEntity(ingame.get(0).getLocation(), EntityType.FIREWORK);
						FireworkMeta fwmeta = fw.getFireworkMeta();
						Builder builder = FireworkEffect.builder();
						builder.withTrail();
						builder.withFlicker();
						builder.withFade(Color.ORANGE);
						builder.withColor(Color.YELLOW);
						builder.withColor(Color.RED);
						builder.with(Type.BALL_LARGE);
						fwmeta.addEffects(builder.build());
						// Power 1 sets how high the firework flies before it bursts.
						fwmeta.setPower(1);
						fw.setFireworkMeta(fwmeta);
						
						// Every online non-spectator other than the quitting player is told they
						// gained 50 coins.
						for(Player players : Bukkit.getOnlinePlayers()) {
							if(players != p && !spectator.contains(players)) {
								players.sendMessage(prefix + "§e§o+50 §a§oCoins!");
								players.sendMessage("");
								players.sendMessage("");
							}
						}
						// The database and coin calls run off the main server thread. Each pass
						// records a loss for the quitting player and a win plus 50 coins for that
						// online player.
						Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
							@Override
							public void run() {
								for(Player players : Bukkit.getOnlinePlayers()) {
									if(players != p && !spectator.contains(players)) {
										MySQL.addLoss(p);
										MySQL.addWin(players);
										Coins.addCoins(players, 50);
									}
								}
							}
						});
					} catch(IndexOutOfBoundsException ex) {
						ex.printStackTrace();
					}
					
					for(Player players : spectator) {
						players.sendMessage("");
					}
					
					// Repeats every 20 ticks, after a 20-tick first delay, so the counter drops
					// about once per second.
					schedulerstop = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
						public void run() {
							// The counter is decremented before it is shown. If countstop is 16,
							// the first tick displays 15 and sends the 15-second notice.
							if(countstop != 0) {
								countstop--;
								for(Player players : Bukkit.getOnlinePlayers()) {
									players.setLevel(countstop);
									// The XP bar shows the fraction of 15 remaining: 15 gives a
									// full bar of 1.0, and 5 gives about 0.33.
									players.setExp(countstop/15f);
								}
								if(countstop == 15) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e15 §cSekunden neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								if(countstop == 10) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e10 §cSekunden neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								if(countstop == 5) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e5 §cSekunden neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								if(countstop == 4) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e4 §cSekunden neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								if(countstop == 3) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e3 §cSekunden neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								if(countstop == 2) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e2 §cSekunden neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								if(countstop == 1) {
									Bukkit.broadcastMessage(prefix + "§cDer Server startet in §e1 §cSekunde neu.");
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
									}
								}
								// Reaching 0 in the same run cancels this repeating task and sets
								// stop before the kicks, so the resulting quit events get no
								// message.
								if(countstop == 0) {
									Bukkit.getScheduler().cancelTask(schedulerstop);
									stop = true;
									for(Player players : Bukkit.getOnlinePlayers()) {
										players.playSound(players.getLocation(), Sound.CLICK, 1f, 1f);
										players.kickPlayer(prefix + "§cDer Server wird neu gestartet.");
									}
									// reset is called 20 ticks after the kicks, once the online
									// players have been removed.
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										
										@Override
										public void run() {
											reset();
										}
									}, 20L);
								}
							}
						}
					}, 20L, 20L);
				}
			}, 1L);
		}
	}
}
