/*
 * An op-only subcommand that saves the player's current location as the lobby spawn for the game
 * with the given numeric ID. It validates the ID and the game's existence before writing the
 * location through SettingsManager.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetGameLobby implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(player.isOp())
		{
			// Exactly one argument is required to act; two or more arguments fall through silently
			// and return true.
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
				// Checking the game here stops a lobby from being stored under an ID that no game
				// uses.
				if(game == null)
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " doesn't exist!");
					return true;
				}
				
				// The location is stored per game ID, unlike the single main lobby set by
				// "setlobby".
				SettingsManager.getInstance().setGameLobbySpawn(id, player.getLocation());
				player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set game lobby for game " + id + "!");
			}
			else if(args.length == 0)
			{
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game!");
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
		return ChatColor.GRAY + "/gmt setgamelobby <ID> - " + ChatColor.YELLOW + "Set the lobby for a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
