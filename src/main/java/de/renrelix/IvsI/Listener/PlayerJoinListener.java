/*
 * Sets up each player who joins a 1vs1 match server and, once a second player arrives, runs the
 * whole match from there. The player first gets a display name colored by rank permission. If a
 * game is already running, the player becomes an invisible, flying spectator in the lobby.
 * Otherwise the player joins a colored rank team, gets the lobby hotbar and sees the map-voting
 * sidebar. When exactly two players are online and the wait counter is at 16, a chain of repeating
 * tasks runs: lobby countdown and map vote, arena teleport and kit, round-start countdown, match
 * timer, results and rewards, then a restart countdown that kicks everyone and calls IvsI.reset.
 * All shared state lives in static fields of IvsI and in the Nick maps, and database writes run
 * off the main thread through MySQL.
 */
package de.renrelix.IvsI.Listener;

import de.renrelix.Coins.Coins;
import de.renrelix.IvsI.IvsI;
import de.renrelix.IvsI.MySQL.MySQL;
import de.renrelix.IvsI.Serializer;
import de.renrelix.Nick.Nick;

import java.util.ArrayList;
import java.util.Random;

import net.md_5.itag.iTag;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Keeps no state of its own; every counter, list and flag it reads or changes is a static field of
 * IvsI, so other listeners see the same values.
 */
public class PlayerJoinListener implements Listener {

	/**
	 * Runs on the main server thread for each join; the early return in the spectator branch keeps
	 * the lobby and countdown logic below for joinable states only.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		final Player p = e.getPlayer();

		// Every player starts with the §9 color, and each later permission check overwrites it, so
		// the last match wins: administrator beats moderator, moderator beats builder, builder
		// beats youtuber, youtuber beats premium; a player with both premium and builder ends up
		// with §a.
		String name = "§9" + p.getName();

		if (p.hasPermission("1vs1.premium")) {
			name = "§6" + p.getName();
		}

		if (p.hasPermission("1vs1.youtuber")) {
			name = "§5" + p.getName();
		}

		if (p.hasPermission("1vs1.builder")) {
			name = "§a" + p.getName();
		}

		// Both moderator ranks get §c, so the later team assignment has to check the srmoderator
		// permission again to tell them apart.
		if ((p.hasPermission("1vs1.moderator")) | (p.hasPermission("1vs1.srmoderator"))) {
			name = "§c" + p.getName();
		}

		if (p.hasPermission("1vs1.administrator")) {
			name = "§4" + p.getName();
		}

		// The leading color code of this display name is what puts the player into a team further
		// down, so a color changed here must match a team prefix.
		p.setDisplayName(name);

		// Game already running: the joining player becomes a spectator
		if (!IvsI.joinable) {

			// The player is added to the spectator list before the visibility loops, so the second
			// loop also covers the player itself.
			IvsI.spectator.add(p);

			// Hides the newcomer from every online player; the next loop shows it again to each
			// spectator and shows each spectator to it, so only non-spectators lose sight of it.
			for (Player players : Bukkit.getOnlinePlayers()) {

				players.hidePlayer(p);

			}

			for (Player players : IvsI.spectator) {

				players.showPlayer(p);
				p.showPlayer(players);

			}

			// The main scoreboard is shared by all players; the spectator team is created the
			// first time any spectator joins and reused after that.
			Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

			Team spectator = board.getTeam("8-Spectator");

			if (spectator == null) {

				spectator = board.registerNewTeam("8-Spectator");
				spectator.setPrefix("§8");
				// Letting team members see friendly invisibles makes spectators visible to each
				// other as translucent figures despite the invisibility effect they get.
				spectator.setCanSeeFriendlyInvisibles(true);

			}

			spectator.addPlayer(p);

			p.setScoreboard(board);

			// Runs one tick later, after this handler has returned; a nick applies only when both
			// Nick.nickname and Nick.nicktype hold a value for the real name, and the type is
			// compared to "Spieler" and "Premium" case-insensitively.
			Bukkit.getScheduler().runTaskLater(IvsI.plugin, new Runnable() {

				public void run() {

					if (Nick.nickname.get(p.getName()) != null && Nick.nicktype.get(p.getName()) != null) {

						if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Spieler")) {

							// Any other nick type leaves the display name as it is, and the
							// spectator notice at the end is sent in every case.
							iTag.getInstance().refreshPlayer(p);
							p.setDisplayName("§9" + Nick.nickname.get(p.getName()));
							// Color codes are stripped and gray §8 is put in front; the result is
							// cut to 16 characters, so "§8" plus a 15-letter nick (17 characters)
							// loses its last letter.
							String name = "§8" + ChatColor.stripColor(p.getDisplayName());
							if (name.length() > 16) {
								name = name.substring(0, 16);
							}
							p.setPlayerListName(name);

							Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

							Team spectator = board.getTeam("8-Spectator");
							if (spectator == null) {
								spectator = board.registerNewTeam("8-Spectator");
								spectator.setPrefix("§8");
								spectator.setCanSeeFriendlyInvisibles(true);
							}

							// The nickname string is added as an entry rather than the player, so
							// the team's gray prefix applies to the name shown under the nick.
							spectator.addEntry(Nick.nickname.get(p.getName()));

							p.sendMessage(Nick.prefix + "§3Dein automatischer §5Nick §3ist §aaktiviert§3.");
							p.sendMessage(Nick.prefix + "§3Du wirst als §9" + Nick.nickname.get(p.getName()) + " §3angezeigt.");
							p.sendMessage("");

						}

						if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Premium")) {

							iTag.getInstance().refreshPlayer(p);
							// Same as the "Spieler" case but with the gold §6 color in the display
							// name and in the message.
							p.setDisplayName("§6" + Nick.nickname.get(p.getName()));
							String name = "§8" + ChatColor.stripColor(p.getDisplayName());
							if (name.length() > 16) {
								name = name.substring(0, 16);
							}
							p.setPlayerListName(name);

							Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

							Team spectator = board.getTeam("8-Spectator");

							spectator.addEntry(Nick.nickname.get(p.getName()));

							p.sendMessage(Nick.prefix + "§3Dein automatischer §5Nick §3ist §aaktiviert§3.");
							p.sendMessage(Nick.prefix + "§3Du wirst als §6" + Nick.nickname.get(p.getName()) + " §3angezeigt.");
							p.sendMessage("");

						}

					}

					// Sent whether or not a nick was applied.
					p.sendMessage(IvsI.prefix + "§eDu bist nun ein Spectator.");

				}

			}, 1L);

			// Built from the display name as it is now, before the delayed nick task runs, so it
			// shows the real name; if a nick applies, that task sets the list name again.
			String name2 = "§8" + ChatColor.stripColor(p.getDisplayName());
			if (name2.length() > 16) {
				name2 = name2.substring(0, 16);
			}

			// Bukkit's setPlayerListName throws IllegalArgumentException when another player
			// already uses the name; the joining player is then kicked with a null message.
			try {

				p.setPlayerListName(name2);

			} catch (IllegalArgumentException ex) {

				ex.printStackTrace();

				p.kickPlayer(null);

			}

			// Spectators are put into adventure mode, which keeps them from breaking or placing
			// blocks.
			p.setGameMode(GameMode.ADVENTURE);

			// Added one tick later because the loop just below removes every active effect in this
			// same tick; an effect added now would be stripped again at once.
			Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {

				public void run() {

					// Lasts Integer.MAX_VALUE ticks with amplifier 0, so it stays on for the rest
					// of the session.
					p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0));

				}

			}, 1L);

			p.setAllowFlight(true);
			p.setFlying(true);

			// Turns off entity collision so the invisible spectator does not push fighters or
			// other players.
			p.spigot().setCollidesWithEntities(false);

			// The default join message is suppressed; spectators get no broadcast at all.
			e.setJoinMessage(null);

			p.setHealth(20);
			p.setFireTicks(0);

			for (PotionEffect effects : p.getActivePotionEffects()) {

				p.removePotionEffect(effects.getType());

			}

			// registerPlayer and setPlayerName run on an async task so the database calls do not
			// hold up the server tick; they use the final player reference captured above.
			Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {

				public void run() {

					MySQL.registerPlayer(p);
					MySQL.setPlayerName(p);

				}

			});

			p.setLevel(0);
			p.setExp(0);

			// Spectator hotbar: a compass "§6Teleporter" in slot 0, a player head (skull item,
			// data 3) "§6Stats" in slot 4, and a slime ball "§cZurück zur Lobby" in slot 8; the
			// display names are the only thing that marks these items.
			ItemStack C = new ItemStack(Material.COMPASS, 1);
			ItemStack SI = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			ItemStack SB = new ItemStack(Material.SLIME_BALL, 1);

			ItemMeta CMeta = C.getItemMeta();
			CMeta.setDisplayName("§6Teleporter");
			C.setItemMeta(CMeta);

			ItemMeta SIMeta = SI.getItemMeta();
			SIMeta.setDisplayName("§6Stats");
			SI.setItemMeta(SIMeta);

			ItemMeta SBMeta = SB.getItemMeta();
			SBMeta.setDisplayName("§cZurück zur Lobby");
			SB.setItemMeta(SBMeta);

			p.getInventory().clear();
			// Passing null to setArmorContents clears all armor slots along with the cleared
			// inventory.
			p.getInventory().setArmorContents(null);

			p.getInventory().setItem(0, C);
			p.getInventory().setItem(4, SI);
			p.getInventory().setItem(8, SB);

			p.updateInventory();

			// The lobby position comes from the Lobby.World, X, Y, Z, Yaw and Pitch config keys;
			// yaw and pitch are read as doubles and cast to float.
			World w = Bukkit.getWorld(IvsI.cfg.getString("Lobby.World"));
			double x = IvsI.cfg.getDouble("Lobby.X");
			double y = IvsI.cfg.getDouble("Lobby.Y");
			double z = IvsI.cfg.getDouble("Lobby.Z");
			float yaw = (float) IvsI.cfg.getDouble("Lobby.Yaw");
			float pitch = (float) IvsI.cfg.getDouble("Lobby.Pitch");

			Location lobby = new Location(w, x, y, z, yaw, pitch);

			p.teleport(lobby);

			// Played with volume 1 and pitch 3.
			p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);

			// An empty string in IvsI.vote means this player has not voted; spectators get the
			// entry too.
			IvsI.vote.put(p, "");

			// Ends the handler, so nothing below runs for a spectator.
			return;

		}

		// Turns entity collision back on, which the spectator branch turns off.
		p.spigot().setCollidesWithEntities(true);

		// Cut to 16 characters; "§4" plus a 16-letter name (18 characters) loses its last two
		// letters.
		if (name.length() > 16) {
			name = name.substring(0, 16);
		}

		try {

			p.setPlayerListName(name);

		} catch (IllegalArgumentException ex) {

			ex.printStackTrace();

			p.kickPlayer(null);

		}

		// The seven rank teams all live on the shared main scoreboard; each name starts with a
		// digit and the color prefix matches the display-name color set above.
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

		Team spieler = board.getTeam("7-Spieler");
		Team premium = board.getTeam("6-Premium");
		Team youtuber = board.getTeam("5-YouTuber");
		Team builder = board.getTeam("4-Builder");
		Team moderator = board.getTeam("3-Moderator");
		Team srmoderator = board.getTeam("2-SrModerator");
		Team administrator = board.getTeam("1-Administrator");

		// Each missing team is registered and colored here, so the first lobby join creates all of
		// them and later joins reuse them.
		if (spieler == null) {

			spieler = board.registerNewTeam("7-Spieler");
			spieler.setPrefix("§9");

		}

		if (premium == null) {

			premium = board.registerNewTeam("6-Premium");
			premium.setPrefix("§6");

		}

		if (youtuber == null) {

			youtuber = board.registerNewTeam("5-YouTuber");
			youtuber.setPrefix("§5");

		}

		if (builder == null) {

			builder = board.registerNewTeam("4-Builder");
			builder.setPrefix("§a");

		}

		if (moderator == null) {

			moderator = board.registerNewTeam("3-Moderator");
			moderator.setPrefix("§c");

		}

		if (srmoderator == null) {

			srmoderator = board.registerNewTeam("2-SrModerator");
			// Senior moderators share the §c prefix with moderators; only the team name differs.
			srmoderator.setPrefix("§c");

		}

		if (administrator == null) {

			administrator = board.registerNewTeam("1-Administrator");
			administrator.setPrefix("§4");

		}

		// The checks go by the first color code of the display name; the name starts with exactly
		// one of these codes, so a player lands in one team.
		if (p.getDisplayName().startsWith("§9")) {

			spieler.addPlayer(p);

		}

		if (p.getDisplayName().startsWith("§6")) {

			premium.addPlayer(p);

		}

		if (p.getDisplayName().startsWith("§5")) {

			youtuber.addPlayer(p);

		}

		if (p.getDisplayName().startsWith("§a")) {

			builder.addPlayer(p);

		}

		if (p.getDisplayName().startsWith("§c")) {

			// §c covers both moderator ranks, so the srmoderator permission decides between the
			// two teams.
			if (!p.hasPermission("1vs1.srmoderator")) {

				moderator.addPlayer(p);

			} else {

				srmoderator.addPlayer(p);

			}

		}

		if (p.getDisplayName().startsWith("§4")) {

			administrator.addPlayer(p);

		}

		// Every player is shown the same main scoreboard, so team colors and the sidebar look the
		// same to all.
		p.setScoreboard(board);

		// The delayed nick handling for lobby players differs from the spectator path: the list
		// name keeps the nick's rank color and the nick joins the Spieler or Premium team, and the
		// join broadcast at the end uses the nick when one was applied.
		Bukkit.getScheduler().runTaskLater(IvsI.plugin, new Runnable() {

			public void run() {

				if (Nick.nickname.get(p.getName()) != null && Nick.nicktype.get(p.getName()) != null) {

					if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Spieler")) {

						iTag.getInstance().refreshPlayer(p);
						p.setDisplayName("§9" + Nick.nickname.get(p.getName()));
						// Unlike the spectator path, the color code is kept, so the list name is
						// "§9" plus the nick, cut to 16 characters.
						String name = p.getDisplayName();
						if (name.length() > 16) {
							name = name.substring(0, 16);
						}
						p.setPlayerListName(name);

						Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

						Team spieler = board.getTeam("7-Spieler");

						if (spieler == null) {
							spieler = board.registerNewTeam("7-Spieler");
							spieler.setPrefix("§9");
						}

						// The nickname string is added as a team entry so the §9 prefix applies to
						// the name shown under the nick.
						spieler.addEntry(Nick.nickname.get(p.getName()));

						p.sendMessage(Nick.prefix + "§3Dein automatischer §5Nick §3ist §aaktiviert§3.");
						p.sendMessage(Nick.prefix + "§3Du wirst als §9" + Nick.nickname.get(p.getName()) + " §3angezeigt.");
						p.sendMessage("");

					}

					if (Nick.nicktype.get(p.getName()).equalsIgnoreCase("Premium")) {

						iTag.getInstance().refreshPlayer(p);
						p.setDisplayName("§6" + Nick.nickname.get(p.getName()));
						String name = p.getDisplayName();
						if (name.length() > 16) {
							name = name.substring(0, 16);
						}
						p.setPlayerListName(name);

						Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();

						Team premium = board.getTeam("6-Premium");

						if (premium == null) {
							premium = board.registerNewTeam("6-Premium");
							premium.setPrefix("§6");
						}

						// Same as the "Spieler" case but with the Premium team and the §6 color.
						premium.addEntry(Nick.nickname.get(p.getName()));

						p.sendMessage(Nick.prefix + "§3Dein automatischer §5Nick §3ist §aaktiviert§3.");
						p.sendMessage(Nick.prefix + "§3Du wirst als §6" + Nick.nickname.get(p.getName()) + " §3angezeigt.");
						p.sendMessage("");

					}

				}

				// Replaces the suppressed default join message and runs after any nick was
				// applied, so it shows the name other players will see.
				Bukkit.broadcastMessage(IvsI.prefix + p.getDisplayName() + " §3ist dem Spiel beigetreten.");

			}

		}, 1L);

		// The default join message is suppressed for lobby players as well.
		e.setJoinMessage(null);

		p.setHealth(20);
		p.setFireTicks(0);

		for (PotionEffect effects : p.getActivePotionEffects()) {

			p.removePotionEffect(effects.getType());

		}

		// Database registration runs off the main thread, as in the spectator branch.
		Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {

			public void run() {

				MySQL.registerPlayer(p);
				MySQL.setPlayerName(p);

			}

		});

		// Refresh the stats skull of the joining player for everyone viewing the stats menu
		Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {

			// Runs on the next tick on the main thread; the MySQL getters below are called
			// synchronously for each viewer who has the stats menu open.
			public void run() {

				for (Player players : Bukkit.getOnlinePlayers()) {

					// Only players whose open inventory view is titled "§6Stats" get the updated
					// head.
					if ("§6Stats".equals(players.getOpenInventory().getTitle())) {

						ItemStack SI2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

						ArrayList<String> SI2Lore = new ArrayList<String>();

						// The lore has nine lines in fixed order: rank, kills, deaths, K/D, games,
						// wins, losses, draws and W/L, each from its own MySQL getter.
						SI2Lore.add(0, "§3Rang §8» §e#" + MySQL.getRank(p));
						SI2Lore.add(1, "§3Kills §8» §e" + MySQL.getKills(p));
						SI2Lore.add(2, "§3Tode §8» §e" + MySQL.getDeaths(p));
						SI2Lore.add(3, "§3K/D §8» §e" + MySQL.getKD(p));
						SI2Lore.add(4, "§3Spiele §8» §e" + MySQL.getGamesPlayed(p));
						SI2Lore.add(5, "§3Siege §8» §e" + MySQL.getWins(p));
						SI2Lore.add(6, "§3Niederlagen §8» §e" + MySQL.getLosses(p));
						SI2Lore.add(7, "§3Unentschieden §8» §e" + MySQL.getUndecideds(p));
						SI2Lore.add(8, "§3W/L §8» §e" + MySQL.getWL(p));

						SkullMeta SI2Meta = (SkullMeta) SI2.getItemMeta();

						// The skull owner is the display name with colors stripped, so a nicked
						// player's head shows the nick's skin.
						SI2Meta.setOwner(ChatColor.stripColor(p.getDisplayName()));
						SI2Meta.setDisplayName(p.getDisplayName());
						SI2Meta.setLore(SI2Lore);

						SI2.setItemMeta(SI2Meta);

						// Slot 6 of the open view is where this joining player's head goes in the
						// stats menu.
						players.getOpenInventory().setItem(6, SI2);
						players.updateInventory();

					}

				}

			}

		});

		p.setLevel(0);
		p.setExp(0);

		// The lobby hotbar matches the spectator one except slot 0, which holds paper named
		// "§bMaps" instead of the teleporter compass.
		ItemStack P = new ItemStack(Material.PAPER, 1);
		ItemStack SI = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		ItemStack SB = new ItemStack(Material.SLIME_BALL, 1);

		ItemMeta PMeta = P.getItemMeta();
		PMeta.setDisplayName("§bMaps");
		P.setItemMeta(PMeta);

		ItemMeta SIMeta = SI.getItemMeta();
		SIMeta.setDisplayName("§6Stats");
		SI.setItemMeta(SIMeta);

		ItemMeta SBMeta = SB.getItemMeta();
		SBMeta.setDisplayName("§cZurück zur Lobby");
		SB.setItemMeta(SBMeta);

		p.getInventory().clear();
		p.getInventory().setArmorContents(null);

		p.getInventory().setItem(0, P);
		p.getInventory().setItem(4, SI);
		p.getInventory().setItem(8, SB);

		p.updateInventory();

		World w = Bukkit.getWorld(IvsI.cfg.getString("Lobby.World"));
		double x = IvsI.cfg.getDouble("Lobby.X");
		double y = IvsI.cfg.getDouble("Lobby.Y");
		double z = IvsI.cfg.getDouble("Lobby.Z");
		float yaw = (float) IvsI.cfg.getDouble("Lobby.Yaw");
		float pitch = (float) IvsI.cfg.getDouble("Lobby.Pitch");

		Location lobby = new Location(w, x, y, z, yaw, pitch);

		p.teleport(lobby);

		p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);

		// Sets the lobby world's time to 6000 ticks, which is noon.
		p.getWorld().setTime(6000);

		IvsI.vote.put(p, "");

		// While voting is open the sidebar shows the vote state; the other branch only makes sure
		// the Map-Voting objective exists.
		if (IvsI.voting) {

			Objective objective = board.getObjective("Map-Voting");
			if (objective == null) {
				objective = board.registerNewObjective("Map-Voting", "dummy");
				objective.setDisplayName("§8» §3Map-Voting");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			}

			// With no votes yet, three placeholder lines get scores 3, 2 and 1, and the sidebar
			// sorts by score so they read top to bottom.
			if (IvsI.voted.size() == 0) {

				Score score1 = objective.getScore("§cEs wurde noch");
				Score score2 = objective.getScore("§cfür keine Map");
				Score score3 = objective.getScore("§cgevotet.");

				score1.setScore(3);
				score2.setScore(2);
				score3.setScore(1);

			}

			// IvsI.voted holds the players who voted; the map each of them chose is looked up in
			// IvsI.vote, and its count in IvsI.votes.
			if (IvsI.voted.size() == 1) {

				board.resetScores("§cEs wurde noch");
				board.resetScores("§cfür keine Map");
				board.resetScores("§cgevotet.");

				// If the only voter picked map "X" and votes holds X→1, the placeholder lines are
				// removed and the sidebar shows X with score 1.
				Score score1 = objective.getScore(IvsI.vote.get(IvsI.voted.get(0)));

				score1.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(0))));

			}

			// With two voters who picked the same map, both lines refer to that map name, so one
			// line shows.
			if (IvsI.voted.size() == 2) {

				board.resetScores("§cEs wurde noch");
				board.resetScores("§cfür keine Map");
				board.resetScores("§cgevotet.");

				Score score1 = objective.getScore(IvsI.vote.get(IvsI.voted.get(0)));
				Score score2 = objective.getScore(IvsI.vote.get(IvsI.voted.get(1)));

				score1.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(0))));
				score2.setScore(IvsI.votes.get(IvsI.vote.get(IvsI.voted.get(1))));

			}

		} else {

			// After voting has closed, the objective already shows the winner and is only created
			// here if it is missing.
			Objective objective = board.getObjective("Map-Voting");
			if (objective == null) {
				objective = board.registerNewObjective("Map-Voting", "dummy");
				objective.setDisplayName("§8» §3Map-Voting");
				objective.setDisplaySlot(DisplaySlot.SIDEBAR);
			}

		}

		// Second player joined: start the lobby countdown
		if (Bukkit.getOnlinePlayers().length == 2 && IvsI.countwait == 16) {

			// countwait is 16 only before the countdown starts, and a single player has nothing to
			// start; this combination makes the second join start the task once. The task runs
			// every 20 ticks with no first delay, and its id is kept in IvsI.schedulerwait so it
			// can cancel itself.
			IvsI.schedulerwait = Bukkit.getScheduler().scheduleSyncRepeatingTask(IvsI.plugin, new Runnable() {

				public void run() {

					// Each run first decrements and then acts on the new value, so the first run
					// sees 15: 15 and 10 announce, 5 closes voting, 4 to 1 count down, 0 starts
					// the game.
					if (IvsI.countwait != 0) {

						IvsI.countwait--;

						for (final Player players : Bukkit.getOnlinePlayers()) {

							players.setLevel(IvsI.countwait);
							// The XP bar shows the remaining fraction of 15 seconds, for example
							// 10 / 15F ≈ 0.67.
							players.setExp(IvsI.countwait / 15F);

						}

						if (IvsI.countwait == 15) {

							// The 15-second announcement is sent one tick later.
							Bukkit.getScheduler().runTaskLater(IvsI.plugin, new Runnable() {

								public void run() {

									Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e15 §3Sekunden.");

									for (Player players : Bukkit.getOnlinePlayers()) {

										players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

									}

								}

							}, 1L);

						}

						if (IvsI.countwait == 10) {

							Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e10 §3Sekunden.");

							for (Player players : Bukkit.getOnlinePlayers()) {

								players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

							}

						}

						if (IvsI.countwait == 5) {

							// Setting voting to false stops later joins from redrawing the vote
							// tally on the sidebar.
							IvsI.voting = false;

							Bukkit.broadcastMessage("");
							Bukkit.broadcastMessage(IvsI.prefix + "§3Das §eMap-Voting §3wurde beendet.");

							// When forcemap is set, IvsI.winner is left as it is and only the
							// announcement and sidebar update run.
							if (!IvsI.forcemap) {

								if (!(IvsI.voted.isEmpty())) {

									// Finds the highest count in votes, then takes the last map
									// with that count in the map's iteration order; with votes
									// {A:2, B:2} the winner is whichever of A and B comes last.
									int max = 0;

									for (int i : IvsI.votes.values()) {

										if (i > max) {

											max = i;

										}

									}

									for (String maps : IvsI.votes.keySet()) {

										if (IvsI.votes.get(maps) == max) {

											IvsI.winner = maps;

										}

									}

								} else {

									// Without any vote, one of the first sixteen entries of
									// IvsI.maps is picked at random (index 0 to 15).
									Random rnd = new Random();
									int map = rnd.nextInt(16);

									IvsI.winner = IvsI.maps.get(map);

								}

								// Two maps with votes each: pick one of them at random
								if (IvsI.voted.size() == 2) {

									Random rnd = new Random();
									int map = rnd.nextInt(2);

									// Collects, in maps order, every map with a nonzero count;
									// only exactly two such maps lead to a random pick, so two
									// voters who chose the same map leave the max-based winner in
									// place.
									for (String maps : IvsI.maps) {

										if (!(IvsI.votes.get(maps) == 0)) {

											IvsI.votedmaps.add(maps);

										}

									}

									if (IvsI.votedmaps.size() == 2) {

										// With one vote on each of two maps, rnd.nextInt(2) gives
										// index 0 or 1 into votedmaps, replacing the winner found
										// by the max search.
										IvsI.winner = IvsI.votedmaps.get(map);

									}

								}

							}

							// IvsI.map is the 1-based position of the winner in IvsI.maps and
							// forms the "Maps.<n>" config path for spawns; a winner not in the
							// list gives 0.
							IvsI.map = IvsI.maps.indexOf(IvsI.winner) + 1;

							Bukkit.broadcastMessage(IvsI.prefix + "§3Die Map " + IvsI.winner + " §3hat das §eMap-Voting §3gewonnen.");
							Bukkit.broadcastMessage("");

							// Removing the objective clears all vote lines, so the getObjective
							// just below returns null and a fresh objective is created with only
							// the winner line.
							board.getObjective("Map-Voting").unregister();

							Objective objective = board.getObjective("Map-Voting");
							if (objective == null) {
								objective = board.registerNewObjective("Map-Voting", "dummy");
								objective.setDisplayName("§8» §3Map-Voting");
								objective.setDisplaySlot(DisplaySlot.SIDEBAR);
							}

							// The winner line carries a check mark and its vote count.
							Score score1 = objective.getScore("§a✔ " + IvsI.winner);
							score1.setScore(IvsI.votes.get(IvsI.winner));

							// A winner with zero votes, from a forced or random pick, gets 1 and
							// then 0, ending at score 0.
							if (score1.getScore() == 0) {

								score1.setScore(1);
								score1.setScore(0);

							}

							Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e5 §3Sekunden.");

							for (final Player players : Bukkit.getOnlinePlayers()) {

								players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

							}

						}

						if (IvsI.countwait == 4) {

							Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e4 §3Sekunden.");

							for (Player players : Bukkit.getOnlinePlayers()) {

								players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

							}

						}

						if (IvsI.countwait == 3) {

							Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e3 §3Sekunden.");

							for (Player players : Bukkit.getOnlinePlayers()) {

								players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

							}

						}

						if (IvsI.countwait == 2) {

							Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e2 §3Sekunden.");

							for (Player players : Bukkit.getOnlinePlayers()) {

								players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

							}

						}

						if (IvsI.countwait == 1) {

							Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel startet in §e1 §3Sekunde.");

							for (Player players : Bukkit.getOnlinePlayers()) {

								players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

							}

						}

						if (IvsI.countwait == 0) {

							// At zero the game needs at least two players online; otherwise the
							// else branch resets voting and the wait counter.
							if (Bukkit.getOnlinePlayers().length >= 2) {

								Bukkit.broadcastMessage("");
								Bukkit.broadcastMessage(IvsI.prefix + "§eAlle Spieler werden in die Arena teleportiert.");

								// joinable false sends every later join through the spectator
								// branch.
								Bukkit.getScheduler().cancelTask(IvsI.schedulerwait);

								IvsI.joinable = false;

								for (final Player players : Bukkit.getOnlinePlayers()) {

									players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 2);

									// Each non-spectator gets a kill count of 0 and is added to
									// ingame in online-list order; ingame entries 0 and 1 are the
									// two fighters used for scoring and results below.
									if (!IvsI.spectator.contains(players)) {

										IvsI.kills.put(players, 0);
										IvsI.ingame.add(players);

										// Teleport and kit follow 5 ticks later; IvsI.spawn goes
										// up once per player, so with map 3 the second player
										// reads "Maps.3.Spawns.2.X" and the other keys under that
										// path.
										Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {

											public void run() {

												// Players stay in IvsI.starting until the
												// round-start countdown reaches zero or the match
												// ends.
												IvsI.starting.add(players);
												IvsI.spawn++;

												World w = Bukkit.getWorld(IvsI.cfg.getString("Maps." + IvsI.map + ".Spawns."
														+ IvsI.spawn + ".World"));
												double x = IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn
														+ ".X");
												double y = IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn
														+ ".Y");
												double z = IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns." + IvsI.spawn
														+ ".Z");
												float yaw = (float) IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns."
														+ IvsI.spawn + ".Yaw");
												float pitch = (float) IvsI.cfg.getDouble("Maps." + IvsI.map + ".Spawns."
														+ IvsI.spawn + ".Pitch");

												Location spawns = new Location(w, x, y, z, yaw, pitch);

												players.teleport(spawns);

												players.getWorld().setTime(6000);

												// Default kit: sword, rod, bow and TNT in slots 0 to
												// 3, five arrows in slot 7, flint and steel in slot
												// 8, full iron armor; all but the TNT and arrows are
												// made unbreakable.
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

												players.updateInventory();

												// Replace the default kit with the player's saved inventory layout, if any
												Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {

													public void run() {

														// Runs one tick after the default kit; when the
														// database holds a stored inventory for this player
														// it is deserialized through Serializer and replaces
														// the hotbar and inventory contents.
														if (MySQL.isUserInvExisting(players)) {

															Inventory inv = Serializer.StringToInventory(MySQL.getInv(players));

															players.getInventory().clear();
															players.getInventory().setContents(inv.getContents());

															for (ItemStack items : players.getInventory().getContents()) {

																if ((items != null) && (items.getType() != Material.AIR)) {

																	// Swords, rods, bows and flint and steel from the
																	// stored layout are made unbreakable again, whatever
																	// flag the stored items carried.
																	if ((items.getType() == Material.IRON_SWORD) | (items.getType() == Material.FISHING_ROD) | (items.getType() == Material.BOW) | (items.getType() == Material.FLINT_AND_STEEL)) {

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

										}, 5L);

									}

								}

								// The Kills objective is created with the round number in its
								// title and takes over the sidebar slot from the Map-Voting
								// objective.
								Objective objective = board.getObjective("Kills");
								if (objective == null) {
									objective = board.registerNewObjective("Kills", "dummy");
									objective.setDisplayName("§8» §3Runde §e" + IvsI.round);
									objective.setDisplaySlot(DisplaySlot.SIDEBAR);
								}

								// Reads ingame entries 0 and 1 here; score entry names are cut to
								// 16 characters, so "§9" plus a 15-letter name becomes "§9" plus
								// its first 14 letters.
								String name1 = IvsI.ingame.get(0).getDisplayName();
								String name2 = IvsI.ingame.get(1).getDisplayName();

								if (name1.length() > 16) {

									name1 = name1.substring(0, 16);

								}

								if (name2.length() > 16) {

									name2 = name2.substring(0, 16);

								}

								Score score1 = objective.getScore(name1);
								Score score2 = objective.getScore(name2);

								// Each score is set to 1 and then to the fighter's kill count,
								// which is 0 at this point.
								score1.setScore(1);
								score2.setScore(1);

								score1.setScore(IvsI.kills.get(IvsI.ingame.get(0)));
								score2.setScore(IvsI.kills.get(IvsI.ingame.get(1)));

								// Hands the updated shared board to every online player,
								// spectators included.
								for (Player players : Bukkit.getOnlinePlayers()) {

									players.setScoreboard(board);

								}

								// The match timer runs every 20 ticks starting at once; each run
								// decrements countend and then announces at the minute marks 10,
								// 5, 4, 3, 2 and 1, at 45, 30, 20, 15 and 10 seconds with a click,
								// and at 5 to 1 seconds with a pling.
								IvsI.schedulerend = Bukkit.getScheduler().scheduleSyncRepeatingTask(IvsI.plugin, new Runnable() {

									public void run() {

										if (IvsI.countend != 0) {

											IvsI.countend--;

											if (IvsI.countend == 600) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e10 §3Minuten.");
												Bukkit.broadcastMessage("");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 300) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e5 §3Minuten.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 240) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e4 §3Minuten.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 180) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e3 §3Minuten.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 120) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e2 §3Minuten.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 60) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e1 §3Minute.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 45) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e45 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 30) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e30 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 20) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e20 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 15) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e15 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 10) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e10 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

												}

											}

											if (IvsI.countend == 5) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e5 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countend == 4) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e4 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countend == 3) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e3 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countend == 2) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e2 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countend == 1) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Das Spiel endet in §e1 §3Sekunde.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countend == 0) {

												// At zero both flags are set and the round-start
												// task is cancelled too, in case its countdown is
												// still running, along with this timer.
												IvsI.friendly = true;
												IvsI.finish = true;

												Bukkit.getScheduler().cancelTask(IvsI.schedulerstart);
												Bukkit.getScheduler().cancelTask(IvsI.schedulerend);

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 2);

													// Only fighters are healed, extinguished and
													// stripped of items; spectators keep their hotbar.
													if (!IvsI.spectator.contains(players)) {

														IvsI.starting.remove(players);

														players.setHealth(20);
														players.setFireTicks(0);
														players.getInventory().clear();
														players.getInventory().setArmorContents(null);

													}

												}

												Bukkit.broadcastMessage("");

												// Each fighter's nick is reset through
												// IvsI.resetNick; nicked fighters get an extra blank
												// line first.
												for (Player players : IvsI.ingame) {

													if (Nick.nickname.get(players.getName()) != null) {

														players.sendMessage("");

													}

													IvsI.resetNick(players);

												}

												// Compares the two boxed kill counts with equals;
												// the > and < checks below unbox them, so exactly
												// one of the three result branches runs.
												if (IvsI.kills.get(IvsI.ingame.get(0)).equals(IvsI.kills.get(IvsI.ingame.get(1)))) {

													Bukkit.broadcastMessage("");
													Bukkit.broadcastMessage(IvsI.prefix + "§e§lDas Spiel wurde unentschieden beendet.");
													Bukkit.broadcastMessage("");

													for (Player players : Bukkit.getOnlinePlayers()) {

														if (!IvsI.spectator.contains(players)) {

															// On a draw a firework spawns at every online
															// non-spectator: large ball, yellow and red, fading
															// to orange, with trail and flicker, power 1.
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

														}

													}

													for (Player players : Bukkit.getOnlinePlayers()) {

														if (!IvsI.spectator.contains(players)) {

															players.sendMessage(IvsI.prefix + "§e§o+25 §a§oCoins!");
															players.sendMessage("");
															players.sendMessage("");

														}

													}

													// Draw rewards run async: each online non-spectator
													// gets a draw recorded and 25 coins.
													Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {

														public void run() {

															for (Player players : Bukkit.getOnlinePlayers()) {

																if (!IvsI.spectator.contains(players)) {

																	MySQL.addUndecided(players);
																	Coins.addCoins(players, 25);

																}

															}

														}

													});

													for (Player players : IvsI.spectator) {

														players.sendMessage("");

													}

												}

												// Fighter 0 wins: only that player gets the firework
												// and 50 coins, and the loss for fighter 1 and the
												// win for fighter 0 are written async.
												if (IvsI.kills.get(IvsI.ingame.get(0)) > IvsI.kills.get(IvsI.ingame.get(1))) {

													Bukkit.broadcastMessage("");
													Bukkit.broadcastMessage(IvsI.prefix + "§a§lDas Spiel wurde beendet.");
													Bukkit.broadcastMessage(IvsI.prefix + IvsI.ingame.get(0).getDisplayName() + " §ehat das Spiel gewonnen.");
													Bukkit.broadcastMessage("");

													Firework fw = (Firework) IvsI.ingame.get(0).getWorld().spawnEntity(IvsI.ingame.get(0).getLocation(), EntityType.FIREWORK);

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

													IvsI.ingame.get(0).sendMessage(IvsI.prefix + "§e§o+50 §a§oCoins!");
													IvsI.ingame.get(0).sendMessage("");
													IvsI.ingame.get(0).sendMessage("");

													Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {

														public void run() {

															MySQL.addLoss(IvsI.ingame.get(1));
															MySQL.addWin(IvsI.ingame.get(0));

															Coins.addCoins(IvsI.ingame.get(0), 50);

														}

													});

													// Every other player gets one blank line, while the
													// winner already got two after the coin message.
													for (Player players : Bukkit.getOnlinePlayers()) {

														if (players != IvsI.ingame.get(0)) {

															players.sendMessage("");

														}

													}

												}

												// Mirror of the branch above with the fighters
												// swapped: fighter 1 gets the win, firework and
												// coins.
												if (IvsI.kills.get(IvsI.ingame.get(0)) < IvsI.kills.get(IvsI.ingame.get(1))) {

													Bukkit.broadcastMessage("");
													Bukkit.broadcastMessage(IvsI.prefix + "§a§lDas Spiel wurde beendet.");
													Bukkit.broadcastMessage(IvsI.prefix + IvsI.ingame.get(1).getDisplayName() + " §ehat das Spiel gewonnen.");
													Bukkit.broadcastMessage("");

													Firework fw = (Firework) IvsI.ingame.get(1).getWorld().spawnEntity(IvsI.ingame.get(1).getLocation(), EntityType.FIREWORK);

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

													IvsI.ingame.get(1).sendMessage(IvsI.prefix + "§e§o+50 §a§oCoins!");
													IvsI.ingame.get(1).sendMessage("");
													IvsI.ingame.get(1).sendMessage("");

													Bukkit.getScheduler().runTaskAsynchronously(IvsI.plugin, new Runnable() {

														public void run() {

															MySQL.addLoss(IvsI.ingame.get(0));
															MySQL.addWin(IvsI.ingame.get(1));

															Coins.addCoins(IvsI.ingame.get(1), 50);

														}

													});

													for (Player players : Bukkit.getOnlinePlayers()) {

														if (players != IvsI.ingame.get(1)) {

															players.sendMessage("");

														}

													}

												}

												// Spectators with the stats menu open get fresh
												// heads for both fighters, built one tick later,
												// with fighter 0 in slot 2 and fighter 1 in slot 6.
												for (final Player players : IvsI.spectator) {

													if ("§6Stats".equals(players.getOpenInventory().getTitle())) {

														Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {

															public void run() {

																ItemStack SI1 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
																ItemStack SI2 = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

																ArrayList<String> SI1Lore = new ArrayList<String>();
																ArrayList<String> SI2Lore = new ArrayList<String>();

																SI1Lore.add(0, "§3Rang §8» §e#" + MySQL.getRank(IvsI.ingame.get(0)));
																SI1Lore.add(1, "§3Kills §8» §e" + MySQL.getKills(IvsI.ingame.get(0)));
																SI1Lore.add(2, "§3Tode §8» §e" + MySQL.getDeaths(IvsI.ingame.get(0)));
																SI1Lore.add(3, "§3K/D §8» §e" + MySQL.getKD(IvsI.ingame.get(0)));
																SI1Lore.add(4, "§3Spiele §8» §e" + MySQL.getGamesPlayed(IvsI.ingame.get(0)));
																SI1Lore.add(5, "§3Siege §8» §e" + MySQL.getWins(IvsI.ingame.get(0)));
																SI1Lore.add(6, "§3Niederlagen §8» §e" + MySQL.getLosses(IvsI.ingame.get(0)));
																SI1Lore.add(7, "§3Unentschieden §8» §e" + MySQL.getUndecideds(IvsI.ingame.get(0)));
																SI1Lore.add(8, "§3W/L §8» §e" + MySQL.getWL(IvsI.ingame.get(0)));

																SkullMeta SI1Meta = (SkullMeta) SI1.getItemMeta();

																SI1Meta.setOwner(ChatColor.stripColor(IvsI.ingame.get(0).getDisplayName()));
																SI1Meta.setDisplayName(IvsI.ingame.get(0).getDisplayName());
																SI1Meta.setLore(SI1Lore);

																SI1.setItemMeta(SI1Meta);

																SI2Lore.add(0, "§3Rang §8» §e#" + MySQL.getRank(IvsI.ingame.get(1)));
																SI2Lore.add(1, "§3Kills §8» §e" + MySQL.getKills(IvsI.ingame.get(1)));
																SI2Lore.add(2, "§3Tode §8» §e" + MySQL.getDeaths(IvsI.ingame.get(1)));
																SI2Lore.add(3, "§3K/D §8» §e" + MySQL.getKD(IvsI.ingame.get(1)));
																SI2Lore.add(4, "§3Spiele §8» §e" + MySQL.getGamesPlayed(IvsI.ingame.get(1)));
																SI2Lore.add(5, "§3Siege §8» §e" + MySQL.getWins(IvsI.ingame.get(1)));
																SI2Lore.add(6, "§3Niederlagen §8» §e" + MySQL.getLosses(IvsI.ingame.get(1)));
																SI2Lore.add(7, "§3Unentschieden §8» §e" + MySQL.getUndecideds(IvsI.ingame.get(1)));
																SI2Lore.add(8, "§3W/L §8» §e" + MySQL.getWL(IvsI.ingame.get(1)));

																SkullMeta SI2Meta = (SkullMeta) SI2.getItemMeta();

																SI2Meta.setOwner(ChatColor.stripColor(IvsI.ingame.get(1).getDisplayName()));
																SI2Meta.setDisplayName(IvsI.ingame.get(1).getDisplayName());
																SI2Meta.setLore(SI2Lore);

																SI2.setItemMeta(SI2Meta);

																players.getOpenInventory().setItem(2, SI1);
																players.getOpenInventory().setItem(6, SI2);
																players.updateInventory();

															}

														});

													}

												}

												// The restart countdown starts 20 ticks later and
												// runs every 20 ticks; each run decrements
												// countstop, shows it on the level and on the XP bar
												// as a fraction of 15, and announces at 15, 10 and 5
												// to 1.
												IvsI.schedulerstop = Bukkit.getScheduler().scheduleSyncRepeatingTask(IvsI.plugin, new Runnable() {

													public void run() {

														if (IvsI.countstop != 0) {

															IvsI.countstop--;

															for (Player players : Bukkit.getOnlinePlayers()) {

																players.setLevel(IvsI.countstop);
																players.setExp(IvsI.countstop / 15F);

															}

															if (IvsI.countstop == 15) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e15 §cSekunden neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 10) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e10 §cSekunden neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 5) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e5 §cSekunden neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 4) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e4 §cSekunden neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 3) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e3 §cSekunden neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 2) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e2 §cSekunden neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 1) {

																Bukkit.broadcastMessage(IvsI.prefix + "§cDer Server startet in §e1 §cSekunde neu.");

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																}

															}

															if (IvsI.countstop == 0) {

																Bukkit.getScheduler().cancelTask(IvsI.schedulerstop);

																// The stop flag is set before players are kicked.
																IvsI.stop = true;

																for (Player players : Bukkit.getOnlinePlayers()) {

																	players.playSound(players.getLocation(), Sound.CLICK, 1, 1);

																	players.kickPlayer(IvsI.prefix + "§cDer Server wird neu gestartet.");

																}

																// IvsI.reset runs 20 ticks after the kicks, once the
																// kicked players have left.
																Bukkit.getScheduler().scheduleSyncDelayedTask(IvsI.plugin, new Runnable() {

																	public void run() {

																		IvsI.reset();

																	}

																}, 20L);

															}

														}

													}

												}, 20L, 20L);

											}

										}

									}

								}, 0L, 20L);

								// The round-start countdown runs alongside the match timer, first
								// after 20 ticks and then every 20; the XP bar shows the fraction
								// of 5, so 3 shows 3 / 5F = 0.6.
								IvsI.schedulerstart = Bukkit.getScheduler().scheduleSyncRepeatingTask(IvsI.plugin, new Runnable() {

									public void run() {

										if (IvsI.countstart != 0) {

											IvsI.countstart--;

											for (Player players : Bukkit.getOnlinePlayers()) {

												players.setLevel(IvsI.countstart);
												players.setExp(IvsI.countstart / 5F);

											}

											if (IvsI.countstart == 5) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e5 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countstart == 4) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e4 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countstart == 3) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e3 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countstart == 2) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e2 §3Sekunden.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countstart == 1) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde beginnt in §e1 §3Sekunde.");

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 1);

												}

											}

											if (IvsI.countstart == 0) {

												Bukkit.broadcastMessage(IvsI.prefix + "§3Die §e" + IvsI.round + ". §3Runde hat begonnen.");

												Bukkit.getScheduler().cancelTask(IvsI.schedulerstart);

												// Sets friendly to false when the round begins; the
												// match end sets it back to true.
												IvsI.friendly = false;

												for (Player players : Bukkit.getOnlinePlayers()) {

													players.playSound(players.getLocation(), Sound.NOTE_PLING, 1, 2);

													// Removing every player from starting ends the spawn
													// hold set up when fighters were teleported.
													IvsI.starting.remove(players);

												}

											}

										}

									}

								}, 20L, 20L);

							} else {

								// Not enough players: reset the voting and wait again
								for (Player players : Bukkit.getOnlinePlayers()) {

									players.playSound(players.getLocation(), Sound.NOTE_BASS, 1, 1);

								}

								Bukkit.broadcastMessage("");
								Bukkit.broadcastMessage(IvsI.prefix + "§cDas Spiel hat nicht begonnen.");
								Bukkit.broadcastMessage(IvsI.prefix + "§3Es müssen §e2 §3Spieler online sein.");
								Bukkit.broadcastMessage("");

								// The wait task cancels itself and the old voting sidebar is
								// removed before the voting state is rebuilt.
								Bukkit.getScheduler().cancelTask(IvsI.schedulerwait);

								board.getObjective("Map-Voting").unregister();

								// Restoring 16 re-arms the start check, so the next join that
								// brings the count to two starts a new countdown.
								IvsI.countwait = 16;

								for (String maps : IvsI.maps) {

									// Every map's count goes back to 0 and every online player
									// gets an empty vote, the same state a fresh join produces.
									IvsI.votes.put(maps, 0);

								}

								IvsI.vote.clear();

								for (Player players : Bukkit.getOnlinePlayers()) {

									IvsI.vote.put(players, "");

								}

								IvsI.map = 0;
								IvsI.votedmaps.clear();
								IvsI.voted.clear();
								IvsI.voting = true;
								IvsI.forcemap = false;

								Objective objective = board.getObjective("Map-Voting");
								if (objective == null) {
									objective = board.registerNewObjective("Map-Voting", "dummy");
									objective.setDisplayName("§8» §3Map-Voting");
									objective.setDisplaySlot(DisplaySlot.SIDEBAR);
								}

								// The placeholder lines return with scores 3, 2 and 1, as on a
								// join with no votes.
								Score score1 = objective.getScore("§cEs wurde noch");
								Score score2 = objective.getScore("§cfür keine Map");
								Score score3 = objective.getScore("§cgevotet.");

								score1.setScore(3);
								score2.setScore(2);
								score3.setScore(1);

							}

						}

					}

				}

			}, 0L, 20L);

		}

	}

}
