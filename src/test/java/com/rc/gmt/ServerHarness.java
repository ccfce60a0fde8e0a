package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Server;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in's classes on the stand-in server, driven by console lines as a user types them.
 */
abstract class ServerHarness {

	/** Game 1: a 9 x 5 board at z 40, its drawer spawn 10 blocks in front of it, and three spawns. */
	static final String GAME_1 = "lobby: {world: world, x: 0, y: 64, z: 0}\ngames:\n"
			+ "  1: {world: world, board: {corner1: {x: 8, y: 74, z: 40}, corner2: {x: 0, y: 70, z: 40}},\n"
			+ "    lobby: {world: world, x: 10, y: 64, z: 10}, builderspawn: {world: world, x: 4, y: 72, z: 30},\n"
			+ "    spawns: {1: {x: 30, y: 64, z: 30}, 2: {x: 31, y: 64, z: 30}, 3: {x: 32, y: 64, z: 30}}}\n";

	@TempDir
	File dir;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/** Starts the server with games.yml holding the given text, if any. */
	void start(String games) throws IOException {
		File data = new File(dir, "plugins/GuessMyThing");
		data.mkdirs();
		if (games != null) {
			Files.write(new File(data, "games.yml").toPath(), games.getBytes());
		}
		server = new Server(dir, new PrintStream(out, true), Collections.singletonList(new File("target/classes").toURI().toURL()));
	}

	/** Runs the console lines and answers what they printed. */
	String run(String... lines) {
		out.reset();
		for (String line : lines) {
			server.command(line);
		}
		return out.toString();
	}

	/** Joins the players to game 1 and runs the countdowns to round 1; answers its drawer and word. */
	String[] startRound(String... players) {
		for (String p : players) {
			run("join " + p, p + " /gmt join 1");
		}
		String round = run("wait 42");
		return new String[] { find("Round 1: (\\w+) is drawing", round), find("You must draw: (.+)", round) };
	}

	static String find(String regex, String text) {
		Matcher m = Pattern.compile(regex).matcher(text);
		assertTrue(m.find(), regex + " in " + text);
		return m.group(1);
	}
}
