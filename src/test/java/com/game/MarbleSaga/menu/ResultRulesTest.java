/*
 * Exercises the level result directly. clear sets the level, score and time as a finished level
 * would, then activates the complete dialog, whose outcome lands in GameState. The tests check
 * stars and best scores against the level's par, and the opening of levels and worlds. They then
 * walk the menus to see which worlds and levels can be reached.
 */
package com.game.MarbleSaga.menu;

import static org.junit.Assert.assertEquals;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.Host;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.levels.LevelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {
	private final Host host = new Host();
	/**
	 * The complete dialog held by the level screen, reached by reflection.
	 */
	private final LevelCompleteScreen result = (LevelCompleteScreen) Host.field(Host.field(GameHost.screens, "levelScreen"), "completeDialog");

	/** Ends a level as Board does after a clear: combo points scored, seconds played. */
	private void clear(int level, int combo, float seconds, int difficultyBonus) {
		GameState.currentLevel = level;
		GameState.world = level / 18;
		GameState.score = combo;
		GameState.levelTime = seconds;
		result.activate(difficultyBonus);
	}

	private void press(float x, float y) {
		host.tap(x, y);
		host.seconds(1);
	}

	@Test
	public void starsComeFromTheScoreAgainstTheLevelWeightAndTheBestIsKept() {
		int level = 30, bonus = 4;
		// par for level 30 with bonus 4 is (levelWeights[30] + 45 + 4) × 1.5, truncated, then ×
		// 50.
		int par = (int) ((LevelConfig.levelWeights[level] + level * 1.5f + bonus) * 1.5f) * 50;
		GameState.struggleCounts[level] = 5;

		// After 40 s, 12000 points are added for the 200 s left, which brings the score to par +
		// 7000, the least that earns 2 stars. The clear also resets struggleCounts and levelNew.
		clear(level, par + 7000 - 12000, 40, bonus);
		assertEquals("200 s left add 60 points each", par + 7000, GameState.score);
		assertEquals(2, GameState.starsEarned);
		assertEquals(2, GameState.starRatings[level]);
		assertEquals(par + 7000, GameState.bestScores[level]);
		assertEquals(0, GameState.struggleCounts[level]);
		assertEquals(0, GameState.levelNew[level]);

		// One point less, at 300 s, gets no time bonus and only 1 star, while the best rating and
		// score stay.
		clear(level, par + 6999, 300, bonus);
		assertEquals(par + 6999, GameState.score);
		assertEquals(1, GameState.starsEarned);
		assertEquals(2, GameState.starRatings[level]);
		assertEquals(par + 7000, GameState.bestScores[level]);

		// par + 30000 at 240 s earns 3 stars, and load shows the new best was saved.
		clear(level, par + 30000, 240, bonus);
		assertEquals(3, GameState.starsEarned);
		ScreenManager.saveManager.load();
		assertEquals(3, GameState.starRatings[level]);
		assertEquals(par + 30000, GameState.bestScores[level]);
	}

	@Test
	public void firstClearsOpenTheNextLevelAndTheWorldsEndOpensTheNextWorld() {
		host.seconds(1);
		assertEquals(3, GameState.levelsOpen);
		// The second clear of level 0 adds nothing; each later first clear opens one more level,
		// up to 17.
		clear(0, 0, 0, 0);
		clear(0, 0, 0, 0);
		assertEquals(4, GameState.levelsOpen);
		for (int level = 1; level < 14; level++)
			clear(level, 0, 0, 0);
		assertEquals(17, GameState.levelsOpen);
		// Clearing level 14 opens the first three levels of world 1 instead, so 18 + 3 = 21.
		clear(14, 0, 0, 0);
		assertEquals(18 + 3, GameState.levelsOpen);

		press(220, 433);
		assertEquals(2, host.screen());
		// (290, 670) is world 2, which stays shut. In world 1, the tile in row 3 (level 21) stays
		// shut, while the one in row 2 (level 20) starts.
		press(290, 670);
		assertEquals("world 3 stays locked", 2, host.screen());
		press(290, 440);
		assertEquals(3, host.screen());
		assertEquals(1, GameState.world);
		press(322, 3 * 118 + 146);
		assertEquals("level 22 stays locked", 3, host.screen());
		press(322, 2 * 118 + 146);
		assertEquals(4, host.screen());
		assertEquals(20, GameState.currentLevel);
	}
}
