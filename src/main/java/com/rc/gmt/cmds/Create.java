/*
 * An op-only subcommand that asks the shared GameManager to create a game for the calling player;
 * any arguments are ignored.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Create implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(player.isOp())
		{
			GameManager.getInstance().createGame(player);
		}
		else
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
		}
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt create - " + ChatColor.YELLOW + "Create a game";
	}

	/**
	 * Returning true keeps this line out of help for non-ops.
	 */
	@Override
	public boolean isOp() {
		return true;
	}
}
