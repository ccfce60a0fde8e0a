package com.rc.gmt;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * The drawing wall: the box between its min and max corners.
 */
public class Board {

	private Location min;
	private Location max;

	public Board(Location min, Location max) {
		this.min = min;
		this.max = max;
	}

	/**
	 * Turns every block of the board into white wool.
	 */
	@SuppressWarnings("deprecation")
	public void clear() {
		for (int x = min.getBlockX(); x <= max.getBlockX(); x++) {
			for (int y = min.getBlockY(); y <= max.getBlockY(); y++) {
				for (int z = min.getBlockZ(); z <= max.getBlockZ(); z++) {
					Block b = min.getWorld().getBlockAt(x, y, z);
					b.setType(Material.WOOL);
					b.setData((byte) 0);
				}
			}
		}
	}

	public boolean contains(Block b) {
		return b.getWorld() == min.getWorld()
				&& b.getX() >= min.getBlockX() && b.getX() <= max.getBlockX()
				&& b.getY() >= min.getBlockY() && b.getY() <= max.getBlockY()
				&& b.getZ() >= min.getBlockZ() && b.getZ() <= max.getBlockZ();
	}

}
