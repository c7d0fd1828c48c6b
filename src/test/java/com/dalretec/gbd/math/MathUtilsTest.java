/*
 * Draws 20000 values each for n=1 and n=200. Every value must lie in 0..n, and both 0 and n must
 * appear at least once.
 */
package com.dalretec.gbd.math;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MathUtilsTest {
	@Test
	public void randomCoversZeroToNBothIncluded() {
		for (int n : new int[] { 1, 200 }) {
			boolean[] seen = new boolean[n + 1];
			for (int draw = 0; draw < 20000; draw++) {
				int value = MathUtils.random(n);
				assertTrue(n + " gave " + value, value >= 0 && value <= n);
				seen[value] = true;
			}
			assertTrue(seen[0] && seen[n]);
		}
	}
}
