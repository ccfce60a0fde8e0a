package com.rc.gmt.util;

import java.util.Comparator;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Orders players by their score in the map, highest first. It never answers 0, so players with
 * equal scores both stay in a TreeMap; such a map can be iterated but not searched with get().
 */
public class ValueComparator implements Comparator<Player> {

	private Map<Player, Integer> base;

	public ValueComparator(Map<Player, Integer> base) {
		this.base = base;
	}

	public int compare(Player a, Player b) {
		if (base.get(a) >= base.get(b)) {
			return -1;
		} else {
			return 1;
		}
	}

}
