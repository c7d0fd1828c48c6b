/*
 * Reads the effect index audio/sound.cfg as little-endian data. The entry count is a 16-bit value
 * at byte 6 and the table offset a 32-bit value at byte 8. Each 34-byte entry holds a 16-bit id
 * followed by a 32-byte space-padded name. The test checks that every listed effect loaded once
 * into group 1 from a distinct, non-empty file, and that unlisted slots stay empty.
 */
package com.dalretec.gbd.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Engine;
import com.game.MarbleSaga.Host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundBankTest {
	@Test
	public void groupOneListsEffectsZeroToSixteenAndEachLoadsOnce() throws IOException {
		new Host().seconds(1);
		byte[] cfg;
		try (InputStream in = Engine.assets.get("audio/sound.cfg").openStream()) {
			cfg = in.readAllBytes();
		}
		ByteBuffer index = ByteBuffer.wrap(cfg).order(ByteOrder.LITTLE_ENDIAN);
		int count = index.getShort(6), offset = index.getInt(8);
		assertEquals(17, count);

		SampleSlot[] samples = (SampleSlot[]) Host.field(Host.field(Engine.audio, "soundBank"), "samples");
		Set<String> files = new HashSet<>();
		for (int k = 0; k < samples.length; k++) {
			if (k >= count) {
				assertEquals("slot " + k + " is listed nowhere", -1, samples[k].soundId);
				continue;
			}
			assertEquals(k, index.getShort(offset + 34 * k));
			String file = new String(cfg, offset + 34 * k + 2, 32, StandardCharsets.US_ASCII).trim();
			assertTrue(file, files.add(file) && Engine.assets.get("audio/" + file).length() > 0);
			assertTrue("effect " + k + " is loaded", samples[k].soundId != -1);
			assertEquals(1, samples[k].group);
			// Marker ids make a reload visible: loading the same file again must leave each marker
			// in place.
			samples[k].soundId = 1000 + k;
		}

		Engine.audio.loadEffects("audio/sound.cfg", 1);
		for (int k = 0; k < count; k++)
			assertEquals("effect " + k + " is not loaded again", 1000 + k, samples[k].soundId);
	}
}
