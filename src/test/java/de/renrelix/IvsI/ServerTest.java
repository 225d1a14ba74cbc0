package de.renrelix.IvsI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Comparator;
import java.util.stream.Stream;

import de.renrelix.Nick.Nick;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;

/** Starts the stand-in server in target/server with target/1vs1.jar as plugins/1vs1.jar, on empty tables. */
public abstract class ServerTest {
	protected Server server;
	private Main console;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private PrintStream stdout;

	@Before
	public void start() throws Exception {
		// Tee stdout: every byte still reaches the console and is also kept, so output() can
		// search the server's messages.
		stdout = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				stdout.write(b);
				output.write(b);
			}
		}, true, "UTF-8"));
		// Remove what an earlier test left in plugins, deepest paths first, since a directory is
		// deleted only once it is empty. Files.copy below fails if plugins/1vs1.jar already
		// exists.
		Path plugins = Paths.get("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> files = Files.walk(plugins)) {
				files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
		Files.createDirectories(plugins);
		// Needs the plugin.jar system property; without it Paths.get is handed null and throws.
		Files.copy(Paths.get(System.getProperty("plugin.jar")), plugins.resolve("1vs1.jar"));
		// These maps are static, so their entries would otherwise carry over between tests in one
		// JVM.
		Nick.nickname.clear();
		Nick.nicktype.clear();
		Nick.gameprofile.clear();
		server = new Server(2);
		server.loadPlugins(plugins.toFile());
		// Emptied so that rows from earlier tests never count.
		sql("DELETE FROM 1vs1");
		sql("DELETE FROM 1vs1Inventar");
		console = new Main(server);
	}

	@After
	public void stop() {
		console.execute("stop");
		// Restored only after the stop, so the shutdown messages are still captured.
		System.setOut(stdout);
	}

	protected void run(String... lines) {
		for (String line : lines) {
			console.execute(line);
		}
	}

	/** Two players in the warm-up of round 1 on Map1, Alice (administrator) on spawn 1 at 10 64 10, Bob on spawn 2. */
	protected void warmUp() {
		run("join Alice 1vs1.administrator", "Alice /setlobby", "Alice move 10 64 10", "Alice /setspawn 1 1", "Alice move 20 64 10",
				"Alice /setspawn 1 2", "Alice move 0 64 0", "join Bob", "Alice /forcemap Map1", "Alice /start", "wait 7");
	}

	protected Player player(String name) {
		return server.getPlayerExact(name);
	}

	protected String output() {
		return new String(output.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Whether the player got a message holding the text (colours left out). */
	protected static boolean got(Player p, String text) {
		for (String message : p.messages) {
			if (ChatColor.stripColor(message).contains(text)) {
				return true;
			}
		}
		return false;
	}

	protected static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/1vs1", "root", "");
	}

	protected static void sql(String statement) throws SQLException {
		try (Connection con = db(); Statement st = con.createStatement()) {
			st.executeUpdate(statement);
		}
	}

	protected static String value(String query) throws SQLException {
		try (Connection con = db(); Statement st = con.createStatement(); ResultSet result = st.executeQuery(query)) {
			// First column of the first row, or null when the query finds no row.
			return result.next() ? result.getString(1) : null;
		}
	}
}
