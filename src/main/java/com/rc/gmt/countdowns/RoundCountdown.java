package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.util.Messanger;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class RoundCountdown {
	/**
	 * Each game has its own round timer; ids holds each game's round timer task.
	 */
	static HashMap<Game, Integer> ids = new HashMap<Game, Integer>();
	int count = 60; //the time of a default round (default = 60)
	int id; //the ID of the round timer task
	
	/**
	 * Constructor for RoundCountdown
	 * @param g the game this countdown runs for
	 * @param time the length of the round in seconds
	 */
	public RoundCountdown(final Game g, int time) {
		count = time; //set the count to the time it's given
		
		cancel(g); //cancel this game's existing task
		
		if(g.getState() == Game.GameState.INGAME) {
			id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
				
				@Override
				public void run() {
					if(count > 0) {
						// Letters are revealed at 55, 45, 30, 15 and 5 seconds left. A round
						// shorter than 55 seconds skips the earlier reveals.
						if(count == 55)
							g.addRandomLetter();
						if(count == 45) 
							g.addRandomLetter();
						if(count == 30)
							g.addRandomLetter();
						if(count == 15)
							g.addRandomLetter();
						if(count == 5)
							g.addRandomLetter();

						Messanger.setMessage(g.getBuilder(), ChatColor.YELLOW + "" + ChatColor.BOLD + "Draw: " + ChatColor.WHITE + 
											g.getWord() + "   " + count + " Seconds");
						g.setMessageForAllEBuilder(g.getHint() + " " + ChatColor.YELLOW + ChatColor.BOLD + "Hint" + ChatColor.WHITE + "   " + count + " Seconds");
						count--;
					} else {
						// Guessing closes before the intermission starts, so chat during the break
						// can't score.
						g.setWordsAllowed(false);
						// The intermission cancels only this game's intermission task. This task
						// still has to cancel itself on the next line.
						new IntermissionCountdown(g, 5);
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
