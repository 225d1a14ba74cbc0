// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Members are kept in the order they were added, each after the board's leaveTeams runs; setPrefix
 * takes any string without the null and length checks Bukkit makes.
 */
public class Team {
	private final Scoreboard board;
	private final String name;
	final Set<String> entries = new LinkedHashSet<String>();
	private String prefix = "";
	private boolean seeFriendlyInvisibles;

	Team(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
	}

	public String getName() { return name; }
	public String getPrefix() { return prefix; }
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public void setCanSeeFriendlyInvisibles(boolean enabled) { seeFriendlyInvisibles = enabled; }
	public boolean canSeeFriendlyInvisibles() { return seeFriendlyInvisibles; }
	public Set<String> getEntries() { return new LinkedHashSet<String>(entries); }

	public void addEntry(String entry) {
		board.leaveTeams(entry);
		entries.add(entry);
	}

	public boolean removeEntry(String entry) { return entries.remove(entry); }
	public void addPlayer(Player player) { addEntry(player.getName()); }
	public boolean removePlayer(Player player) { return removeEntry(player.getName()); }
}
