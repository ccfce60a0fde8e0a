/*
 * Contract for subcommands: run, supply help text, and flag operator-only use.
 */
package com.rc.gmt.cmds;

import org.bukkit.entity.Player;

public interface SubCommand {
	public boolean onCommand(Player player, String[] args);
	public String help(Player p);
	public boolean isOp();
}
