/*
 * An op-only subcommand that stores the player's current location as the single main lobby, which
 * is not tied to any game.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetLobby implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(player.isOp())
		{
			// Any arguments are ignored, and each use replaces the stored lobby with wherever the
			// op stands now.
			SettingsManager.getInstance().setLobby(player.getLocation());
			player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set main lobby!");
		}
		else
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
		}
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt setlobby - " + ChatColor.YELLOW + "Set the main lobby";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
