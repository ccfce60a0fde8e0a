package com.rc.gmt.sign;

import com.rc.gmt.Game;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.configuration.ConfigurationSection;

/**
 * A join sign for one game.
 */
public class GameSign {
	private Location loc;
	private Game game;

	public GameSign(Location loc, Game game) {
		this.loc = loc;
		this.game = game;
	}

	/**
	 * Rewrites the sign from the game as it is now. getState() is a snapshot; update() makes the
	 * line edits reach the world.
	 */
	public void update() {
		BlockState state = loc.getBlock().getState();
		if(!(state instanceof Sign))
			return;
		Sign sign = (Sign) state;
		sign.setLine(0, ChatColor.DARK_AQUA + "[GuessMyThing]");
		sign.setLine(1, "Game " + game.getID());
		sign.setLine(2, game.getStateString());
		sign.setLine(3, "" + ChatColor.BLUE + game.getPlayers().size() + "/" + game.getMaxPlayers());
		sign.update();
	}

	/**
	 * Stores the sign in the section, as SignManager reads it back, and saves signs.yml.
	 */
	public void save(ConfigurationSection s) {
		s.set("location.world", loc.getWorld().getName());
		s.set("location.x", loc.getX());
		s.set("location.y", loc.getY());
		s.set("location.z", loc.getZ());
		s.set("game", game.getID());
		SettingsManager.getInstance().saveSigns();
	}
}
