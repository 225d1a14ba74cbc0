// Stand-in for the Spigot 1.7.10 server and its API: not the real thing, just what the 1vs1 plug-in calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The criteria argument is ignored, and names of any length are accepted, where Bukkit limits
 * objective and team names to 16 characters.
 */
public class Scoreboard {
	final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
	private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

	public Objective getObjective(String name) { return objectives.get(name); }

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives.values()) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}

	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		Objective objective = new Objective(this, name);
		objectives.put(name, objective);
		return objective;
	}

	public void resetScores(String entry) {
		for (Objective objective : objectives.values()) {
			objective.scores.remove(entry);
		}
	}

	public Team getTeam(String name) { return teams.get(name); }
	public List<Team> getTeams() { return new ArrayList<Team>(teams.values()); }

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Team team = new Team(this, name);
		teams.put(name, team);
		return team;
	}

	/** An entry stands in one team at a time. */
	void leaveTeams(String entry) {
		for (Team team : teams.values()) {
			team.entries.remove(entry);
		}
	}
}
