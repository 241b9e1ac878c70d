/*
 * Game rules checked on small boards built by Board.start, by reading cell codes with Board.at
 * after steps or waits. Codes: 0 empty, 5 boulder, 7 grass, 10 gem, 100 player.
 */
package com.ObveNex.TimeBunker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void aBoulderMovesOnTheSecondPushAndOnlyIntoAnEmptyCell() {
		// The player at column 1, boulders at 2 and 4, a free cell at 3 and a wall at 5.
		Board.start(0, "Po.o#");
		Board.step("RIGHT");
		assertEquals(5, Board.at(1, 2));
		Board.push("RIGHT");
		assertEquals(100, Board.at(1, 2));
		assertEquals(5, Board.at(1, 3));
		// The boulder now at column 3 has the boulder at column 4 beside it, so the push moves
		// nothing.
		Board.push("RIGHT");
		assertEquals(100, Board.at(1, 2));
		assertEquals(5, Board.at(1, 3));
	}

	@Test
	public void unsupportedObjectsFallAndRollOffRoundedTilesButNotOffGrass() {
		Board.start(0, "P.o.*..*###o", "##.#o..g##o.", "##.######...", "#########.o");
		// a boulder rolls off in the step in which the one beside it lands
		while (Board.at(3, 12) == 0) Play.frames(0.016f);
		assertEquals(0, Board.at(3, 11));
		Play.run("wait 3");
		// The boulder at row 1 column 3 falls through the empty cell below it onto the wall.
		assertEquals(5, Board.at(3, 3));
		// The gem at row 1 column 5 rests on a boulder, rolls right and drops into row 2 column 6.
		assertEquals(10, Board.at(2, 6));
		// The gem at row 1 column 8 rests on grass, so it stays.
		assertEquals(10, Board.at(1, 8));
	}

	@Test
	public void bombsBlowTheirBlockRowOrColumnChainAndUnfreeze() {
		// The empty row 7 is all wall. Boulders above each bomb fall onto it and set it off.
		Board.start(0, "#o#####g###o", "#.#####o###.", "gbOg###.###bbgg", "###o##gvg", "###.###g", "ggghg#gg", "", "P######g");
		Play.run("wait 4");
		// a bomb: its 3x3 block, where a frozen boulder thaws
		assertEquals(0, Board.at(3, 1));
		assertEquals(5, Board.at(3, 3));
		assertEquals(7, Board.at(3, 4));
		// a horizontal bomb: its row up to the first wall
		assertEquals(0, Board.at(6, 1));
		assertEquals(0, Board.at(6, 5));
		assertEquals(7, Board.at(6, 7));
		// a vertical bomb: its column up to the first wall
		assertEquals(0, Board.at(1, 8));
		assertEquals(0, Board.at(6, 8));
		assertEquals(7, Board.at(8, 8));
		assertEquals(7, Board.at(4, 7));
		// a chain: the second bomb blows a step later, reaching one cell further
		assertEquals(0, Board.at(3, 14));
		assertEquals(7, Board.at(3, 15));
	}

	@Test
	public void arrowsShiftWhatRestsOnThem() {
		// The boulder at column 2 rests on a right arrow and moves to column 3; the one at column
		// 6 rests on a left arrow and moves to column 5.
		Board.start(0, "Po.#.o", "#>#.#<");
		Play.run("wait 1");
		assertEquals(5, Board.at(1, 3));
		assertEquals(5, Board.at(1, 5));
	}

	@Test
	public void theExitTakesThePlayerOnlyWithEnoughGems() {
		// One gem is needed, and the only one lies at column 1, behind the player.
		Board.start(1, "*P.E");
		Board.step("RIGHT");
		Board.step("RIGHT");
		assertEquals(100, Board.at(1, 3));
		// The exit at column 4 refuses the player, who stays at column 3 with STATE 1.
		assertEquals(1, Board.field("STATE"));
		Board.step("LEFT");
		Board.step("LEFT");
		Board.step("RIGHT");
		Board.step("RIGHT");
		// Back to column 1 for the gem, then three steps right reach the exit.
		Board.step("RIGHT");
		assertEquals(2, Board.field("STATE"));
	}

	@Test
	public void rewindStopsAtTheFirstStep() {
		Board.start(0, "P....");
		Board.step("RIGHT");
		Board.step("RIGHT");
		Play.run("press SPACE\nwait 4");
		assertEquals(100, Board.at(1, 1));
		// Holding SPACE for 4 s outlasts the two steps, so the rewind stops at the start with one
		// step recorded.
		assertEquals(1, Board.field("reverserecorded"));
		Play.run("release SPACE\nwait 0.3");
		Board.step("RIGHT");
		assertEquals(100, Board.at(1, 2));
	}

	@Test
	public void pinchZoomStaysWithinBounds() {
		Board.start(0, "P.E");
		Play.run("down 600 300 680 300\nwait 0.1\nmove 0 300 1270 300\nwait 0.1\nup\nwait 0.1");
		// Spreading fingers 80 px apart to 1270 px apart would zoom further, but the zoom stops at
		// 1.45.
		assertEquals(1.45f, (float) Board.field("zoom"), 0.001f);
		for (int i = 0; i < 2; i++) Play.run("down 0 300 1270 300\nwait 0.1\nmove 600 300 640 300\nwait 0.1\nup\nwait 0.1");
		// Two pinches inward stop at the lower bound, 0.85.
		assertEquals(0.85f, (float) Board.field("zoom"), 0.001f);
	}

	@Test
	public void completingACompletedLevelUnlocksNothing() {
		MenuTest.english();
		// STATUS1 of 1 marks level 2 as already done before it is played.
		Play.saved().edit().putInt("STATUS1", 1).commit();
		GameTest.playLevel2();
		Play.run("wait 5.5");
		assertFalse(Play.screen().contains("UNLOCKED"));
		// Level 6 stays locked at -1.
		assertEquals(-1, Play.prefs().get("STATUS5"));
	}
}
