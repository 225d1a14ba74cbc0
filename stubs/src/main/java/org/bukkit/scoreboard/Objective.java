// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Any display name length passes here, where Bukkit caps it at 32, and unregistered objectives
 * stay usable, where Bukkit throws.
 */
public class Objective {
	private final Scoreboard board;
	private final String name;
	final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();
	private String displayName;
	private DisplaySlot slot;

	Objective(Scoreboard board, String name) {
		this.board = board;
		this.name = name;
		this.displayName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String displayName) { this.displayName = displayName; }
	public DisplaySlot getDisplaySlot() { return slot; }
	public Map<String, Integer> getScores() { return new LinkedHashMap<String, Integer>(scores); }

	public void setDisplaySlot(DisplaySlot slot) {
		for (Objective other : board.objectives.values()) {
			if (other.slot == slot) {
				other.slot = null;
			}
		}
		this.slot = slot;
	}

	public Score getScore(String entry) { return new Score(this, entry); }

	public void unregister() {
		board.objectives.remove(name);
	}
}
