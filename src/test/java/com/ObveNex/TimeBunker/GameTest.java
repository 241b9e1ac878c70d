/*
 * Whole play scenarios driven through Play scripts, on levels reached from the menu or on boards
 * built by Board.start. A level is reached from a fresh English start: the list opens at level 1,
 * and each RIGHT moves one level along. The checks read the texts drawn in the last frame, board
 * cell codes read by reflection and the saved preferences.
 */
package com.ObveNex.TimeBunker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import triple.gdx.TripleGame;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/** From a first start in English, level N of the list, after its ready title. */
	static void level(int n) {
		MenuTest.english();
		Play.run(MenuTest.PLAY);
		// For n = 3 this presses RIGHT twice; the half-second waits let the list settle between
		// keys.
		for (int i = 1; i < n; i++) Play.run("key RIGHT\nwait 0.5");
		// The 2.5 s wait covers the load and the ready title, so the first move lands in play.
		Play.run("key ENTER\nwait 2.5");
	}

	static void moves(String key, int n) {
		// Each call is one step, because Board.step first waits for the start of a step.
		for (int i = 0; i < n; i++) Board.step(key);
	}

	/** Level 2 played through to its exit. */
	static void playLevel2() {
		level(2);
		moves("RIGHT", 4);
		// Board.push holds RIGHT across two step boundaries, which RulesTest shows a boulder needs
		// before it moves.
		Board.push("RIGHT");
		moves("DOWN", 2);
		moves("RIGHT", 5);
		moves("DOWN", 3);
		moves("LEFT", 7);
	}

	@Test
	public void playerMovesByJoystickAndKeysCollectsGemsAndExits() {
		// Cell codes: P is 100, g grass 7, * gem 10, E exit 20; two gems are needed to leave.
		Board.start(2, "Pg*.*E");
		Board.early();
		// early() keeps this short touch at 180 620 inside one step; it moves the player one cell
		// right, onto the grass at row 1 column 2.
		Play.run("down 180 620\nwait 0.1\nup\nwait 0.2");
		assertEquals(100, Board.at(1, 2));
		Board.step("RIGHT");
		assertTrue(Play.screen().contains("1/2"));
		moves("RIGHT", 2);
		// Row 1 column 4 is empty and column 5 holds the second gem, so two steps make the count
		// 2/2.
		assertTrue(Play.screen().contains("2/2\nGO TO EXIT"));
		Board.step("RIGHT");
		// STATE 2 once the exit is entered; RulesTest shows it stays 1 while gems are short.
		assertEquals(2, Board.field("STATE"));
	}

	@Test
	public void timeButtonRewindsOutOfADeathAndCountsAFlashback() {
		// Stepping right digs the grass under the boulder at row 1 column 2, and stepping down
		// into column 2 of row 3 leaves the player below that column, where the boulder falls.
		Board.start(0, "#o", "Pg.E", "#.");
		moves("RIGHT", 1);
		moves("DOWN", 1);
		Play.run("wait 1.5");
		assertTrue(Play.screen().contains("YOU ARE DEAD. PRESS TIME BUTTON TO REWIND TIME."));
		// Holding the time button for 6 s outlasts the two steps taken, so the rewind goes back to
		// where the player started, row 2 column 1.
		Play.run("down 1200 640\nwait 6\nup\nwait 0.3");
		assertFalse(Play.screen().contains("YOU ARE DEAD"));
		assertEquals(100, Board.at(2, 1));
		moves("RIGHT", 3);
		Play.run("wait 5.5");
		assertTrue(Play.screen().contains("DEATHS:1\nFLASHBACKS:1"));
	}

	@Test
	public void levelCompleteShowsTheResultsAndOpensTheNextLevel() {
		playLevel2();
		Play.run("wait 5.5");
		// The time is matched by pattern because it varies from run to run; the counts stay 0 on a
		// clean run.
		assertTrue(Play.screen().matches("GameScene\nLEVEL COMPLETE\nTIME:0\\.\\d\\d\nDEATHS:0\nFLASHBACKS:0\nLEVEL 6 UNLOCKED\nCONTINUE"));
		Play.run("tap 640 360\nwait 1.5");
		assertTrue(Play.screen().startsWith("MenuScene\n3\nBOMBS\n"));
		// STATUS keys count from 0, so STATUS1 is level 2 (1, done) and STATUS5 is level 6 (0,
		// open); RulesTest shows -1 for a locked level.
		assertEquals(1, Play.prefs().get("STATUS1"));
		assertEquals(0, Play.prefs().get("STATUS5"));
		assertEquals(3, Play.prefs().get("CURRENTLEV"));
	}

	@Test
	public void pauseMenuAppliesSavesRestartsAndLeaves() {
		Board.start(0, "P.E");
		Play.run("key BACK\nwait 1");
		assertTrue(Play.screen().contains("MENU\nRESTART\nSOUND"));
		Play.run("down 251 490\nmove 430 490\nwait 0.1");
		// The field already follows the drag (1 + 60/10 = 7), while the saved value stays 30 until
		// the finger lifts.
		assertEquals(7f, Board.field("gamespeed"));
		assertEquals(30, Play.prefs().get("GAMESPEED"));
		Play.run("up\nwait 0.1\ntap 650 190\nwait 0.2");
		assertEquals(60, Play.prefs().get("GAMESPEED"));
		assertEquals(true, Play.prefs().get("SND"));
		Play.run("tap 1230 50\nwait 0.3");
		assertFalse(Play.screen().contains("RESTART"));
		Board.step("RIGHT");
		// The tap at 447 190 restarts the board: the ready title shows again and the player is
		// back at row 1 column 1.
		Play.run("key BACK\nwait 1\ntap 447 190\nwait 0.3");
		assertTrue(Play.screen().contains("TEST BOARD"));
		assertEquals(100, Board.at(1, 1));
		Play.run("wait 1\nkey BACK\nwait 1\ntap 240 190\nwait 1");
		assertTrue(Play.screen().startsWith("MenuScene"));
	}

	@Test
	public void pinchZoomIsSavedOnLeavingTheLevel() {
		Board.start(0, "P.E");
		Play.run("down 500 300 700 300\nwait 0.1");
		// Five moves spread the fingers from 200 px apart to 1200 px apart (0 and 1200).
		for (int x = 100; x <= 500; x += 100) Play.run("move " + (500 - x) + " 300 " + (700 + x) + " 300\nwait 0.1");
		Play.run("up\nwait 0.1");
		assertEquals(1.4f, (float) Board.field("zoom"), 0.001f);
		moves("RIGHT", 2);
		Play.run("wait 5.5\ntap 640 360\nwait 1.5");
		// The zoom is saved on leaving as a whole percent: 1.4 becomes 140.
		assertEquals(140, Play.prefs().get("ZOOM"));
	}

	@Test
	public void tutorialHintsFollowThePlayerThroughLevelOne() {
		level(1);
		assertTrue(Play.screen().contains("USE TWO FINGERS\nTO ZOOM IN/OUT"));
		moves("LEFT", 2);
		moves("DOWN", 1);
		assertTrue(Play.screen().contains("USE JOYSTICK\nTO MOVE"));
		moves("DOWN", 1);
		moves("RIGHT", 3);
		assertTrue(Play.screen().contains("GOAL"));
		moves("RIGHT", 4);
		moves("DOWN", 2);
		assertTrue(Play.screen().contains("TRY TO PUSH STONE BY LONG PRESSING 'LEFT'"));
		moves("DOWN", 5);
		assertTrue(Play.screen().contains("BOMBS ARE BLOWING BY FALLING OR WHEN SOMETHING FALLS ON THEM."));
		moves("DOWN", 7);
		moves("RIGHT", 4);
		assertTrue(Play.screen().contains("YOUR WAY IS BLOCKED BY A WALL. PUSH THE BOMB TO THE RIGHT"));
		moves("RIGHT", 1);
		Board.push("RIGHT");
		moves("UP", 1);
		moves("RIGHT", 1);
		moves("LEFT", 1);
		Play.run("wait 1.5");
		assertTrue(Play.screen().contains("YOU ARE DEAD. PRESS TIME BUTTON TO REWIND TIME."));
	}

	@Test
	public void aGameGivenArgumentsPlaysThatBoard() {
		// The ready title is 0/0 gems and args[401], and currentlev is -1 for a board given as
		// arguments.
		String ready = Board.start(0, "P.E");
		assertEquals("GameScene\n0/0\nTEST BOARD", ready);
		assertEquals(-1, Board.field("currentlev"));
		Board.step("RIGHT");
		assertEquals(100, Board.at(1, 2));
		assertEquals(GameScene.class, TripleGame.CurrentScene().getClass());
	}
}
