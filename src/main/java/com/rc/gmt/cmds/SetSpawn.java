/*
 * An op-only subcommand that adds one more numbered spawn point at the player's location to the
 * game with the given numeric ID. The new number is the game's stored spawn count plus one, so
 * spawns build up as 1, 2, 3 and so on.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class SetSpawn implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(!player.isOp())
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
			return true;
		}
		
		// Unlike the other per-game setters, any non-zero number of arguments is accepted, and
		// only the first one is used.
		if(args.length == 0)
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game for the spawn to be added!");
			return true;
		}
		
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
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " does not exist!");
			return true;
		}
		
		Location l = player.getLocation();
		// For example, if game 2 already has 3 spawns, this spawn is saved as number 4; the count
		// must reflect the saved spawns, or numbers will repeat or leave gaps.
		int i = SettingsManager.getInstance().getSpawnCount(id) + 1;
		SettingsManager.getInstance().setSpawn(id, i, l);
		player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set spawn " + i + " for game " + game.getID() + "!");
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt setspawn <ID> - " + ChatColor.YELLOW + "Set a spawn for a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
