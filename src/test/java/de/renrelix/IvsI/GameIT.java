package de.renrelix.IvsI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.Test;

import de.renrelix.Coins.Coins;

public class GameIT extends ServerTest {
	private Objective sidebar() {
		return server.getScoreboardManager().getMainScoreboard().getObjective(DisplaySlot.SIDEBAR);
	}

	private static String row(String name, String column) throws Exception {
		return value("SELECT " + column + " FROM 1vs1 WHERE Spielername = '" + name + "'");
	}

	private static boolean unbreakable(ItemStack item, Material type) {
		return item.getType() == type && item.getItemMeta().spigot().isUnbreakable();
	}

	@Test
	public void countdownVotesAndStartsTheFirstRound() {
		run("join Alice 1vs1.administrator", "Alice move 10 64 10", "Alice /setspawn 2 1", "Alice move 20 64 10", "Alice /setspawn 2 2", "join Bob",
				"Bob use 0", "Bob click 1");
		Player alice = player("Alice"), bob = player("Bob");
		assertEquals(15, alice.getLevel());
		assertTrue(got(alice, "Das Spiel startet in 15 Sekunden."));
		run("wait 15.5");
		assertTrue(got(alice, "Die Map Map2 hat das Map-Voting gewonnen."));
		assertEquals(10.0, alice.getLocation().getX(), 0);
		assertEquals(20.0, bob.getLocation().getX(), 0);
		assertTrue(unbreakable(bob.getInventory().getItem(0), Material.IRON_SWORD));
		assertTrue(unbreakable(bob.getInventory().getItem(8), Material.FLINT_AND_STEEL));
		assertEquals(5, bob.getInventory().getItem(7).getAmount());
		assertTrue(unbreakable(bob.getInventory().getArmorContents()[3], Material.IRON_HELMET));
		assertEquals("§8» §3Runde §e1", sidebar().getDisplayName());
		assertEquals("{§4Alice=0, §9Bob=0}", sidebar().getScores().toString());
		assertFalse(got(alice, "Die 1. Runde hat begonnen."));
		run("wait 5.5");
		assertTrue(got(alice, "Die 1. Runde hat begonnen."));
	}

	@Test
	public void twoVotedMapsDrawOneAndTooFewPlayersStartOver() {
		run("join Alice", "join Bob", "Alice use 0", "Alice click 2", "Bob use 0", "Bob click 3", "wait 11");
		assertTrue(got(player("Alice"), "Die Map Map3 hat das Map-Voting gewonnen.") ^ got(player("Alice"), "Die Map Map4 hat das Map-Voting gewonnen."));
		run("quit Bob", "wait 5");
		assertTrue(got(player("Alice"), "Das Spiel hat nicht begonnen."));
		assertEquals("{§cEs wurde noch=3, §cfür keine Map=2, §cgevotet.=1}", sidebar().getScores().toString());
		run("join Bob", "Alice use 0", "Alice click 0");
		assertTrue(got(player("Alice"), "Alice hat für die Map Map1 gevotet."));
	}

	@Test
	public void warmUpKeepsThePlayersOnTheirSpawns() {
		warmUp();
		run("Alice move 15 64 10");
		assertEquals(10.0, player("Alice").getLocation().getX(), 0);
		run("Alice move 10.5 64 10.7", "Bob shoot Alice 5", "Bob swap 39 20", "Bob swap 0 5", "Bob hit Alice 5");
		assertEquals(10.5, player("Alice").getLocation().getX(), 0);
		assertTrue(output().contains("[Bob] shoots: cancelled"));
		assertTrue(unbreakable(player("Bob").getInventory().getItem(39), Material.IRON_HELMET));
		assertTrue(unbreakable(player("Bob").getInventory().getItem(5), Material.IRON_SWORD));
		assertEquals(20.0, player("Alice").getHealth(), 0);
	}

	@Test
	public void saveKeepsTheLayoutForTheNextRound() throws Exception {
		warmUp();
		run("Alice swap 0 5", "Alice swap 3 20", "Alice /save", "Alice /save", "wait 5", "Bob /save");
		sql("INSERT INTO 1vs1Inventar VALUES ('" + player("Bob").getUniqueId() + "', 'IRON_SWORD:1:0;;;;BOW:1:0')");
		run("Bob hit Alice 20", "wait 1");
		assertTrue(got(player("Alice"), "Du hast dein Inventar gespeichert."));
		assertTrue(got(player("Alice"), "Du darfst diesen Befehl nur alle 15 Sekunden ausführen."));
		assertTrue(got(player("Bob"), "Du darfst dein Inventar nur in der Aufwärmphase speichern."));
		ItemStack[] inv = player("Alice").getInventory().getContents();
		assertNull(inv[0]);
		assertNull(inv[3]);
		assertTrue(unbreakable(inv[5], Material.IRON_SWORD));
		assertEquals(Material.TNT, inv[20].getType());
		assertEquals(5, inv[7].getAmount());
		assertTrue(unbreakable(player("Alice").getInventory().getItem(36), Material.IRON_BOOTS));
		assertTrue(unbreakable(player("Bob").getInventory().getItem(0), Material.IRON_SWORD));
		assertTrue(unbreakable(player("Bob").getInventory().getItem(4), Material.BOW));
	}

	@Test
	public void killEndsTheRoundAndBothRespawnOnTheirSpawns() throws Exception {
		warmUp();
		run("wait 5", "Alice hit Bob 5", "Bob hit Alice 15", "Bob hit Alice 10");
		assertTrue(got(player("Alice"), "Du wurdest von Bob mit 7.5 ❤ getötet."));
		assertTrue(got(player("Bob"), "Du hast Alice mit 7.5 ❤ getötet."));
		assertTrue(got(player("Alice"), "Bob hat die 1. Runde gewonnen."));
		assertEquals("§8» §3Runde §e2", sidebar().getDisplayName());
		assertEquals("{§4Alice=0, §9Bob=1}", sidebar().getScores().toString());
		assertEquals("1", row("Bob", "Kills"));
		assertEquals("1", row("Alice", "Tode"));
		run("Alice move 30 64 30", "wait 0.5");
		assertEquals(20.0, player("Alice").getHealth(), 0);
		assertEquals(10.0, player("Alice").getLocation().getX(), 0);
		assertEquals(20.0, player("Bob").getLocation().getX(), 0);
		run("wait 6", "Alice damage VOID 50");
		assertTrue(got(player("Alice"), "Die 2. Runde hat begonnen."));
		assertTrue(got(player("Alice"), "Bob hat die 2. Runde gewonnen."));
		assertEquals("{§4Alice=0, §9Bob=2}", sidebar().getScores().toString());
		run("wait 6.5", "Bob damage ENTITY_ATTACK 50");
		assertTrue(got(player("Bob"), "Alice hat die 3. Runde gewonnen."));
		assertEquals("{§4Alice=1, §9Bob=2}", sidebar().getScores().toString());
	}

	@Test
	public void thirdKillWinsTheGameAndTheServerRestarts() throws Exception {
		warmUp();
		run("join Dora", "Dora use 4", "wait 5", "Bob hit Alice 20", "wait 6.5", "Bob shoot Alice 20", "wait 6.5", "Bob hit Alice 20", "wait 0.1");
		Player alice = player("Alice"), bob = player("Bob");
		assertTrue(got(alice, "Bob hat das Spiel gewonnen."));
		assertTrue(got(bob, "+50 Coins!"));
		assertEquals(50, Coins.getCoins(bob) - Coins.getCoins(alice));
		assertTrue(server.getWorlds().get(0).entities.get(0) instanceof Firework);
		assertEquals("1", row("Bob", "Siege"));
		assertEquals("1", row("Alice", "Niederlagen"));
		assertEquals("3", row("Bob", "Kills"));
		run("wait 2", "join Carl", "ping");
		assertTrue(output().contains("Carl was refused: ┃ 1vs1 ┃ Der Server restartet gerade."));
		assertTrue(output().contains("➠ Restart"));
		run("wait 14");
		assertFalse(alice.isOnline() || bob.isOnline());
		assertTrue(output().contains("Bob was kicked: ┃ 1vs1 ┃ Der Server wird neu gestartet."));
		run("wait 1", "join Alice", "join Bob", "wait 1");
		assertTrue(got(player("Bob"), "Das Spiel startet in 15 Sekunden."));
		assertFalse(output().contains("Cannot do"));
	}

	@Test
	public void opponentLeavingLosesTheGame() throws Exception {
		warmUp();
		run("wait 5", "quit Bob", "wait 0.1");
		assertTrue(got(player("Alice"), "Alice hat das Spiel gewonnen."));
		assertEquals("1", row("Alice", "Siege"));
		assertEquals("1", row("Bob", "Niederlagen"));
	}

	@Test
	public void timeOutWithEqualKillsIsADraw() throws Exception {
		warmUp();
		run("wait 600");
		assertTrue(got(player("Alice"), "Das Spiel wurde unentschieden beendet."));
		assertTrue(got(player("Bob"), "+25 Coins!"));
		assertEquals("1", row("Alice", "Unentschieden"));
		assertEquals("1", row("Bob", "Unentschieden"));
		assertEquals("0", row("Bob", "Siege"));
	}

	@Test
	public void timeOutGivesTheGameToTheOneWithMoreKills() throws Exception {
		warmUp();
		run("wait 5", "Bob hit Alice 20", "wait 600");
		assertTrue(got(player("Alice"), "Bob hat das Spiel gewonnen."));
		assertEquals("1", row("Bob", "Siege"));
		assertEquals("1", row("Alice", "Niederlagen"));
	}

	@Test
	public void latecomerWatchesAsSpectator() {
		warmUp();
		run("wait 5", "join Carl", "wait 0.1");
		Player carl = player("Carl");
		assertEquals("§8Carl", carl.getPlayerListName());
		assertTrue(server.getScoreboardManager().getMainScoreboard().getTeam("8-Spectator").getEntries().contains("Carl"));
		assertTrue(carl.isFlying());
		assertEquals(PotionEffectType.INVISIBILITY, carl.getActivePotionEffects().iterator().next().getType());
		assertFalse(player("Alice").canSee(carl));
		assertEquals("§6Teleporter", carl.getInventory().getItem(0).getItemMeta().getDisplayName());
		run("Carl use 0", "Carl click 6");
		assertEquals(20.0, carl.getLocation().getX(), 0);
		assertTrue(got(carl, "Du wurdest zu Bob teleportiert."));
		run("Carl use 4");
		assertEquals("§4Alice", carl.getOpenInventory().getTopInventory().getItem(2).getItemMeta().getDisplayName());
		assertEquals(9, carl.getOpenInventory().getTopInventory().getItem(6).getItemMeta().getLore().size());
		run("Carl say psst", "Carl /fix", "Carl hit Bob 5", "quit Carl", "wait 1");
		assertTrue(got(carl, "┃ ✘ ┃ Spieler ┃ Carl » psst"));
		assertFalse(got(player("Alice"), "psst"));
		assertTrue(got(carl, "Du darfst dich als Spectator nicht fixen."));
		assertEquals(20.0, player("Bob").getHealth(), 0);
		assertFalse(got(player("Alice"), "hat das Spiel gewonnen."));
	}

	@Test
	public void fixShowsThePlayerAgainEvery15Seconds() {
		run("join Alice", "join Bob", "Alice /fix", "Alice /fix");
		assertTrue(got(player("Alice"), "Du wurdest gefixt."));
		assertTrue(player("Bob").canSee(player("Alice")));
		assertTrue(got(player("Alice"), "Du darfst diesen Befehl nur alle 15 Sekunden ausführen."));
		run("wait 15", "Alice /fix");
		assertEquals(2, player("Alice").messages.stream().filter(m -> m.contains("Du wurdest gefixt.")).count());
	}

	@Test
	public void protectionStopsChangesToTheWorld() {
		run("join Alice", "join Bob", "Alice break 1 64 1", "Alice place STONE 1 64 1", "Alice hanging", "Alice interact Bob", "Alice drop",
				"Alice pickup STONE", "Alice bed", "Alice hunger", "Alice chest", "Alice swap 0 1", "explode 1 64 1");
		String lobby = output();
		for (String action : new String[] { "breaks a block", "places STONE", "breaks an item frame", "interacts with Bob", "drops", "picks up STONE",
				"enters a bed", "gets hungry", "moves PAPER" }) {
			assertTrue(action, lobby.contains("[Alice] " + action) && !lobby.contains("[Alice] " + action + ": allowed"));
		}
		assertTrue(lobby.contains("[Alice] opens container.chest: cancelled"));
		assertTrue(lobby.contains("0 blocks destroyed"));
		run("quit Alice", "quit Bob");
		warmUp();
		run("Alice place TNT 11 64 10", "wait 5", "Alice place TNT 11 64 10", "Alice place FIRE 11 64 11", "Alice place STONE 11 64 11");
		String game = output().substring(lobby.length());
		assertTrue(game.contains("[Alice] places TNT: cancelled") && game.indexOf("[Alice] places TNT: cancelled") < game.indexOf("[Alice] places TNT: allowed"));
		assertTrue(game.contains("[Alice] places FIRE: allowed"));
		assertTrue(game.contains("[Alice] places STONE: cancelled"));
	}

	@Test
	public void damageOnlyCountsInTheFight() {
		run("join Alice", "join Bob", "Bob hit Alice 5", "Alice damage FALL 5");
		assertEquals(20.0, player("Alice").getHealth(), 0);
		run("quit Alice", "quit Bob");
		warmUp();
		run("wait 5", "Bob hit Alice 5", "Alice damage FIRE 2");
		assertEquals(13.0, player("Alice").getHealth(), 0);
	}
}
