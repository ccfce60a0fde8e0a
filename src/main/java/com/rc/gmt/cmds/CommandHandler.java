/*
 * Routes the player-only "gmt" command to subcommand handlers kept in a map keyed by the word
 * typed after it. onCommand turns away non-players first. It then splits off the first argument
 * and looks it up by exact, case-sensitive key. The matching SubCommand receives only the
 * arguments that follow that word. With no arguments, help prints each subcommand's usage line,
 * and non-ops see only the lines whose isOp returns false.
 */
package com.rc.gmt.cmds;

import com.rc.gmt.GuessMyThing;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler implements CommandExecutor
{
	/**
	 * Filled once by the constructor and only read afterwards; because it is a HashMap, the order
	 * of the help output is not fixed.
	 */
	private HashMap<String, SubCommand> commands = new HashMap<>();
	
	public CommandHandler()
	{
		loadCommands();
	}
	
	private void loadCommands()
	{
		commands.put("join", new Join());
		commands.put("leave", new Leave());
		commands.put("create", new Create());
		commands.put("remove", new Remove());
		commands.put("start", new Start());
		commands.put("stop", new Stop());
		commands.put("setlobby", new SetLobby());
		commands.put("setgamelobby", new SetGameLobby());
		commands.put("setsign", new SetSign());
		// The key is the word players type, so "/gmt setdrawerspawn" reaches SetBuilderSpawn.
		commands.put("setdrawerspawn", new SetBuilderSpawn());
		commands.put("setspawn", new SetSpawn());
		commands.put("listgames", new ListGames());
	}
	
	/**
	 * Returns false only when the command name is not "gmt"; every other path, errors included,
	 * reports the command as handled.
	 */
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args)
	{
		String cmd = command.getName();
		Player player = null;
		if(sender instanceof Player)
		{
			player = (Player)sender;
		}
		else
		{
			sender.sendMessage(GuessMyThing.prefix + ChatColor.RED + "You must be a player to use GuessMyThing!");
			return true;
		}
		
		if(cmd.equalsIgnoreCase("gmt"))
		{
			if(args != null && args.length >= 1)
			{
				String sub = args[0];
				// Drops the subcommand word so handlers see only their own arguments, e.g. "/gmt
				// join 3" gives sub "join" and args ["3"].
				Vector<String> l = new Vector<>();
				l.addAll(Arrays.asList(args));
				l.remove(0);
				args = l.toArray(new String[0]);
				// The lookup is case-sensitive, so "/gmt Join 3" reports that the command doesn't
				// exist.
				if(!commands.containsKey(sub))
				{
					player.sendMessage(GuessMyThing.prefix + ChatColor.RED + "Command " + sub + " doesn't exist!");
					return true;
				}
				
				// An exception thrown by a subcommand is only printed to the server console, the
				// player gets no message, and true is still returned.
				try
				{
					commands.get(sub).onCommand(player, args);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return true;
			}
			else
			{
				help(player);
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 * Ops get every registered line; other players get only subcommands that return false from
	 * isOp.
	 */
	public void help(Player p)
	{
		if(p.isOp())
		{
			for(SubCommand cmd : commands.values())
			{
				p.sendMessage(GuessMyThing.prefix + cmd.help(p));
			}
		}
		else if(!p.isOp())
		{
			for(SubCommand cmd : commands.values())
			{
				if(!cmd.isOp())
				{
					p.sendMessage(GuessMyThing.prefix + cmd.help(p));
				}
			}
		}
	}
	
}
