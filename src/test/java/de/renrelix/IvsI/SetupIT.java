package de.renrelix.IvsI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class SetupIT extends ServerTest {
	private static YamlConfiguration config() {
		return YamlConfiguration.loadConfiguration(new File("plugins/1vs1/config.yml"));
	}

	@Test
	public void setLobbySavesThePositionForAdministratorsOnly() {
		// Bob lacks the permission, the extra argument makes the third call unknown, and the last
		// line runs from the console, which is refused. Only Alice's first call saves the lobby.
		run("join Alice 1vs1.administrator", "join Bob", "Alice move 3 70 -4", "Alice /setlobby", "Bob /setlobby", "Alice /setlobby now", "/setlobby");
		assertEquals("world", config().getString("Lobby.World"));
		assertEquals(3.0, config().getDouble("Lobby.X"), 0);
		assertEquals(-4.0, config().getDouble("Lobby.Z"), 0);
		assertEquals("Map1", config().getString("Maps.1.Name"));
		assertTrue(got(player("Alice"), "Du hast die Lobby gesetzt."));
		assertTrue(got(player("Bob"), "Du hast keinen Zugriff auf diesen Befehl."));
		assertTrue(got(player("Alice"), "Dieser Befehl existiert nicht."));
		assertTrue(output().contains("Du musst ein Spieler sein"));
	}

	@Test
	public void setSpawnSavesMapAndSpawn() {
		// Only the first /setspawn should succeed; the count below expects the other two to be
		// refused.
		run("join Alice 1vs1.administrator", "Alice move 7 65 8", "Alice /setspawn 18 2", "Alice /setspawn 19 1", "Alice /setspawn 3 3");
		assertEquals(7.0, config().getDouble("Maps.18.Spawns.2.X"), 0);
		assertEquals("world", config().getString("Maps.18.Spawns.2.World"));
		assertTrue(got(player("Alice"), "Du hast den Spawn 2 für die Map 18 gesetzt."));
		assertEquals(2, player("Alice").messages.stream().filter(m -> m.contains("Dieser Befehl existiert nicht.")).count());
	}

	@Test
	public void editLetsTheAdministratorChangeTheWorld() {
		run("join Alice 1vs1.administrator", "join Bob", "Alice /edit");
		String out = output();
		run("Alice break 1 64 1", "Alice place STONE 1 64 1", "Alice hanging", "Alice interact Bob", "Bob break 1 64 1");
		// Only what was printed after /edit, so messages from joining cannot match.
		String edit = output().substring(out.length());
		assertTrue(edit.contains("[Alice] breaks a block: allowed"));
		assertTrue(edit.contains("[Alice] places STONE: allowed"));
		assertTrue(edit.contains("[Alice] breaks an item frame: allowed"));
		assertTrue(edit.contains("[Alice] interacts with Bob: allowed"));
		assertTrue(edit.contains("[Bob] breaks a block: cancelled"));
		run("Alice /edit", "Alice break 1 64 1");
		assertTrue(got(player("Alice"), "Du kannst die Welt nicht mehr verändern."));
		// The cancelled break must be the very last line printed.
		assertTrue(output().endsWith("[Alice] breaks a block: cancelled" + System.lineSeparator()));
	}

	@Test
	public void stopUnloadsTheWorldsAndClosesTheDatabase() {
		run("join Alice", "quit Alice", "stop");
		assertTrue(server.getWorlds().isEmpty());
		// Three pieces means the message was printed exactly twice before this assert; the stop in
		// stop() comes later.
		assertEquals(3, output().split("Die Verbindung zur MySQL wurde geschlossen.").length);
	}
}
