package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;

public class IntermissionCountdown {
	/**
	 * Each game has its own intermission timer. Starting a new intermission cancels the one this
	 * game was running; ids holds each game's intermission timer task.
	 */
	static HashMap<Game, Integer> ids = new HashMap<Game, Integer>();
	int count = 5; //the time between rounds (default = 5)
	int id; //The ID of the intermission timer task
	
	/**
	 * Constructor for IntermissionCountdown
	 * @param g the game this countdown runs for
	 * @param time the length of the intermission in seconds
	 */
	public IntermissionCountdown(final Game g, int time) {
		count = time; //set the count to the time it's given
		
		cancel(g); //cancel this game's existing task
		
		if(g.getState() == Game.GameState.INGAME) {
			id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
				
				@Override
				public void run() {
					if(count > 0) {
						// The round-end message fires on the tick where count is 5, so only when
						// time is 5 or more. Round 0 is skipped because no round has ended yet.
						if(count == 5 && g.getRound() != 0) {
							g.msgAll(ChatColor.GOLD + "" + ChatColor.BOLD + "Round " + 
									 g.getRound() + " Ended: " + ChatColor.YELLOW + ChatColor.BOLD + "The word was " + g.getWord() + "!");
							g.playSoundForAll(Sound.NOTE_PIANO);
							if(g.getBuilder() != null) {
								g.getBuilder().teleport(g.getRandomSpawn());
								g.getBuilder().setAllowFlight(false);
								g.getBuilder().setFlying(false);
								g.getBuilder().getInventory().clear();
								g.setBuilderToNull();
							}
						}
						
						count--;
					} else {
						// With time 5, ticks run at 5, 4, 3, 2, 1 and then 0, one second apart.
						// The next round starts about five seconds after the first tick.
						g.startNextRound();
						Bukkit.getScheduler().cancelTask(id);
					}
				}
			} , 0L, 20L);
			ids.put(g, id);
		}
	}
	
	public static void cancel(Game g) {
		if(ids.containsKey(g))
			Bukkit.getScheduler().cancelTask(ids.remove(g));
	}
}
