/*
 * Handles /gmt leave: finds the game that holds the player and removes them from it, or tells them
 * they are in none.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Leave implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		Game game = GameManager.getInstance().getGamePlayer(player);
		if(game == null)
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You are not in a game!");
			return true;
		}
		game.removePlayer(player);
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt leave - " + ChatColor.YELLOW + "Leave a game";
	}

	@Override
	public boolean isOp() {
		return false;
	}
}
