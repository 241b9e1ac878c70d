/*
 * Menu flows from a first start in English, driven by tap and key scripts at fixed coordinates.
 * The title leads to the level list and to the options; the checks cover the sound toggle, the
 * exit dialog, locked and unlocked levels, slider values saved on release, the language switch,
 * the billing stub's handler and interstitial requests. Each test begins with english(), so each
 * starts from a first start.
 */
package com.ObveNex.TimeBunker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import triple.gdx.TripleGame;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * The same tap at 1000 620 opens the options on the title and goes back from the list or the
	 * options, so BACK is that script.
	 */
	static final String PLAY = "tap 640 600\nwait 1", OPTIONS = "tap 1000 620\nwait 1", BACK = OPTIONS;

	/** A first start in English, at the title screen. */
	static void english() {
		Play.start(MainActivity.class);
		// The 5 s wait covers the logo, and the tap at 1000 360 picks English on the language
		// screen, as StartTest shows.
		Play.run("wait 5\ntap 1000 360\nwait 1");
	}

	@Test
	public void titleScreenOpensListOptionsSoundAndExit() {
		english();
		Play.run(PLAY);
		assertTrue(Play.screen().contains("CONTROLS"));
		Play.run(BACK + "\n" + OPTIONS);
		assertTrue(Play.screen().contains("JOYSTICK SIZE"));
		Play.run("key BACK\nwait 1\ntap 1230 360\nwait 0.5");
		// The first tap saves SND as true and sets the engine volume to 0; the second saves false
		// and sets it to 1.
		assertEquals(true, Play.prefs().get("SND"));
		// volume is a static field, so it is read with a null owner.
		assertEquals(0f, Board.get(null, TripleGame.class, "volume"));
		Play.run("tap 1230 360\nwait 0.5");
		assertEquals(false, Play.prefs().get("SND"));
		assertEquals(1f, Board.get(null, TripleGame.class, "volume"));
		Play.run("key BACK\nwait 0.5");
		assertTrue(Play.screen().contains("EXIT TIME BUNKER?"));
		// The tap at 840 420 keeps the game and returns to the title; the tap at 440 420 below
		// finishes the activity.
		Play.run("tap 840 420\nwait 0.5");
		assertEquals("MenuScene\nPLAY\nOPTIONS", Play.screen());
		Play.run("key BACK\nwait 0.5\ntap 440 420\nwait 0.5");
		assertTrue(Play.activity.isFinishing());
	}

	@Test
	public void levelListBrowsesStartsOpenLevelsAndUnlocks() {
		english();
		Play.run(PLAY + "\nkey LEFT\nwait 0.5");
		assertTrue(Play.screen().startsWith("MenuScene\n1\nCONTROLS\n"));
		// The tap at 1220 200 moves one level on, and four RIGHT keys more reach level 6: 1 + 1 +
		// 4.
		Play.run("tap 1220 200\nwait 0.5\nkey RIGHT\nwait 0.5\nkey RIGHT\nwait 0.5\nkey RIGHT\nwait 0.5\nkey RIGHT\nwait 1");
		assertEquals("MenuScene\n6\nBACK", Play.screen());
		assertEquals(6, Play.prefs().get("CURRENTLEV"));
		Play.run("key ENTER\nwait 2");
		// Level 6 is locked, so ENTER leaves the list unchanged and it shows only the number and
		// BACK.
		assertEquals("MenuScene\n6\nBACK", Play.screen());
		Play.run("tap 1060 200\nwait 0.5");
		// The tap at 1060 200 steps back one level to 5, which is open and shows its title, goal
		// and PLAY.
		assertTrue(Play.screen().startsWith("MenuScene\n5\nLEVEL 5\nCOLLECT 2 GEMS AND REACH THE EXIT\nPLAY"));
		// Holding RIGHT for 6 s runs the list on, and one more RIGHT lands on level 35.
		Play.run("press RIGHT\nwait 6\nrelease RIGHT\nwait 0.5\nkey RIGHT\nwait 1");
		assertEquals("MenuScene\n35\nBACK", Play.screen());
		assertEquals(35, Play.prefs().get("CURRENTLEV"));
		// A 4 s hold at 50 50 unlocks the level shown: its details appear and STATUS34 becomes 0.
		Play.run("down 50 50\nwait 4\nup\nwait 1");
		assertTrue(Play.screen().startsWith("MenuScene\n35\nLEVEL 35\n"));
		assertEquals(0, Play.prefs().get("STATUS34"));
		Play.run("key ENTER\nwait 2");
		assertEquals("GameScene\n0/4", Play.screen());
		assertEquals(35, Board.field("currentlev"));
		// The tap at 240 190 in the pause menu leaves to the list, and BACK leads on to the title.
		Play.run("key BACK\nwait 0.5\ntap 240 190\nwait 1\n" + BACK);
		assertEquals("MenuScene\nPLAY\nOPTIONS", Play.screen());
	}

	@Test
	public void optionsSaveSlidersForTheNextLevelAndSwitchLanguage() {
		english();
		Play.run(OPTIONS + "\ndown 475 410\nmove 700 410\nwait 0.2");
		assertEquals(30, Play.prefs().get("GAMESPEED"));
		Play.run("up\nwait 0.2");
		// The saved value changes only when the finger lifts: 30 during the drag, 77 after.
		assertEquals(77, Play.prefs().get("GAMESPEED"));
		String[][] sliders = { { "280", "JOYSIZE" }, { "345", "JOYOPACITY" }, { "475", "REWINDSPEED" }, { "540", "GUIOPACITY" } };
		for (String[] slider : sliders) {
			Play.run("down 471 " + slider[0] + "\nwait 0.1\nup\nwait 0.1");
			// A tap at x 471 on each row sets that slider to 0 and saves it.
			assertEquals(slider[1], 0, Play.prefs().get(slider[1]));
		}
		Play.run("tap 340 520\nwait 0.5");
		assertTrue(Play.screen().contains("Размер джойстика"));
		// Russian is stored as ENGLISH true, English as false.
		assertEquals(true, Play.prefs().get("ENGLISH"));
		Play.run("tap 160 520\nwait 0.5");
		assertTrue(Play.screen().contains("JOYSTICK SIZE"));
		assertEquals(false, Play.prefs().get("ENGLISH"));
		// The second PLAY starts level 1 from the list, where the sliders saved above take effect.
		Play.run(BACK + "\n" + PLAY + "\n" + PLAY + "\nwait 1");
		// GAMESPEED 77 gives 1 + 7.7 = 8.7, and a JOYSIZE of 0 gives a joystick size of 0.51.
		assertEquals(1 + 77 / 10f, Board.field("gamespeed"));
		assertEquals(0.51f, (float) Board.field("joysize"), 0.001f);
	}

	@Test
	public void upgradeStaysUnpaidUntilAPurchaseReachesTheHandler() {
		english();
		Play.run(OPTIONS + "\ntap 100 620\nwait 0.5");
		// The billing stub logs the product and answers with a billing error, so nothing is paid.
		assertEquals("purchase asked for time_bunker_remove_ads", ShadowLog.getLogsForTag("BillingProcessor").get(0).msg);
		assertFalse(Game.FULL);
		assertNull(Play.prefs().get("FULL"));
		BillingProcessor bp = (BillingProcessor) Board.get(Play.activity, MainActivity.class, "bp");
		// The handler is taken from the billing stub by reflection, so a purchase can be reported
		// without a store.
		BillingProcessor.IBillingHandler handler = (BillingProcessor.IBillingHandler) Board.get(bp, BillingProcessor.class, "handler");
		handler.onProductPurchased("time_bunker_remove_ads", null);
		assertEquals(true, Play.prefs().get("FULL"));

		Play.saved().edit().remove("FULL").commit();
		Game.FULL = false;
		// The stub's owned list is the one listOwnedProducts returns, so adding to it makes the
		// product owned for the restore.
		bp.listOwnedProducts().add("time_bunker_remove_ads");
		handler.onPurchaseHistoryRestored();
		assertEquals(true, Play.prefs().get("FULL"));

		Game.FULL = false;
		// A new start with FULL saved; as StartTest shows, 4.5 s reaches the menu without the
		// language screen.
		Play.start(MainActivity.class);
		Play.run("wait 4.5\n" + OPTIONS);
		assertTrue(Game.FULL);
		assertTrue(Play.screen().contains("REVIEW"));
		Play.run("tap 100 620\nwait 0.5");
		Intent market = shadowOf(Play.activity).getNextStartedActivity();
		// With FULL set, the same button opens the store page for a review instead of a purchase.
		assertEquals("market://details?id=com.ObveNex.TimeBunker", market.getDataString());
		assertTrue(Play.screen().contains("CONTROLS"));
	}

	@Test
	public void anInterstitialIsAskedForFromLevelThreeWithoutFull() {
		english();
		Play.run(PLAY + "\n" + PLAY + "\nwait 1");
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		// Two RIGHT keys from level 1 reach level 3, the first level here that asks for an
		// interstitial.
		Play.run("key BACK\nwait 0.5\ntap 240 190\nwait 1\nkey RIGHT\nwait 0.5\nkey RIGHT\nwait 0.5\nkey ENTER\nwait 2");
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
		Game.FULL = true;
		// With FULL true, starting level 3 again asks for no further interstitial.
		Play.run("key BACK\nwait 0.5\ntap 240 190\nwait 1\nkey ENTER\nwait 2");
		Game.FULL = false;
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}
}
