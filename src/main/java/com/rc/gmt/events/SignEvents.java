package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignEvents implements Listener {
	
	/**
	 * When a player clicks a GuessMyThing sign, it matches the lines, and if 
	 * it either matches "Auto Join" or a games' name, it adds the player to the game
	 * @param event PlayerInteractEvent
	 */
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		if(event.getClickedBlock() == null)
			return;
		
		if(!(event.getClickedBlock().getState() instanceof Sign)) 
			return;

		Sign sign = (Sign) event.getClickedBlock().getState();
		
		// Only right-clicks act. Any other interaction with a sign is ignored.
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// Line 0 must be the dark-aqua "[GuessMyThing]" exactly.
			if(!(sign.getLine(0).equals(ChatColor.DARK_AQUA + "[GuessMyThing]")))
				return;
			
			// Case is ignored, but the yellow color code must still be present.
			if(sign.getLine(1).equalsIgnoreCase(ChatColor.YELLOW + "Auto Join")) {
				GameManager.getInstance().autoAddPlayer(event.getPlayer());
				return;
			}
			
			//If it isn't a number, say it isn't a number
			try{ Integer.parseInt(sign.getLine(1).substring(sign.getLine(1).lastIndexOf(' ')+1)); }
			catch(NumberFormatException e) { 
				System.out.println(sign.getLine(1).substring(sign.getLine(1).lastIndexOf(' ')+1) + " isn't a number!"); 
				return;
			}
			
			// The ID is the number after the last space, so "Game 12" joins game 12.
			int id = Integer.parseInt(sign.getLine(1).substring(sign.getLine(1).lastIndexOf(' ')+1));
			Game game = GameManager.getInstance().getGame(id);
			
			if(game == null)
				return;
			
			game.addPlayer(event.getPlayer());
		}
	}
}
