package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.Bukkit;

public class GameCountdown {
	/**
	 * Static like the other timers: all games share one pre-game timer.
	 */
	static int count = 10; //the time before the game starts (default = 10)
	static int id; //the ID of the pre-game timer task
	
	/**
	 * Constructor for GameCountdown
	 * @param g the game this countdown runs for
	 * @param time the seconds before the game starts
	 */
	public GameCountdown(final Game g, int time) {
		count = time; //set the count to the time it's given
		
		Bukkit.getScheduler().cancelTask(id); //cancel existing task
		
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
	}
	
	public static void cancel() {
		Bukkit.getScheduler().cancelTask(id);
		count = 10; //reset to default
	}
}
