/*
 * Drives the game under Robolectric as scripts of commands. start builds and resumes an activity
 * and keeps it in the static activity, which every touch and key is sent to, so start must come
 * before run. Time passes only when frames idles the main looper for the given seconds. screen and
 * prefs read back the engine's last frame and the preferences file TIMEBUNKER.
 */
package com.ObveNex.TimeBunker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import triple.gdx.TripleGame;

/**
 * The start: runs MainActivity and the script named by -Dplay, one command a line, coordinates in
 * the game's 1280x720 space. Without a script it runs 6 seconds and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * The activity most recently started; touches and keys go to it.
	 */
	static Activity activity;
	private static ActivityController<? extends Activity> controller;

	@Test
	public void play() throws Exception {
		String file = System.getProperty("play");
		start(MainActivity.class);
		run(file == null ? "wait 6\nscreen" : new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
	}

	static <T extends Activity> T start(Class<T> type) {
		// A game started earlier in the same test stops first; it would share the touches.
		if (activity != null && activity.getApplication() == RuntimeEnvironment.getApplication()) controller.pause().stop().destroy();
		// setup takes the activity through create, start and resume, so the game runs before the
		// first command.
		ActivityController<T> started = Robolectric.buildActivity(type).setup();
		controller = started;
		activity = started.get();
		return started.get();
	}

	static void run(String script) {
		for (String line : script.split("\n")) {
			// A blank line gives an empty first word and a line starting with # gives a word
			// starting with #; the default case skips both.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "wait": frames(Float.parseFloat(w[1])); break;
			// tap presses, runs 50 ms of frames, lifts and runs 50 ms more, so the game sees the
			// finger down for at least one frame.
			case "tap": touch(MotionEvent.ACTION_DOWN, w); frames(0.05f); touch(MotionEvent.ACTION_UP, w); frames(0.05f); break;
			// With four numbers, two fingers go down together, as a second finger (index 1)
			// joining the first.
			case "down": touch(w.length > 3 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_DOWN, w); break;
			case "move": touch(MotionEvent.ACTION_MOVE, w); break;
			case "up": touch(MotionEvent.ACTION_UP, w); break;
			case "key": key(KeyEvent.ACTION_DOWN, w[1]); frames(0.05f); key(KeyEvent.ACTION_UP, w[1]); frames(0.05f); break;
			case "press": key(KeyEvent.ACTION_DOWN, w[1]); break;
			case "release": key(KeyEvent.ACTION_UP, w[1]); break;
			case "screen": System.out.println(screen()); break;
			case "prefs": System.out.println(new TreeMap<>(prefs())); break;
			// Any other command throws, so a mistyped script fails instead of being skipped.
			default: if (!w[0].isEmpty() && !w[0].startsWith("#")) throw new IllegalArgumentException(line);
			}
		}
	}

	static void frames(float seconds) {
		// The main looper's clock moves by the whole milliseconds: 0.016 s runs 16 ms of posted
		// frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The running scene's class, then the texts drawn in the last frame, one a line. */
	static String screen() {
		return TripleGame.CurrentScene().getClass().getSimpleName() + "\n" + String.join("\n", TripleGame.LastFrame());
	}

	static Map<String, ?> prefs() {
		return saved().getAll();
	}

	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("TIMEBUNKER", Context.MODE_PRIVATE);
	}

	private static void touch(int action, String[] w) {
		// Each coordinate pair makes a pointer: "down 500 300 700 300" has five words, so two
		// pointers; "up" alone has one.
		int n = Math.max(1, (w.length - 1) / 2);
		PointerProperties[] properties = new PointerProperties[n];
		PointerCoords[] coords = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			// A command without coordinates, such as "up", leaves its pointer at 0 0.
			if (w.length > 2) {
				coords[i].x = Float.parseFloat(w[1 + 2 * i]);
				coords[i].y = Float.parseFloat(w[2 + 2 * i]);
			}
		}
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static void key(int action, String name) {
		try {
			// Arrow names map to the DPAD key codes, other names straight to KEYCODE_ names: LEFT
			// gives KEYCODE_DPAD_LEFT and SPACE gives KEYCODE_SPACE.
			int code = KeyEvent.class.getField("KEYCODE_" + (name.matches("LEFT|RIGHT|UP|DOWN") ? "DPAD_" : "") + name).getInt(null);
			activity.dispatchKeyEvent(new KeyEvent(action, code));
		} catch (ReflectiveOperationException e) {
			// A name with no KEYCODE_ field throws, naming the key.
			throw new IllegalArgumentException(name);
		}
	}
}
