/*
 * Checks the game compass: only the item named "Game Compass" opens the menu, which lists Auto
 * Join and then one paper per game. Clicking a paper joins that game, a full game is refused, and
 * Auto Join with no joinable game leaves the compass in the inventory.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CompassTest extends ServerHarness {

	@Test
	void compassMenuJoinsGames() throws Exception {
		// Each game has one spawn, so each holds one player.
		start("games:\n  1: {world: world, spawns: {1: {x: 1, y: 64, z: 1}}}\n  12: {world: world, spawns: {1: {x: 2, y: 64, z: 1}}}\n");
		run("join a", "join b", "join c", "give a COMPASS", "give a COMPASS &bGame Compass", "give b COMPASS &bGame Compass", "give c COMPASS &bGame Compass");
		// a's first compass has no name, so using it opens nothing.
		assertFalse(run("use a").contains("(opens"));
		String menu = run("use b");
		assertTrue(menu.contains("[b] (opens Game Compass) [0: 1 COMPASS \"Auto Join\", 1: 1 PAPER \"Game 1\", 2: 1 PAPER \"Game 12\"]"));
		// Slot 2 is the paper for game 12.
		assertTrue(run("click b 2").contains("[b] [GuessMyThing] Joined game 12!"));
		String full = run("use c", "click c 2", "state c");
		assertTrue(full.contains("That game is currently full!") && full.contains("inventory [0: 1 COMPASS \"Game Compass\"] "));
		assertTrue(run("use c", "click c 0").contains("[c] [GuessMyThing] Joined game 1!"));
		// Both games are full by now, so Auto Join finds no game.
		String none = run("hold a 1", "use a", "click a 0", "state a");
		assertTrue(none.contains("There are currently no joinable games!") && none.contains("inventory [0: 1 COMPASS, 1: 1 COMPASS \"Game Compass\"] "));
	}
}
