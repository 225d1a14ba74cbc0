// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import de.renrelix.Coins.Coins;
import de.renrelix.Nick.Nick;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Team;

/**
 * The start: loads plugins/*.jar from the current folder, then reads standard input, one action a line.
 * Each action takes one tick (1/20 s); "wait SECONDS" lets the server run longer.
 */
public class Main {
	private final Server server;

	public Main(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		// Only the exact pair --max-players N is read, and the limit is otherwise 2. CraftBukkit
		// accepts many options and otherwise takes the limit from server.properties, where it
		// defaults to 20.
		int maxPlayers = args.length == 2 && args[0].equals("--max-players") ? Integer.parseInt(args[1]) : 2;
		Main console = new Main(new Server(maxPlayers));
		console.server.loadPlugins(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
			if (line != null && System.console() == null) {
				console.server.log("> " + line);
			}
		} while (line != null && console.execute(line));
		if (line == null) {
			console.execute("stop");
		}
	}

	/** Carries out one line; false once the server has stopped. */
	public boolean execute(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (!run(line.trim(), w)) {
				return false;
			}
		} catch (RuntimeException ex) {
			server.log("Cannot do '" + line + "': " + ex);
		}
		// a player's action takes one tick of the server's time; looking and waiting add none
		if (w[0].matches("show|board|wait|nick|ping|#.*|")) {
			server.getScheduler().runAsync();
		} else {
			server.getScheduler().tick();
		}
		return true;
	}

	private boolean run(String line, String[] w) {
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return true;
		}
		if (w[0].startsWith("/")) {
			server.dispatchCommand(server.console, line.substring(1));
			return true;
		}
		switch (w[0]) {
		case "join":
			server.join(w[1], new HashSet<String>(Arrays.asList(w).subList(2, w.length)));
			return true;
		case "quit":
			server.quit(player(w[1]));
			return true;
		case "nick":
			Nick.nickname.put(w[1], w[2]);
			Nick.nicktype.put(w[1], w[3]);
			Nick.gameprofile.put(w[2], w[1]);
			return true;
		case "ping":
			ServerListPingEvent ping = new ServerListPingEvent("A Minecraft Server");
			server.getPluginManager().callEvent(ping);
			server.log("[MOTD] " + ChatColor.stripColor(ping.getMotd()));
			return true;
		case "wait":
			// Ticks run back to back with no real delay, so "wait 2" runs 40 ticks at once; a real
			// server spaces its ticks 50 ms apart.
			for (long tick = Math.round(Double.parseDouble(w[1]) * 20); tick > 0; tick--) {
				server.getScheduler().tick();
			}
			return true;
		case "explode":
			Location center = at(server.getWorlds().get(0).getSpawnLocation(), w, 1);
			List<Block> blocks = new ArrayList<Block>();
			for (int i = 0; i < 27; i++) {
				blocks.add(new Block(Material.STONE, new Location(center.getWorld(), center.getX() + i % 3 - 1, center.getY() + i / 9 - 1, center.getZ() + i / 3 % 3 - 1, 0, 0)));
			}
			EntityExplodeEvent explode = new EntityExplodeEvent(new Entity(center), blocks);
			server.getPluginManager().callEvent(explode);
			server.log("[Server] explosion at " + center + ": " + explode.blockList().size() + " blocks destroyed");
			return true;
		case "show":
			show(player(w[1]));
			return true;
		case "board":
			board();
			return true;
		case "stop":
			server.stop();
			return false;
		default:
			act(player(w[0]), line.substring(w[0].length()).trim(), w);
			return true;
		}
	}

	private Player player(String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static Location at(Location base, String[] w, int i) {
		return new Location(base.getWorld(), Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]), base.getYaw(), base.getPitch());
	}

	private static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	private boolean fire(Player p, Event event, String what) {
		server.getPluginManager().callEvent(event);
		server.log("[" + p.getName() + "] " + what + ": " + (event.isCancelled() ? "cancelled" : "allowed"));
		return !event.isCancelled();
	}

	private void act(Player p, String rest, String[] w) {
		PlayerInventory inv = p.getInventory();
		if (rest.startsWith("/")) {
			server.playerCommand(p, rest);
			return;
		}
		switch (w[1]) {
		case "say":
			server.chat(p, rest.substring(3).trim());
			break;
		case "use":
			inv.setHeldItemSlot(Integer.parseInt(w[2]));
			fire(p, new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, inv.getItemInHand()), "uses " + inv.getItemInHand());
			break;
		case "click":
			Inventory top = p.getOpenInventory().getTopInventory();
			int slot = Integer.parseInt(w[2]);
			fire(p, new InventoryClickEvent(p.getOpenInventory(), top, orAir(top.getItem(slot))), "clicks " + top.getItem(slot));
			break;
		case "swap":
			int a = Integer.parseInt(w[2]), b = Integer.parseInt(w[3]);
			if (fire(p, new InventoryClickEvent(p.getOpenInventory(), inv, orAir(inv.getItem(a))), "moves " + inv.getItem(a))) {
				ItemStack item = inv.getItem(a);
				inv.setItem(a, inv.getItem(b));
				inv.setItem(b, item);
			}
			break;
		case "hit":
			server.damage(player(w[2]), Double.parseDouble(w[3]), DamageCause.ENTITY_ATTACK, p);
			break;
		case "shoot":
			Arrow arrow = new Arrow(p);
			if (fire(p, new EntityShootBowEvent(p), "shoots") && w.length > 3) {
				server.damage(player(w[2]), Double.parseDouble(w[3]), DamageCause.PROJECTILE, arrow);
			}
			break;
		case "damage":
			server.damage(p, Double.parseDouble(w[3]), DamageCause.valueOf(w[2]), null);
			break;
		case "move":
			Location from = p.getLocation();
			PlayerMoveEvent move = new PlayerMoveEvent(p, from, at(from, w, 2));
			if (fire(p, move, "moves")) {
				p.teleport(move.getTo());
			}
			break;
		case "break":
			fire(p, new BlockBreakEvent(new Block(Material.STONE, at(p.getLocation(), w, 2)), p), "breaks a block");
			break;
		case "place":
			fire(p, new BlockPlaceEvent(new Block(Material.valueOf(w[2]), at(p.getLocation(), w, 3)), p), "places " + w[2]);
			break;
		case "drop":
			if (fire(p, new PlayerDropItemEvent(p, new Entity(p.getLocation())), "drops " + inv.getItemInHand())) {
				inv.setItem(inv.getHeldItemSlot(), null);
			}
			break;
		case "pickup":
			Entity item = new Entity(p.getLocation());
			if (fire(p, new PlayerPickupItemEvent(p, item), "picks up " + w[2]) && !item.isRemoved()) {
				inv.setItem(Arrays.asList(inv.getContents()).indexOf(null), new ItemStack(Material.valueOf(w[2]), 1));
			}
			break;
		case "bed":
			fire(p, new PlayerBedEnterEvent(p), "enters a bed");
			break;
		case "hunger":
			fire(p, new FoodLevelChangeEvent(p), "gets hungry");
			break;
		case "interact":
			fire(p, new PlayerInteractEntityEvent(p, player(w[2])), "interacts with " + w[2]);
			break;
		case "hanging":
			fire(p, new HangingBreakByEntityEvent(new Entity(p.getLocation()), p), "breaks an item frame");
			break;
		case "chest":
			p.openInventory(Bukkit.createInventory(null, 27));
			break;
		default:
			throw new IllegalArgumentException("unknown action " + w[1]);
		}
	}

	private static String items(ItemStack[] items) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(text.length() == 0 ? "" : ", ").append(i).append('=').append(items[i]);
			}
		}
		return text.toString();
	}

	private void show(Player p) {
		List<String> hidden = new ArrayList<String>();
		for (Player other : p.hidden) {
			hidden.add(other.getName());
		}
		server.log(p.getName() + ": name " + p.getDisplayName() + ", list " + p.getPlayerListName() + ", health " + p.getHealth() + ", "
				+ p.getGameMode() + ", at " + p.getLocation() + " in " + p.getWorld() + ", collides " + p.spigot().getCollidesWithEntities() + ", level " + p.getLevel() + ", exp " + p.getExp() + ", flight "
				+ p.getAllowFlight() + "/" + p.isFlying() + ", fire " + p.getFireTicks() + ", coins " + Coins.getCoins(p));
		server.log("  effects " + p.getActivePotionEffects() + ", can't see " + hidden);
		server.log("  inventory: " + items(p.getInventory().getContents()) + " | held " + p.getInventory().getHeldItemSlot());
		server.log("  armour: " + items(p.getInventory().getArmorContents()));
		server.log("  view " + ChatColor.stripColor(p.getOpenInventory().getTitle()) + ": " + items(p.getOpenInventory().getTopInventory().getContents()));
	}

	private void board() {
		Objective sidebar = Bukkit.getScoreboardManager().getMainScoreboard().getObjective(DisplaySlot.SIDEBAR);
		server.log(sidebar == null ? "sidebar: -" : "sidebar " + sidebar.getName() + " '" + ChatColor.stripColor(sidebar.getDisplayName()) + "': "
				+ ChatColor.stripColor(sidebar.getScores().toString()));
		for (Team team : Bukkit.getScoreboardManager().getMainScoreboard().getTeams()) {
			server.log("team " + team.getName() + " (" + team.getPrefix() + (team.canSeeFriendlyInvisibles() ? ", sees invisible friends" : "") + "): " + team.getEntries());
		}
	}
}
