/*
 * Checks the board's matching rules on level 1's first track by writing balls straight into the
 * live Board and firing real shots through Host. enterLevel plays from the main menu until the
 * cannon can aim, and keeps the board, the marble and row 0 for the other helpers. lay then
 * replaces the row with a chosen run of balls, and shoot aims at a point on the track ahead of
 * them. types and front read back which colours remain and which slot leads.
 */
package com.game.MarbleSaga.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.Host;
import com.game.MarbleSaga.levels.LevelConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
	/**
	 * Ball types 0 and 1, as lay writes them into Ball.type.
	 */
	private static final int A = 0, C = 1;

	private Host host;
	private Board board;
	private Marble marble;
	private Ball[] row;

	/** Starts level 1 from the main menu and plays until the cannon can aim. */
	private void enterLevel() {
		host = new Host();
		host.seconds(1);
		host.tap(220, 433);
		host.seconds(1);
		host.tap(290, 210);
		host.seconds(1);
		host.tap(322, 146);
		host.seconds(1);
		Object level = Host.field(GameHost.screens, "levelScreen");
		board = (Board) Host.field(level, "board");
		marble = (Marble) Host.field(level, "marble");
		row = ((Ball[][]) Host.field(board, "balls"))[0];
		// Gives the roll-in up to 1000 frames to reach an aimable board.
		for (int frame = 0; frame < 1000 && !board.isAimable(); frame++)
			host.frames(1);
		assertTrue(board.isAimable());
	}

	/**
	 * Looks only at the owner's own class, not its superclasses, because it uses getDeclaredField.
	 */
	private static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Colours of the live balls in slot order; slots of type -1 are skipped, so gaps do not show.
	 */
	private List<Integer> types() {
		List<Integer> types = new ArrayList<>();
		for (Ball ball : row)
			if (ball.type != -1)
				types.add(ball.type);
		return types;
	}

	/**
	 * The highest slot that holds a ball, or -1 when the row is empty; lay gives higher slots
	 * larger path positions, so this is the ball farthest along.
	 */
	private int front() {
		int front = -1;
		for (int i = 0; i < row.length; i++)
			if (row[i].type != -1)
				front = i;
		return front;
	}

	/** A point of track 0 in view, on a straight stretch that runs across the line from the cannon. */
	private int pointAcrossFromCannon() {
		int[] cannon = LevelConfig.startPositions[0];
		float[][] at = PathData.positions[0];
		int best = -1;
		double bestCos = 1;
		for (int p = 400; p < PathData.pointCounts[0] - 900; p += 5) {
			double dx = at[p][0] - cannon[0], dy = at[p][1] - cannon[1], tx = at[p + 60][0] - at[p - 60][0], ty = at[p + 60][1] - at[p - 60][1];
			// cos is the cosine between the line from the cannon and the track's direction over
			// 120 points. A value near 0 means the track crosses the line of fire squarely.
			double distance = Math.hypot(dx, dy), cos = Math.abs(dx * tx + dy * ty) / distance / Math.hypot(tx, ty);
			boolean walkable = true;
			// The whole stretch, from 150 points before to 400 after, must be walkable and lie
			// within x 30 to 450 and y 30 to 770.
			for (int q = p - 150; q < p + 400; q++)
				walkable &= PathData.walkable[0][q] && at[q][0] > 30 && at[q][0] < 450 && at[q][1] > 30 && at[q][1] < 770;
			// A chord over 115 px across 120 points keeps the stretch nearly straight on a track
			// of about 1 px per point, and the cannon must be 100 to 300 px away.
			if (walkable && distance > 100 && distance < 300 && Math.hypot(tx, ty) > 115 && cos < bestCos) {
				best = p;
				bestCos = cos;
			}
		}
		// Fails unless some point crosses at more than about 66 degrees, where the cosine is 0.4.
		assertTrue(bestCos < 0.4);
		return best;
	}

	/** Only these balls, back to front from the given slot, on track 0 with every marble of the level already sent. */
	private void lay(int first, int frontIndex, int... types) {
		for (Ball ball : row)
			ball.type = -1;
		for (int i = 0; i < types.length; i++) {
			Ball ball = row[first + i];
			ball.type = types[i];
			// Balls sit 36 points apart with the last type at frontIndex: four types at 1000 give
			// 892, 928, 964 and 1000.
			ball.pathPos = frontIndex - 36 * (types.length - 1 - i);
			ball.pathIndex = (int) ball.pathPos;
			ball.settled = true;
			ball.mode = 0;
			ball.speed = ball.momentum = ball.hold = 0;
			ball.linked = ball.flagged = false;
			ball.variant = -1;
		}
		((int[]) Host.field(board, "rowStart"))[0] = first;
		set(board, "totalBalls", LevelConfig.ballTargets[0]);
		set(board, "powerTimer", 1000f);
	}

	/** Fires a marble of the given colour at the track point midway between two balls, leading their roll. */
	private void shoot(int type, Ball first, Ball second) {
		marble.setCurrentIndex(type);
		int[] cannon = LevelConfig.startPositions[0];
		// The aim point starts as the midpoint of the two balls' path indices, which is used to
		// estimate the distance from the cannon.
		float[] at = PathData.positions[0][(first.pathIndex + second.pathIndex) / 2];
		// The estimated flight time is the distance less 86, divided by 1000, plus 0.04; a
		// distance of 286 px gives 0.24.
		double flight = (Math.hypot(at[0] - cannon[0], at[1] - cannon[1]) - 86) / 1000 + 0.04;
		// The aim moves on from the midpoint of the exact positions by rowSpeed times that time,
		// so the shot meets the balls where they will be.
		at = PathData.positions[0][(int) ((first.pathPos + second.pathPos) / 2 + ((float[]) Host.field(board, "rowSpeed"))[0] * flight)];
		host.tap(at[0], at[1]);
		host.seconds(0.6f);
	}

	@Test
	public void threePopThenTheGapClosesIntoAChainUntilTheLevelIsClear() {
		enterLevel();
		// Lays C C A C from slot 1, with the last C across from the cannon.
		lay(1, pointAcrossFromCannon(), C, C, A, C);
		host.frames(1);
		// Shooting A at the lone A makes two, too few to pop, so the score stays 0.
		shoot(A, row[3], row[3]);
		assertEquals(List.of(C, C, A, A, C), types());
		assertEquals(0, GameState.score);

		// The first A's index in types() plus the start slot 1 gives its slot, so the shot goes
		// between the two A balls and makes three.
		int a = types().indexOf(A) + 1;
		shoot(A, row[a], row[a + 1]);
		// Allows up to 50 frames for the three A balls to pop.
		for (int frame = 0; frame < 50 && types().contains(A); frame++)
			host.frames(1);
		assertEquals(List.of(C, C, C), types());
		int popScore = GameState.score;
		assertTrue(popScore > 0);
		assertEquals(0, GameState.bestChain);

		// The front C, cut off by the gap, must roll back more than one spacing of 36 points to
		// rejoin the others; the join pops the three Cs as a chain.
		int gapEnd = row[front()].pathIndex, rolledTo = gapEnd;
		for (int frame = 0; frame < 100 && !types().isEmpty(); frame++) {
			rolledTo = Math.min(rolledTo, row[front()].pathIndex);
			host.frames(1);
		}
		assertTrue("the part past the gap rolls back", rolledTo < gapEnd - 36);
		assertEquals(List.of(), types());
		assertTrue(GameState.bestChain > 0);
		assertTrue(GameState.score > popScore);

		// With the row empty and every marble sent, the board marks the clear and the bonus effect
		// runs. The result panel comes later, after one more second and up to 400 frames.
		assertTrue((Boolean) Host.field(board, "levelCleared"));
		assertTrue((Boolean) Host.field(Host.field(board, "effectManager"), "bonusActive"));
		host.seconds(1);
		assertNull(host.panel());
		for (int frame = 0; frame < 400 && host.panel() == null; frame++)
			host.frames(1);
		assertEquals("result panel", host.panel());
	}

	@Test
	public void aMatchDownToTheFirstSlotPopsItAndKeepsTheRest() throws ReflectiveOperationException {
		enterLevel();
		// A A A C from slot 0 puts the match at the very first slot; popMatches is private, so it
		// is called by reflection.
		lay(0, pointAcrossFromCannon(), A, A, A, C);
		Method pop = Board.class.getDeclaredMethod("popMatches", int.class, int.class, boolean.class);
		pop.setAccessible(true);
		pop.invoke(board, 0, 1, false);
		assertEquals(List.of(C), types());
	}

	@Test
	public void aLevelWithAFlashSpotSparklesThere() {
		// flashSpots is static and shared, so level 1's entry is swapped in here and restored in
		// finally.
		int[][] spots = LevelConfig.flashSpots[0];
		LevelConfig.flashSpots[0] = new int[][] { { 1, 0 }, { 240, 300 } };
		try {
			enterLevel();
			FlashEffect flash = (FlashEffect) Host.field(board, "flashEffect");
			// Allows up to 600 frames for the flash to start, then ten more frames with it
			// drawing. The process must still be alive, since a frame that throws ends it, as the
			// crash test in JobsTest shows.
			for (int frame = 0; frame < 600 && !(Boolean) Host.field(flash, "active"); frame++)
				host.frames(1);
			host.frames(10);
			assertTrue((Boolean) Host.field(flash, "active"));
			assertEquals(240, Host.field(flash, "posX"));
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			LevelConfig.flashSpots[0] = spots;
		}
	}
}
