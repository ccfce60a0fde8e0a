package com.rc.gmt.countdowns;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class EndGameCountdown {
	/**
	 * Each game has its own end timer; ids holds each game's end timer task.
	 */
	static HashMap<Game, Integer> ids = new HashMap<Game, Integer>();
	int count = 5; //the time before everyone is sent back (default = 5)
	int id; //the ID of the end timer task
	
	/**
	 * Constructor for EndGameCountdown: announces the winner, then stops the game.
	 * @param g the game this countdown runs for
	 * @param time the seconds before the game stops
	 */
	public EndGameCountdown(final Game g, int time) {
		count = time; //set the count to the time it's given
		
		cancel(g); //cancel this game's existing task
		
		Player winner = g.getWinner();
		int score = g.getPlayers().get(winner);
		g.msgAll(ChatColor.GOLD + "" + ChatColor.BOLD + "Game Over! " + ChatColor.YELLOW + ChatColor.BOLD + winner.getName() + " won with " + score + " points!");
		g.setTitleForAll(ChatColor.GOLD + "" + ChatColor.BOLD + winner.getName() + " won!", ChatColor.YELLOW + "" + score + " points", 10, 60, 10);
		
		id = Bukkit.getScheduler().scheduleSyncRepeatingTask(GameManager.getInstance().getPlugin(), new Runnable() {
			
			@Override
			public void run() {
				if(count > 0) {
					count--;
				} else {
					g.stop();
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
