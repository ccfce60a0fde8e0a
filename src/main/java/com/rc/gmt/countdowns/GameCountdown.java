package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;

public class GameCountdown {
	/**
	 * Each game has its own pre-game timer; ids holds each game's pre-game timer task.
	 */
	static HashMap<Game, Integer> ids = new HashMap<Game, Integer>();
	int count = 10; //the time before the game starts (default = 10)
	int id; //the ID of the pre-game timer task
	
	/**
	 * Constructor for GameCountdown
	 * @param g the game this countdown runs for
	 * @param time the seconds before the game starts
	 */
	public GameCountdown(final Game g, int time) {
		count = time; //set the count to the time it's given
		
		cancel(g); //cancel this game's existing task
		
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				if(count > 0) {
					g.setLevelForAll(count);
					count--;
				} else {
					// startGame itself refuses with fewer than 2 players.
					g.startGame();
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
