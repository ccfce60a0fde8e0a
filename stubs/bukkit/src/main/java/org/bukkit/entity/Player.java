// Stand-in for the Bukkit API (stubs/bukkit): only the members the plug-in calls.
package org.bukkit.entity;

import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

/** Everything the player is sent is printed as "[name] text". */
public class Player implements HumanEntity, OfflinePlayer {
	/** Set by the stand-in server: the block the player aims at, and the inventory the player has open. */
	public Block target;
	public Inventory open;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private boolean op, allowFlight, flying;
	private int level;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	private void print(String text) {
		Bukkit.getServer().out.println("[" + name + "] " + ChatColor.stripColor(text));
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		print(message);
	}

	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		print("(title) " + title + " / " + subtitle);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			print((position == ChatMessageType.ACTION_BAR ? "(action bar) " : "") + BaseComponent.toPlainText(components));
		}
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/** The aimed block when it lies within maxDistance, else the air where the player stands. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		// The transparent set is ignored and only the block set by aim can be hit; Bukkit traces
		// the line of sight.
		if (target != null && target.getLocation().distance(location) <= maxDistance) {
			return target;
		}
		return location.getBlock();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		print("(opens " + inventory.getName() + ") " + inventory);
	}

	public void closeInventory() {
		open = null;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isFlying() {
		return flying;
	}

	public void setFlying(boolean value) {
		// Flying without allowed flight quietly stays grounded here, where Bukkit throws;
		// setAllowFlight(false) also leaves a flyer flying, unlike Bukkit.
		flying = value && allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	/**
	 * Health, food, fire ticks, inventory refresh and sounds are ignored from here on.
	 */
	public void setHealth(double health) {
	}

	public void setFoodLevel(int value) {
	}

	public void setFireTicks(int ticks) {
	}

	public void updateInventory() {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
