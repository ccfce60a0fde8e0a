/*
 * After start(null), checks the /gmt help: an op sees 13 lines, a plain player only 3 with join
 * and leave, an unknown subcommand is named back, the console is turned away, and config.yml
 * exists.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest extends ServerHarness {

	@Test
	void startRegistersTheCommandWithItsHelp() throws Exception {
		start(null);
		String op = run("join alice", "op alice", "alice /gmt");
		assertEquals(13, op.split("\n").length);
		assertTrue(op.contains("[alice] [GuessMyThing] /gmt create - Create a game"));
		String player = run("join bob", "bob /gmt");
		assertEquals(3, player.split("\n").length);
		assertTrue(player.contains("/gmt join <ID> - Join a game") && player.contains("/gmt leave - Leave a game"));
		assertTrue(run("alice /gmt nosuch").contains("Command nosuch doesn't exist!"));
		assertTrue(run("/gmt").contains("[console] [GuessMyThing] You must be a player to use GuessMyThing!"));
		assertTrue(new java.io.File(dir, "plugins/GuessMyThing/config.yml").exists());
	}
}
