/*
 * Tests the sprite renderer's hit tests against rectangles read from image/sprite.act, fade timing
 * and listener calls, and reuse of texture names.
 */
package com.dalretec.gbd.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;
import com.game.MarbleSaga.Host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpriteRendererTest {
	/** width, height, anchor x, anchor y of a sprite as image/sprite.act lists it */
	private static int[] entry(int id) throws IOException {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(Engine.assets.get("image/sprite.act").openStream()))) {
			for (String line; (line = in.readLine()) != null;) {
				String[] t = line.trim().split("\\s+");
				if (t[0].equals(String.valueOf(id)))
					return new int[] { Integer.parseInt(t[4]), Integer.parseInt(t[5]), Integer.parseInt(t[6]), Integer.parseInt(t[7]) };
			}
		}
		throw new AssertionError("sprite " + id + " is not listed");
	}

	@Test
	public void hitTestsUseTheSpriteTableRectangles() throws IOException {
		new Host().frames(2);
		SpriteRenderer r = Engine.renderer;
		int[] cannon = entry(432);
		// The padding is 3 left, 5 right, 7 top and 9 bottom. Each pair of assertions checks a
		// padded edge as a hit and one pixel further as a miss, so the edges are inclusive.
		int left = 240 - cannon[2], top = 400 - cannon[3], right = left + cannon[0], bottom = top + cannon[1];
		assertTrue(r.hitTest(left - 3, 400, 3, 5, 7, 9, 432, 240, 400));
		assertFalse(r.hitTest(left - 4, 400, 3, 5, 7, 9, 432, 240, 400));
		assertTrue(r.hitTest(right + 5, 400, 3, 5, 7, 9, 432, 240, 400));
		assertFalse(r.hitTest(right + 6, 400, 3, 5, 7, 9, 432, 240, 400));
		assertTrue(r.hitTest(240, top - 7, 3, 5, 7, 9, 432, 240, 400));
		assertFalse(r.hitTest(240, top - 8, 3, 5, 7, 9, 432, 240, 400));
		assertTrue(r.hitTest(240, bottom + 9, 3, 5, 7, 9, 432, 240, 400));
		assertFalse(r.hitTest(240, bottom + 10, 3, 5, 7, 9, 432, 240, 400));

		int marble = entry(0)[0];
		// Two copies of sprite 0 placed one pixel less than its width apart diagonally overlap.
		// One pixel more than its width apart on a single axis, they do not.
		assertTrue(r.hitTest(0, 100, 100, 0, 100 + marble - 1, 100 + marble - 1));
		assertFalse(r.hitTest(0, 100, 100, 0, 100 + marble + 1, 100));
		assertFalse(r.hitTest(0, 100, 100, 0, 100, 100 - marble - 1));
	}

	@Test
	public void fadesCallTheirListenerWhenTheyEnd() {
		SpriteRenderer r = new SpriteRenderer(1, 1);
		int[] calls = new int[2];
		r.setTransitionListener(new TransitionListener() {
			public void pause() {
				calls[0]++;
			}

			public void resume() {
				calls[1]++;
			}
		});
		r.startTransition(TransitionType.FadeInFromBlack, 1, 0.2f);
		// Nine frames of 0.02 seconds reach 0.18, short of 0.2. Adding 0.03 passes the end and
		// calls pause() once, and the next update does nothing because the transition is cleared.
		for (int frame = 0; frame < 9; frame++)
			r.update(0.02f);
		assertEquals(0, calls[0]);
		r.update(0.03f);
		r.update(0.02f);
		assertEquals(1, calls[0]);
		assertEquals(0, calls[1]);

		r.startTransition(TransitionType.FadeOutToBlack, 1, 0.5f);
		// 0.45 is short of 0.5. The first 0.1 ends the fade out with a single resume(), and the
		// second 0.1 does nothing.
		r.update(0.45f);
		assertEquals(0, calls[1]);
		r.update(0.1f);
		r.update(0.1f);
		assertEquals(1, calls[0]);
		assertEquals(1, calls[1]);
	}

	@Test
	public void anImageMadeAgainInItsSlotKeepsItsTexture() {
		int[] generated = new int[1];
		Engine.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class }, (proxy, method, args) -> {
			if (method.getName().equals("glGenTextures"))
				((int[]) args[1])[(Integer) args[2]] = ++generated[0];
			return null;
		});
		SpriteRenderer r = new SpriteRenderer(1, 1);
		r.allocate(1, 1, 1);
		r.createImage(4, 4, 0, 0, 0, 0, ColorFormat.RGB888);
		r.createImage(4, 4, 0, 0, 0, 0, ColorFormat.RGB888);
		assertEquals(1, generated[0]);
	}
}
