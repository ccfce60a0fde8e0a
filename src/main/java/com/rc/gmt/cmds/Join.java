/*
 * Puts the calling player into the game whose numeric ID is the single argument. It first makes
 * sure the player is not already in a game and that the ID parses and names an existing game.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Join implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		// Only exactly one argument is handled; two or more arguments fall through and return true
		// with no message.
		if(args.length == 1)
		{
			// This check runs before the ID is parsed, so a player already in a game is refused
			// whatever they typed.
			if(GameManager.getInstance().getGamePlayer(player) != null)
			{
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You are already in a game!");
				return true;
			}
			// This first parse only validates the argument, e.g. "abc" gets an error message, and
			// the value is parsed again below for use.
			try {
				Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
				return true;
			}
			
			int id = Integer.parseInt(args[0]);
			Game game = GameManager.getInstance().getGame(id);
			if(game == null)
			{
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " doesn't exist!");
				return true;
			}
			game.addPlayer(player);
		}
		else if(args.length == 0)
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to join!");
			return true;
		}
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt join <ID> - " + ChatColor.YELLOW + "Join a game";
	}

	@Override
	public boolean isOp() {
		return false;
	}
}
