/*
 * Links the sign an op is looking at to a game, in one of two forms. "setsign <ID>" wraps the sign
 * in a GameSign, refreshes it and saves it into a settings section named after the game's ID.
 * "setsign autojoin <ID>" writes four lines of text onto the sign itself and builds a GameSign for
 * the typed game without saving it. In both forms the ID must parse, and the game must exist,
 * before the targeted block is checked.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;
import com.rc.gmt.SettingsManager;
import com.rc.gmt.sign.GameSign;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class SetSign implements SubCommand
{
	public boolean onCommand(Player player, String[] args)
	{
		if(!player.isOp())
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You don't have permission to use that command!");
			return true;
		}
		
		// One argument selects the plain form and two arguments with first word "autojoin" select
		// the auto-join form; any other shape returns true with no message.
		if(args.length > 0)
		{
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
				if(game == null)
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[0] + " doesn't exist!");
					return true;
				}
				
				// Finds the block in the player's line of sight, up to 10 blocks away; it is
				// accepted only if its block state is a Sign.
				Block target = player.getTargetBlock(null, 10);
				if(target == null || !(target.getState() instanceof Sign))
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please look at a sign!");
					return true;
				}
				
				GameSign sign = new GameSign(target.getLocation(), game);
				sign.update();
				// The section is keyed by the game ID as a string, so game 4 is saved under "4"
				// and later signs for that game use the same key.
				sign.save(SettingsManager.getInstance().getSigns().createSection(String.valueOf(game.getID())));
				player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set sign for game " + game.getID() + "!");
			}
			else if(args.length == 2 && args[0].equalsIgnoreCase("autojoin"))
			{
				try {
					Integer.parseInt(args[1]);
				} catch (NumberFormatException e) {
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + args[1] + " isn't a number!");
					return true;
				}
				
				int id = Integer.parseInt(args[1]);
				Game game = GameManager.getInstance().getGame(id);
				if(game == null)
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "A game with the ID " + args[1] + " doesn't exist!");
					return true;
				}
				
				Block target = player.getTargetBlock(null, 10);
				if(target == null || !(target.getState() instanceof Sign))
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please look at a sign!");
					return true;
				}
				
				// The block state was already confirmed to be a Sign above, so this cast matches
				// what was checked.
				Sign sign = (Sign)target.getState();
				sign.setLine(0, ChatColor.DARK_AQUA + "[GuessMyThing]");
				sign.setLine(1, ChatColor.YELLOW + "Auto Join");
				sign.setLine(2, ChatColor.AQUA + "Game:");
				// The fourth line shows the ID of the game GameManager picks as best at this
				// moment, which can differ from the ID typed, e.g. typing 2 may show 5.
				sign.setLine(3, GameManager.getInstance().getBestGame().getID() + "");
				// Lines set on a block state are only written back to the world when update is
				// called.
				sign.update();
				// This GameSign is not kept in a variable and not saved here, so anything it does
				// happens in its constructor.
				new GameSign(sign.getLocation(), game);
				player.sendMessage(GuessMyThing.prefix + ChatColor.GREEN + "Successfully set sign for game " + game.getID() + "!");
			}
		}
		else if(args.length == 0)
		{
			player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Please specify a game!");
			return true;
		}
		return true;
	}
	
	public String help(Player p)
	{
		return ChatColor.GRAY + "/gmt setsign <ID> | /gmt setsign autojoin <ID> - " + ChatColor.YELLOW + "Set the sign for a game";
	}

	@Override
	public boolean isOp() {
		return true;
	}
}
