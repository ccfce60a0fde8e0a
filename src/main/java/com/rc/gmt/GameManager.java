package com.rc.gmt;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class GameManager {

	private static GameManager instance = new GameManager();

	private Plugin plugin;
	private ArrayList<Game> games = new ArrayList<Game>();

	public static GameManager getInstance() {
		return instance;
	}

	/**
	 * Creates a Game for every section under "games" in games.yml.
	 */
	public void setup(Plugin p) {
		plugin = p;
		games.clear();
		if (SettingsManager.getInstance().getGames().contains("games")) {
			for (String id : SettingsManager.getInstance().getGames().getConfigurationSection("games").getKeys(false)) {
				games.add(new Game(Integer.parseInt(id)));
			}
		}
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public Game getGame(int id) {
		for (Game g : games) {
			if (g.getID() == id) {
				return g;
			}
		}
		return null;
	}

	public ArrayList<Game> getGames() {
		return games;
	}

	public Game getGamePlayer(Player p) {
		for (Game g : games) {
			if (g.containsPlayer(p)) {
				return g;
			}
		}
		return null;
	}

	/**
	 * Among the games that are neither full nor started, the one with most players; null when
	 * there is none.
	 */
	public Game getBestGame() {
		Game best = null;
		for (Game g : games) {
			if (g.isFull() || g.isStarted()) {
				continue;
			}
			if (best == null || g.getPlayers().size() > best.getPlayers().size()) {
				best = g;
			}
		}
		return best;
	}

	public void autoAddPlayer(Player p) {
		Game g = getBestGame();
		if (g == null) {
			p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "There are currently no joinable games!");
			return;
		}
		g.addPlayer(p);
	}

	/**
	 * Saves the next free ID with the op's world, and both board corners at the op's block for the
	 * owner to set to the real board in games.yml.
	 */
	public void createGame(Player p) {
		int id = 1;
		for (Game g : games) {
			id = Math.max(id, g.getID() + 1);
		}
		FileConfiguration settings = SettingsManager.getInstance().getGames();
		Location l = p.getLocation();
		settings.set("games." + id + ".world", l.getWorld().getName());
		for (String corner : new String[] { "corner1", "corner2" }) {
			settings.set("games." + id + ".board." + corner + ".x", l.getBlockX());
			settings.set("games." + id + ".board." + corner + ".y", l.getBlockY());
			settings.set("games." + id + ".board." + corner + ".z", l.getBlockZ());
		}
		SettingsManager.getInstance().saveGames();
		games.add(new Game(id));
		p.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Created game " + id + "!");
	}

	/**
	 * Disables the game, which sends its players out, and deletes it from games.yml.
	 */
	public void removeGame(int id) {
		Game g = getGame(id);
		g.disable();
		SettingsManager.getInstance().getGames().set("games." + id, null);
		SettingsManager.getInstance().saveGames();
		games.remove(g);
	}

}
