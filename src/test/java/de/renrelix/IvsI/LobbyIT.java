package de.renrelix.IvsI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.Test;

public class LobbyIT extends ServerTest {
	private static String name(ItemStack item) {
		return item.getItemMeta().getDisplayName();
	}

	private String sidebar() {
		return server.getScoreboardManager().getMainScoreboard().getObjective(org.bukkit.scoreboard.DisplaySlot.SIDEBAR).getScores().toString();
	}

	@Test
	public void loginGateLetsHigherRanksKickLowerOnes() {
		run("join Alice", "join Bob 1vs1.youtuber", "join Carl");
		assertNull(player("Carl"));
		assertTrue(output().contains("Carl was refused: ┃ 1vs1 ┃ Der Server ist voll. Du benötigst einen höheren Rang"));
		Player alice = player("Alice");
		run("join Dora 1vs1.premium");
		assertFalse(alice.isOnline());
		assertTrue(output().contains("Alice was kicked: ┃ 1vs1 ┃ Du wurdest für einen Spieler mit höherem Rang gekickt."));
		run("join Emil 1vs1.premium");
		assertNull(player("Emil"));
		assertTrue(output().contains("Emil was refused: ┃ 1vs1 ┃ Der Server ist voll."));
		run("join Finn 1vs1.youtuber");
		assertTrue(output().contains("Dora was kicked"));
		assertEquals("[Bob, Finn]", Arrays.toString(Arrays.stream(server.getOnlinePlayers()).map(Player::getName).toArray()));
	}

	@Test
	public void joinColoursTheNameAndHandsOutTheLobbyItems() throws Exception {
		run("join Alice 1vs1.administrator", "Alice move 5 70 5", "Alice /setlobby", "nick Bob Tarnname Spieler", "join Bob", "wait 0.05");
		Player bob = player("Bob");
		assertEquals("§4Alice", player("Alice").getDisplayName());
		assertEquals("§9Tarnname", bob.getDisplayName());
		assertEquals("§9Tarnname", bob.getPlayerListName());
		assertTrue(got(bob, "Du wirst als Tarnname angezeigt."));
		assertTrue(server.getScoreboardManager().getMainScoreboard().getTeam("1-Administrator").getEntries().contains("Alice"));
		assertTrue(server.getScoreboardManager().getMainScoreboard().getTeam("7-Spieler").getEntries().contains("Tarnname"));
		assertEquals("§bMaps", name(bob.getInventory().getItem(0)));
		assertEquals("§6Stats", name(bob.getInventory().getItem(4)));
		assertEquals("§cZurück zur Lobby", name(bob.getInventory().getItem(8)));
		assertEquals(5.0, bob.getLocation().getX(), 0);
		assertEquals("{§cEs wurde noch=3, §cfür keine Map=2, §cgevotet.=1}", sidebar());
		assertTrue(got(player("Alice"), "Tarnname ist dem Spiel beigetreten."));
		assertEquals("Bob", value("SELECT Spielername FROM 1vs1 WHERE UUID = '" + bob.getUniqueId() + "'"));
	}

	@Test
	public void mapsMenuCountsOneVoteAPlayer() {
		run("join Alice", "Alice use 0");
		assertEquals(16, Arrays.stream(player("Alice").getOpenInventory().getTopInventory().getContents()).filter(i -> i != null).count());
		assertEquals("§eMap16", name(player("Alice").getOpenInventory().getTopInventory().getItem(15)));
		run("Alice click 3");
		assertEquals("{§eMap4=1}", sidebar());
		assertTrue(got(player("Alice"), "Alice hat für die Map Map4 gevotet."));
		run("Alice use 0", "Alice click 5");
		assertTrue(got(player("Alice"), "Du darfst nur einmal voten."));
		run("join Bob", "wait 11", "Bob use 0", "Bob click 5");
		assertTrue(got(player("Bob"), "Das Map-Voting wurde schon beendet."));
		assertTrue(got(player("Bob"), "Die Map Map4 hat das Map-Voting gewonnen."));
	}

	@Test
	public void statsMenuShowsBothPlayersFromTheDatabase() throws Exception {
		run("join Alice", "Alice use 4");
		ItemStack[] menu = player("Alice").getOpenInventory().getTopInventory().getContents();
		assertEquals("Alice", ((SkullMeta) menu[2].getItemMeta()).getOwner());
		assertEquals("§cEs ist kein Gegner online.", name(menu[6]));
		run("join Bob", "Alice /forcemap Map1");
		sql("UPDATE 1vs1 SET Kills = 3, Tode = 2 WHERE Spielername = 'Bob'");
		run("Alice use 4");
		menu = player("Alice").getOpenInventory().getTopInventory().getContents();
		assertEquals("§9Bob", name(menu[6]));
		assertEquals(Arrays.asList("§3Rang §8» §e#1", "§3Kills §8» §e3", "§3Tode §8» §e2", "§3K/D §8» §e1.5", "§3Spiele §8» §e0", "§3Siege §8» §e0",
				"§3Niederlagen §8» §e0", "§3Unentschieden §8» §e0", "§3W/L §8» §e0.0"), menu[6].getItemMeta().getLore());
		assertEquals(9, menu[2].getItemMeta().getLore().size());
	}

	@Test
	public void forceMapFixesTheMapOnce() {
		run("join Alice 1vs1.youtuber", "join Bob 1vs1.moderator", "Bob /forcemap Atlantis", "Bob /forcemap Map5", "Alice /forcemap Map6", "wait 11",
				"Alice /forcemap Map6");
		assertTrue(got(player("Bob"), "Die Map Atlantis existiert nicht."));
		assertTrue(got(player("Bob"), "Du hast die Map Map5 ausgewählt."));
		assertTrue(got(player("Alice"), "Es wurde schon eine Map ausgewählt."));
		assertTrue(got(player("Alice"), "Die Map Map5 hat das Map-Voting gewonnen."));
		assertTrue(got(player("Alice"), "Das Map-Voting wurde schon beendet."));
	}

	@Test
	public void startCutsTheCountdownToFiveSeconds() {
		run("join Alice 1vs1.youtuber", "Alice /start");
		assertTrue(got(player("Alice"), "Es müssen 2 Spieler online sein."));
		run("join Bob", "wait 1", "Bob /start", "Alice /start", "wait 1");
		assertTrue(got(player("Bob"), "Du hast keinen Zugriff auf diesen Befehl."));
		assertTrue(got(player("Alice"), "Du hast das Spiel gestartet."));
		assertTrue(got(player("Alice"), "Das Map-Voting wurde beendet."));
	}

	@Test
	public void slimeBallSendsThePlayerToTheLobbyServer() {
		run("join Alice", "Alice use 8");
		assertTrue(output().contains("[plugin message to Alice on BungeeCord] Connect Lobby"));
	}

	@Test
	public void chatShowsTheRankAndColoursStaffMessages() {
		run("join Alice 1vs1.moderator", "join Bob", "Alice say &c100% sicher", "Bob say &c50%");
		assertTrue(got(player("Bob"), "┃ Moderator ┃ Alice » 100Prozent sicher"));
		assertTrue(player("Bob").messages.contains("§8§l┃ §cModerator §8┃ §cAlice §8» §f§c100Prozent sicher"));
		assertTrue(got(player("Alice"), "┃ Spieler ┃ Bob » &c50Prozent"));
	}

	@Test
	public void commandFilterHidesPluginsAndUnknownCommands() {
		run("join Alice", "Alice /pl", "Alice /pex user", "Alice /gamemode 1");
		assertTrue(got(player("Alice"), "Version 1.0 by ExampleDev."));
		assertEquals(2, player("Alice").messages.stream().filter(m -> m.contains("Dieser Befehl existiert nicht.")).count());
	}

	@Test
	public void motdTellsWhetherToJoin() {
		run("join Alice 1vs1.youtuber", "ping");
		assertTrue(output().contains("[MOTD] ■■■■■■■■■■■:1/2 ➠ Join"));
		run("join Bob", "ping", "Alice /forcemap Map3", "wait 16", "ping");
		assertTrue(output().contains("[MOTD] ■■■■■■■■■■■:2/2 ➠ Full"));
		assertTrue(output().contains("[MOTD] ■■■■■■■■■■■:➠ Map3"));
	}
}
