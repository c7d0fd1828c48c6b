/*
 * Loads each of the 108 levels into the board and checks every one of its tracks. A track must
 * have more than 3400 points, neighbouring points 0.8 to 1.2 px apart, and a last point within 3
 * px of that track's hole in endPositions.
 */
package com.game.MarbleSaga.board;

import static org.junit.Assert.assertTrue;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.Host;
import com.game.MarbleSaga.levels.LevelConfig;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {
	@Test
	public void everyLevelLoadsSmoothTracksEndingAtTheirHoles() {
		new Host();
		Board board = (Board) Host.field(Host.field(GameHost.screens, "levelScreen"), "board");
		for (int level = 0; level < 108; level++) {
			// Zeroing the counts first means a track the level fails to build shows 0 points
			// instead of the previous level's count.
			Arrays.fill(PathData.pointCounts, 0);
			board.setLevel(level);
			board.initLevel();
			for (int row = 0; row < LevelConfig.rowCounts[level]; row++) {
				String track = "level " + (level + 1) + " track " + row;
				int points = PathData.pointCounts[row];
				float[][] at = PathData.positions[row];
				assertTrue(track + " has " + points + " points", points > 3400);
				for (int p = 1; p < points; p++) {
					double step = Math.hypot(at[p][0] - at[p - 1][0], at[p][1] - at[p - 1][1]);
					assertTrue(track + " point " + p + " is " + step + " px on", step > 0.8 && step < 1.2);
				}
				// endPositions holds an x and y pair for each track, so track 1's hole is at
				// indices 2 and 3.
				double toHole = Math.hypot(at[points - 1][0] - LevelConfig.endPositions[level][row * 2],
						at[points - 1][1] - LevelConfig.endPositions[level][row * 2 + 1]);
				assertTrue(track + " ends " + toHole + " px from its hole", toHole < 3);
			}
		}
	}
}
