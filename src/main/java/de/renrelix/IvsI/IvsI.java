/*
 * Sets up and holds the shared state of the 1vs1 game plugin. onEnable loads the config, registers
 * the command executors and event listeners, reads sixteen map names into the voting tables,
 * clears leftover scoreboard objectives and opens two MySQL connections. onDisable unloads the
 * worlds and closes both connections. All round state lives in public static fields that other
 * classes read and change directly, and reset returns those fields to their starting values
 * between games. resetNick strips a player's nickname and rebuilds their colour, team, sidebar
 * score and any open spectator menus that show the in-game players.
 */
package de.renrelix.IvsI;

import de.renrelix.IvsI.Commands.EditCommand;
import de.renrelix.IvsI.Commands.FixCommand;
import de.renrelix.IvsI.Commands.ForceMapCommand;
import de.renrelix.IvsI.Commands.SaveCommand;
import de.renrelix.IvsI.Commands.SetLobbyCommand;
import de.renrelix.IvsI.Commands.SetSpawnCommand;
import de.renrelix.IvsI.Commands.StartCommand;
import de.renrelix.IvsI.Commands.StatsCommand;
import de.renrelix.IvsI.Commands.TopCommand;
import de.renrelix.IvsI.Listener.AsyncPlayerChatListener;
import de.renrelix.IvsI.Listener.BlockBreakListener;
import de.renrelix.IvsI.Listener.BlockPlaceListener;
import de.renrelix.IvsI.Listener.EntityDamageByEntityListener;
import de.renrelix.IvsI.Listener.EntityDamageListener;
import de.renrelix.IvsI.Listener.EntityExplodeListener;
import de.renrelix.IvsI.Listener.EntityShootBowListener;
import de.renrelix.IvsI.Listener.FoodLevelChangeListener;
import de.renrelix.IvsI.Listener.HangingBreakByEntityListener;
import de.renrelix.IvsI.Listener.InventoryClickListener;
import de.renrelix.IvsI.Listener.InventoryOpenListener;
import de.renrelix.IvsI.Listener.PlayerBedEnterListener;
import de.renrelix.IvsI.Listener.PlayerCommandPreprocessListener;
import de.renrelix.IvsI.Listener.PlayerDeathListener;
import de.renrelix.IvsI.Listener.PlayerDropItemListener;
import de.renrelix.IvsI.Listener.PlayerEntityInteractListener;
import de.renrelix.IvsI.Listener.PlayerInteractListener;
import de.renrelix.IvsI.Listener.PlayerJoinListener;
import de.renrelix.IvsI.Listener.PlayerLoginListener;
import de.renrelix.IvsI.Listener.PlayerMoveListener;
import de.renrelix.IvsI.Listener.PlayerPickupItemListener;
import de.renrelix.IvsI.Listener.PlayerQuitListener;
import de.renrelix.IvsI.Listener.PlayerRespawnListener;
import de.renrelix.IvsI.Listener.ServerListPingListener;
import de.renrelix.IvsI.MySQL.MySQL;
import de.renrelix.Nick.Nick;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import net.md_5.itag.iTag;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class IvsI extends JavaPlugin
{
	/**
	 * Set at the start of onEnable and used as the owning plugin for scheduled tasks, as in
	 * resetNick; it stays null until the server enables the plugin.
	 */
	public static IvsI plugin;
	/**
	 * Holds the display names of the maps, each prefixed with "§e"; index i holds config entry
	 * Maps.(i+1).Name, so index 0 is Maps.1.
	 */
	public static ArrayList<String> maps = new ArrayList<String>();
	public static ArrayList<String> votedmaps = new ArrayList<String>();
	public static ArrayList<Player> voted = new ArrayList<Player>();
	public static ArrayList<Player> starting = new ArrayList<Player>();
	public static ArrayList<Player> ingame = new ArrayList<Player>();
	public static ArrayList<Player> edit = new ArrayList<Player>();
	public static ArrayList<Player> statscd = new ArrayList<Player>();
	public static ArrayList<Player> topcd = new ArrayList<Player>();
	public static ArrayList<Player> fixcd = new ArrayList<Player>();
	public static ArrayList<Player> savecd = new ArrayList<Player>();
	public static ArrayList<Player> spectator = new ArrayList<Player>();
	/**
	 * Holds the vote count per map, keyed by the same "§e"-prefixed strings held in maps, so a
	 * lookup with the bare config name returns null.
	 */
	public static HashMap<String, Integer> votes = new HashMap<String, Integer>();
	/**
	 * Records which map each player voted for; reset clears it and zeroes the per-map counts.
	 */
	public static HashMap<Player, String> vote = new HashMap<Player, String>();
	/**
	 * Holds the kill count per in-game player; resetNick unboxes these values for the sidebar, so
	 * every player in ingame needs an entry whenever it runs.
	 */
	public static HashMap<Player, Integer> kills = new HashMap<Player, Integer>();
	
	// Config file
	public static File file = new File("plugins/1vs1", "config.yml");
	/**
	 * Read once when the class is initialised and read again in onEnable after saveDefaultConfig
	 * and reloadConfig have run.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	// Other needed values
	public static boolean joinable = true;
	public static boolean forcemap = false;
	public static boolean voting = true;
	public static boolean friendly = true;
	public static boolean finish = false;
	public static boolean stop = false;
	public static int schedulerwait;
	public static int schedulerstart;
	public static int schedulerend;
	public static int schedulerstop;
	/**
	 * Starting values of the four counters; reset writes the same numbers back, so a change here
	 * has to be repeated there.
	 */
	public static int countwait = 16;
	public static int countstart = 6;
	public static int countend = 601;
	public static int countstop = 16;
	public static int map = 0;
	public static int spawn = 0;
	public static int round = 1;
	public static String prefix = "§8§l┃ §61vs1 §8┃ ";
	public static String noperm = "§cDu hast keinen Zugriff auf diesen Befehl.";
	public static String winner = "";
	public static String playerwinner = "";
	
	@SuppressWarnings("deprecation")
	public void onEnable()
	{
		plugin = this;
		// saveDefaultConfig writes the bundled config.yml only if none exists, and reloadConfig
		// rereads it. cfg is then reloaded from its own file, because the static field was filled
		// at class load time, before this point.
		saveDefaultConfig();
		reloadConfig();
		cfg = YamlConfiguration.loadConfiguration(file);
		
		registerCommands();
		registerListener();
		
		// Registers the outgoing "BungeeCord" plugin channel; Bukkit rejects plugin messages sent
		// on a channel that was never registered.
		Bukkit.getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		// Sixteen fixed slots are read in order. A missing Name key makes getString return null,
		// so that entry becomes the text "§enull" and still takes part in voting.
		maps.add(0, "§e" + cfg.getString("Maps.1.Name"));
		maps.add(1, "§e" + cfg.getString("Maps.2.Name"));
		maps.add(2, "§e" + cfg.getString("Maps.3.Name"));
		maps.add(3, "§e" + cfg.getString("Maps.4.Name"));
		maps.add(4, "§e" + cfg.getString("Maps.5.Name"));
		maps.add(5, "§e" + cfg.getString("Maps.6.Name"));
		maps.add(6, "§e" + cfg.getString("Maps.7.Name"));
		maps.add(7, "§e" + cfg.getString("Maps.8.Name"));
		maps.add(8, "§e" + cfg.getString("Maps.9.Name"));
		maps.add(9, "§e" + cfg.getString("Maps.10.Name"));
		maps.add(10, "§e" + cfg.getString("Maps.11.Name"));
		maps.add(11, "§e" + cfg.getString("Maps.12.Name"));
		maps.add(12, "§e" + cfg.getString("Maps.13.Name"));
		maps.add(13, "§e" + cfg.getString("Maps.14.Name"));
		maps.add(14, "§e" + cfg.getString("Maps.15.Name"));
		maps.add(15, "§e" + cfg.getString("Maps.16.Name"));
		
		// Every map starts at zero votes. Two maps with the same name share one key and end up as
		// a single entry in votes.
		for (String maps : maps)
		{
			votes.put(maps, 0);
		}
		
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		
		// The main scoreboard is shared by the whole server and may still hold these objectives.
		// Removing them lets later code call registerNewObjective with the same names, which
		// Bukkit refuses for a name already in use.
		if (board.getObjective("Map-Voting") != null)
		{
			board.getObjective("Map-Voting").unregister();
		}
		if (board.getObjective("Kills") != null)
		{
			board.getObjective("Kills").unregister();
		}
		
		// Turns off automatic saving only for the worlds loaded at this moment; a world loaded
		// later keeps its own setting.
		for (World worlds : Bukkit.getWorlds())
		{
			worlds.setAutoSave(false);
		}
		
		// Each connection is opened before its table is created, because table creation runs over
		// that connection; the two connection and table pairs are handled separately.
		MySQL.connect();
		MySQL.createTableIfNotExists();
		MySQL.connect2();
		MySQL.createTableIfNotExists2();
	}
	
	public void onDisable()
	{
		for (World worlds : Bukkit.getWorlds())
		{
			// Unloads each world with save set to true, so world changes are written here even
			// though autosave was turned off in onEnable.
			Bukkit.getServer().unloadWorld(worlds.getName(), true);
		}
		
		// Closes both connections that onEnable opened.
		MySQL.disconnect();
		MySQL.disconnect2();
	}
	
	/**
	 * Every name here must be declared in plugin.yml. getCommand returns null for an undeclared
	 * name, and calling setExecutor on it throws, which aborts the rest of onEnable.
	 */
	public void registerCommands()
	{
		getCommand("edit").setExecutor(new EditCommand());
		getCommand("fix").setExecutor(new FixCommand());
		getCommand("forcemap").setExecutor(new ForceMapCommand());
		getCommand("save").setExecutor(new SaveCommand());
		getCommand("setlobby").setExecutor(new SetLobbyCommand());
		getCommand("setspawn").setExecutor(new SetSpawnCommand());
		getCommand("start").setExecutor(new StartCommand());
		getCommand("stats").setExecutor(new StatsCommand());
		getCommand("top").setExecutor(new TopCommand());
	}
	
	/**
	 * Registers one instance of each listener with this plugin as owner; Bukkit unregisters them
	 * when the plugin is disabled.
	 */
	public void registerListener()
	{
		Bukkit.getPluginManager().registerEvents(new AsyncPlayerChatListener(), this);
		Bukkit.getPluginManager().registerEvents(new BlockBreakListener(), this);
		Bukkit.getPluginManager().registerEvents(new BlockPlaceListener(), this);
		Bukkit.getPluginManager().registerEvents(new EntityDamageByEntityListener(), this);
		Bukkit.getPluginManager().registerEvents(new EntityDamageListener(), this);
		Bukkit.getPluginManager().registerEvents(new EntityExplodeListener(), this);
		Bukkit.getPluginManager().registerEvents(new EntityShootBowListener(), this);
		Bukkit.getPluginManager().registerEvents(new FoodLevelChangeListener(), this);
		Bukkit.getPluginManager().registerEvents(new HangingBreakByEntityListener(), this);
		Bukkit.getPluginManager().registerEvents(new InventoryClickListener(), this);
		Bukkit.getPluginManager().registerEvents(new InventoryOpenListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerBedEnterListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerCommandPreprocessListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDeathListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerDropItemListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerEntityInteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerInteractListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerJoinListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerLoginListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerMoveListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerPickupItemListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerQuitListener(), this);
		Bukkit.getPluginManager().registerEvents(new PlayerRespawnListener(), this);
		Bukkit.getPluginManager().registerEvents(new ServerListPingListener(), this);
	}
	
	/**
	 * Returns the round state to its starting values so a new game can run without a restart. The
	 * maps list and the config are kept, vote counts are set back to zero rather than removed, and
	 * the Kills and Map-Voting objectives are unregistered as in onEnable.
	 */
	public static void reset()
	{
		votedmaps.clear();
		voted.clear();
		starting.clear();
		ingame.clear();
		edit.clear();
		statscd.clear();
		topcd.clear();
		fixcd.clear();
		spectator.clear();
		
		for (String maps : maps)
		{
			votes.put(maps, 0);
		}
		
		vote.clear();
		kills.clear();
		
		joinable = true;
		forcemap = false;
		voting = true;
		friendly = true;
		finish = false;
		stop = false;
		
		// Uses the same numbers as the field initialisers above.
		countwait = 16;
		countstart = 6;
		countend = 601;
		countstop = 16;
		
		map = 0;
		spawn = 0;
		round = 1;
		winner = "";
		playerwinner = "";
		
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		
		if (board.getObjective("Map-Voting") != null)
		{
			board.getObjective("Map-Voting").unregister();
		}
		if (board.getObjective("Kills") != null)
		{
			board.getObjective("Kills").unregister();
		}
	}
	
	/**
	 * Removes p's nickname and shows the real name again in colour, tab list, rank team, sidebar
	 * and spectator menus; nothing happens when p has no nickname entry.
	 */
	public static void resetNick(Player p)
	{
		// Receives the coloured nickname, capped at 16 characters, only for nick types "Spieler"
		// and "Premium"; any other type leaves it empty. It is used further down to remove the old
		// sidebar line.
		String dname = "";
		
		if (Nick.nickname.get(p.getName()) != null)
		{
			// Assumes nicktype has an entry whenever nickname does, because equalsIgnoreCase is
			// called on the looked-up type without a null check.
			if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Spieler"))
			{
				dname = "§9" + Nick.nickname.get(p.getName());
				
				// The cap counts the two-character colour code. For example, "§9" plus a 15-letter
				// nickname is 17 characters and is cut to "§9" plus the first 14 letters.
				if (dname.length() > 16)
				{
					dname = dname.substring(0, 16);
				}
			}
			
			if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Premium"))
			{
				dname = "§6" + Nick.nickname.get(p.getName());
				
				if (dname.length() > 16)
				{
					dname = dname.substring(0, 16);
				}
			}
			
			p.sendMessage(Nick.prefix + "§3Dein §5Nick §3wurde vorübergehend §cdeaktiviert§3.");
			p.sendMessage("");
			
			// Each later permission check overwrites the earlier result, so the last matching rank
			// wins. A player with both 1vs1.premium and 1vs1.builder gets "§a", and
			// 1vs1.administrator overrides every other rank.
			String name = "§9" + p.getName();
			
			if (p.hasPermission("1vs1.premium"))
			{
				name = "§6" + p.getName();
			}
			if (p.hasPermission("1vs1.youtuber"))
			{
				name = "§5" + p.getName();
			}
			if (p.hasPermission("1vs1.builder"))
			{
				name = "§a" + p.getName();
			}
			if (p.hasPermission("1vs1.moderator") || p.hasPermission("1vs1.srmoderator"))
			{
				name = "§c" + p.getName();
			}
			if (p.hasPermission("1vs1.administrator"))
			{
				name = "§4" + p.getName();
			}
			
			// The display name keeps its full length and only the tab-list name is capped at 16,
			// so the startsWith checks below still see the colour code.
			p.setDisplayName(name);
			
			if (name.length() > 16)
			{
				name = name.substring(0, 16);
			}
			
			p.setPlayerListName(name);
			
			Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
			
			Team spieler = board.getTeam("7-Spieler");
			Team premium = board.getTeam("6-Premium");
			Team youtuber = board.getTeam("5-YouTuber");
			Team builder = board.getTeam("4-Builder");
			Team moderator = board.getTeam("3-Moderator");
			Team srmoderator = board.getTeam("2-SrModerator");
			Team administrator = board.getTeam("1-Administrator");
			
			// Each rank team is created on first use with its colour prefix. The SrModerator team
			// gets "§b", although those players' display names start with "§c".
			if (spieler == null)
			{
				spieler = board.registerNewTeam("7-Spieler");
				spieler.setPrefix("§9");
			}
			
			if (premium == null)
			{
				premium = board.registerNewTeam("6-Premium");
				premium.setPrefix("§6");
			}
			
			if (youtuber == null)
			{
				youtuber = board.registerNewTeam("5-YouTuber");
				youtuber.setPrefix("§5");
			}
			
			if (builder == null)
			{
				builder = board.registerNewTeam("4-Builder");
				builder.setPrefix("§a");
			}
			
			if (moderator == null)
			{
				moderator = board.registerNewTeam("3-Moderator");
				moderator.setPrefix("§c");
			}
			
			if (srmoderator == null)
			{
				srmoderator = board.registerNewTeam("2-SrModerator");
				srmoderator.setPrefix("§b");
			}
			
			if (administrator == null)
			{
				administrator = board.registerNewTeam("1-Administrator");
				administrator.setPrefix("§4");
			}
			
			if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Spieler"))
			{
				spieler.removeEntry(Nick.nickname.get(p.getName()));
			}
			
			if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Premium"))
			{
				premium.removeEntry(Nick.nickname.get(p.getName()));
			}
			
			// gameprofile is keyed by the nickname, so its entry is removed while the nickname can
			// still be looked up.
			Nick.gameprofile.remove(Nick.nickname.get(p.getName()));
			
			Nick.nickname.remove(p.getName());
			Nick.nicktype.remove(p.getName());
			
			// The team is chosen from the colour code at the start of the display name set above.
			// "§c" players are split between moderator and srmoderator by the 1vs1.srmoderator
			// permission.
			if (p.getDisplayName().startsWith("§9"))
			{
				spieler.addPlayer(p);
			}
			
			if (p.getDisplayName().startsWith("§6"))
			{
				premium.addPlayer(p);
			}
			
			if (p.getDisplayName().startsWith("§5"))
			{
				youtuber.addPlayer(p);
			}
			
			if (p.getDisplayName().startsWith("§a"))
			{
				builder.addPlayer(p);
			}
			
			if (p.getDisplayName().startsWith("§c"))
			{
				if (!p.hasPermission("1vs1.srmoderator"))
				{
					moderator.addPlayer(p);
				}
				else
				{
					srmoderator.addPlayer(p);
				}
			}
			
			if (p.getDisplayName().startsWith("§4"))
			{
				administrator.addPlayer(p);
			}
			
			// With two players in game, the Kills objective is unregistered and created again.
			// This drops every old line, including the nickname's, and leaves only the two current
			// names under the current round number.
			if (ingame.size() == 2)
			{
				if (board.getObjective("Kills") != null)
				{
					board.getObjective("Kills").unregister();
				}
				
				// This lookup always returns null after the unregister just above, so a fresh
				// objective is registered.
				Objective objective = board.getObjective("Kills");
			
				if (objective == null)
				{
					objective = board.registerNewObjective("Kills", "dummy");
					objective.setDisplayName("§8» §3Runde §e" + round);
					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				}
				
				String name1 = ingame.get(0).getDisplayName();
				String name2 = ingame.get(1).getDisplayName();
				
				// Each sidebar line is keyed by the display name capped at 16 characters, with the
				// same cut as the tab-list name.
				if (name1.length() > 16)
				{
					name1 = name1.substring(0, 16);
				}
				
				if (name2.length() > 16)
				{
					name2 = name2.substring(0, 16);
				}
				
				Score score1 = objective.getScore(name1);
				Score score2 = objective.getScore(name2);
				
				// Unboxes each player's kill count, so a player missing from kills would make this
				// throw.
				score1.setScore(kills.get(ingame.get(0)));
				score2.setScore(kills.get(ingame.get(1)));
				
				// A zero score is first set to 1 and then back to 0. The stored value still ends
				// up equal to the kill count.
				if (score1.getScore() == 0)
				{
					score1.setScore(1);
					score1.setScore(0);
				}
				
				if (score2.getScore() == 0)
				{
					score2.setScore(1);
					score2.setScore(0);
				}
			}
			
			// With one player, the existing objective is kept. Only the nickname's line, dname, is
			// removed, and then the remaining player's score is written again.
			if (ingame.size() == 1)
			{
				Objective objective = board.getObjective("Kills");
			
				if (objective == null)
				{
					objective = board.registerNewObjective("Kills", "dummy");
					objective.setDisplayName("§8» §3Runde §e" + round);
					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
				}
				
				board.resetScores(dname);
				
				String name1 = ingame.get(0).getDisplayName();
				
				if (name1.length() > 16)
				{
					name1 = name1.substring(0, 16);
				}
				
				Score score1 = objective.getScore(name1);
				
				score1.setScore(kills.get(ingame.get(0)));
				
				if (score1.getScore() == 0)
				{
					score1.setScore(1);
					score1.setScore(0);
				}
			}
			
			// Asks iTag to refresh p after the team and name changes above.
			iTag.getInstance().refreshPlayer(p);
			
			// Rebuilds the player heads only for spectators who currently have the "§6Teleporter"
			// or "§6Stats" menu open; other spectators are left alone.
			for (Player players : spectator)
			{
				if ("§6Teleporter".equals(players.getOpenInventory().getTitle()))
				{
					if (ingame.size() == 2)
					{
						// Durability 3 selects the player-head variant of SKULL_ITEM. The head's
						// owner is the display name without colour codes. The Teleporter menu uses
						// slots 2 and 6 for two players and slot 4 for one.
						ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta SI1Meta = (SkullMeta) SI1.getItemMeta();
						SI1Meta.setOwner(ChatColor.stripColor(ingame.get(0).getDisplayName()));
						SI1Meta.setDisplayName(ingame.get(0).getDisplayName());
						SI1.setItemMeta(SI1Meta);
						
						ItemStack SI2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta SI2Meta = (SkullMeta) SI2.getItemMeta();
						SI2Meta.setOwner(ChatColor.stripColor(ingame.get(1).getDisplayName()));
						SI2Meta.setDisplayName(ingame.get(1).getDisplayName());
						SI2.setItemMeta(SI2Meta);
						
						players.getOpenInventory().setItem(2, SI1);
						players.getOpenInventory().setItem(6, SI2);
						players.updateInventory();
					}
					
					if (ingame.size() == 1)
					{
						ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta SI1Meta = (SkullMeta) SI1.getItemMeta();
						SI1Meta.setOwner(ChatColor.stripColor(ingame.get(0).getDisplayName()));
						SI1Meta.setDisplayName(ingame.get(0).getDisplayName());
						SI1.setItemMeta(SI1Meta);
						
						players.getOpenInventory().setItem(4, SI1);
						players.updateInventory();
					}
				}
				
				if ("§6Stats".equals(players.getOpenInventory().getTitle()))
				{
					// Refills the Stats menu on a later server tick. The task checks ingame when
					// it runs, not when it is scheduled, and the MySQL values are queried at that
					// point too.
					Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable()
					{
						public void run()
						{
							if (ingame.size() == 2)
							{
								ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
								ItemStack SI2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
								
								ArrayList<String> SI1Lore = new ArrayList<String>();
								ArrayList<String> SI2Lore = new ArrayList<String>();
								
								// Gives each head nine lore lines in a fixed order: rank, kills,
								// deaths, K/D, games, wins, losses, draws and W/L.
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
								
								SI2Lore.add(0, "§3Rang §8» §e#" + MySQL.getRank(ingame.get(1)));
								SI2Lore.add(1, "§3Kills §8» §e" + MySQL.getKills(ingame.get(1)));
								SI2Lore.add(2, "§3Tode §8» §e" + MySQL.getDeaths(ingame.get(1)));
								SI2Lore.add(3, "§3K/D §8» §e" + MySQL.getKD(ingame.get(1)));
								SI2Lore.add(4, "§3Spiele §8» §e" + MySQL.getGamesPlayed(ingame.get(1)));
								SI2Lore.add(5, "§3Siege §8» §e" + MySQL.getWins(ingame.get(1)));
								SI2Lore.add(6, "§3Niederlagen §8» §e" + MySQL.getLosses(ingame.get(1)));
								SI2Lore.add(7, "§3Unentschieden §8» §e" + MySQL.getUndecideds(ingame.get(1)));
								SI2Lore.add(8, "§3W/L §8» §e" + MySQL.getWL(ingame.get(1)));
								
								SkullMeta SI2Meta = (SkullMeta) SI2.getItemMeta();
								SI2Meta.setOwner(ChatColor.stripColor(ingame.get(1).getDisplayName()));
								SI2Meta.setDisplayName(ingame.get(1).getDisplayName());
								SI2Meta.setLore(SI2Lore);
								SI2.setItemMeta(SI2Meta);
								
								players.getOpenInventory().setItem(2, SI1);
								players.getOpenInventory().setItem(6, SI2);
								players.updateInventory();
							}
							
							if (ingame.size() == 1)
							{
								ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
								ArrayList<String> SI1Lore = new ArrayList<String>();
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
								
								players.getOpenInventory().setItem(4, SI1);
								// With only one player in game, slot 6 is emptied so a head for a
								// player no longer listed is not left in the Stats menu.
								players.getOpenInventory().setItem(6, null);
								players.updateInventory();
							}
						}
					});
				}
			}
		}
	}
}
