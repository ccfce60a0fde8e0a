// Stand-in for the Bukkit API (stubs/bukkit): only the members the plug-in calls.
package org.bukkit;

public enum Material {
	AIR, WOOL, WALL_SIGN, SIGN_POST, COMPASS, PAPER, WOOD_SWORD, IRON_SWORD, BUCKET, TNT;
}
