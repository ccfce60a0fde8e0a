package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class LobbyCountdown {
	/**
	 * Each game has its own lobby timer; ids holds each game's lobby timer task.
	 */
	static HashMap<Game, Integer> ids = new HashMap<Game, Integer>();
	int count = 30; //the time in the lobby (default = 30)
	int id; //the ID of the lobby timer task
	
	/**
	 * Constructor for LobbyCountdown
	 * @param g the game this countdown runs for
	 * @param time the seconds before the pre-game starts
	 */
	public LobbyCountdown(final Game g, int time) {
		count = time; //set the count to the time it's given
		
		cancel(g); //cancel this game's existing task
		
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				// A forced start or everyone leaving takes the game out of the lobby.
				if(g.getState() != Game.GameState.LOBBY) {
					Bukkit.getScheduler().cancelTask(id);
					return;
				}
				if(count > 0) {
					g.setLevelForAll(count);
					if(count % 10 == 0 || count <= 5)
						g.msgAll(GuessMyThing.prefix + ChatColor.GRAY + "The game starts in " + count + " seconds!");
					count--;
				} else {
					g.goToPreGame();
					Bukkit.getScheduler().cancelTask(id);
				}
			}
		} , 0L, 20L);
		ids.put(g, id);
	}
	
	public static void cancel(Game g) {
		if(ids.containsKey(g))
			Bukkit.getScheduler().cancelTask(ids.remove(g));
	}
}
