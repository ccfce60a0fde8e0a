/*
 * Checks join signs end to end through console lines. A setsign aimed at air is refused, a game-12
 * sign shows its state and joins its user, and so does an autojoin sign. After a reload with one
 * saved sign on a removed block and one in a missing world, the game-12 sign redraws while the
 * removed spot stays blank.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.Test;

class SignTest extends ServerHarness {

	/** Games 1 to 12, each with two spawns. */
	private static String twelveGames() {
		StringBuilder games = new StringBuilder("games:\n");
		for (int id = 1; id <= 12; id++) {
			games.append("  " + id + ": {world: world, spawns: {1: {x: 1, y: 64, z: 1}, 2: {x: 2, y: 64, z: 1}}}\n");
		}
		return games.toString();
	}

	@Test
	void signsJoinTheirGameAndRefreshAfterReload() throws Exception {
		start(twelveGames());
		run("join admin", "op admin", "join a", "join b", "join c", "set 0 64 3 WALL_SIGN", "set 0 65 3 WALL_SIGN", "set 0 66 3 WALL_SIGN");
		// The aimed block lies about 2.7 from the spawn at 0.5 64 0.5, within the reach of 5, yet
		// it is air.
		assertTrue(run("aim admin 0 63 3", "admin /gmt setsign 12").contains("Please look at a sign!"));
		String set = run("aim admin 0 64 3", "admin /gmt setsign 12", "block 0 64 3");
		assertTrue(set.contains("block 0 64 3: WALL_SIGN 0 [GuessMyThing] | Game 12 | WAITING | 0/2"));
		assertTrue(run("aim a 0 64 3", "use a").contains("[a] [GuessMyThing] Joined game 12!"));
		run("aim admin 0 65 3", "admin /gmt setsign autojoin 1");
		assertTrue(run("aim b 0 65 3", "use b").contains("[b] [GuessMyThing] Joined game 12!"));

		run("aim admin 0 66 3", "admin /gmt setsign 11", "set 0 66 3 AIR");
		// A sign saved in a world that is gone is dropped too.
		Files.write(new File(dir, "plugins/GuessMyThing/signs.yml").toPath(), "gone: {game: 1, location: {world: nether, x: 0, y: 64, z: 5}}\n".getBytes(),
				StandardOpenOption.APPEND);
		run("reload", "set 0 66 3 WALL_SIGN");
		// "wait 1" runs 20 scheduler ticks so the sign can redraw; 1/2 counts only c.
		assertTrue(run("c /gmt join 12", "wait 1", "block 0 64 3").contains("Game 12 | WAITING | 1/2"));
		assertTrue(run("block 0 66 3").contains("WALL_SIGN 0  |  |  | "));
	}
}
