/*
 * An op-only subcommand that starts a countdown for the game whose numeric ID is its only
 * argument, provided that game exists and has not already started.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.countdowns.GameCountdown;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Start implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(player.isOp())
		{
			// Any argument count other than one, zero included, gets the same prompt.
			if(args.length != 1)
			{
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to start!");
				return true;
			}
			try {
				Integer.parseInt(args[0]);
			} catch (NumberFormatException e) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
				return true;
			}
			
			Game game = GameManager.getInstance().getGame(Integer.parseInt(args[0]));
			if(game != null)
			{
				// Without this check, a second countdown could be started for a game that is
				// already running.
				if(game.isStarted())
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Game " + args[0] + " is already started!");
					return true;
				}
				// The countdown is built from the game and the value 2 and is not stored, so any
				// further starting steps are left to its constructor.
				new GameCountdown(game, 2);
			}
			else
			{
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the name " + args[0] + " doesn't exist!");
			}
		}
		else
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
		}
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt start <ID> - " + ChatColor.YELLOW + "Start a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
