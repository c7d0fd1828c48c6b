/*
 * Reads MarbleSaga.ini as raw bytes to pin down its layout. The file written at start is 2122
 * bytes: two switch bytes, a byte of stars per level, the open-level count as a little-endian int,
 * an int of best score per level, a byte per level each for struggle counts and levelNew, then
 * flag bytes. Values are written through GameState and save, checked at their offsets, then reset
 * and loaded back.
 */
package com.game.MarbleSaga.board;

import static org.junit.Assert.assertEquals;

import com.game.MarbleSaga.Host;
import com.game.MarbleSaga.ScreenManager;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {
	/**
	 * JUnit builds a new instance for each test, so each test gets its own Host, whose save file
	 * is read at once without running any frames.
	 */
	private final Host host = new Host();

	private byte[] saved() throws IOException {
		try (InputStream in = host.activity().openFileInput("MarbleSaga.ini")) {
			return in.readAllBytes();
		}
	}

	/**
	 * Joins four bytes with the low byte first, masking each to 0..255 so negative bytes do not
	 * spread sign bits; bytes 04 03 02 01 give 0x01020304.
	 */
	private static int int32(byte[] b, int at) {
		return b[at] & 0xff | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
	}

	@Test
	public void theSaveFileKeepsItsLayoutAndReadsBack() throws IOException {
		byte[] b = saved();
		assertEquals(2122, b.length);
		assertEquals(1, b[1]);
		assertEquals(1, b[2]);
		assertEquals(3, int32(b, 305));
		// A new game fills 300 slots of each per-level array: no stars, best scores of zero, and
		// levelNew set to 1.
		for (int i = 0; i < 300; i++) {
			assertEquals(0, b[5 + i]);
			assertEquals(0, int32(b, 309 + 4 * i));
			assertEquals(1, b[1809 + i]);
		}

		GameState.musicOn = 0;
		GameState.soundOn = 0;
		GameState.ballSkin = 1;
		GameState.starRatings[7] = 3;
		// 0x01020304 puts a different value in each byte, so the checks at offsets 305 and 308
		// confirm the byte order.
		GameState.levelsOpen = 0x01020304;
		GameState.bestScores[107] = 123456789;
		GameState.struggleCounts[9] = 17;
		GameState.levelNew[4] = 0;
		GameState.level18Counted = 1;
		GameState.level90Counted = 1;
		ScreenManager.saveManager.save();
		b = saved();
		assertEquals(0, b[1]);
		assertEquals(0, b[2]);
		assertEquals(1, b[4]);
		assertEquals(3, b[5 + 7]);
		assertEquals(4, b[305]);
		assertEquals(1, b[308]);
		assertEquals(123456789, int32(b, 309 + 4 * 107));
		assertEquals(17, b[1509 + 9]);
		assertEquals(0, b[1809 + 4]);
		assertEquals(1, b[1809 + 5]);
		assertEquals(1, b[2109]);
		assertEquals(1, b[2111]);

		// Resets the arrays and the checked fields so that load, not leftovers, supplies the
		// values.
		GameState.initArrays();
		GameState.levelsOpen = 0;
		GameState.ballSkin = 0;
		GameState.level18Counted = 0;
		ScreenManager.saveManager.load();
		assertEquals(0, GameState.musicOn);
		assertEquals(1, GameState.ballSkin);
		assertEquals(3, GameState.starRatings[7]);
		assertEquals(0x01020304, GameState.levelsOpen);
		assertEquals(123456789, GameState.bestScores[107]);
		assertEquals(17, GameState.struggleCounts[9]);
		assertEquals(0, GameState.levelNew[4]);
		assertEquals(1, GameState.levelNew[5]);
		assertEquals(1, GameState.level18Counted);
		assertEquals(1, GameState.level90Counted);
	}
}
