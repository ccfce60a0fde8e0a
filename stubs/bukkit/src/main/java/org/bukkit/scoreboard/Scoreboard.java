// Stand-in for the Bukkit API (stubs/bukkit): only the members the plug-in calls.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<Objective>();

	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public void resetScores(OfflinePlayer player) {
		for (Objective objective : objectives) {
			objective.scores.remove(player.getName());
		}
	}

	/** The sidebar as the player sees it: its title, then its lines from the highest score down. */
	@Override
	public String toString() {
		List<String> lines = new ArrayList<String>();
		for (Objective objective : objectives) {
			if (objective.slot == DisplaySlot.SIDEBAR) {
				lines.add(objective.displayName);
				List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(objective.scores.entrySet());
				entries.sort((a, b) -> b.getValue() - a.getValue());
				for (Map.Entry<String, Integer> entry : entries) {
					lines.add(entry.getKey());
				}
			}
		}
		return ChatColor.stripColor(String.join("|", lines));
	}
}
