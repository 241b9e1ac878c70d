package com.ObveNex.TimeBunker;

import java.lang.reflect.Field;
import java.util.Map;

import triple.gdx.Platform;
import triple.gdx.TripleGame;

/**
 * Test mode as a launcher starts it: a Game given a board as arguments. Rows are the inside of the
 * board from its top left, one character a cell; what they leave out is wall.
 */
public class Board extends MainActivity {
	static final Map<Character, Integer> CODES = Map.ofEntries(Map.entry('#', 1), Map.entry('.', 0), Map.entry('g', 7),
			Map.entry('o', 5), Map.entry('*', 10), Map.entry('b', 8), Map.entry('h', 12), Map.entry('v', 14),
			Map.entry('E', 20), Map.entry('P', 100), Map.entry('<', 17), Map.entry('>', 16), Map.entry('O', 33));
	static String[] args;

	@Override
	public TripleGame Create(int w, int h, float density) {
		return new Game("TIMEBUNKER", this, 1280, 720, Platform.Android, args);
	}

	/** Starts the board with 4 steps a second and waits out the ready title, which it returns. */
	static String start(int gems, String... rows) {
		args = new String[404];
		for (int r = 0; r < 20; r++)
			for (int c = 0; c < 20; c++) {
				boolean inside = r > 0 && r <= rows.length && c > 0 && c <= rows[r - 1].length();
				args[r * 20 + c] = Integer.toString(CODES.get(inside ? rows[r - 1].charAt(c - 1) : '#'));
			}
		args[400] = Integer.toString(gems);
		args[401] = "TEST BOARD";
		args[402] = "";
		args[403] = "ТЕСТ";
		Play.saved().edit().putBoolean("FIRSTSTART", true).putInt("GAMESPEED", 30).putInt("JOYSIZE", 50).putInt("ZOOM", 100).commit();
		Play.start(Board.class);
		Play.run("wait 0.5");
		String ready = Play.screen();
		Play.run("wait 0.7");
		return ready;
	}

	/** Pushes: the key held from early in a step over two boundaries. */
	static void push(String key) {
		early();
		Play.run("press " + key + "\nwait 0.5\nrelease " + key + "\nwait 0.3");
	}

	/** Runs frames until early in a step, so that a short press crosses no step boundary. */
	static void early() {
		do Play.frames(0.016f); while (GameScene.timer > 0.2f);
	}

	/** One step a key (LEFT RIGHT UP DOWN). */
	static void step(String... keys) {
		for (String key : keys) {
			early();
			Play.run("key " + key + "\nwait 0.2");
		}
	}

	/** The code in the cell at row r, column c of the inside, counted from 1. */
	static int at(int r, int c) {
		return ((int[]) field("map"))[r * 20 + c];
	}

	/** A field of the running GameScene. */
	static Object field(String name) {
		return get(TripleGame.CurrentScene(), GameScene.class, name);
	}

	/** A private field, read as a test may. */
	static Object get(Object owner, Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
