/*
 * Rebuilds the game signs from the sign settings by pairing each stored block location with the
 * game whose id it holds. It drops entries that no longer resolve, then starts a repeating task
 * that calls update on every kept sign.
 */
package com.rc.gmt.sign;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.SettingsManager;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;

public class SignManager {
	/**
	 * Filled only in the constructor, then read by the repeating task on each run.
	 */
	private ArrayList<GameSign> signs = new ArrayList<GameSign>();

	public SignManager() {
		for(String key: SettingsManager.getInstance().getSigns().getKeys(false)) {
			ConfigurationSection s = SettingsManager.getInstance().getSigns().getConfigurationSection(key);
			Location loc = new Location(Bukkit.getWorld(s.getString("location.world")),
										s.getDouble("location.x"),
										s.getDouble("location.y"),
										s.getDouble("location.z"));
			Game game = GameManager.getInstance().getGame(s.getInt("game"));
			// Entries whose world is not loaded or whose block is no longer a sign are removed from
			// the sign settings and skipped.
			if(loc.getWorld() == null || loc.getBlock() == null || !(loc.getBlock().getState() instanceof Sign)) {
				SettingsManager.getInstance().getSigns().set(key, null);
				System.err.println("Removed broken sign at location " + loc + "!");
				continue;
			}
			// A sign whose stored game id finds no game is removed from the settings in the same
			// way.
			if(game == null) {
				SettingsManager.getInstance().getSigns().set(key, null);
				System.err.println("Removed sign for non-existing game at location " + loc + "!");
				continue;
			}
			signs.add(new GameSign(loc,game));
		}
		
		// Runs first with no delay, then every 20 ticks, which is one second at the normal server
		// rate.
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
			
			public void run() {
				for(GameSign sign: signs) {
					sign.update();
				}
			}
		}, 0, 20);
	}
}
