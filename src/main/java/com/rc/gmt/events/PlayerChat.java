package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * AsyncPlayerChatEvent may be fired off the main server thread.
 */
public class PlayerChat implements Listener {
	
	/**
	 * If a player in a countdown tries to talk, the message is cancelled.
	 * Otherwise, if the game is in progress, words are allowed and the
	 * message contains the word, the player gets the word.
	 * @param event
	 */
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		Player p = event.getPlayer();
		Game game = GameManager.getInstance().getGamePlayer(p);
		
		if(game == null) 
			return;
		
		// Players in a game's countdown cannot chat at all.
		if(game.getState() == Game.GameState.COUNTDOWN) {
			event.getPlayer().sendMessage(ChatColor.RED + "Chat is currently disabled!");
			event.setCancelled(true);
			return;
		}
		
		if(game.getState() != Game.GameState.INGAME) 
			return;
		
		//Only accept guesses while words are allowed
		if(!game.getWordsAllowed())
			return;

		// This is a case-insensitive substring match, so "is it an APPLE tree" counts for "apple".
		// The message is cancelled so the answer isn't broadcast.
		if(StringUtils.containsIgnoreCase(event.getMessage(), game.getWord())) {
			game.setGotWord(p);
			event.setCancelled(true);
		}
	}
}
