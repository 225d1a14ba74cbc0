// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Player state is kept in plain fields, and setters apply at once. No client, packets, teleport
 * events or close events are involved.
 */
public class Player extends Entity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final InventoryView ownView = new InventoryView(this, new Inventory(InventoryType.CRAFTING, 5, "container.crafting"), InventoryType.CRAFTING);
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	public final Set<Player> hidden = new HashSet<Player>();
	public final List<String> messages = new ArrayList<String>();
	private final Spigot spigot = new Spigot();
	private String displayName, listName;
	private double health = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private int level, fireTicks;
	private float exp;
	private boolean allowFlight, flying, online;
	public boolean dead;
	private InventoryView openView;
	private EntityDamageEvent lastDamageCause;
	private Player killer;

	public Player(String name, Set<String> permissions, Location location) {
		super(location);
		this.name = name;
		this.permissions = permissions;
		this.displayName = name;
		this.listName = name;
	}

	public class Spigot {
		private boolean collides = true;

		public void setCollidesWithEntities(boolean collides) { this.collides = collides; }
		public boolean getCollidesWithEntities() { return collides; }
	}

	public String getName() { return name; }
	/**
	 * This is always the offline-mode UUID built from the name, where an online-mode server gives
	 * the account's UUID.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	/**
	 * Only the given set counts here, where Bukkit also grants permissions from op status and
	 * permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public Spigot spigot() { return spigot; }
	public boolean isOnline() { return online; }
	public void setOnline(boolean online) { this.online = online; }

	public void sendMessage(String message) {
		messages.add(message);
		if (!message.isEmpty()) {
			Bukkit.getServer().log("[-> " + name + "] " + ChatColor.stripColor(message));
		}
	}

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName == null ? name : displayName; }
	public String getPlayerListName() { return listName; }

	public void setPlayerListName(String listName) {
		if (listName == null) {
			listName = name;
		}
		if (listName.length() > 16) {
			throw new IllegalArgumentException("Player list names can only be a maximum of 16 characters long");
		}
		for (Player other : Bukkit.getOnlinePlayers()) {
			if (other != this && other.listName.equals(listName)) {
				throw new IllegalArgumentException(listName + " is already assigned as a player list name for someone");
			}
		}
		this.listName = listName;
	}

	public double getHealth() { return health; }

	public void setHealth(double health) {
		// The upper bound is a fixed 20 here, rather than the player's max health.
		if (health < 0 || health > 20) {
			throw new IllegalArgumentException("Health must be between 0 and 20");
		}
		this.health = health;
	}

	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public float getExp() { return exp; }
	public void setExp(float exp) { this.exp = exp; }
	public boolean getAllowFlight() { return allowFlight; }
	public void setAllowFlight(boolean allowFlight) { this.allowFlight = allowFlight; this.flying &= allowFlight; }
	public boolean isFlying() { return flying; }

	public void setFlying(boolean flying) {
		if (flying && !allowFlight) {
			throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
		}
		this.flying = flying;
	}

	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
	public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<PotionEffect>(effects.values()); }
	/**
	 * This replaces any effect of the same type and returns true, where Bukkit returns false
	 * unless forced.
	 */
	public boolean addPotionEffect(PotionEffect effect) { effects.put(effect.getType(), effect); return true; }
	public void removePotionEffect(PotionEffectType type) { effects.remove(type); }
	public void hidePlayer(Player player) { hidden.add(player); }
	public void showPlayer(Player player) { hidden.remove(player); }
	public boolean canSee(Player player) { return !hidden.contains(player); }
	public PlayerInventory getInventory() { return inventory; }
	/**
	 * Both bodies are empty because there is no client to send the inventory or sound to.
	 */
	public void updateInventory() { }
	public void playSound(Location location, Sound sound, float volume, float pitch) { }
	/** The stand-in has only the main scoreboard, which every player sees. */
	public void setScoreboard(Scoreboard scoreboard) { }
	public EntityDamageEvent getLastDamageCause() { return lastDamageCause; }
	public Player getKiller() { return killer; }

	public void damaged(EntityDamageEvent cause, Player killer) {
		this.lastDamageCause = cause;
		this.killer = killer;
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().kick(this, message);
	}

	@Override
	public boolean teleport(Location to) {
		// This fires no PlayerTeleportEvent, so nothing can cancel the teleport, and it always
		// returns true.
		super.teleport(to);
		Bukkit.getServer().log("[" + name + "] -> " + location);
		return true;
	}

	public InventoryView getOpenInventory() { return openView == null ? ownView : openView; }

	public InventoryView openInventory(Inventory inventory) {
		InventoryView view = new InventoryView(this, inventory, inventory.getType());
		InventoryOpenEvent event = new InventoryOpenEvent(view);
		Bukkit.getPluginManager().callEvent(event);
		Bukkit.getServer().log("[" + name + "] opens " + ChatColor.stripColor(inventory.getTitle()) + (event.isCancelled() ? ": cancelled" : ""));
		if (event.isCancelled()) {
			return null;
		}
		openView = view;
		return view;
	}

	public void closeInventory() {
		// Unlike Bukkit, this fires no InventoryCloseEvent.
		openView = null;
	}

	public void sendPluginMessage(JavaPlugin source, String channel, byte[] message) {
		if (!Bukkit.getMessenger().isOutgoingChannelRegistered(source, channel)) {
			throw new IllegalArgumentException("Plugin " + source.getName() + " tried to send on unregistered channel " + channel);
		}
		StringBuilder text = new StringBuilder();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException ex) {
			text.append(" (").append(message.length).append(" bytes)");
		}
		Bukkit.getServer().log("[plugin message to " + name + " on " + channel + "]" + text);
	}
}
