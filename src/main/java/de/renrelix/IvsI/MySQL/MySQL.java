/*
 * Keeps two static JDBC connections, both opened from the MySQL.* keys of IvsI.cfg: one for the
 * per-player statistics table 1vs1 and one for the 1vs1Inventar table, which holds one serialized
 * inventory string per UUID. connect or connect2 must run before any other call on that
 * connection, and the matching createTableIfNotExists method must run before rows are used. A
 * failed open leaves the field null. Every public method binds its values through prepare and then
 * runs update or query, which print an SQLException and carry on, so callers see null or 0 instead
 * of an error. Statistics are read by UUID for a Player object or by the stored name for a plain
 * string.
 */
package de.renrelix.IvsI.MySQL;

import de.renrelix.IvsI.IvsI;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.entity.Player;

public class MySQL {
	
	// connection: stats table 1vs1, connection2: inventory table 1vs1Inventar
	public static Connection connection;
	public static Connection connection2;
	
	public static void connect() {
		connection = open();
	}
	
	public static void connect2() {
		connection2 = open();
	}
	
	public static void disconnect() {
		close(connection);
	}
	
	public static void disconnect2() {
		close(connection2);
	}
	
	private static Connection open() {
		// The URL carries only host, port and database; user and password are passed to
		// DriverManager separately.
		String url = "jdbc:mysql://" + IvsI.cfg.getString("MySQL.Host") + ":" + IvsI.cfg.getString("MySQL.Port") + "/" + IvsI.cfg.getString("MySQL.Database");
		try {
			Connection con = DriverManager.getConnection(url, IvsI.cfg.getString("MySQL.User"), IvsI.cfg.getString("MySQL.Password"));
			System.out.println("[1vs1] Die Verbindung zur MySQL wurde hergestellt.");
			return con;
		} catch (SQLException ex) {
			System.out.println("[1vs1] Die Verbindung zur MySQL ist fehlgeschlagen: " + ex.getMessage());
			// A failed open is only printed, and the null returned here is what connect or
			// connect2 store as the connection.
			return null;
		}
	}
	
	private static void close(Connection con) {
		try {
			// A connection that never opened is null and is skipped, so disconnecting after a
			// failed connect does nothing.
			if (con != null) {
				con.close();
				System.out.println("[1vs1] Die Verbindung zur MySQL wurde geschlossen.");
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	
	private static PreparedStatement prepare(Connection con, String sql, Object... values) throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			// JDBC parameter indexes start at 1, so values[0] fills the first ?. setObject lets
			// the driver choose the SQL type from each Java value, such as String or Integer.
			ps.setObject(i + 1, values[i]);
		}
		return ps;
	}
	
	private static void update(Connection con, String sql, Object... values) {
		// try-with-resources closes the statement even when executeUpdate throws; the error is
		// printed and the caller gets no signal of it.
		try (PreparedStatement ps = prepare(con, sql, values)) {
			ps.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}
	
	// first column of the first row, null without a row
	private static String query(Connection con, String sql, Object... values) {
		// Statement and result set are both closed on return. getString(1) also reads numeric
		// columns and COUNT(*), which get and getRank parse back to int.
		try (PreparedStatement ps = prepare(con, sql, values); ResultSet result = ps.executeQuery()) {
			return result.next() ? result.getString(1) : null;
		} catch (SQLException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public static void createTableIfNotExists() {
		// Inserts give only UUID and name, so every counter column of a new row starts at its
		// default of 0.
		update(connection, "CREATE TABLE IF NOT EXISTS 1vs1 (UUID VARCHAR(36) PRIMARY KEY, Spielername VARCHAR(16), Kills INT NOT NULL DEFAULT 0, "
				+ "Tode INT NOT NULL DEFAULT 0, Siege INT NOT NULL DEFAULT 0, Niederlagen INT NOT NULL DEFAULT 0, Unentschieden INT NOT NULL DEFAULT 0)");
	}
	
	public static void createTableIfNotExists2() {
		update(connection2, "CREATE TABLE IF NOT EXISTS 1vs1Inventar (UUID VARCHAR(36) PRIMARY KEY, Inventar TEXT)");
	}
	
	public static void registerPlayer(Player p) {
		// INSERT IGNORE leaves an existing row for this UUID and its counters untouched, so
		// registering again is harmless. A renamed player keeps the old Spielername until
		// setPlayerName runs.
		update(connection, "INSERT IGNORE INTO 1vs1 (UUID, Spielername) VALUES (?, ?)", p.getUniqueId().toString(), p.getName());
	}
	
	public static void setPlayerName(Player p) {
		update(connection, "UPDATE 1vs1 SET Spielername = ? WHERE UUID = ?", p.getName(), p.getUniqueId().toString());
	}
	
	public static boolean isUserExisting(String name) {
		return getPlayer(name) != null;
	}
	
	public static String getPlayer(String name) {
		// Matches on the stored name and returns it as stored, or null when no row has that name.
		return query(connection, "SELECT Spielername FROM 1vs1 WHERE Spielername = ?", name);
	}
	
	private static void add(Player p, String column) {
		// The column name is pasted into the SQL text because a ? can only stand for a value; only
		// the fixed names from the five add methods reach it. The +1 happens inside MySQL, so
		// nothing is read first. A UUID without a row changes nothing.
		update(connection, "UPDATE 1vs1 SET " + column + " = " + column + " + 1 WHERE UUID = ?", p.getUniqueId().toString());
	}
	
	public static void addKill(Player p) {
		add(p, "Kills");
	}
	
	public static void addDeath(Player p) {
		add(p, "Tode");
	}
	
	public static void addWin(Player p) {
		add(p, "Siege");
	}
	
	public static void addLoss(Player p) {
		add(p, "Niederlagen");
	}
	
	public static void addUndecided(Player p) {
		add(p, "Unentschieden");
	}
	
	// a player is found by his UUID, one who is offline by his name; without a row everything is 0
	private static int get(String column, String key, String value) {
		String result = query(connection, "SELECT " + column + " FROM 1vs1 WHERE " + key + " = ?", value);
		return result == null ? 0 : Integer.parseInt(result);
	}
	
	private static int getRank(String key, String value) {
		String wins = query(connection, "SELECT Siege FROM 1vs1 WHERE " + key + " = ?", value);
		// The rank is one plus the number of rows with strictly more wins, so ties share a rank:
		// wins of 5, 3, 3 and 1 give ranks 1, 2, 2 and 4. A player without a row gets 0. Only
		// Siege counts; kills and games do not break ties.
		return wins == null ? 0 : Integer.parseInt(query(connection, "SELECT COUNT(*) + 1 FROM 1vs1 WHERE Siege > ?", Integer.parseInt(wins)));
	}
	
	// at most two decimals; where the divisor is 0, the dividend
	private static double ratio(int dividend, int divisor) {
		// Scales by 100, rounds, then scales back. For example, 7 kills and 3 deaths give
		// round(233.33) = 233, so the result is 2.33. 5 kills and 0 deaths give 5.0.
		return divisor == 0 ? dividend : Math.round(dividend * 100.0 / divisor) / 100.0;
	}
	
	public static int getKills(Player p) {
		return get("Kills", "UUID", p.getUniqueId().toString());
	}
	
	public static int getDeaths(Player p) {
		return get("Tode", "UUID", p.getUniqueId().toString());
	}
	
	public static int getWins(Player p) {
		return get("Siege", "UUID", p.getUniqueId().toString());
	}
	
	public static int getLosses(Player p) {
		return get("Niederlagen", "UUID", p.getUniqueId().toString());
	}
	
	public static int getUndecideds(Player p) {
		return get("Unentschieden", "UUID", p.getUniqueId().toString());
	}
	
	public static int getGamesPlayed(Player p) {
		// Wins, losses and draws make up the games played; each count is its own query, so this
		// costs three round trips.
		return getWins(p) + getLosses(p) + getUndecideds(p);
	}
	
	public static double getKD(Player p) {
		return ratio(getKills(p), getDeaths(p));
	}
	
	public static double getWL(Player p) {
		return ratio(getWins(p), getLosses(p));
	}
	
	public static int getRank(Player p) {
		return getRank("UUID", p.getUniqueId().toString());
	}
	
	public static int getKills(String name) {
		return get("Kills", "Spielername", name);
	}
	
	public static int getDeaths(String name) {
		return get("Tode", "Spielername", name);
	}
	
	public static int getWins(String name) {
		return get("Siege", "Spielername", name);
	}
	
	public static int getLosses(String name) {
		return get("Niederlagen", "Spielername", name);
	}
	
	public static int getUndecideds(String name) {
		return get("Unentschieden", "Spielername", name);
	}
	
	public static int getGamesPlayed(String name) {
		return getWins(name) + getLosses(name) + getUndecideds(name);
	}
	
	public static double getKD(String name) {
		return ratio(getKills(name), getDeaths(name));
	}
	
	public static double getWL(String name) {
		return ratio(getWins(name), getLosses(name));
	}
	
	public static int getRank(String name) {
		return getRank("Spielername", name);
	}
	
	public static void registerInv(Player p) {
		// A new UUID gets a row whose Inventar is NULL; an existing row keeps its saved inventory.
		update(connection2, "INSERT IGNORE INTO 1vs1Inventar (UUID) VALUES (?)", p.getUniqueId().toString());
	}
	
	public static void setInv(Player p, String inv) {
		// This is only an UPDATE: without a row from registerInv it matches nothing and the
		// inventory is not stored.
		update(connection2, "UPDATE 1vs1Inventar SET Inventar = ? WHERE UUID = ?", inv, p.getUniqueId().toString());
	}
	
	public static String getInv(Player p) {
		return query(connection2, "SELECT Inventar FROM 1vs1Inventar WHERE UUID = ?", p.getUniqueId().toString());
	}
	
	public static boolean isUserInvExisting(Player p) {
		// True only when a non-null string is stored. A row made by registerInv that was never
		// given setInv counts as missing, just like a UUID with no row.
		return getInv(p) != null;
	}
	
}
