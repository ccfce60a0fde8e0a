package com.rc.gmt.events;

import com.rc.gmt.Board;
import com.rc.gmt.Game;
import com.rc.gmt.GameManager;

import java.util.ArrayDeque;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class DrawEvents implements Listener {
	
	/**
	 * The wool colour the tools paint; 15 is black.
	 */
	public static int color = 15;
	
	private static final int[][] NEIGHBOURS = { { 1, 0, 0 }, { -1, 0, 0 }, { 0, 1, 0 }, { 0, -1, 0 }, { 0, 0, 1 }, { 0, 0, -1 } };
	
	/**
	 * When the drawer of a started game right-clicks holding a tool, it paints the board block
	 * they aim at: Brush that block, Thick Brush the board blocks around it too, Fill Bucket its
	 * area of the same colour; Clear wipes the board.
	 * @param event PlayerInteractEvent
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerDraw(PlayerInteractEvent event) {
		if(!(event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK))
			return;
		
		Player p = event.getPlayer();
		Game game = GameManager.getInstance().getGamePlayer(p);
		if(game == null || !game.isStarted() || game.getBuilder() != p)
			return;
		
		if(event.getItem() == null || !event.getItem().hasItemMeta())
			return;
		
		String tool = event.getItem().getItemMeta().getDisplayName();
		Board board = game.getBoard();
		if(tool.equals("Clear")) {
			event.setCancelled(true);
			board.clear();
			return;
		}
		if(!(tool.equals("Brush") || tool.equals("Thick Brush") || tool.equals("Fill Bucket")))
			return;
		
		event.setCancelled(true);
		// The reach covers a board seen from the drawer spawn.
		Block b = p.getTargetBlock(null, 100);
		if(!board.contains(b))
			return;
		
		if(tool.equals("Brush")) {
			paint(b);
		} else if(tool.equals("Thick Brush")) {
			for(int x = -1; x <= 1; x++)
				for(int y = -1; y <= 1; y++)
					for(int z = -1; z <= 1; z++) {
						Block near = b.getRelative(x, y, z);
						if(board.contains(near))
							paint(near);
					}
		} else {
			fill(board, b);
		}
	}
	
	/**
	 * Paints the connected board blocks of the start block's type and colour.
	 */
	@SuppressWarnings("deprecation")
	private void fill(Board board, Block start) {
		Material type = start.getType();
		byte data = start.getData();
		if(type == Material.WOOL && data == color)
			return;
		
		ArrayDeque<Block> queue = new ArrayDeque<Block>();
		paint(start);
		queue.add(start);
		while(!queue.isEmpty()) {
			Block b = queue.poll();
			for(int[] n : NEIGHBOURS) {
				Block next = b.getRelative(n[0], n[1], n[2]);
				if(board.contains(next) && next.getType() == type && next.getData() == data) {
					paint(next);
					queue.add(next);
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void paint(Block b) {
		b.setType(Material.WOOL);
		b.setData((byte) color);
	}
}
