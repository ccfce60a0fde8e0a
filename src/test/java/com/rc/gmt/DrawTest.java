/*
 * Checks the drawing tools on game 1's board: a round is started, the drawer aims and uses each
 * tool, and the counts of white and black wool are compared.
 */
package com.rc.gmt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DrawTest extends ServerHarness {

	/** Counts the board's blocks of white and black wool, as "white black". */
	private String colours() {
		// The board spans x 0 to 8 and y 70 to 74 at z 40, so 9 × 5 = 45 blocks.
		int white = 0, black = 0;
		for (int x = 0; x <= 8; x++) {
			for (int y = 70; y <= 74; y++) {
				String block = run("block " + x + " " + y + " 40");
				white += block.contains("WOOL 0") ? 1 : 0;
				black += block.contains("WOOL 15") ? 1 : 0;
			}
		}
		return white + " " + black;
	}

	@Test
	void drawerPaintsTheBoardWithEachTool() throws Exception {
		start(GAME_1);
		String drawer = startRound("a", "b")[0];
		assertEquals("45 0", colours());
		run("aim " + drawer + " 4 72 40", "use " + drawer);
		assertTrue(run("block 4 72 40").contains("WOOL 15"));
		// Slot 1, Thick Brush, paints a 3 × 3 × 3 cube, but only z 40 lies on the board: 9 blocks
		// plus the earlier one make 10 black and 35 white.
		run("aim " + drawer + " 1 71 40", "hold " + drawer + " 1", "use " + drawer);
		assertEquals("35 10", colours());
		// Slot 2, Fill Bucket, from a white corner reaches all 35 connected white blocks, giving
		// 45 black.
		run("aim " + drawer + " 8 74 40", "hold " + drawer + " 2", "use " + drawer);
		assertEquals("0 45", colours());
		run("hold " + drawer + " 3", "use " + drawer);
		assertEquals("45 0", colours());
	}

	@Test
	void nothingIsPaintedOffTheBoardOrByAnotherPlayer() throws Exception {
		start(GAME_1);
		String drawer = startRound("a", "b")[0];
		String guesser = drawer.equals("a") ? "b" : "a";
		// z 39 lies off the board, so nothing is painted; the guesser's Brush does nothing because
		// they are not the drawer.
		run("aim " + drawer + " 4 72 39", "use " + drawer);
		run("give " + guesser + " WOOD_SWORD Brush", "aim " + guesser + " 4 72 40", "use " + guesser);
		assertEquals("45 0", colours());
		assertTrue(run("block 4 72 39").contains("AIR"));
	}
}
