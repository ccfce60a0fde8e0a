/*
 * An op-only subcommand that prints a header and then one line for each game GameManager returns,
 * showing its ID, state text and player count against its maximum.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ListGames implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(!player.isOp())
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
			return true;
		}
		
		player.sendMessage(ChatColor.AQUA + "Games:");
		for(Game g : GameManager.getInstance().getGames())
		{
			// For example, game 3 with 2 of 8 players shows "3: <state> 2/8", with the count in
			// blue.
			player.sendMessage(ChatColor.GRAY + "" + g.getID() + ": " + g.getStateString() + " " 
					+ ChatColor.BLUE + g.getPlayers().size() + "/" + g.getMaxPlayers());
		}
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt listgames - " + ChatColor.YELLOW + "List all games";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
