// Stand-in for the Bukkit API (stubs/bukkit): only the members the plug-in calls.
package org.bukkit;

public enum Sound {
	LEVEL_UP, NOTE_PIANO, CHICKEN_EGG_POP, ITEM_BREAK;
}
