/*
 * When a player respawns, this resets the shared spawn counter and countdown, keeps the player
 * where they stand and refreshes their name tag. While the game is not finished, a task one tick
 * later gives each non-spectator the next numbered spawn from the map config and an unbreakable
 * kit, then swaps in their stored database layout if one exists. It then starts a one-second
 * repeating countdown that shares countstart, schedulerstart, starting and friendly with the
 * plugin class and opens the round at zero.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.IvsI.IvsI;
import de.renrelix.IvsI.MySQL.MySQL;
import de.renrelix.IvsI.Serializer;

import net.md_5.itag.iTag;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerRespawnListener implements Listener
{
	@EventHandler
	public void onPlayerRespawn(PlayerRespawnEvent e)
	{
		
		Player p = e.getPlayer();
		
		
		// spawn is incremented before each lookup, so resetting it to 0 sends the first
		// non-spectator to spawn 1, the second to spawn 2, and so on in online-player order.
		IvsI.spawn = 0;
		// Set to 6 because the first countdown tick decrements before checking, giving 5 and the
		// five-second message.
		IvsI.countstart = 6;
		// The respawn keeps the current position; the teleport to a numbered spawn happens in the
		// delayed task.
		e.setRespawnLocation(p.getLocation());
		iTag.getInstance().refreshPlayer(p);
		
		if(IvsI.finish == false)
		{
			// Runs one tick after this handler returns, on the main thread.
			Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable()
			{
				public void run()
				{
					for(final Player players : Bukkit.getOnlinePlayers())
					{
						// Spectators get no spawn, kit or starting entry, but they still see the
						// countdown level and sounds below.
						if(!IvsI.spectator.contains(players))
						{
							
							// Players stay in starting until the countdown reaches zero.
							IvsI.starting.add(players);
							
					        IvsI.spawn++;
							players.setHealth(20);
							players.setFireTicks(0);
							// With map "A" and the third player handled, every key here reads
							// "Maps.A.Spawns.3.…".
							World w = Bukkit.getWorld(IvsI.cfg.getString("Maps." + IvsI.map + ".Spawns." + IvsI.spawn + ".World"));
							double x = IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn + ".X");
							double y = IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn + ".Y");
							double z = IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn + ".Z");
							float yaw = (float) IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn + ".Yaw");
							float pitch = (float) IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn + ".Pitch");
							Location spawns = new Location(w, x, y, z, yaw, pitch);
							players.teleport(spawns);
							
							ItemStack IS = new ItemStack(Material.IRON_SWORD, 1);
							ItemStack FR = new ItemStack(Material.FISHING_ROD, 1);
							ItemStack B = new ItemStack(Material.BOW, 1);
							ItemStack T = new ItemStack(Material.TNT, 1);
							ItemStack A = new ItemStack(Material.ARROW, 5);
							ItemStack FAS = new ItemStack(Material.FLINT_AND_STEEL, 1);
							ItemStack IH = new ItemStack(Material.IRON_HELMET, 1);
							ItemStack IC = new ItemStack(Material.IRON_CHESTPLATE, 1);
							ItemStack IL = new ItemStack(Material.IRON_LEGGINGS, 1);
							ItemStack IB = new ItemStack(Material.IRON_BOOTS, 1);
							// TNT and arrows are left without the unbreakable flag; every other
							// kit item gets it.
							ItemMeta ISMeta = IS.getItemMeta();
							ISMeta.spigot().setUnbreakable(true);
							IS.setItemMeta(ISMeta);
							ItemMeta FRMeta = FR.getItemMeta();
							FRMeta.spigot().setUnbreakable(true);
							FR.setItemMeta(FRMeta);
							ItemMeta BMeta = B.getItemMeta();
							BMeta.spigot().setUnbreakable(true);
							B.setItemMeta(BMeta);
							ItemMeta FASMeta = FAS.getItemMeta();
							FASMeta.spigot().setUnbreakable(true);
							FAS.setItemMeta(FASMeta);
							ItemMeta IHMeta = IH.getItemMeta();
							IHMeta.spigot().setUnbreakable(true);
							IH.setItemMeta(IHMeta);
							ItemMeta ICMeta = IC.getItemMeta();
							ICMeta.spigot().setUnbreakable(true);
							IC.setItemMeta(ICMeta);
							ItemMeta ILMeta = IL.getItemMeta();
							ILMeta.spigot().setUnbreakable(true);
							IL.setItemMeta(ILMeta);
							ItemMeta IBMeta = IB.getItemMeta();
							IBMeta.spigot().setUnbreakable(true);
							IB.setItemMeta(IBMeta);

						    // Clearing first removes leftovers; the sword, rod, bow and TNT go in
						    // slots 0 to 3, and the arrows and flint and steel in 7 and 8.
						    players.getInventory().clear();
							players.getInventory().setItem(0, IS);
							players.getInventory().setItem(1, FR);
							players.getInventory().setItem(2, B);
							players.getInventory().setItem(3, T);
							players.getInventory().setItem(7, A);
							players.getInventory().setItem(8, FAS);
							players.getInventory().setHelmet(IH);
							players.getInventory().setChestplate(IC);
							players.getInventory().setLeggings(IL);
							players.getInventory().setBoots(IB);
							
							// Sends the changed inventory to the client.
							players.updateInventory();
							
							// Replace the default kit with the player's stored inventory layout, if one exists
							Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable()
							{
								public void run()
								{
									// If no layout is stored, the default kit from above stays as
									// it is.
									if(MySQL.isUserInvExisting(players))
									{
										Inventory inv = Serializer.StringToInventory(MySQL.getInv(players));
										
										players.getInventory().clear();
										players.getInventory().setContents(inv.getContents());
										
										// The sword, rod, bow and flint and steel from the stored
										// layout are flagged unbreakable again, and null or air
										// slots are skipped.
										for(ItemStack items : players.getInventory().getContents())
										{
											if(items != null && items.getType() != Material.AIR)
											{
												if(			items.getType() == Material.IRON_SWORD
														| 	items.getType() == Material.FISHING_ROD
														| 	items.getType() == Material.BOW
														| 	items.getType() == Material.FLINT_AND_STEEL)
												{
													ItemMeta itemsMeta = items.getItemMeta();
													itemsMeta.spigot().setUnbreakable(true);
													items.setItemMeta(itemsMeta);
												}
											}
										}
										
										players.updateInventory();
									}
								}
							});
						}
					}
					
					// The task ID is kept so the countdown can cancel itself at zero; the first
					// run is after 20 ticks, then every 20 ticks.
					IvsI.schedulerstart = Bukkit.getScheduler().scheduleSyncRepeatingTask(IvsI.plugin, new Runnable()
					{
						public void run()
						{
							// Once the count is 0, any later runs do nothing.
							if(IvsI.countstart != 0)
							{
								IvsI.countstart--;
								
						    	for(Player players : Bukkit.getOnlinePlayers())
						    	{
						    		players.setLevel(IvsI.countstart);
						    		// The bar fills in fifths, so 4 gives 0.8 and 5 gives a full
						    		// bar.
						    		players.setExp(IvsI.countstart / 5F);
						    	}
						    	
						    	// Each of the values 5 to 1 broadcasts the seconds left with a
						    	// pling.
						    	if(IvsI.countstart == 5)
						    	{
									Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e5 §3Sekunden.");
									for(Player players : Bukkit.getOnlinePlayers())
									{
										players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					    			}	
						    	}
						    	
								if(IvsI.countstart == 4)
								{
									Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e4 §3Sekunden.");
									for(Player players : Bukkit.getOnlinePlayers())
									{
										players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					    			}
								}
								
								if(IvsI.countstart == 3)
								{
									Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e3 §3Sekunden.");
									for(Player players : Bukkit.getOnlinePlayers())
									{
										players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					    			}
								}
								
								if(IvsI.countstart == 2)
								{
									Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e2 §3Sekunden.");
									for(Player players : Bukkit.getOnlinePlayers())
									{
										players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					    			}
								}
						    	
								if(IvsI.countstart == 1)
								{
									Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e1 §3Sekunde."); 	
									for(Player players : Bukkit.getOnlinePlayers())
									{
										players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);
					    			}	
								}
						    	
						    	// At zero the round opens: the task is cancelled, friendly is
						    	// switched off, a higher-pitched pling plays and every player
						    	// leaves starting.
						    	if(IvsI.countstart == 0)
								{
									Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde hat begonnen.");
									Bukkit.getScheduler().cancelTask(IvsI.schedulerstart);
									IvsI.friendly = false;
									for(Player players : Bukkit.getOnlinePlayers())
									{
										players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 2);
										IvsI.starting.remove(players);
									}	
								}
								
							}
						}
					}, 20, 20);
				}
			}, 1);
		}
	}
}
