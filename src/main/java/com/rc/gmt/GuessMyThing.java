/*
 * Plugin entry point: on enable it loads the word list from config.yml, loads the YAML stores and
 * the games, then wires the /gmt command, four listeners and the sign manager. It also builds the
 * game compass menu from the games GameManager holds. SettingsManager.setup has to run before
 * GameManager.setup, because games are built from games.yml.
 */
package com.rc.gmt;

import com.rc.gmt.cmds.CommandHandler;
import com.rc.gmt.events.DrawEvents;
import com.rc.gmt.events.GameCompass;
import com.rc.gmt.events.PlayerChat;
import com.rc.gmt.events.SignEvents;
import com.rc.gmt.sign.SignManager;
import com.rc.gmt.util.ItemUtil;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GuessMyThing extends JavaPlugin {

	public static String prefix = ChatColor.DARK_AQUA + "[GuessMyThing] ";

	private static List<?> words;
	private Inventory gameCompassInv;

	@Override
	public void onEnable() {
		// Writes the bundled config.yml only when none exists yet, so the words are read from the
		// server's own copy.
		saveDefaultConfig();
		words = getConfig().getList("words");
		SettingsManager.getInstance().setup(this);
		GameManager.getInstance().setup(this);
		getCommand("gmt").setExecutor(new CommandHandler());
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerChat(), this);
		pm.registerEvents(new GameCompass(this), this);
		pm.registerEvents(new SignEvents(), this);
		pm.registerEvents(new DrawEvents(), this);
		new SignManager();
	}

	/**
	 * The words from config.yml that a drawer may be given.
	 */
	public static List<?> getWords() {
		return words;
	}

	/**
	 * The one game compass menu, filled anew from the current games at each call.
	 */
	public Inventory getGameCompassInv() {
		if (gameCompassInv == null) {
			// Fifty-four slots make six rows of nine; the inventory is built once and reused on
			// later calls.
			gameCompassInv = Bukkit.createInventory(null, 54, ChatColor.AQUA + "Game Compass");
		}
		// Emptied first so removed games don't linger; slot 0 is always Auto Join and the papers
		// follow in list order, which CompassTest relies on when it clicks a slot number.
		gameCompassInv.clear();
		gameCompassInv.addItem(ItemUtil.createItemStack(Material.COMPASS, ChatColor.YELLOW + "Auto Join"));
		for (Game game : GameManager.getInstance().getGames()) {
			gameCompassInv.addItem(ItemUtil.createItemStack(Material.PAPER, "Game " + game.getID()));
		}
		return gameCompassInv;
	}

}
