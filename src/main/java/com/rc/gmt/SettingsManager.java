/*
 * Keeps games.yml and signs.yml in the plugin's data folder, loaded once by setup and held in
 * memory. The getters hand out the live configurations, and saveGames or saveSigns writes them
 * back. Locations are stored under a path as world name, x, y, z, yaw and pitch, and every
 * location setter saves games.yml at once. setup must be called before any other method, since the
 * files and configurations are null until then.
 */
package com.rc.gmt;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * games.yml holds the games and the main lobby, signs.yml the join signs. Each setter saves its
 * file at once.
 */
public class SettingsManager {

	private static SettingsManager instance = new SettingsManager();

	private File gamesFile;
	private File signsFile;
	private FileConfiguration games;
	private FileConfiguration signs;

	public static SettingsManager getInstance() {
		return instance;
	}

	public void setup(Plugin p) {
		// createNewFile leaves an existing file alone, so saved settings survive; IO failures are
		// only printed and setup goes on to load.
		p.getDataFolder().mkdirs();
		gamesFile = new File(p.getDataFolder(), "games.yml");
		signsFile = new File(p.getDataFolder(), "signs.yml");
		try {
			gamesFile.createNewFile();
			signsFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		games = YamlConfiguration.loadConfiguration(gamesFile);
		signs = YamlConfiguration.loadConfiguration(signsFile);
	}

	public FileConfiguration getGames() {
		return games;
	}

	public FileConfiguration getSigns() {
		return signs;
	}

	public void saveGames() {
		save(games, gamesFile);
	}

	public void saveSigns() {
		save(signs, signsFile);
	}

	private void save(FileConfiguration config, File file) {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The world saved for the game when it was created.
	 */
	public static World getGameWorld(int id) {
		return Bukkit.getWorld(instance.games.getString("games." + id + ".world"));
	}

	public Location getLobby() {
		return getLocation("lobby");
	}

	public void setLobby(Location l) {
		setLocation("lobby", l);
	}

	public Location getGameLobby(int id) {
		return getLocation("games." + id + ".lobby");
	}

	public void setGameLobbySpawn(int id, Location l) {
		setLocation("games." + id + ".lobby", l);
	}

	public Location getBuilderSpawn(int id) {
		return getLocation("games." + id + ".builderspawn");
	}

	public void setBuilderSpawn(int id, Location l) {
		setLocation("games." + id + ".builderspawn", l);
	}

	public int getSpawnCount(int id) {
		// A game without a spawns section counts 0; otherwise each direct child key counts once,
		// so spawns 1 and 2 give 2.
		if (!games.contains("games." + id + ".spawns")) {
			return 0;
		}
		return games.getConfigurationSection("games." + id + ".spawns").getKeys(false).size();
	}

	/**
	 * Also hands the spawn to the running game, whose spawn count is its player limit.
	 */
	public void setSpawn(int id, int i, Location l) {
		setLocation("games." + id + ".spawns." + i, l);
		// The file is written first, then the location goes to the loaded game as well, so its
		// player limit grows without a reload.
		GameManager.getInstance().getGame(id).addSpawn(l);
	}

	private Location getLocation(String path) {
		// Keys that are absent read as 0.0, so a spawn written with only x, y and z comes back
		// with yaw and pitch 0.
		return new Location(Bukkit.getWorld(games.getString(path + ".world")), games.getDouble(path + ".x"), games.getDouble(path + ".y"),
				games.getDouble(path + ".z"), (float) games.getDouble(path + ".yaw"), (float) games.getDouble(path + ".pitch"));
	}

	private void setLocation(String path, Location l) {
		games.set(path + ".world", l.getWorld().getName());
		games.set(path + ".x", l.getX());
		games.set(path + ".y", l.getY());
		games.set(path + ".z", l.getZ());
		// Yaw and pitch are floats, widened so getDouble reads them back; a yaw of 90 is stored as
		// 90.0.
		games.set(path + ".yaw", (double) l.getYaw());
		games.set(path + ".pitch", (double) l.getPitch());
		saveGames();
	}

}
