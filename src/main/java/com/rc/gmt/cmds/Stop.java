/*
 * Handles the stop subcommand for operators: one numeric game ID is checked, the game is looked up
 * through the GameManager singleton and stopped only if it is started, and each outcome, including
 * each rejection, is reported to the sender as a prefixed chat message.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Stop implements SubCommand {
	@Override
	public boolean onCommand(Player player, String[] args) {
		if(player.isOp()) {
			if(args.length != 1) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game to stop!");
				return true;
			}
			
			//Make sure it's an integer
			try { Integer.parseInt(args[0]); }
			catch(NumberFormatException e) {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[0] + " isn't a number!");
				return true;
			}
			
			// The ID is parsed a second time here, because the earlier parse only checked that it
			// succeeds.
			Game game = GameManager.getInstance().getGame(Integer.parseInt(args[0]));
			if(game != null) {
				if(game.isStarted()) {
					game.stop();
					player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Stopped game " + game.getID() + "!");
				} else {
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Game " + args[0] + " isn't currently started!");
				}
			} else {
				player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the name " +  args[0] + " doesn't exist!");
			}
		} else {
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
		}
		// Every path returns true, so bad input is reported by message rather than by the return
		// value.
		return true;
	}

	@Override
	public String help(Player p) {
		return ChatColor.GRAY + "/gmt stop <ID> - " + ChatColor.YELLOW + "Stop a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}

}
