/*
 * Plays game 1 through console lines: the lobby and pre-game countdowns, the start of a round with
 * tools, sidebar and action bar, guessing and scoring, early round ends, separate timers for two
 * games, the spawn-limited size, and what happens when only one player is left.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class GameFlowTest extends ServerHarness {

	@Test
	void wholeGameOfTwoPlayers() throws Exception {
		start(GAME_1);
		run("join a", "join b", "a /gmt join 1");
		String lobby = run("b /gmt join 1", "wait 1", "state a");
		// After one second the lobby countdown has shown 30 as a message and as the players'
		// level.
		assertTrue(lobby.contains("The game starts in 30 seconds!") && lobby.contains("level 30"));
		// Thirty-one more seconds run the lobby countdown out; players stand on spawns 1 and 2,
		// chat is off, and c cannot join during pre-game.
		String preGame = run("wait 31", "state a", "state b", "a hi", "join c", "c /gmt join 1", "c /gmt join 1");
		assertTrue(preGame.contains("world 30.0 64.0 30.0") && preGame.contains("world 31.0 64.0 30.0"));
		assertTrue(preGame.contains("Unable to join game!") && !preGame.contains("[c] [GuessMyThing] Joined"));
		assertTrue(preGame.contains("Chat is currently disabled!") && !preGame.contains("<a> hi"));

		// The 10-second pre-game countdown then starts round 1, and the drawer is moved to the
		// drawer spawn with flight.
		String round = run("wait 10", "state a", "state b");
		String drawer = find("Round 1: (\\w+) is drawing!", round);
		assertTrue(round.contains("state " + drawer + ": world 4.0 72.0 30.0") && round.contains("flying true"));
		assertTrue(round.contains("\"Brush\", 1: 1 IRON_SWORD \"Thick Brush\", 2: 1 BUCKET \"Fill Bucket\", 3: 1 TNT \"Clear\""));
		assertTrue(round.contains("sidebar Guess My Thing| |Round:|1 of 4|  |Drawer:|" + drawer));
		assertTrue(round.contains("[" + drawer + "] (action bar) Draw: " + find("You must draw: (.+)", round) + "   59 Seconds"));
		assertTrue(round.contains("Hint   59 Seconds"));

		// Three hundred seconds cover the remaining rounds and the end countdown; two players get
		// four rounds, shown as "1 of 4".
		String rest = run("wait 300", "state a", "state b");
		assertTrue(rest.contains("Round 4:") && !rest.contains("Round 5:"));
		assertTrue(rest.contains("Game Over! ") && rest.contains("(title) "));
		assertTrue(rest.contains("state a: world 0.0 64.0 0.0") && rest.contains("state b: world 0.0 64.0 0.0"));
		// After the game, a's flight, inventory and sidebar are cleared.
		assertTrue(rest.contains("flying false inventory [] sidebar \nstate b"));
		assertTrue(run("a /gmt join 1").contains("Joined game 1!"));
	}

	@Test
	void guessesScoreAndEndTheRoundEarly() throws Exception {
		start(GAME_1);
		String[] round = startRound("a", "b", "c");
		assertTrue(run("join d", "d /gmt join 1").contains("That game is currently started!"));
		List<String> guessers = new ArrayList<String>(Arrays.asList("a", "b", "c"));
		guessers.remove(round[0]);
		String first = guessers.get(0), second = guessers.get(1);

		assertTrue(run(round[0] + " it is a " + round[1]).contains("You can't say the word!"));
		assertTrue(run(first + " hello").contains("<" + first + "> hello"));
		// The guess matches whatever the case and inside a sentence, and it is not sent on to
		// chat.
		String found = run(first + " is it " + round[1].toUpperCase() + "?");
		assertFalse(found.contains("<" + first + ">"));
		// The first guesser gets 3 and the drawer 2; the second guesser gets 1, and the scores
		// list runs highest first.
		assertTrue(found.contains("+3 " + first + " got the word!") && found.contains("+2 " + first + " got your word!"));
		assertTrue(run(first + " " + round[1]).contains("You already got the word!"));
		String last = run(second + " " + round[1], "state a");
		assertTrue(last.contains("+1 " + second + " got the word!") && last.contains("Everyone got the word!"));
		assertTrue(last.contains("Scores:|3 " + first + "|2 " + round[0] + "|1 " + second));
		// Once everyone has guessed, round 2 starts within seven seconds.
		assertTrue(run("wait 7").contains("Round 2:"));
		// Three have drawn when the first drawer leaves in round 3; round 4 still gets a drawer.
		run("wait 66", round[0] + " /gmt leave");
		assertTrue(run("wait 66").contains("Round 4: "));
	}

	@Test
	void twoGamesKeepTheirOwnTimers() throws Exception {
		start(GAME_1 + "  2: {world: world, lobby: {world: world, x: 20, y: 64, z: 10}, builderspawn: {world: world, x: 24, y: 72, z: 30},\n"
				+ "    spawns: {1: {x: 40, y: 64, z: 30}, 2: {x: 41, y: 64, z: 30}}}\n");
		startRound("a", "b");
		String both = run("join c", "join d", "c /gmt join 2", "d /gmt join 2", "wait 70");
		// In the same 70 seconds game 2 reaches its first round while game 1 reaches its second.
		assertTrue(both.contains("[c] Round 1: ") && both.contains("[a] Round 2: "));
	}

	@Test
	void gameHoldsNoMorePlayersThanSpawns() throws Exception {
		start(GAME_1);
		run("join a", "join b", "join c", "join d", "a /gmt join 1", "b /gmt join 1", "c /gmt join 1");
		// Three spawns allow three players, so a fourth is refused.
		assertTrue(run("d /gmt join 1").contains("That game is currently full!"));
		assertTrue(run("a /gmt leave", "d /gmt join 1").contains("Joined game 1!"));
	}

	@Test
	void lobbyOrGameLeftWithOnePlayer() throws Exception {
		start(GAME_1);
		run("join admin", "op admin", "join a", "join b", "a /gmt join 1");
		// A forced start with one player is refused.
		assertTrue(run("admin /gmt start 1", "wait 3").contains("Not enough players to start!"));
		String left = run("b /gmt join 1", "wait 5", "b /gmt leave", "wait 30", "admin /gmt listgames");
		assertTrue(left.contains("b left the game!") && left.contains("1: WAITING 1/3"));
		// b leaving stops the lobby countdown, so the five-second message never comes.
		assertFalse(left.contains("The game starts in 5 seconds!"));

		run("b /gmt join 1", "admin /gmt start 1", "wait 3");
		String stopped = run("b /gmt leave", "state a", "admin /gmt stop 1");
		// When a started game drops to one player, a is sent to the main lobby and the game is no
		// longer started.
		assertTrue(stopped.contains("state a: world 0.0 64.0 0.0") && stopped.contains("Game 1 isn't currently started!"));
		run("a /gmt join 1", "b /gmt join 1", "admin /gmt start 1", "wait 3");
		assertTrue(run("admin /gmt stop 1", "state a").contains("Stopped game 1!\nstate a: world 0.0 64.0 0.0"));
	}
}
