/*
 * Handles a player's death in a two-player duel that is scored by kills. It clears the vanilla
 * death message and drops, then picks a killer. For a melee or projectile death that is the
 * recorded killer; otherwise, or when no killer is recorded, it is every online non-spectator
 * other than the dead player. Each chosen killer gets a kill and the round is announced, and stats
 * are written to MySQL asynchronously. The third kill ends the game with fireworks, 50 coins and a
 * one-second countdown that kicks everyone and calls reset(). After that the round counter, the
 * sidebar, an automatic respawn and any open spectator stats view are updated, all through static
 * state shared with IvsI.
 */
package de.renrelix.IvsI.Listener;

import static de.renrelix.IvsI.IvsI.*;

import de.renrelix.Coins.Coins;
import de.renrelix.IvsI.IvsI;
import de.renrelix.IvsI.MySQL.MySQL;

import java.util.ArrayList;

import net.minecraft.server.v1_7_R4.EnumClientCommand;
import net.minecraft.server.v1_7_R4.PacketPlayInClientCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Bukkit listener with no fields of its own; every counter, list and task id it touches is a
 * static member of IvsI, so other code sees its changes at once.
 */
public class PlayerDeathListener implements Listener {
	
	/**
	 * Runs on the main server thread for each death, so reads and writes of the shared IvsI state
	 * here do not overlap other event handlers.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDeath(final PlayerDeathEvent e) {
		// The victim; it is compared by reference with the killer and with online players below to
		// tell the two apart.
		final Player p = e.getEntity();
		final Player k = e.getEntity().getKiller();
		// Null removes the vanilla death message, and clearing the drops stops items spilling,
		// because the custom messages below replace them.
		e.setDeathMessage(null);
		e.getDrops().clear();
		
		// The single pipe is a non-short-circuit boolean OR, so both causes are always evaluated.
		// A melee hit or a projectile leads to the recorded-killer check; any other cause (fall,
		// fire, lava and so on) goes to the last else branch.
		if (((p.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.ENTITY_ATTACK))) | (p.getLastDamageCause().getCause().equals(EntityDamageEvent.DamageCause.PROJECTILE))) {
			// Excludes a missing killer and a player killed by their own projectile. Both of these
			// fall through to the same credit-everyone-else loop as non-combat deaths.
			if (k != null && p != k) {
				/*
				 * Kill wird registriert
				 */
				
				Bukkit.broadcastMessage("");
				// Shows the killer's remaining health in hearts. The health is rounded up to whole
				// points, times ten, rounded, then divided by 20; for example 13.4 health gives
				// ceil 14, then 140, then 7.0 hearts, and 7 health gives 3.5.
				p.sendMessage(prefix+"§3Du wurdest von "+k.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) k).getHealth())*10)/20D+" ❤ §3getötet.");
				// Uses the killer's health too, so victim, killer and spectators all see the same
				// heart value.
				k.sendMessage(prefix+"§3Du hast "+p.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) k).getHealth())*10)/20D+" ❤ §3getötet.");
				for (Player players : spectator) {
					players.sendMessage(prefix+p.getDisplayName()+" §3wurde von "+k.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) k).getHealth())*10)/20D+" ❤ §3getötet.");
				}
				
				
				
				// Announces the round number before it is incremented near the end of this method,
				// so the message names the round that just ended.
				Bukkit.broadcastMessage(prefix+k.getDisplayName()+" §3hat die §e"+round+". §3Runde gewonnen.");
				Bukkit.broadcastMessage("");
				// Requires kills to hold an entry for the killer already; a missing entry would
				// unbox null and throw before any stats are written.
				kills.put(k, kills.get(k)+1);
				
				
				// The victim and the killer each hear their own sound, played only at their own
				// location.
				p.playSound(p.getLocation(), Sound.VILLAGER_DEATH, 1, 1);
				k.playSound(k.getLocation(), Sound.LEVEL_UP, 1, 1);
				
				// Stat writes run off the main thread so the database round trip does not stall
				// the server tick; p and k are final so the task can capture them.
				Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
					
					@Override
					public void run() {
						MySQL.addDeath(p);
						MySQL.addKill(k);
						
					}
				});
				// Equality with 3 means the game ends exactly when this kill raises the count from
				// 2 to 3; the end sequence starts only on that transition.
				if (kills.get(k) == 3) {
					
					// finish must be set before the round increment further down, which it blocks,
					// so the sidebar keeps the final round's number.
					friendly = true;
					finish = true;
					
					// Stops the tasks whose ids are stored in schedulerstart and schedulerend so
					// they cannot act on a game that has ended.
					Bukkit.getScheduler().cancelTask(schedulerstart);
					Bukkit.getScheduler().cancelTask(schedulerend);
					// In this path every online player is removed from starting; the two fallback
					// paths remove only the winner.
					for (Player players : Bukkit.getOnlinePlayers())
						starting.remove(players);
					  // resetNick runs for each player in ingame, the same list the scoreboard
					  // code reads.
					  for(Player players : ingame) {
						  IvsI.resetNick(players);
					  }
						// Delayed by one tick, so the rest of this handler (round, scoreboard,
						// respawn scheduling) runs before the end-of-game announcement and
						// countdown.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							
							@Override
							public void run() {
								
								Bukkit.broadcastMessage("");
								Bukkit.broadcastMessage(prefix+"§a§lDas Spiel wurde beendet.");
								Bukkit.broadcastMessage(prefix+k.getDisplayName()+" §ehat das Spiel gewonnen.");
								Bukkit.broadcastMessage("");
								
								// Restores the winner to full health with fire put out, and
								// empties inventory and armor so nothing carries into the
								// countdown.
								k.setHealth(20);
								k.setFireTicks(0);
								k.getInventory().clear();
								k.getInventory().setArmorContents(null);
								// Spawns one firework at the winner with a single large-ball
								// effect: trail, flicker, yellow and red colours fading to orange,
								// at power 1.
								Firework fw = (Firework) k.getWorld().spawnEntity(k.getLocation(), EntityType.FIREWORK);
								FireworkMeta fwmeta = fw.getFireworkMeta();
								FireworkEffect.Builder builder = FireworkEffect.builder();
								builder.withTrail();
								builder.withFlicker();
								builder.withFade(Color.ORANGE);
								builder.withColor(Color.YELLOW);
								builder.withColor(Color.RED);
								builder.with(FireworkEffect.Type.BALL_LARGE);
								fwmeta.addEffects(builder.build());
								fwmeta.setPower(1);
								fw.setFireworkMeta(fwmeta);
								// The announced 50 coins match the amount granted in the async
								// task below.
								k.sendMessage(prefix+"§e§o+50 §a§oCoins!");
							 	k.sendMessage("");
							 	k.sendMessage("");
							 	
							 	// The loser's loss, the winner's win and the coin grant are
							 	// written asynchronously, again off the main thread.
							 	Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
									
									@Override
									public void run() {
										MySQL.addLoss(p);
										MySQL.addWin(k);
										Coins.addCoins(k, 50);
									}
								});
								
								
								
								// Everyone except the winner gets one blank chat line; the winner
								// already received two above.
								for (Player players : Bukkit.getOnlinePlayers()) {
									if (players != k)
										players.sendMessage("");
								}
								
								
								// The task id is kept in schedulerstop so the task can cancel
								// itself when the count reaches zero. It first runs after 20 ticks
								// and then every 20 ticks, one step per second at the normal 20
								// ticks per second.
								schedulerstop = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
									
									@Override
									public void run() {
										// countstop is decremented before it is displayed and
										// checked. Starting from 1, the step lowers it to 0, shows
										// level 0 and then enters the zero branch in the same run.
										if (countstop != 0) {
											countstop--;
											for (Player players : Bukkit.getOnlinePlayers()) {
												players.setLevel(countstop);
												// The experience bar is full at 15 and shrinks with
												// the count; for example 10 gives 10/15f, about 0.67
												// of the bar.
												players.setExp(countstop/15f);
											}
											// Warnings with a click sound go out only at 15, 10
											// and 5 to 1 seconds left; the other values just
											// update the level and bar.
											if (countstop == 15) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e15 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 10) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e10 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}	
											if (countstop == 5) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e5 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 4) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e4 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 3) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e3 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 2) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e2 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 1) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e1 §cSekunde neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											// Reached only in the run that lowers countstop to 0,
											// because the outer check skips the body once it is
											// already zero.
											if (countstop == 0) {
												// Cancels itself first so no further runs fire while
												// the kicks and reset are pending.
												Bukkit.getScheduler().cancelTask(schedulerstop);
												// stop is set before the kicks so any code that
												// reacts to players leaving can already see it.
												stop = true;
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
													players.kickPlayer(prefix+"§cDer Server wird neu gestartet.");
												}
													// reset() runs 20 ticks after everyone has been
													// kicked, on the main thread.
													Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
														
														@Override
														public void run() {
															reset();
															
														}
													}, 20);
									
													
											}

										}
									}
								}, 20, 20);
							}
						}, 1);
					
				}
			}else for (final Player players : Bukkit.getOnlinePlayers()) {
						// Fallback when no usable killer exists. Every online player other than
						// the victim who is not a spectator is treated as the killer and gets the
						// messages, a kill and stats; with two players in the game that is the
						// opponent alone.
						if (players != p && !(spectator.contains(players))) {
							
							Bukkit.broadcastMessage("");
							// The heart value here uses the credited player's health, computed as
							// in the recorded-killer path.
							p.sendMessage(prefix+"§3Du wurdest von "+players.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) players).getHealth())*10)/20D+" ❤ §3getötet.");
							players.sendMessage(prefix+"§3Du hast "+p.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) players).getHealth())*10)/20D+" ❤ §3getötet.");
							for (Player players2 : spectator) {
								players2.sendMessage(prefix+p.getDisplayName()+" §3wurde von "+players.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) players).getHealth())*10)/20D+" ❤ §3getötet.");
							}
							
							
							
							Bukkit.broadcastMessage(prefix+players.getDisplayName()+" §3hat die §e"+round+". §3Runde gewonnen.");
							Bukkit.broadcastMessage("");
							// The same precondition applies: the credited player must already have
							// an entry in kills.
							kills.put(players, kills.get(players)+1);
							
							
							p.playSound(p.getLocation(), Sound.VILLAGER_DEATH, 1, 1);
							players.playSound(players.getLocation(), Sound.LEVEL_UP, 1, 1);
							
							Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
								
								@Override
								public void run() {
									MySQL.addDeath(p);
									MySQL.addKill(players);
									
								}
							});
							
							// Same three-kill end sequence as the recorded-killer path, driven by
							// the player credited in this loop.
							if (kills.get(players) == 3) {
								
								friendly = true;
								finish = true;
								
								Bukkit.getScheduler().cancelTask(schedulerstart);
								Bukkit.getScheduler().cancelTask(schedulerend);
								// Only the winner leaves starting here, unlike the recorded-killer
								// path, which clears every online player.
								starting.remove(players);
								  for(Player players2 : ingame) {
									  IvsI.resetNick(players2);
								  }
									// The game-end task captures the loop variable players, which
									// is final for that reason, so the announcement and rewards go
									// to the player credited in this run of the loop.
									Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
										
										@Override
										public void run() {
											
											Bukkit.broadcastMessage("");
											Bukkit.broadcastMessage(prefix+"§a§lDas Spiel wurde beendet.");
											Bukkit.broadcastMessage(prefix+players.getDisplayName()+" §ehat das Spiel gewonnen.");
											Bukkit.broadcastMessage("");
											
											players.setHealth(20);
											players.setFireTicks(0);
											players.getInventory().clear();
											players.getInventory().setArmorContents(null);
											Firework fw = (Firework) players.getWorld().spawnEntity(players.getLocation(), EntityType.FIREWORK);
											FireworkMeta fwmeta = fw.getFireworkMeta();
											FireworkEffect.Builder builder = FireworkEffect.builder();
											builder.withTrail();
											builder.withFlicker();
											builder.withFade(Color.ORANGE);
											builder.withColor(Color.YELLOW);
											builder.withColor(Color.RED);
											builder.with(FireworkEffect.Type.BALL_LARGE);
											fwmeta.addEffects(builder.build());
											fwmeta.setPower(1);
											fw.setFireworkMeta(fwmeta);
											players.sendMessage(prefix+"§e§o+50 §a§oCoins!");
										 	players.sendMessage("");
										 	players.sendMessage("");
										 	
										 	Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
												
												@Override
												public void run() {
													MySQL.addLoss(p);
													MySQL.addWin(players);
													Coins.addCoins(players, 50);
												}
											});
											
											
											
											for (Player players2 : Bukkit.getOnlinePlayers()) {
												if (players2 != players)
													players2.sendMessage("");
											}
											
											
											// The countdown and the shutdown are the same as in
											// the recorded-killer path; the inner loops declare
											// their own players variable, which hides the captured
											// winner within those loops.
											schedulerstop = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
												
												@Override
												public void run() {
													if (countstop != 0) {
														countstop--;
														for (Player players : Bukkit.getOnlinePlayers()) {
															players.setLevel(countstop);
															players.setExp(countstop/15f);
														}
														if (countstop == 15) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e15 §cSekunden neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}
														if (countstop == 10) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e10 §cSekunden neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}	
														if (countstop == 5) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e5 §cSekunden neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}
														if (countstop == 4) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e4 §cSekunden neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}
														if (countstop == 3) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e3 §cSekunden neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}
														if (countstop == 2) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e2 §cSekunden neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}
														if (countstop == 1) {
															Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e1 §cSekunde neu.");
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
															}
														}
														if (countstop == 0) {
															Bukkit.getScheduler().cancelTask(schedulerstop);
															stop = true;
															for (Player players : Bukkit.getOnlinePlayers()) {
																players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
																players.kickPlayer(prefix+"§cDer Server wird neu gestartet.");
															}
																Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
																	
																	@Override
																	public void run() {
																		reset();
																		
																	}
																}, 20);
												
																
														}

													}
												}
											}, 20, 20);
										}
									}, 1);
							}
						}
					}
		}else for (final Player players : Bukkit.getOnlinePlayers()) {
			// Non-melee, non-projectile deaths such as falls or lava credit every other online
			// non-spectator the same way as the missing-killer fallback.
			if (players != p && !(spectator.contains(players))) {
				
				Bukkit.broadcastMessage("");
				// The heart value uses the credited player's health, since no damaging entity is
				// known for these causes.
				p.sendMessage(prefix+"§3Du wurdest von "+players.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) players).getHealth())*10)/20D+" ❤ §3getötet.");
				players.sendMessage(prefix+"§3Du hast "+p.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) players).getHealth())*10)/20D+" ❤ §3getötet.");
				for (Player players2 : spectator) {
					players2.sendMessage(prefix+p.getDisplayName()+" §3wurde von "+players.getDisplayName()+" §3mit §e"+Math.round(Math.ceil(((CraftPlayer) players).getHealth())*10)/20D+" ❤ §3getötet.");
				}
				
				
				
				Bukkit.broadcastMessage(prefix+players.getDisplayName()+" §3hat die §e"+round+". §3Runde gewonnen.");
				Bukkit.broadcastMessage("");
				// The credited player must have an entry in kills, as in the other two paths.
				kills.put(players, kills.get(players)+1);
				
				
				p.playSound(p.getLocation(), Sound.VILLAGER_DEATH, 1, 1);
				players.playSound(players.getLocation(), Sound.LEVEL_UP, 1, 1);
				
				Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
					
					@Override
					public void run() {
						MySQL.addDeath(p);
						MySQL.addKill(players);
						
					}
				});
				
				// The third kill ends the game through the same sequence as the other paths.
				if (kills.get(players) == 3) {
					
					friendly = true;
					finish = true;
					
					Bukkit.getScheduler().cancelTask(schedulerstart);
					Bukkit.getScheduler().cancelTask(schedulerend);
					// Only the winner is removed from starting in this path.
					starting.remove(players);
					  for(Player players2 : ingame) {
						  IvsI.resetNick(players2);
					  }
						// The one-tick delay lets the rest of this handler finish first, as in the
						// other paths.
						Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
							
							@Override
							public void run() {
								
								Bukkit.broadcastMessage("");
								Bukkit.broadcastMessage(prefix+"§a§lDas Spiel wurde beendet.");
								Bukkit.broadcastMessage(prefix+players.getDisplayName()+" §ehat das Spiel gewonnen.");
								Bukkit.broadcastMessage("");
								
								players.setHealth(20);
								players.setFireTicks(0);
								players.getInventory().clear();
								players.getInventory().setArmorContents(null);
								Firework fw = (Firework) players.getWorld().spawnEntity(players.getLocation(), EntityType.FIREWORK);
								FireworkMeta fwmeta = fw.getFireworkMeta();
								FireworkEffect.Builder builder = FireworkEffect.builder();
								builder.withTrail();
								builder.withFlicker();
								builder.withFade(Color.ORANGE);
								builder.withColor(Color.YELLOW);
								builder.withColor(Color.RED);
								builder.with(FireworkEffect.Type.BALL_LARGE);
								fwmeta.addEffects(builder.build());
								fwmeta.setPower(1);
								fw.setFireworkMeta(fwmeta);
								players.sendMessage(prefix+"§e§o+50 §a§oCoins!");
							 	players.sendMessage("");
							 	players.sendMessage("");
							 	
							 	Bukkit.getScheduler().runTaskAsynchronously(plugin, new Runnable() {
									
									@Override
									public void run() {
										MySQL.addLoss(p);
										MySQL.addWin(players);
										Coins.addCoins(players, 50);
									}
								});
								
								
								
								for (Player players2 : Bukkit.getOnlinePlayers()) {
									if (players2 != players)
										players2.sendMessage("");
								}
								
								
								// The countdown is the same as in the recorded-killer path and
								// cancels itself through schedulerstop at zero.
								schedulerstop = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
									
									@Override
									public void run() {
										if (countstop != 0) {
											countstop--;
											for (Player players : Bukkit.getOnlinePlayers()) {
												players.setLevel(countstop);
												players.setExp(countstop/15f);
											}
											if (countstop == 15) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e15 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 10) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e10 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}	
											if (countstop == 5) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e5 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 4) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e4 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 3) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e3 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 2) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e2 §cSekunden neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 1) {
												Bukkit.broadcastMessage(prefix+"§cDer Server startet in §e1 §cSekunde neu.");
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
												}
											}
											if (countstop == 0) {
												Bukkit.getScheduler().cancelTask(schedulerstop);
												stop = true;
												for (Player players : Bukkit.getOnlinePlayers()) {
													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);
													players.kickPlayer(prefix+"§cDer Server wird neu gestartet.");
												}
													Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
														
														@Override
														public void run() {
															reset();
															
														}
													}, 20);
									
													
											}

										}
									}
								}, 20, 20);
							}
						}, 1);
				}
			}
		}
		// The round advances on every death except the one that ends the game, because finish has
		// just been set in that case.
		if (!finish)
		round++;
		// Uses the server's main scoreboard, so every player whose scoreboard has not been
		// replaced sees this sidebar.
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		Objective objective = board.getObjective("Kills");
		// The Kills objective is a dummy objective created on first use and shown in the sidebar;
		// its title is then refreshed with the current round on every death.
		if (objective == null) {
			objective = board.registerNewObjective("Kills", "dummy");
			objective.setDisplayName("§8» §3Runde §e"+round);
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		}
		objective.setDisplayName("§8» §3Runde §e"+round);
		// Requires ingame to hold at least two players; index 0 and 1 are the two duelists shown
		// on the sidebar.
		String name1 = ingame.get(0).getDisplayName();
		String name2 = ingame.get(1).getDisplayName();
		// Keeps entry names within 16 characters, and colour codes in display names count toward
		// that length; a 20-character display name keeps only its first 16.
		if (name1.length() > 16) {
			name1 = name1.substring(0, 16);
		}
		if (name2.length() > 16) {
			name2 = name2.substring(0, 16);
		}
		Score score1 = objective.getScore(name1);
		Score score2 = objective.getScore(name2);
		// Scores are read from kills by the player object, so both duelists need entries there,
		// and the truncated name is only the visible label.
		score1.setScore(kills.get(ingame.get(0)));
		score2.setScore(kills.get(ingame.get(1)));
		// Setting 1 and back to 0 makes a zero score show up in the sidebar
		if (score1.getScore() == 0) {
			score1.setScore(1);
			score1.setScore(0);
		}
		if (score2.getScore() == 0) {
			score2.setScore(1);
			score2.setScore(0);
		}
		// friendly is set on every death, whatever the outcome, not only when the game ends.
		friendly = true;
		
		// Respawn the dead player automatically
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			
			@Override
			public void run() {
				// A player who disconnects in the five ticks after death is skipped; otherwise a
				// respawn client command is passed to their connection as if they had pressed
				// respawn. The NMS classes used for this bind the call to this server build.
				if (p.isOnline()) {
					((CraftPlayer) p).getHandle().playerConnection.a(new PacketPlayInClientCommand(EnumClientCommand.PERFORM_RESPAWN));
				}
			}
		}, 5);
		
		// Only spectators whose open inventory carries the stats title get refreshed, so the
		// updated numbers appear without reopening the view.
		for (final Player players : spectator) {
			// Calling equals on the literal keeps a null title from throwing.
			if ("§6Stats".equals(players.getOpenInventory().getTitle())) {
				// Runs five ticks later on the main thread, so the MySQL getters below run
				// synchronously there while the item build happens.
				Bukkit.getScheduler().runTaskLater(plugin, new Runnable() {
					
					@Override
					public void run() {
				        // Data value 3 selects the player-head variant of the skull item, which
				        // the owner name below gives that player's skin.
				        ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemStack SI2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        
				        ArrayList<String> SI1Lore = new ArrayList<String>();
				        ArrayList<String> SI2Lore = new ArrayList<String>();
				        
				        // Lore lines are added at explicit indices 0 to 8 in order, so the list
				        // ends up as rank, kills, deaths, K/D, games, wins, losses, undecided and
				        // W/L.
				        SI1Lore.add(0, "§3Rang §8» §e#"+MySQL.getRank(ingame.get(0)));
				        SI1Lore.add(1, "§3Kills §8» §e"+MySQL.getKills(ingame.get(0)));
				        SI1Lore.add(2, "§3Tode §8» §e"+MySQL.getDeaths(ingame.get(0)));
				        SI1Lore.add(3, "§3K/D §8» §e"+MySQL.getKD(ingame.get(0)));
				        SI1Lore.add(4, "§3Spiele §8» §e"+MySQL.getGamesPlayed(ingame.get(0)));
				        SI1Lore.add(5, "§3Siege §8» §e"+MySQL.getWins(ingame.get(0)));
				        SI1Lore.add(6, "§3Niederlagen §8» §e"+MySQL.getLosses(ingame.get(0)));
				        SI1Lore.add(7, "§3Unentschieden §8» §e"+MySQL.getUndecideds(ingame.get(0)));
				        SI1Lore.add(8, "§3W/L §8» §e"+MySQL.getWL(ingame.get(0)));
				        
				        
				        SkullMeta SI1Meta = (SkullMeta) SI1.getItemMeta();
				        // The owner is set from the display name with colour codes stripped,
				        // because a head owner must be a plain name while the item title keeps the
				        // colours.
				        SI1Meta.setOwner(ChatColor.stripColor(ingame.get(0).getDisplayName()));
				        SI1Meta.setDisplayName(ingame.get(0).getDisplayName());
				        SI1Meta.setLore(SI1Lore);
				        
				        SI1.setItemMeta(SI1Meta);
				        
				        
				        SI2Lore.add(0, "§3Rang §8» §e#"+MySQL.getRank(ingame.get(1)));
				        SI2Lore.add(1, "§3Kills §8» §e"+MySQL.getKills(ingame.get(1)));
				        SI2Lore.add(2, "§3Tode §8» §e"+MySQL.getDeaths(ingame.get(1)));
				        SI2Lore.add(3, "§3K/D §8» §e"+MySQL.getKD(ingame.get(1)));
				        SI2Lore.add(4, "§3Spiele §8» §e"+MySQL.getGamesPlayed(ingame.get(1)));
				        SI2Lore.add(5, "§3Siege §8» §e"+MySQL.getWins(ingame.get(1)));
				        SI2Lore.add(6, "§3Niederlagen §8» §e"+MySQL.getLosses(ingame.get(1)));
				        SI2Lore.add(7, "§3Unentschieden §8» §e"+MySQL.getUndecideds(ingame.get(1)));
				        SI2Lore.add(8, "§3W/L §8» §e"+MySQL.getWL(ingame.get(1)));
				        
				        SkullMeta SI2Meta = (SkullMeta) SI2.getItemMeta();
				        SI2Meta.setOwner(ChatColor.stripColor(ingame.get(1).getDisplayName()));
				        SI2Meta.setDisplayName(ingame.get(1).getDisplayName());
				        SI2Meta.setLore(SI2Lore);
				        
				        SI2.setItemMeta(SI2Meta);
				        
						// Slots 2 and 6 of the open view receive the first and second duelist in
						// the same order as the sidebar, and updateInventory pushes the change to
						// the client.
						players.getOpenInventory().setItem(2, SI1);
						players.getOpenInventory().setItem(6, SI2);
						players.updateInventory();
					}
				}, 5);
			}
		}
		
		
	}
}
