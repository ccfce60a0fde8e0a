// Stand-in for the Bukkit API (stubs/bukkit): only the members the plug-in calls.
package org.bukkit.scoreboard;

public interface Score {
	void setScore(int score);
}
