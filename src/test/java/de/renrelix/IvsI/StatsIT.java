package de.renrelix.IvsI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.junit.Test;

public class StatsIT extends ServerTest {
	private static void stats(String name, int kills, int deaths, int wins, int losses, int draws) throws Exception {
		// Columns in table order: uuid, name, kills, deaths, wins, losses, draws. The name goes in
		// unescaped, so it must not hold a quote.
		sql("INSERT INTO 1vs1 VALUES ('" + name + "-uuid', '" + name + "', " + kills + ", " + deaths + ", " + wins + ", " + losses + ", " + draws + ")");
	}

	private static List<String> lines(Player p) {
		// Colours and the prefix are dropped so that lines compare as plain text.
		return p.messages.stream().map(ChatColor::stripColor).map(m -> m.replace("┃ 1vs1 ┃ ", "")).collect(Collectors.toList());
	}

	@Test
	public void statsShowsOwnOnlineAndOfflinePlayers() throws Exception {
		stats("Dora", 4, 2, 1, 0, 2);
		run("join Alice", "join Bob", "Alice /stats", "Alice /stats Bob");
		Player alice = player("Alice");
		assertTrue(lines(alice).containsAll(List.of("Spieler » Alice", "Rang » #2", "Kills » 0", "K/D » 0.0", "Spiele » 0")));
		// The second /stats comes within 5 seconds and hits the cooldown.
		assertTrue(got(alice, "Du darfst diesen Befehl nur alle 5 Sekunden ausführen."));
		// Each wait 5 clears the cooldown; "dora" in lower case still finds Dora.
		run("wait 5", "Alice /stats Bob", "wait 5", "Alice /stats dora", "wait 5", "Alice /stats Zoe");
		assertTrue(lines(alice).contains("Spieler » Bob"));
		List<String> dora = lines(alice).subList(lines(alice).indexOf("Spieler » Dora"), lines(alice).indexOf("Spieler » Dora") + 10);
		// K/D 4 / 2 = 2.0; games 1 + 0 + 2 = 3; with no losses W/L shows the wins, 1.0.
		assertEquals(List.of("Spieler » Dora", "Rang » #1", "Kills » 4", "Tode » 2", "K/D » 2.0", "Spiele » 3", "Siege » 1", "Niederlagen » 0",
				"Unentschieden » 2", "W/L » 1.0"), dora);
		assertTrue(got(alice, "Der Spieler Zoe ist nicht in der Datenbank registriert."));
	}

	@Test
	public void topListsTheTenPlayersWithMostWins() throws Exception {
		// Twelve rows, P11 down to P0, each with as many wins as its number.
		for (int i = 11; i >= 0; i -= 2) {
			stats("P" + i, 0, 0, i, 0, 0);
			stats("P" + (i - 1), 0, 0, i - 1, 0, 0);
		}
		run("join Alice", "Alice /top", "Alice /top");
		List<String> top = lines(player("Alice"));
		int head = top.indexOf("-------------------┃ Top 10 ┃-------------------");
		assertEquals("#1 » P11 » 11 Siege", top.get(head + 1));
		// P1 and P0 fall outside the ten.
		assertEquals("#10 » P2 » 2 Siege", top.get(head + 10));
		assertEquals("----------------------------------------------", top.get(head + 11));
		// The second /top, within 5 seconds, is refused right after the footer.
		assertEquals("Du darfst diesen Befehl nur alle 5 Sekunden ausführen.", top.get(head + 12));
	}

	@Test
	public void ratiosAndRanksFollowTheCounters() throws Exception {
		stats("Ada", 2, 3, 5, 0, 0);
		stats("Ben", 7, 0, 2, 3, 1);
		stats("Cem", 1, 1, 2, 1, 0);
		run("join Alice", "Alice /stats Ada", "wait 5", "Alice /stats Ben", "wait 5", "Alice /stats Cem");
		List<String> lines = lines(player("Alice"));
		// Ada: K/D 2 / 3 shows as 0.67, and W/L is 5.0 with no losses.
		assertTrue(lines.containsAll(List.of("K/D » 0.67", "W/L » 5.0", "Rang » #1")));
		// Ben: K/D 7.0 with no deaths, W/L 2 / 3 = 0.67, games 2 + 3 + 1 = 6.
		assertTrue(lines.containsAll(List.of("K/D » 7.0", "W/L » 0.67", "Spiele » 6")));
		// Ben and Cem have 2 wins each and both show #2.
		assertEquals(2, lines.stream().filter("Rang » #2"::equals).count());
		run("wait 5", "Alice /stats");
		// Alice, with no wins, comes after all three.
		assertTrue(lines(player("Alice")).contains("Rang » #4"));
	}
}
