/*
 * Start-up paths: a first start shows the logo, then at about 5 s the language screen, where the
 * tap at 1000 360 gives English and the one at 300 360 Russian. A second start goes from the logo
 * to the menu.
 */
package com.ObveNex.TimeBunker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void firstStartGoesThroughLogoAndLanguageToTheMenu() {
		Play.start(MainActivity.class);
		Play.run("wait 1");
		assertTrue(Play.screen().startsWith("LogoScene"));
		Play.run("wait 4");
		assertTrue(Play.screen().startsWith("LanguageScene"));
		Play.run("tap 1000 360\nwait 1");
		assertEquals("MenuScene\nPLAY\nOPTIONS", Play.screen());
	}

	@Test
	public void russianFlagGivesARussianMenu() {
		Play.start(MainActivity.class);
		Play.run("wait 5\ntap 300 360\nwait 1");
		assertEquals("MenuScene\nИГРАТЬ\nОПЦИИ", Play.screen());
	}

	@Test
	public void secondStartGoesFromTheLogoStraightToTheMenu() {
		Play.start(MainActivity.class);
		Play.run("wait 5\ntap 1000 360\nwait 1");
		// Play.start stops the first activity, so only the new one gets the touches; the saved
		// language skips its screen.
		Play.start(MainActivity.class);
		Play.run("wait 4.5");
		assertEquals("MenuScene\nPLAY\nOPTIONS", Play.screen());
	}
}
