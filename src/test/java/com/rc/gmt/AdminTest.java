/*
 * Drives the /gmt admin commands through console lines: an op creates and sets up games, another
 * player joins and leaves, bad arguments are refused, and games.yml on disk is checked after a
 * removal and a reload. The second test runs every id-taking command with a non-number, an unknown
 * id and a non-op.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class AdminTest extends ServerHarness {

	@Test
	void opSetsUpGamesThatPlayersJoinAndLeave() throws Exception {
		start(null);
		String setup = run("join admin", "op admin", "tp admin 1 64 2 90 10", "admin /gmt setlobby", "admin /gmt create", "admin /gmt create",
				"tp admin 10 64 10", "admin /gmt setgamelobby 1", "tp admin 4 72 30", "admin /gmt setdrawerspawn 1",
				"tp admin 30 64 30", "admin /gmt setspawn 1", "tp admin 31 64 30", "admin /gmt setspawn 1", "admin /gmt listgames");
		assertTrue(setup.contains("Created game 2!") && setup.contains("Successfully set spawn 2 for game 1!"));
		assertTrue(setup.contains("[admin] 1: WAITING 0/2\n[admin] 2: WAITING 0/0"));

		assertTrue(run("join bob", "bob /gmt join 1", "state bob").contains("state bob: world 10.0 64.0 10.0"));
		assertTrue(run("bob /gmt join 1").contains("You are already in a game!"));
		assertTrue(run("bob /gmt leave", "state bob").contains("state bob: world 1.0 64.0 2.0 yaw 90.0 pitch 10.0"));
		assertTrue(run("bob /gmt leave").contains("You are not in a game!"));
		assertTrue(run("bob /gmt join x").contains("x isn't a number!"));
		assertTrue(run("bob /gmt join 9").contains("A game with the ID 9 doesn't exist!"));

		assertTrue(run("admin /gmt remove 2").contains("Successfully removed game 2!"));
		YamlConfiguration games = YamlConfiguration.loadConfiguration(new File(dir, "plugins/GuessMyThing/games.yml"));
		assertFalse(games.contains("games.2"));
		assertEquals("world", games.getString("games.1.world"));
		assertEquals(4.0, games.getDouble("games.1.builderspawn.x"));

		String reloaded = run("reload", "admin /gmt listgames");
		assertTrue(reloaded.contains("[admin] 1: WAITING 0/2") && !reloaded.contains("2: WAITING"));
		// With game 2 removed and the plugin reloaded, the highest id is 1, so the next created
		// game is again 2.
		assertTrue(run("admin /gmt create").contains("Created game 2!"));
	}

	@Test
	void commandsRefuseBadIdsAndNonOps() throws Exception {
		start(null);
		run("join admin", "op admin", "join bob");
		for (String cmd : new String[] { "remove", "setgamelobby", "setdrawerspawn", "setspawn", "setsign", "start", "stop" }) {
			assertTrue(run("admin /gmt " + cmd + " x").contains("x isn't a number!"), cmd);
			// The shared piece " 9 do" lets one check match each command's reply for an unknown
			// id.
			assertTrue(run("admin /gmt " + cmd + " 9").contains(" 9 do"), cmd);
			assertTrue(run("bob /gmt " + cmd + " 1").contains("You don't have permission to use that command!"), cmd);
		}
		for (String cmd : new String[] { "create", "setlobby", "listgames" }) {
			assertTrue(run("bob /gmt " + cmd).contains("You don't have permission to use that command!"), cmd);
		}
		// No command here succeeded in creating a game, so games.yml never gains a games section.
		assertFalse(Files.readAllLines(new File(dir, "plugins/GuessMyThing/games.yml").toPath()).contains("games:"));
	}
}
