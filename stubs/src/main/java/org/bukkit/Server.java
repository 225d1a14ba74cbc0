// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** The stand-in server: its players, worlds, plug-ins and the order in which it fires their events. */
public class Server {
	private final int maxPlayers;
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final HelpMap helpMap = new HelpMap();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { log("[-> Console] " + ChatColor.stripColor(message)); }
		public String getName() { return "CONSOLE"; }
		public boolean hasPermission(String permission) { return true; }
	};

	public Server(int maxPlayers) {
		this.maxPlayers = maxPlayers;
		worlds.put("world", new World("world"));
		Bukkit.setServer(this);
	}

	public void log(String line) {
		System.out.println(line);
	}

	public int getMaxPlayers() { return maxPlayers; }
	public Player[] getOnlinePlayers() { return players.values().toArray(new Player[0]); }
	public World getWorld(String name) { return name == null ? null : worlds.get(name); }
	public List<World> getWorlds() { return new ArrayList<World>(worlds.values()); }
	public BukkitScheduler getScheduler() { return scheduler; }
	public PluginManager getPluginManager() { return pluginManager; }
	public Messenger getMessenger() { return messenger; }
	public ScoreboardManager getScoreboardManager() { return scoreboardManager; }
	public HelpMap getHelpMap() { return helpMap; }

	public Player getPlayerExact(String name) {
		for (Player player : players.values()) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	/** A world with players in it stays loaded. */
	public boolean unloadWorld(String name, boolean save) {
		for (Player player : players.values()) {
			if (player.getWorld().getName().equals(name)) {
				return false;
			}
		}
		log("[Server] world " + name + " unloaded" + (save ? " and saved" : ""));
		return worlds.remove(name) != null;
	}

	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.messages.add(message);
		}
		if (!message.isEmpty()) {
			log("[Broadcast] " + ChatColor.stripColor(message));
		}
		return players.size();
	}

	/** Loads every jar in the folder as a plug-in: plugin.yml, its main class, its commands, then onEnable. */
	public void loadPlugins(File folder) throws IOException, ReflectiveOperationException {
		File[] jars = folder.listFiles();
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			if (!jar.getName().endsWith(".jar")) {
				continue;
			}
			URLClassLoader loader = new URLClassLoader(new java.net.URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.findResource("plugin.yml").openStream());
			JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
			plugin.init(description, new File(folder, description.getName()), loader);
			for (Map.Entry<String, PluginCommand> command : plugin.getCommands().entrySet()) {
				commands.put(command.getKey(), command.getValue());
				helpMap.addTopic(new HelpTopic("/" + command.getKey()));
			}
			log("[Server] Enabling " + description.getName() + " v" + description.getVersion());
			plugin.onEnable();
			plugins.add(plugin);
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			log("[Server] Disabling " + plugin.getName());
			plugin.onDisable();
		}
		plugins.clear();
		scheduler.cancelAllTasks();
		pluginManager.clear();
	}

	/** Login (he is not yet online; a full server refuses unless a plug-in allows him), then join. */
	public Player join(String name, Set<String> permissions) {
		if (getPlayerExact(name) != null) {
			log("[Server] " + name + " is already online");
			return null;
		}
		Player player = new CraftPlayer(name, permissions, worlds.values().iterator().next().getSpawnLocation());
		boolean full = players.size() >= maxPlayers;
		PlayerLoginEvent login = new PlayerLoginEvent(player, full ? PlayerLoginEvent.Result.KICK_FULL : PlayerLoginEvent.Result.ALLOWED,
				full ? "The server is full!" : "");
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			log("[Server] " + name + " was refused: " + ChatColor.stripColor(login.getKickMessage()));
			return null;
		}
		player.setOnline(true);
		players.put(name, player);
		log("[Server] " + name + " joined");
		PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
		pluginManager.callEvent(join);
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
		return player;
	}

	public void kick(Player player, String message) {
		if (player.isOnline()) {
			log("[Server] " + player.getName() + " was kicked: " + ChatColor.stripColor(message));
			quit(player);
		}
	}

	/** PlayerQuitEvent while he is still online, then he is gone. */
	public void quit(Player player) {
		PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.");
		pluginManager.callEvent(quit);
		player.setOnline(false);
		players.remove(player.getName());
		log("[Server] " + player.getName() + " left");
		if (quit.getQuitMessage() != null) {
			broadcastMessage(quit.getQuitMessage());
		}
	}

	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public void playerCommand(Player player, String message) {
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, message);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			dispatchCommand(player, message.substring(1));
		}
	}

	public void chat(Player player, String message) {
		// The event runs on the calling thread here; on a real server, player chat fires it
		// asynchronously, off the main thread.
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message, new LinkedHashSet<Player>(players.values()));
		pluginManager.callEvent(event);
		if (!event.isCancelled()) {
			String text = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
			for (Player recipient : event.getRecipients()) {
				recipient.messages.add(text);
			}
			log("[Chat] " + ChatColor.stripColor(text));
		}
	}

	/** Damage from a player, an arrow or (damager null) anything else; at 0 health he dies. */
	public void damage(Player victim, double amount, EntityDamageEvent.DamageCause cause, Entity damager) {
		if (victim.dead) {
			return;
		}
		EntityDamageEvent event = damager == null ? new EntityDamageEvent(victim, cause, amount)
				: new EntityDamageByEntityEvent(damager, victim, cause, amount);
		pluginManager.callEvent(event);
		if (event.isCancelled()) {
			log("[Server] " + victim.getName() + " takes no damage (" + cause + ")");
			return;
		}
		victim.damaged(event, damager instanceof Arrow ? ((Arrow) damager).getShooter() : damager instanceof Player ? (Player) damager : null);
		victim.setHealth(Math.max(0, victim.getHealth() - event.getDamage()));
		log("[Server] " + victim.getName() + " takes " + event.getDamage() + " damage (" + cause + "), health " + victim.getHealth());
		if (victim.getHealth() == 0) {
			die(victim);
		}
	}

	private void die(Player victim) {
		victim.dead = true;
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack[] items : new ItemStack[][] { victim.getInventory().getContents(), victim.getInventory().getArmorContents() }) {
			for (ItemStack item : items) {
				if (item != null) {
					drops.add(item);
				}
			}
		}
		PlayerDeathEvent event = new PlayerDeathEvent(victim, drops, victim.getName() + " died");
		pluginManager.callEvent(event);
		victim.getInventory().clear();
		victim.getInventory().setArmorContents(null);
		victim.setFireTicks(0);
		log("[Server] " + victim.getName() + " died, " + event.getDrops().size() + " items dropped");
		if (event.getDeathMessage() != null) {
			broadcastMessage(event.getDeathMessage());
		}
	}

	/** The client's respawn request: PlayerRespawnEvent, then full health at the respawn location. */
	public void respawn(Player player) {
		if (!player.dead) {
			return;
		}
		PlayerRespawnEvent event = new PlayerRespawnEvent(player, player.getWorld().getSpawnLocation());
		pluginManager.callEvent(event);
		player.dead = false;
		player.setHealth(20);
		player.setFireTicks(0);
		log("[Server] " + player.getName() + " respawned");
		player.teleport(event.getRespawnLocation());
	}
}
