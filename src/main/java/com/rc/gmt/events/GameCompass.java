package com.rc.gmt.events;

import com.rc.gmt.Game;
import com.rc.gmt.GameManager;
import com.rc.gmt.GuessMyThing;

import java.util.concurrent.ExecutionException;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class GameCompass implements Listener{
	
	private GuessMyThing plugin;
	public GameCompass(GuessMyThing p) {
		plugin = p;
	}
	
	/**
	 * When a player right clicks a compass giving them the game compass, 
	 * it opens the game compass.
	 * @param event PlayerInteractEvent
	 * @throws ExecutionException
	 */
	@EventHandler
	public void onPlayerUse(PlayerInteractEvent event) throws ExecutionException {
		// A NullPointerException (for example, meta with no display name) or an
		// IndexOutOfBoundsException just ends handling with no message.
		try {
			//Checks for right click
			if(!(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK))
				return;
			//Checks for item
			if(event.getItem() == null || event.getItem().getType() == null || event.getItem().getType() == Material.AIR)
				return;
			//Checks for compass
			if(!(event.getItem().getType() == Material.COMPASS))
				return;
			//Checks for name
			if(event.getItem().hasItemMeta()) {
				// The match is exact and includes the aqua color code, so a renamed or recolored
				// compass does nothing.
				if(event.getItem().getItemMeta().getDisplayName().equals(ChatColor.AQUA + "Game Compass"))
					event.getPlayer().openInventory(plugin.getGameCompassInv());
				else 
					return;
			} else return;
		} catch(NullPointerException | IndexOutOfBoundsException e) {
			return;
		}
	}
	
	/**
	 * When a player clicks an item in the Game Compass inventory, they will either
	 * join a game or be sent a messsage saying the game is full. Or the inventory
	 * name doesn't match the Game Compass
	 * @param event InventoryClickEvent
	 * @throws ExecutionException
	 */
	@EventHandler
	public void onInvUse(InventoryClickEvent event) throws ExecutionException {
		try {
			// The clicker is cast to Player with no type check.
			Player p = (Player) event.getWhoClicked();
			
			if(event.getInventory().getName() != plugin.getGameCompassInv().getName())
				return;
			
			// Clicks on empty slots close the menu and are cancelled, so nothing gets moved.
			if(
					event.getCurrentItem() == null || 
					event.getCurrentItem().getType() == Material.AIR || 
					event.getCurrentItem().getType() == null) {
				p.closeInventory();			
				event.setCancelled(true);
				return;
			}
			
			ItemStack item = event.getCurrentItem();
			
			//If the player clicks the autojoin item
			if(item.getItemMeta().getDisplayName().equals(
					ChatColor.YELLOW + "Auto Join")) {
				//If there are no joinable games
				if(GameManager.getInstance().getBestGame() == null || 
						GameManager.getInstance().getBestGame().isFull() ||
						GameManager.getInstance().getBestGame().isStarted()) {
					p.closeInventory();
					p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "There are currently no joinable games!");
					p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
					event.setCancelled(true);
					return;
				}
				
				//If the game isn't full or started, they'll join the game.
				GameManager.getInstance().autoAddPlayer(p);
				p.closeInventory();
				event.setCancelled(true);
				return;
			}
			
			//If it isn't a number at the end, return
			try{
				// The ID is the number after the last space, so "Game 12" gives ID 12.
				String meta = item.getItemMeta().getDisplayName();
				meta = meta.substring(meta.lastIndexOf(' ') + 1);
				Integer.parseInt(meta);
			} catch (NumberFormatException e) {
				p.closeInventory();
				event.setCancelled(true);
				return;
			}
			
			String meta = item.getItemMeta().getDisplayName();
			meta = meta.substring(meta.lastIndexOf(' ') + 1);
			// Same extraction as the check above, which already proved the parse succeeds.
			Game game = GameManager.getInstance().getGame(Integer.parseInt(meta));
			
			if(game == null) {
				p.closeInventory();
				event.setCancelled(true);
				return;
			}
			
			event.setCancelled(true);
			// Full is tested before started, so a full game that is also started reports "full".
			if(game.isFull()) {
				p.closeInventory();
				p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "That game is currently full!");
				p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
			} else if(game.isStarted()) {
				p.closeInventory();
				p.sendMessage(GuessMyThing.prefix + ChatColor.RED + "That game is currently started!");
				p.playSound(p.getLocation(), Sound.ITEM_BREAK, 1, 1);
			} else {
				game.addPlayer(p);
				p.playSound(p.getLocation(), Sound.NOTE_PIANO, 1, 1);
				p.closeInventory();
			}
		} catch(NullPointerException | IndexOutOfBoundsException e) {
			// An item with no display name throws NullPointerException. That is caught here and
			// ignored silently.
			return;
		}
	}
}
