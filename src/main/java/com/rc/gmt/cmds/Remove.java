/*
 * An op-only subcommand that deletes a game by the numeric ID given as its only argument. It
 * confirms that the game exists before calling GameManager.removeGame and reports success.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Remove implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(player.isOp())
		{
			// Two or more arguments match neither branch and return true without any message.
			if(args.length == 1)
			{
				try {
					Integer.parseInt(args[0]);
				} catch (NumberFormatException e) {
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
					return true;
				}
				
				int id = Integer.parseInt(args[0]);
				Game game = GameManager.getInstance().getGame(id);
				// The ID is checked against existing games first, so an unknown ID produces an
				// error and removeGame is never called with it.
				if(game == null)
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + id + " doesn't exist!");
					return true;
				}
				
				GameManager.getInstance().removeGame(id);
				player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully removed game " + id + "!");
			}
			else if(args.length == 0)
			{
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to remove!");
				return true;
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
		return ChatColor.GRAY + "/gmt remove <ID> - " + ChatColor.YELLOW + "Remove a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
