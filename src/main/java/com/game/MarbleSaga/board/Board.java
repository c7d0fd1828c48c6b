/*
 * Runs one or two chains of colored balls that roll along tracks loaded from asset files, and up
 * to five shots fired into them. Each row keeps 150 ball slots ordered by position along its
 * track. Shots are tested against the balls and inserted into a slot, and runs of three or more of
 * one color are popped; the gaps left close when segments roll back or get pushed. update drives
 * the simulation and render draws it, but render also writes state that update reads: ball x/y,
 * maxRowHeight, movingBalls, colorHasPower and lastPlainBall. setLevel then initLevel must run
 * before update or render.
 */
package com.game.MarbleSaga.board;

import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.levels.LevelConfig;
import com.game.MarbleSaga.menu.LevelCompleteScreen;
import com.game.MarbleSaga.menu.SlidingMenu;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.math.MathUtils;

import java.io.DataInputStream;
import java.io.InputStream;

public class Board
{
	/**
	 * One list of image ids per world, picked by GameState.world. drawEffects stops at the -1 end
	 * mark, so the lists can differ in length.
	 */
	private static final int[][] effectIds = {{1018,1019,1020,1021,1022,1023,-1},{1024,1025,1026,1027,1028,-1},{1029,1030,1031,1032,1033,1034,-1},{1035,1036,1037,1038,1039,1040,1041,1042,1043,1044,1045,-1},{1046,1047,1048,1049,1050,1051,1052,-1},{1053,1054,1055,1056,1057,1058,-1}};
	/**
	 * Digit images passed to DigitDrawer for the level number in the side label; bannerIds plays
	 * the same role for the intro banner.
	 */
	private static final int[] levelLabelIds = {1166,1167,1168,1169,1170,1171,1172,1173,1174,1175};
	/**
	 * Background image per world, drawn first in render at the level's start position.
	 */
	private static final int[] backgroundIds = {1078,1079,1080,1081,1082,1083};
	private static final int[] bannerIds = {1060,1061,1062,1063,1064,1065,1066,1067,1068,1069};
	/**
	 * Frames of the moving danger marker in drawPillars, indexed by markerFrame.
	 */
	private static final int[] markerIds = {864,863,862,861,860,859,858};
	/**
	 * Roll limits out of 200 that pickBallType uses to choose the next run length. They are
	 * rewritten each time a run ends, so only their values at that moment matter.
	 */
	private int runThreshold1;
	private int runThreshold2;
	private int runThreshold3;
	private int runThreshold4;
	private int runThreshold5;
	/**
	 * Number of ball colors in play (3, 4 or 5 by level), passed to MathUtils.random when a new
	 * color is picked.
	 */
	private int colorCount;
	/**
	 * True from level start until a row's furthest pushed ball passes slowZone. While it is set
	 * the chain enters at up to 700 points per second and isAimable returns false.
	 */
	private boolean introRush;
	/**
	 * Seconds until updateSpawnTimer next tries to give a ball a power variant.
	 */
	private float powerTimer;
	private boolean levelEnding;
	private float endSpeed;
	private boolean introDone;
	/**
	 * Seconds played on this attempt, added in render and folded into GameState.struggleCounts
	 * when the level resets.
	 */
	private float playTime;
	/**
	 * level % 18 minus 8, floored at 0. It raises run thresholds and speed for the later levels of
	 * each block of 18, and is passed to the complete screen.
	 */
	private int difficultyBonus;
	/**
	 * Hint arrow bob: state 0 waits, 1 moves out and 2 moves back; pulseOffset is the distance out
	 * in pixels.
	 */
	private int pulseState;
	private float pulseOffset;
	private float pulseTimer;
	private boolean hintHidden;
	/**
	 * Spin, scale, travel fraction and stage of the sprite that flies from the start to the end
	 * position in updateEndAnimation.
	 */
	private float bannerRotation;
	private float bannerScale;
	private float bannerProgress;
	private int bannerStage;
	/**
	 * Flash started by a variant 3 ball; flashFrame advances 10 frames per second.
	 */
	private boolean flashActive;
	private float flashFrame;
	private float flashX;
	private float flashY;
	/**
	 * Balls spawned so far this level, over all rows. spawnBall compares it with
	 * LevelConfig.ballTargets[level] + level / 2 to stop spawning, and checkLevelClear uses the
	 * same total.
	 */
	private int totalBalls;
	private boolean levelCleared;
	private boolean introSoundPlayed;
	/**
	 * Progress bar pieces computed in render: counts of 16, 8 and 1 pixel segments, the running
	 * draw offset and the total width.
	 */
	private int barLarge;
	private int barMedium;
	private int barSmall;
	private int barOffset;
	private int barWidth;
	/**
	 * Intro banner state: introSlide runs from 0 to 1 as the banner comes in, introHold counts the
	 * pause and introPhase picks the step.
	 */
	private boolean introBannerActive;
	private float introSlide;
	private int introPhase;
	private float introHold;
	/**
	 * Seconds since the level began ending; the chain keeps moving for the first half second
	 * before the end animation.
	 */
	private float endDelay;
	private int level;
	/**
	 * Number of tracks in this level, from LevelConfig.rowCounts. Row loops use it rather than the
	 * array length of 2.
	 */
	private int rowCount;
	/**
	 * Consecutive shots that landed and matched, counting the current one. It raises the score of
	 * a shot match, and is reset to 0 when a shot leaves the screen or lands without a match.
	 */
	private int shotCombo;
	/**
	 * Entries of candidates filled by findTarget for stepShot to read.
	 */
	private int candidateCount;
	/**
	 * Next slot fireShot writes, cycling 0 to 4, so a sixth shot reuses the oldest slot.
	 */
	private int shotIndex;
	private FlashEffect flashEffect;
	private SlidingMenu slidingMenu;
	private LevelCompleteScreen completeScreen;
	private EffectManager effectManager;
	private Marble marble;
	private Cannon cannon;
	/**
	 * Ball slots per row. Within a row, index order follows position along the track, so a higher
	 * index is further along. Empty slots have type -1, and a removal shifts the later slots down
	 * to fill the hole.
	 */
	private Ball[][] balls;
	/**
	 * rowHeight is the pathIndex of the last ball updateBall drew in render's index-ordered loop,
	 * which is the furthest settled ball. maxRowHeight is the same for the furthest settled ball
	 * in mode 0. Both steer speed and the danger display.
	 */
	private int[] rowHeight;
	private int[] maxRowHeight;
	/**
	 * Shot slots, a ring of five: type (-1 when empty; 6, 7 and 8 act as special shots), animation
	 * frame, position, velocity in units per second and draw angle.
	 */
	private int[] shotTypes;
	private float[] shotFrames;
	private float[] shotX;
	private float[] shotY;
	private float[] shotVelX;
	private float[] shotVelY;
	private float[] shotAngle;
	/**
	 * Up to ten ball slots near the current shot, gathered by findTarget for the fine test in
	 * stepShot.
	 */
	private int[] candidates;
	/**
	 * Color runs per row for pickBallType: each run gives runLength + 1 balls of lastType, and
	 * runCount counts how many of them have been handed out.
	 */
	private int[] runLength;
	private int[] runCount;
	private int[] lastType;
	/**
	 * Rearmost slot of each row. It is 0 while balls still spawn, and becomes 1 once the last ball
	 * has spawned and slot 0 is left empty.
	 */
	private int[] rowStart;
	/**
	 * Forward speed of each row's pushed balls in track points per second, set by updateRowSpeeds.
	 */
	private float[] rowSpeed;
	/**
	 * Rotation of the sprite at each track's end, driven by drawRowSlides.
	 */
	private float[] holeRotation;
	/**
	 * slowZone is 45% of the track length and dangerZone is 700 points before its end; both are
	 * compared with maxRowHeight.
	 */
	private int[] slowZone;
	private int[] dangerZone;
	/**
	 * Steps of the chain reaction in progress per row. Each step raises the roll-back speed and
	 * the combo score.
	 */
	private int[] comboCount;
	// Balls to check for matches, packed as row << 16 | index
	private int[] pendingChecks;
	/**
	 * Whether the matching pendingChecks entry came from a rolling segment meeting the balls
	 * behind it, rather than from a settled shot.
	 */
	private boolean[] pendingCombo;
	// Balls that pass an impulse on, packed as row << 16 | index
	private int[] pendingImpulses;
	/**
	 * Backward speed each pendingImpulses entry passes on.
	 */
	private float[] impulseSpeeds;
	/**
	 * Intro trail per row: a ring of 20 sprites, each with a track point and a frame, written at
	 * trailSlot. trailHead is the point reached so far and trailDone marks the end of the track.
	 */
	private boolean[][] trailActive;
	private int[][] trailIndex;
	private float[][] trailFrame;
	private int[] trailSlot;
	private int[] trailHead;
	private boolean[] trailDone;
	/**
	 * Timed powers indexed by variant number; only entries 1 and 2 are run down through powerTime.
	 */
	private boolean[] powerActive;
	private float[] powerTime;
	/**
	 * Track point where the rings of the clear bonus start, set to the pathIndex of the furthest
	 * ball popped.
	 */
	private int[] popIndex;
	/**
	 * Ring spacing timer and sound step per row for updateRowSounds.
	 */
	private float[] ringTimer;
	private int[] ringStep;
	/**
	 * Danger marker animation per row in drawPillars: the current frame, and how many 48-point
	 * steps back from the end the marker sits.
	 */
	private float[] markerFrame;
	private int[] markerStep;
	/**
	 * Highest slot drawn without a variant in each row, the upper limit when a ball is picked to
	 * power up.
	 */
	private int[] lastPlainBall;
	/**
	 * Colors that already have a powered ball in each row. Cleared in render and set in
	 * updateBall.
	 */
	private boolean[][] colorHasPower;
	/**
	 * Settled balls in modes 1 and 2 counted by render, used to speed the row up when few are
	 * moving.
	 */
	private int[] movingBalls;

	/**
	 * Allocates every array once at a fixed size (two rows of 150 ball objects, five shot slots),
	 * so later methods only reuse these objects; initLevel fills in their values.
	 */
	public Board(EffectManager effectManager, Marble marble, Cannon cannon, SlidingMenu slidingMenu, LevelCompleteScreen completeScreen)
	{
		flashEffect = new FlashEffect();
		this.slidingMenu = slidingMenu;
		this.completeScreen = completeScreen;
		this.effectManager = effectManager;
		this.marble = marble;
		this.cannon = cannon;
		balls = new Ball[2][150];
		for(int row = 0; row < 2; row++)
		{
			for(int col = 0; col < 150; col++)
			{
				balls[row][col] = new Ball();
			}

		}

		rowHeight = new int[2];
		maxRowHeight = new int[2];
		shotTypes = new int[5];
		shotFrames = new float[5];
		shotX = new float[5];
		shotY = new float[5];
		shotVelX = new float[5];
		shotVelY = new float[5];
		shotAngle = new float[5];
		candidates = new int[10];
		runLength = new int[2];
		runCount = new int[2];
		lastType = new int[2];
		rowStart = new int[2];
		rowSpeed = new float[2];
		holeRotation = new float[2];
		slowZone = new int[2];
		dangerZone = new int[2];
		comboCount = new int[2];
		pendingChecks = new int[20];
		pendingCombo = new boolean[20];
		pendingImpulses = new int[40];
		impulseSpeeds = new float[40];
		trailActive = new boolean[2][20];
		trailIndex = new int[2][20];
		trailFrame = new float[2][20];
		trailSlot = new int[2];
		trailHead = new int[2];
		trailDone = new boolean[2];
		powerActive = new boolean[6];
		powerTime = new float[6];
		popIndex = new int[2];
		ringTimer = new float[2];
		ringStep = new int[2];
		markerFrame = new float[2];
		markerStep = new int[2];
		lastPlainBall = new int[2];
		colorHasPower = new boolean[2][6];
		movingBalls = new int[2];
	}

	/**
	 * Moves the intro trail head along the track at 900 points per second and starts a new trail
	 * sprite there each frame. The head is an int, so the compound add truncates: a delta of 0.016
	 * adds 14 points, not 14.4. At the last point the head is clamped and trailDone stops new
	 * sprites; the ring of 20 overwrites its oldest slot.
	 */
	private void advanceRow(int row, float delta)
	{
		if(!trailDone[row])
		{
			trailHead[row] += 900F * delta;
			if(trailHead[row] >= PathData.pointCounts[row])
			{
				trailHead[row] = PathData.pointCounts[row] - 1;
				trailDone[row] = true;
			}
			trailActive[row][trailSlot[row]] = true;
			trailFrame[row][trailSlot[row]] = 0.0F;
			trailIndex[row][trailSlot[row]] = trailHead[row];
			trailSlot[row]++;
			if(trailSlot[row] >= 20)
			{
				trailSlot[row] = 0;
			}
		}
	}

	/**
	 * Blast of a variant 0 ball. It removes every ball that the renderer's hitTest reports as
	 * overlapping the point, then mends the gaps this leaves. Balls at pathIndex 0 or below are
	 * skipped, since render has not given them a position yet.
	 */
	private void resolveImpact(int sx, int sy)
	{
		effectManager.addFlash(sx, sy);
		for(int r = 0; r < rowCount; r++)
		{
			for(int col = rowStart[r]; col < 150; col++)
			{
				if(balls[r][col].type == -1 || balls[r][col].pathIndex <= 0)
				{
					continue;
				}
				// After a removal the following balls shift down into this slot, so the same slot
				// is tested again until it no longer overlaps or has become empty.
				while(Engine.renderer.hitTest(sx, sy, 108, 108, 108, 108, 0, (int)balls[r][col].x, (int)balls[r][col].y))
				{
					effectManager.queueEffect(balls[r][col].type, balls[r][col].x, balls[r][col].y, balls[r][col].layer, balls[r][col].heading);
					balls[r][col].type = -1;
					for(int i1 = col; i1 < 149; i1++)
					{
						moveBall(r, i1 + 1, i1);
					}

					if(balls[r][col].type == -1)
					{
						break;
					}
				}
			}

		}

		// Two neighbours more than 36 points apart, one ball spacing, have a gap between them. If
		// their colors match, the part ahead rolls back to join; otherwise it stops and waits to
		// be pushed.
		for(int r = 0; r < rowCount; r++)
		{
			for(int col = rowStart[r]; col < 149; col++)
			{
				if(balls[r][col].type != -1 && 
										balls[r][col + 1].type != -1 && 
										balls[r][col + 1].pathIndex - balls[r][col].pathIndex > 36)
				{
					if(balls[r][col].type == balls[r][col + 1].type)
					{
						markFalling(r, col + 1);
					}
					else
					{
						markStuck(r, col + 1);
					}
				}
			}

		}

	}

	/**
	 * Draws one settled ball and runs its power animation. A plain ball (variant -1) draws one
	 * frame and records itself in lastPlainBall. A powered ball goes through phases: 0 shows a
	 * glow shrinking by 1 per second from scale 1.2 to 0.3 (0.9 s), 1 plays the spin frames at 10
	 * per second, and 2 loops the pulse frames at 20 per second. When the 18 second timer runs
	 * out, phase 3 plays the pop frames at 9 per second and then clears the variant.
	 */
	private final void updateBall(int r, int col, float delta)
	{
		if(balls[r][col].variant != -1 && balls[r][col].timer > 0.0F)
		{
			balls[r][col].timer -= delta;
			if(balls[r][col].timer <= 0.0F)
			{
				balls[r][col].phase = 3;
				balls[r][col].burstProgress = 0.0F;
			}
		}
		// render calls this in index order, so after its loop this holds the position of the
		// furthest drawn ball.
		rowHeight[r] = balls[r][col].pathIndex;
		if(balls[r][col].variant == -1)
		{
			lastPlainBall[r] = col;
			Engine.renderer.drawSprite(Assets.ballFrames[balls[r][col].type][GameState.ballSkin][(int)balls[r][col].frame], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			return;
		}
		// Marks this color as powered, so updateSpawnTimer will not power a second ball of it in
		// this row until render clears the flags next frame.
		colorHasPower[r][balls[r][col].type] = true;
		// These variants are drawn upright at a fixed 90 degrees instead of following the track
		// heading.
		if(balls[r][col].variant == 2 || balls[r][col].variant == 5 || balls[r][col].variant == 4 || balls[r][col].variant == 0)
		{
			balls[r][col].heading = 90F;
		}
		switch(balls[r][col].phase)
		{
		case 0:
			Engine.renderer.drawSprite(Assets.ballGlows[balls[r][col].type][balls[r][col].variant], balls[r][col].x, balls[r][col].y, 8, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].phaseScale, balls[r][col].phaseScale, balls[r][col].heading, false, false);
			Engine.renderer.drawSprite(Assets.ballFrames[balls[r][col].type][GameState.ballSkin][(int)balls[r][col].frame], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			balls[r][col].phaseScale -= delta;
			if(balls[r][col].phaseScale <= 0.3F)
			{
				balls[r][col].phase = 1;
			}
			break;

		case 1:
			Engine.renderer.drawSprite(Assets.ballFrames[balls[r][col].type][GameState.ballSkin][(int)balls[r][col].frame], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			Engine.renderer.drawSprite(Assets.ballSpinFrames[(int)balls[r][col].burstProgress], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			balls[r][col].burstProgress += 10F * delta;
			if(balls[r][col].burstProgress >= Assets.ballSpinFrames.length)
			{
				balls[r][col].burstProgress = 0.0F;
				balls[r][col].phase = 2;
			}
			break;

		case 2:
			Engine.renderer.drawSprite(Assets.ballPulses[balls[r][col].type][balls[r][col].variant][(int)balls[r][col].burstProgress], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			balls[r][col].burstProgress += 20F * delta;
			if(balls[r][col].burstProgress >= Assets.ballPulses[balls[r][col].type][balls[r][col].variant].length)
			{
				balls[r][col].burstProgress = 0.0F;
			}
			break;

		case 3:
			Engine.renderer.drawSprite(Assets.ballPulses[balls[r][col].type][balls[r][col].variant][0], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			Engine.renderer.drawSprite(Assets.ballPopFrames[(int)balls[r][col].burstProgress], balls[r][col].x, balls[r][col].y, balls[r][col].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[r][col].heading, false, false);
			balls[r][col].burstProgress += 9F * delta;
			if(balls[r][col].burstProgress >= Assets.ballPopFrames.length)
			{
				balls[r][col].variant = -1;
			}
			break;
		}
	}

	/**
	 * Starts the power of a popped ball. Sparks come from the position of centerBall, the ball the
	 * match was found at, and hit sparks come from the ball itself. Powers 1 and 2 each last 6
	 * seconds, and each one switches the other off, so at most one of them is active.
	 */
	private void triggerBallEffect(int row, int ball, int centerBall)
	{
		switch(balls[row][ball].variant)
		{
		case 1:
			effectManager.addSpark(1, balls[row][centerBall].x, balls[row][centerBall].y);
			effectManager.addHitSpark(balls[row][ball].type, 1, balls[row][ball].x, balls[row][ball].y, balls[row][ball].heading);
			if(GameState.soundOn == 1)
			{
				Engine.audio.playEffect(4, 3);
			}
			powerTime[1] = 6F;
			powerActive[1] = true;
			if(powerActive[2])
			{
				powerActive[2] = false;
			}
			break;

		case 2:
			effectManager.addSpark(0, balls[row][centerBall].x, balls[row][centerBall].y);
			effectManager.addHitSpark(balls[row][ball].type, 2, balls[row][ball].x, balls[row][ball].y, balls[row][ball].heading);
			if(GameState.soundOn == 1)
			{
				Engine.audio.playEffectVolume(9, 15, false, 1.0F, 1.5F);
			}
			powerTime[2] = 6F;
			powerActive[2] = true;
			if(powerActive[1])
			{
				powerActive[1] = false;
			}
			break;

		// Variant 3 starts the flash that updateFlash draws.
		case 3:
			flashActive = true;
			flashFrame = 0.0F;
			effectManager.addHitSpark(balls[row][ball].type, 3, balls[row][ball].x, balls[row][ball].y, balls[row][ball].heading);
			break;

		case 4:
			effectManager.addHitSpark(balls[row][ball].type, 4, balls[row][ball].x, balls[row][ball].y, balls[row][ball].heading);
			marble.setCurrentIndex(7);
			break;

		case 5:
			effectManager.addHitSpark(balls[row][ball].type, 5, balls[row][ball].x, balls[row][ball].y, balls[row][ball].heading);
			marble.setCurrentIndex(8);
			break;
		}
	}

	/**
	 * Places the shot's ball into slot insertAt of the row. Slots from insertAt up to the first
	 * empty one move up by one, working down from the top so that no ball is overwritten. The new
	 * ball keeps the shot's position as its start point. updateBalls then slides it onto the track
	 * over 0.25 s and checks it for a match 0.06 s later.
	 */
	private void insertBall(int insertAt, int shot, int row, int applyType)
	{
		if(GameState.soundOn == 1)
		{
			Engine.audio.playEffect(0, 0);
		}
		int last;
		// Find the first empty slot above insertAt, the top of the block that has to move up.
		for(last = insertAt + 1; last < 150 && balls[row][last].type != -1; last++) { }
		for(; last > insertAt; last--)
		{
			moveBall(row, last - 1, last);
		}

		balls[row][insertAt].progress = 0.0F;
		balls[row][insertAt].elapsed = 0.0F;
		balls[row][insertAt].settled = false;
		balls[row][insertAt].drawAngle = shotAngle[shot];
		balls[row][insertAt].startAngle = shotAngle[shot];
		balls[row][insertAt].drawX = shotX[shot];
		balls[row][insertAt].drawY = shotY[shot];
		balls[row][insertAt].startX = shotX[shot];
		balls[row][insertAt].startY = shotY[shot];
		balls[row][insertAt].type = shotTypes[shot];
		shotTypes[shot] = -1;
		// Flags a shot that passed through a gap in the chain; popMatches gives a flagged match
		// 300 extra points.
		balls[row][insertAt].flagged = evalPathCollision((int)shotX[shot], (int)shotY[shot]);
		balls[row][insertAt].variant = -1;
		// applyType 1 inserts behind the hit ball. The new ball takes that ball's position, and
		// the spacing rule in updateBalls then moves the hit ball and those touching it forward
		// until they are 36 points apart again.
		if(applyType == 1)
		{
			balls[row][insertAt].pathIndex = balls[row][insertAt + 1].pathIndex;
			balls[row][insertAt].pathPos = balls[row][insertAt + 1].pathPos;
			balls[row][insertAt].speed = balls[row][insertAt + 1].speed;
			balls[row][insertAt].momentum = balls[row][insertAt + 1].momentum;
			balls[row][insertAt].mode = balls[row][insertAt + 1].mode;
			// If the hit ball was the linked rear of a segment rolling back, the link passes to
			// the new ball only when their colors match; otherwise the new ball and the segment
			// stop.
			if(balls[row][insertAt + 1].mode == 1 && balls[row][insertAt + 1].linked)
			{
				if(balls[row][insertAt].type == balls[row][insertAt + 1].type)
				{
					balls[row][insertAt].linked = true;
				} else
				{
					balls[row][insertAt].linked = false;
					markStuck(row, insertAt);
				}
				balls[row][insertAt + 1].linked = false;
			}
		} else
		{
			// applyType 0 inserts ahead of the hit ball, one spacing (36 points) in front of it.
			balls[row][insertAt].pathIndex = balls[row][insertAt - 1].pathIndex + 36;
			balls[row][insertAt].pathPos = balls[row][insertAt - 1].pathPos + 36F;
			balls[row][insertAt].speed = balls[row][insertAt - 1].speed;
			balls[row][insertAt].momentum = balls[row][insertAt - 1].momentum;
			balls[row][insertAt].mode = balls[row][insertAt - 1].mode;
			// A ball of a different color now sits behind a linked rolling segment, so that
			// segment is stopped rather than rolled back into a match.
			if(balls[row][insertAt + 1].type != -1 && balls[row][insertAt + 1].mode == 1 && balls[row][insertAt + 1].linked && balls[row][insertAt].type != balls[row][insertAt + 1].type)
			{
				balls[row][insertAt + 1].linked = false;
				markStuck(row, insertAt + 1);
			}
		}
	}

	/**
	 * Checks the ball at center for a run of three or more of its color and pops it. The scan
	 * walks up and down through neighbours of the same color no more than 38 points apart.
	 * rightStart and leftStart end on the first slot outside the run, and rightLimit and leftLimit
	 * end on the last touching ball each way. Example: colors A B B B C in slots 0 to 4 with
	 * center 2 give matchCount 3, leftStart 0 and rightStart 4; slots 1 to 3 are popped and C
	 * moves down to slot 1.
	 */
	private void popMatches(int row, int center, boolean combo)
	{
		if(balls[row][center].type == -1)
		{
			return;
		}
		// The checked ball stops being the linked rear of a rolling segment.
		balls[row][center].linked = false;
		int rightStart = 0;
		int rightLimit = 0;
		int matchCount = 1;
		for(int right = center + 1; right < 150; right++)
		{
			if(balls[row][right].type != -1 && balls[row][right].pathIndex - balls[row][right - 1].pathIndex <= 36)
			{
				rightLimit = right;
			} else
			{
				rightLimit = right - 1;
			}
			if(balls[row][right].type != balls[row][right - 1].type || balls[row][right].pathIndex - balls[row][right - 1].pathIndex > 38)
			{
				rightStart = right;
				break;
			}
			matchCount++;
			rightStart = right;
		}

		int leftLimit = 0;
		int leftStart = -1;
		for(int left = center - 1; left >= 0; left--)
		{
			if(balls[row][left].type != -1 && balls[row][left + 1].pathIndex - balls[row][left].pathIndex <= 36)
			{
				leftLimit = left;
			} else
			{
				leftLimit = left + 1;
			}
			if(balls[row][left].type != balls[row][left + 1].type || balls[row][left + 1].pathIndex - balls[row][left].pathIndex > 38)
			{
				leftStart = left;
				break;
			}
			matchCount++;
			leftStart = left - 1;
		}

		// Score: a chain reaction gives comboCount * 60 + 50 per ball. A shot gives (shotCombo -
		// 1) * 5 + 50 per ball, or * 8 once shotCombo reaches 8, plus 300 if the shot went through
		// a gap. Example: shotCombo 1 with three balls gives 150, or 450 if flagged.
		if(matchCount >= 3)
		{
			if(GameState.soundOn == 1)
			{
				Engine.audio.playEffect(1, 5);
			}
			if(combo)
			{
				effectManager.addRowEffect(balls[row][center].type, balls[row][center].x, balls[row][center].y, row, comboCount[row]);
				effectManager.addBurst(balls[row][center].type, balls[row][center].x, balls[row][center].y, (comboCount[row] * 60 + 50) * matchCount, 1);
			} else
			{
				effectManager.addDamageNumber(balls[row][center].type, balls[row][center].x, balls[row][center].y, shotCombo);
				if(shotCombo < 8)
				{
					if(balls[row][center].flagged)
					{
						balls[row][center].flagged = false;
						effectManager.addPopup(balls[row][center].type, balls[row][center].x, balls[row][center].y);
						effectManager.addBurst(balls[row][center].type, balls[row][center].x, balls[row][center].y, ((shotCombo - 1) * 5 + 50) * matchCount + 300, 1);
					} else
					{
						effectManager.addBurst(balls[row][center].type, balls[row][center].x, balls[row][center].y, ((shotCombo - 1) * 5 + 50) * matchCount, 5);
					}
				} else
				if(balls[row][center].flagged)
				{
					effectManager.addBurst(balls[row][center].type, balls[row][center].x, balls[row][center].y, ((shotCombo - 1) * 8 + 50) * matchCount + 300, 1);
					balls[row][center].flagged = false;
					effectManager.addPopup(balls[row][center].type, balls[row][center].x - 20F, balls[row][center].y);
				} else
				{
					effectManager.addBurst(balls[row][center].type, balls[row][center].x, balls[row][center].y, ((shotCombo - 1) * 8 + 50) * matchCount, 1);
				}
			}
			effectManager.queueEffect(balls[row][center].type, balls[row][center].x, balls[row][center].y, balls[row][center].layer, balls[row][center].heading);
			triggerBallEffect(row, center, center);
			balls[row][center].type = -1;
			// A popped variant 0 ball sets off a blast at its position, but only after the popping
			// and shifting are done.
			boolean hasBomb;
			int bombY;
			int bombX;
			if(balls[row][center].variant == 0)
			{
				hasBomb = true;
				bombX = (int)balls[row][center].x;
				bombY = (int)balls[row][center].y;
			} else
			{
				hasBomb = false;
				bombY = 0;
				bombX = 0;
			}
			// Records the furthest popped ball's track point, where the ring trail of the clear
			// bonus starts.
			popIndex[row] = balls[row][center].pathIndex;
			for(int next = center + 1; next < rightStart; next++)
			{
				effectManager.queueEffect(balls[row][next].type, balls[row][next].x, balls[row][next].y, balls[row][next].layer, balls[row][next].heading);
				triggerBallEffect(row, next, center);
				balls[row][next].type = -1;
				if(balls[row][next].variant == 0)
				{
					hasBomb = true;
					bombX = (int)balls[row][next].x;
					bombY = (int)balls[row][next].y;
				}
				popIndex[row] = balls[row][next].pathIndex;
			}

			for(int prev = center - 1; prev > leftStart; prev--)
			{
				effectManager.queueEffect(balls[row][prev].type, balls[row][prev].x, balls[row][prev].y, balls[row][prev].layer, balls[row][prev].heading);
				triggerBallEffect(row, prev, center);
				balls[row][prev].type = -1;
				if(balls[row][prev].variant == 0)
				{
					hasBomb = true;
					bombX = (int)balls[row][prev].x;
					bombY = (int)balls[row][prev].y;
				}
			}

			// If the balls on both sides of the popped run share a color, the part ahead rolls
			// back to meet the part behind. Otherwise it stops, and a chain reaction ends.
			if(leftStart >= 0 && balls[row][rightStart].type == balls[row][leftStart].type && balls[row][leftStart].type != -1)
			{
				markFalling(row, rightStart);
			} else
			{
				if(combo)
				{
					comboCount[row] = 0;
				}
				if(balls[row][rightStart].type != -1)
				{
					markStuck(row, rightStart);
				}
				// When the part ahead stops, the balls touching it get 40% of the center ball's
				// momentum as a backward knock.
				if(balls[row][rightLimit].type != -1 && balls[row][center].momentum != 0.0F && combo)
				{
					applyImpulse(row, rightLimit, balls[row][center].momentum * 0.4F);
				}
			}
			// The balls touching the run from behind get 70%: momentum 600 becomes 420, then 315
			// after the 0.75 in applyImpulse.
			if(balls[row][leftLimit].type != -1 && combo && balls[row][center].momentum != 0.0F)
			{
				applyImpulse(row, leftLimit, balls[row][center].momentum * 0.7F);
			}
			// Closes the hole: each slot from leftStart + 1 takes the ball matchCount slots above
			// it, and moveBall marks each source slot empty, which leaves the top matchCount slots
			// empty.
			for(int slot = leftStart + 1; slot < 150 - matchCount; slot++)
			{
				moveBall(row, slot + matchCount, slot);
			}

			if(hasBomb)
			{
				resolveImpact(bombX, bombY);
			}
		} else
		{
			// No match. A settled shot that lands next to a ball of its color across a gap makes
			// the part ahead roll back to close the gap. A chain reaction that finds no match
			// ends, and a shot that finds none ends the shot streak.
			if(balls[row][center].flagged)
			{
				balls[row][center].flagged = false;
			}
			if(!combo)
			{
				// Same color behind across a gap: this ball and those touching it ahead roll back,
				// unless it is already rolling, in which case it becomes the segment's linked
				// rear.
				if(balls[row][center].type == balls[row][center - 1].type && balls[row][center].pathIndex - balls[row][center - 1].pathIndex > 36)
				{
					if(balls[row][center].mode != 1)
					{
						markFalling(row, center);
					} else
					{
						balls[row][center].linked = true;
					}
				}
				// Same color ahead across a gap: the ball ahead and its segment roll back, unless
				// it is already rolling.
				if(balls[row][center].type == balls[row][center + 1].type && balls[row][center + 1].pathIndex - balls[row][center].pathIndex > 36 && balls[row][center + 1].mode != 1)
				{
					markFalling(row, center + 1);
				}
			}
			if(combo)
			{
				comboCount[row] = 0;
				// A chain step that found no match knocks the touching balls back at 70% of the
				// center ball's momentum.
				if(balls[row][center].momentum != 0.0F)
				{
					applyImpulse(row, center, balls[row][center].momentum * 0.7F);
				}
			} else
			{
				shotCombo = 0;
			}
		}
	}

	// Each track point is 8 bytes: x and y as 16.16 little-endian fixed point
	private void loadTrack(String trackName, int row)
	{
		try
		{
			// Reads the whole asset into memory, sized by available(). The point count is the size
			// divided by 8, so trailing bytes that do not fill a whole point are ignored.
			InputStream input = Engine.context.getResources().getAssets().open(trackName);
			int fileSize = input.available();
			byte[] pathData = new byte[fileSize];
			new DataInputStream(input).readFully(pathData);
			input.close();
			PathData.pointCounts[row] = fileSize >> 3;
			for(int point = 0; point < PathData.pointCounts[row]; point++)
			{
				// The first two bytes give the whole part and the next two the fraction: bytes
				// 0x10 0x00 0x00 0x80 give 16 + 32768 / 65536 = 16.5.
				PathData.positions[row][point][0] = (pathData[point << 3] & 0xff | pathData[(point << 3) + 1] << 8 & 0xff00) + (pathData[(point << 3) + 2] & 0xff | pathData[(point << 3) + 3] << 8 & 0xff00) / 65536F;
				PathData.positions[row][point][1] = (pathData[(point << 3) + 4] & 0xff | pathData[(point << 3) + 5] << 8 & 0xff00) + (pathData[(point << 3) + 6] & 0xff | pathData[(point << 3) + 7] << 8 & 0xff00) / 65536F;
			}

		}
		catch(Exception e)
		{
			// If reading fails, the row keeps its previous point count and positions.
			e.printStackTrace();
		}
	}

	/**
	 * Fine collision test for one shot against the candidates in one row. It steps back one frame
	 * of travel, then moves forward in ten equal steps, so a shot moving 16 units per frame is
	 * tested every 1.6 units. At each step it checks whether the shot is within 36 points, one
	 * ball width, of a candidate. Returns true once the shot has been used. Shot type 6 removes
	 * every ball of the hit ball's color instead of being inserted.
	 */
	private boolean stepShot(float delta, int shot, int row)
	{
		if(candidateCount == 0)
		{
			return false;
		}
		float checkX = shotX[shot] - shotVelX[shot] * delta;
		float checkY = shotY[shot] - shotVelY[shot] * delta;
		float stepX = 0.1F * (shotVelX[shot] * delta);
		float stepY = 0.1F * (shotVelY[shot] * delta);
		for(int step = 0; step != 10; step++)
		{
			checkX += stepX;
			checkY += stepY;
			for(int hit = 0; hit < candidateCount; hit++)
			{
				float ballX = balls[row][candidates[hit]].x;
				float ballY = balls[row][candidates[hit]].y;
				if(Math.sqrt((checkX - ballX) * (checkX - ballX) + (checkY - ballY) * (checkY - ballY)) <= 36D)
				{
					if(shotTypes[shot] == 6)
					{
						shotTypes[shot] = -1;
						clearColor(balls[row][candidates[hit]].type);
						return true;
					}
					shotX[shot] = checkX;
					shotY[shot] = checkY;

					// Direction from the shot to the ball, in degrees
					double approachAngle = 180D - Math.atan2(ballX - checkX, ballY - checkY) * 180D / Math.PI;
					// 180 minus atan2(dx, dy) in degrees gives a value from 0 to 360. The shot
					// goes in ahead of the ball (index + 1, applyType 0) when this angle lies
					// within 90 degrees of the ball's heading, counting across 0/360; otherwise it
					// goes in behind it (applyType 1). Example: heading 90 and angle 120 differ by
					// 30, so the shot goes ahead.
					if(approachAngle >= 0.0D && approachAngle < 90D)
					{
						if(approachAngle >= balls[row][candidates[hit]].heading)
						{
							insertBall(candidates[hit] + 1, shot, row, 0);
							return true;
						}
						if(balls[row][candidates[hit]].heading <= 180F)
						{
							if(balls[row][candidates[hit]].heading - approachAngle < 90D)
							{
								insertBall(candidates[hit] + 1, shot, row, 0);
								return true;
							}
						} else
						if(360D - balls[row][candidates[hit]].heading + approachAngle < 90D)
						{
							insertBall(candidates[hit] + 1, shot, row, 0);
							return true;
						}
						insertBall(candidates[hit], shot, row, 1);
						return true;
					}
					if(approachAngle >= 90D && approachAngle < 270D)
					{
						if(approachAngle >= balls[row][candidates[hit]].heading)
						{
							if(approachAngle - balls[row][candidates[hit]].heading < 90D)
							{
								insertBall(candidates[hit] + 1, shot, row, 0);
								return true;
							}
						} else
						if(balls[row][candidates[hit]].heading - approachAngle < 90D)
						{
							insertBall(candidates[hit] + 1, shot, row, 0);
							return true;
						}
						insertBall(candidates[hit], shot, row, 1);
						return true;
					}
					if(approachAngle >= 270D && approachAngle < 360D)
					{
						if(approachAngle <= balls[row][candidates[hit]].heading)
						{
							insertBall(candidates[hit] + 1, shot, row, 0);
							return true;
						}
						if(balls[row][candidates[hit]].heading >= 180F && approachAngle - balls[row][candidates[hit]].heading < 90D)
						{
							insertBall(candidates[hit] + 1, shot, row, 0);
							return true;
						}
						if(balls[row][candidates[hit]].heading < 90F && 360D - approachAngle + balls[row][candidates[hit]].heading < 90D)
						{
							insertBall(candidates[hit] + 1, shot, row, 0);
							return true;
						}
						insertBall(candidates[hit], shot, row, 1);
						return true;
					}
				}
			}

		}

		return false;
	}

	/**
	 * Tests whether point (px, py) lies on the segment from (x1, y1) to (x2, y2). The cross
	 * product must be exactly 0, meaning the three points are collinear, and px and py must each
	 * lie between the segment's end coordinates.
	 */
	private boolean segmentsIntersect(int px, int py, int x1, int y1, int x2, int y2)
	{
		return (x1 - px) * (y1 - y2) - (x1 - x2) * (y1 - py) == 0 && (px <= x1 || px <= x2) && (px >= x1 || px >= x2) && (py <= y1 || py <= y2) && (py >= y1 || py >= y2);
	}

	/**
	 * Removes every ball of one color from all rows, as shot type 6 does, then mends the gaps the
	 * same way resolveImpact does.
	 */
	private void clearColor(int type)
	{
		if(GameState.soundOn == 1)
		{
			Engine.audio.playEffect(11, 16);
		}
		for(int r = 0; r < rowCount; r++)
		{
			for(int col = rowStart[r]; col < 150; col++)
			{
				// A while, not an if: the next ball shifts into this slot and may have the same
				// color.
				while(balls[r][col].type == type) 
				{
					effectManager.queueEffect(balls[r][col].type, balls[r][col].x, balls[r][col].y, balls[r][col].layer, balls[r][col].heading);
					balls[r][col].type = -1;
					for(int next = col; next < 149; next++)
					{
						moveBall(r, next + 1, next);
					}

				}
			}

		}

		// The rearmost ball of each row goes back to mode 0, so it moves forward with the row
		// again.
		for(int r = 0; r < rowCount; r++)
		{
			balls[r][rowStart[r]].mode = 0;
		}

		for(int r = 0; r < rowCount; r++)
		{
			for(int col = rowStart[r]; col < 149; col++)
			{
				if(balls[r][col].type != -1 && 
										balls[r][col + 1].type != -1 && 
										balls[r][col + 1].pathIndex - balls[r][col].pathIndex > 36)
				{
					if(balls[r][col].type == balls[r][col + 1].type)
					{
						markFalling(r, col + 1);
					}
					else
					{
						markStuck(r, col + 1);
					}
				}
			}

		}

	}

	/**
	 * Removes one ball, shifts the rest of its row down one slot, and mends the gaps in that row
	 * only.
	 */
	private void removeBallAt(int row, int ball)
	{
		effectManager.queueEffect(balls[row][ball].type, balls[row][ball].x, balls[row][ball].y, balls[row][ball].layer, balls[row][ball].heading);
		balls[row][ball].type = -1;
		for(; ball < 149; ball++)
		{
			moveBall(row, ball + 1, ball);
		}

		for(int col = rowStart[row]; col < 149; col++)
		{
			if(balls[row][col].type != -1 && 
									balls[row][col + 1].type != -1 && 
									balls[row][col + 1].pathIndex - balls[row][col].pathIndex > 36)
			{
				if(balls[row][col].type == balls[row][col + 1].type)
				{
					markFalling(row, col + 1);
				}
				else
				{
					markStuck(row, col + 1);
				}
			}
		}

	}

	/**
	 * Sets a backward speed on a ball and on every ball touching it in both directions (no more
	 * than 36 points apart), cut to 75%: 280 becomes 210. The hit ball's momentum is cleared.
	 */
	private void applyImpulse(int row, int affectedBall, float impulseSpeed)
	{
		impulseSpeed *= 0.75F;
		balls[row][affectedBall].speed = impulseSpeed;
		balls[row][affectedBall].momentum = 0.0F;
		for(int forward = affectedBall + 1; forward < 150 && balls[row][forward].type != -1 && balls[row][forward].pathIndex - balls[row][forward - 1].pathIndex <= 36; forward++)
		{
			balls[row][forward].speed = impulseSpeed;
		}

		for(int backward = affectedBall - 1; backward >= 0 && balls[row][backward].type != -1 && balls[row][backward + 1].pathIndex - balls[row][backward].pathIndex <= 36; backward--)
		{
			balls[row][backward].speed = impulseSpeed;
		}

	}

	/**
	 * Mode 1 rolls the ball back toward the ball behind it at 600 points per second plus 150 per
	 * chain step (900 at comboCount 2), with its momentum starting from 0. Mode 2 stops the ball,
	 * except while power 1 is active, when it keeps its speed. Mode 0 changes nothing else.
	 */
	private void setBallState(int state, int row, int ball)
	{
		balls[row][ball].mode = state;
		switch(balls[row][ball].mode)
		{
		case 1:
			balls[row][ball].speed = 600F + comboCount[row] * 150F;
			balls[row][ball].momentum = 0.0F;
			break;

		case 2:
			if(!powerActive[1])
			{
				balls[row][ball].speed = 0.0F;
			}
			break;
		}
	}

	/**
	 * Adds a ball at slot 0, 36 points behind the ball that was there, after shifting the row up
	 * one slot. Once totalBalls reaches the level's target (ballTargets + level / 2, so level 9
	 * adds 4), it shifts the row up once more to leave slot 0 empty and sets rowStart to 1, which
	 * ends spawning for that row.
	 */
	private void spawnBall(int row)
	{
		if(levelEnding || rowStart[row] == 1)
		{
			return;
		}
		if(totalBalls == LevelConfig.ballTargets[level] + (level >> 1))
		{
			int last;
			for(last = 0; last < 150 && balls[row][last].type != -1; last++) { }
			for(; last >= 1; last--)
			{
				moveBall(row, last - 1, last);
			}

			balls[row][0].type = -1;
			rowStart[row] = 1;
			return;
		}
		int last;
		for(last = 0; last < 150 && balls[row][last].type != -1; last++) { }
		for(; last >= 1; last--)
		{
			moveBall(row, last - 1, last);
		}

		balls[row][0].type = pickBallType(row);
		balls[row][0].pathPos = balls[row][1].pathPos - 36F;
		balls[row][0].pathIndex = balls[row][1].pathIndex - 36;
		balls[row][0].frame = MathUtils.random(70);
		balls[row][0].animSpeed = 0.01F;
		balls[row][0].linked = false;
		balls[row][0].settled = true;
		balls[row][0].progress = 0.0F;
		balls[row][0].elapsed = 0.0F;
		balls[row][0].mode = 0;
		balls[row][0].speed = balls[row][1].speed;
		balls[row][0].momentum = 0.0F;
		balls[row][0].hold = balls[row][1].hold;
		balls[row][0].flagged = false;
		balls[row][0].variant = -1;
		// Feeds the progress bar: 30 of 60 balls gives 50.
		totalBalls++;
		GameState.rolledInPercent = totalBalls * 100 / (LevelConfig.ballTargets[level] + (level >> 1));
	}

	/**
	 * The same removal as removeBallAt but without mending gaps, so a caller that removes several
	 * balls mends once at the end.
	 */
	private void removeBallQuiet(int row, int ball)
	{
		effectManager.queueEffect(balls[row][ball].type, balls[row][ball].x, balls[row][ball].y, balls[row][ball].layer, balls[row][ball].heading);
		balls[row][ball].type = -1;
		for(; ball < 149; ball++)
		{
			moveBall(row, ball + 1, ball);
		}

	}

	/**
	 * Copies every state field of slot fromBall into toBall and marks fromBall empty. A pending
	 * match check for fromBall is moved to toBall, so checks queued earlier this frame still find
	 * their ball after shifts.
	 */
	private void moveBall(int row, int fromBall, int toBall)
	{
		for(int i = 0; i < 20; i++)
		{
			if(pendingChecks[i] != -1 && pendingChecks[i] >> 16 == row && (pendingChecks[i] & 0xffff) == fromBall)
			{
				pendingChecks[i] = row << 16 | toBall;
			}
		}

		balls[row][toBall].type = balls[row][fromBall].type;
		balls[row][toBall].pathPos = balls[row][fromBall].pathPos;
		balls[row][toBall].pathIndex = balls[row][fromBall].pathIndex;
		balls[row][toBall].frame = balls[row][fromBall].frame;
		balls[row][toBall].animSpeed = balls[row][fromBall].animSpeed;
		balls[row][toBall].linked = balls[row][fromBall].linked;
		balls[row][toBall].speed = balls[row][fromBall].speed;
		balls[row][toBall].momentum = balls[row][fromBall].momentum;
		balls[row][toBall].hold = balls[row][fromBall].hold;
		balls[row][toBall].mode = balls[row][fromBall].mode;
		balls[row][toBall].settled = balls[row][fromBall].settled;
		balls[row][toBall].progress = balls[row][fromBall].progress;
		balls[row][toBall].elapsed = balls[row][fromBall].elapsed;
		balls[row][toBall].startX = balls[row][fromBall].startX;
		balls[row][toBall].startY = balls[row][fromBall].startY;
		balls[row][toBall].drawX = balls[row][fromBall].drawX;
		balls[row][toBall].drawY = balls[row][fromBall].drawY;
		balls[row][toBall].drawAngle = balls[row][fromBall].drawAngle;
		balls[row][toBall].startAngle = balls[row][fromBall].startAngle;
		balls[row][toBall].x = balls[row][fromBall].x;
		balls[row][toBall].y = balls[row][fromBall].y;
		balls[row][toBall].heading = balls[row][fromBall].heading;
		balls[row][toBall].layer = balls[row][fromBall].layer;
		balls[row][toBall].flagged = balls[row][fromBall].flagged;
		balls[row][toBall].variant = balls[row][fromBall].variant;
		balls[row][toBall].timer = balls[row][fromBall].timer;
		balls[row][toBall].burstProgress = balls[row][fromBall].burstProgress;
		balls[row][toBall].phase = balls[row][fromBall].phase;
		balls[row][toBall].phaseScale = balls[row][fromBall].phaseScale;
		balls[row][fromBall].type = -1;
	}

	/**
	 * Hands out colors in runs: runLength + 1 balls of one color, then a new color that differs
	 * from the last. The new run length comes from a roll of MathUtils.random(200) against five
	 * thresholds, which depend on level, difficultyBonus and the row count. Example: at level 0 a
	 * roll of 100 is at least 80 and below 120, so runLength is 1 and two balls share the color.
	 */
	private int pickBallType(int row)
	{
		if(runCount[row] == runLength[row])
		{
			int previousType = lastType[row];
			do
			{
				lastType[row] = MathUtils.random(colorCount);
			} while(lastType[row] == previousType);
			int roll = MathUtils.random(200);
			if(level == 0)
			{
				runThreshold1 = 80;
				runThreshold2 = 120;
				runThreshold3 = 160;
				runThreshold4 = 180;
				runThreshold5 = 196;
			} else
			if(level <= 50)
			{
				runThreshold1 = difficultyBonus + 90;
				runThreshold2 = difficultyBonus + 140;
				runThreshold3 = 180;
				runThreshold4 = 195;
				runThreshold5 = 200;
			} else
			if(level <= 80)
			{
				runThreshold1 = difficultyBonus + 90;
				runThreshold2 = difficultyBonus + 150;
				runThreshold3 = 188;
				runThreshold4 = 196;
				runThreshold5 = 200;
			} else
			{
				runThreshold1 = 100;
				runThreshold2 = 160;
				runThreshold3 = 190;
				runThreshold4 = 199;
				runThreshold5 = 200;
			}
			// Two-row levels use the same thresholds as levels 1 to 50, whatever the level.
			if(rowCount == 2)
			{
				runThreshold1 = difficultyBonus + 90;
				runThreshold2 = difficultyBonus + 140;
				runThreshold3 = 180;
				runThreshold4 = 195;
				runThreshold5 = 200;
			}
			if(roll < runThreshold1)
			{
				runLength[row] = 0;
			} else
			if(roll < runThreshold2)
			{
				runLength[row] = 1;
			} else
			if(roll < runThreshold3)
			{
				runLength[row] = 2;
			} else
			if(roll < runThreshold4)
			{
				runLength[row] = 3;
			} else
			if(roll < runThreshold5)
			{
				runLength[row] = 4;
			} else
			{
				runLength[row] = 5;
			}
			runCount[row] = 0;
		} else
		{
			runCount[row]++;
		}
		return lastType[row];
	}

	/**
	 * Runs during the clear bonus. Every 0.05 s it puts a ring at popIndex and moves popIndex 50
	 * track points on, until it passes the track end. Every third ring plays a sound, stepping
	 * GameState.ringSound through 0 to 11. ringTimer starts at 2.0, so the first ring appears at
	 * once.
	 */
	private void updateRowSounds(float delta)
	{
		for(int row = 0; row < rowCount; row++)
		{
			if(popIndex[row] >= PathData.pointCounts[row])
			{
				continue;
			}
			ringTimer[row] += delta;
			if(ringTimer[row] >= 0.05F)
			{
				ringTimer[row] = 0.0F;
				effectManager.addRing(PathData.positions[row][popIndex[row]][0], PathData.positions[row][popIndex[row]][1]);
				popIndex[row] += 50;
				if(ringStep[row] == 0)
				{
					if(GameState.soundOn == 1)
					{
						Engine.audio.playEffectVolume(GameState.ringSound, 14, false, 1.0F, 0.6F);
					}
					GameState.ringSound++;
					if(GameState.ringSound >= 12)
					{
						GameState.ringSound = 0;
					}
				}
				ringStep[row]++;
				if(ringStep[row] >= 3)
				{
					ringStep[row] = 0;
				}
			}
		}

	}

	/**
	 * Starts a roll-back of the segment that begins at fromBall and runs up through the balls
	 * touching it. Only fromBall, the segment's rear, stays linked; when it reaches the ball
	 * behind, updateBalls checks it for a chain-reaction match. Nothing happens at rowStart, since
	 * no ball lies behind it.
	 */
	private void markFalling(int row, int fromBall)
	{
		if(rowStart[row] == fromBall)
		{
			return;
		}
		setBallState(1, row, fromBall);
		balls[row][fromBall].linked = true;
		for(int next = fromBall + 1; next < 149 && balls[row][next].type != -1 && balls[row][next].pathIndex - balls[row][next - 1].pathIndex <= 36; next++)
		{
			if(balls[row][next].linked)
			{
				balls[row][next].linked = false;
			}
			setBallState(1, row, next);
		}

	}

	/**
	 * Moves each shot by its velocity. A shot that leaves the area from -10 to 490 across and -10
	 * to 810 down is dropped and ends the shot streak.
	 */
	private void moveShots(float delta)
	{
		for(int shot = 0; shot < 5; shot++)
		{
			if(shotTypes[shot] != -1)
			{
				shotX[shot] += shotVelX[shot] * delta;
				shotY[shot] += shotVelY[shot] * delta;
				if(!(shotX[shot] < -10F) && !(shotX[shot] > 490F))
				{
					if(shotY[shot] < -10F || shotY[shot] > 810F)
					{
						shotTypes[shot] = -1;
						shotCombo = 0;
					}
				} else
				{
					shotTypes[shot] = -1;
					shotCombo = 0;
				}
			}
		}

	}

	/**
	 * Stops the segment from fromBall up through the balls touching it (mode 2). A mode 0 ball
	 * behind it pushes it on again once they touch.
	 */
	private void markStuck(int row, int fromBall)
	{
		setBallState(2, row, fromBall);
		for(int next = fromBall + 1; next < 149 && balls[row][next].type != -1 && balls[row][next].pathIndex - balls[row][next - 1].pathIndex <= 36; next++)
		{
			setBallState(2, row, next);
		}

	}

	/**
	 * Plays the flash frames at 10 per second at the position given to setFlashPosition, and sets
	 * the marble's current index to 6 on each frame it plays.
	 */
	private void updateFlash(float delta)
	{
		if(flashActive)
		{
			Engine.renderer.drawImage(Assets.flashFrames[(int)flashFrame], flashX, flashY, 8);
			flashFrame += 10F * delta;
			if(flashFrame >= Assets.flashFrames.length)
			{
				flashActive = false;
			}
			marble.setCurrentIndex(6);
		}
	}

	/**
	 * First stage of shot collision. Shot 7 hits the first ball that is within 36 points and that
	 * the renderer's hitTest also reports; it triggers the ball's power and removes it, or blasts
	 * for variant 0, and the shot is used up. Shot 8 removes every ball hitTest reports and is not
	 * used up, so it keeps clearing until moveShots drops it. Other shots only collect candidates
	 * for stepShot. Balls at pathIndex 40 or below, or on track points that are not walkable, are
	 * skipped.
	 */
	private void findTarget(int shot, int row)
	{
		candidateCount = 0;
		if(shotTypes[shot] == 7)
		{
			for(int col = 0; col < 150; col++)
			{
				if(balls[row][col].type == -1 || balls[row][col].pathIndex <= 40 || !PathData.walkable[row][balls[row][col].pathIndex] || !Engine.renderer.hitTest(1002, (int)shotX[shot], (int)shotY[shot], 0, (int)balls[row][col].x, (int)balls[row][col].y) || Math.sqrt((shotX[shot] - balls[row][col].x) * (shotX[shot] - balls[row][col].x) + (shotY[shot] - balls[row][col].y) * (shotY[shot] - balls[row][col].y)) > 36D)
				{
					continue;
				}
				triggerBallEffect(row, col, col);
				if(balls[row][col].variant == 0)
				{
					resolveImpact((int)balls[row][col].x, (int)balls[row][col].y);
				} else
				{
					removeBallAt(row, col);
				}
				shotTypes[shot] = -1;
				return;
			}

			return;
		}
		if(shotTypes[shot] == 8)
		{
			for(int col = 0; col < 150; col++)
			{
				if(balls[row][col].type == -1 || balls[row][col].pathIndex <= 40 || !PathData.walkable[row][balls[row][col].pathIndex])
				{
					continue;
				}
				// A do-while: after a removal the next ball fills this slot and is tested too.
				do
				{
					if(!Engine.renderer.hitTest(1012, (int)shotX[shot], (int)shotY[shot], 0, (int)balls[row][col].x, (int)balls[row][col].y))
					{
						break;
					}
					removeBallQuiet(row, col);
				} while(balls[row][col].type != -1);
			}

			for(int col = rowStart[row]; col < 149; col++)
			{
				if(balls[row][col].type != -1 && 
										balls[row][col + 1].type != -1 && 
										balls[row][col + 1].pathIndex - balls[row][col].pathIndex > 36)
				{
					if(balls[row][col].type == balls[row][col + 1].type)
					{
						markFalling(row, col + 1);
					}
					else
					{
						markStuck(row, col + 1);
					}
				}
			}

			return;
		}
		for(int col = 0; col < 150; col++)
		{
			if(!(balls[row][col].type == -1 || balls[row][col].pathIndex <= 40 || !PathData.walkable[row][balls[row][col].pathIndex]) && Engine.renderer.hitTest(0, (int)shotX[shot], (int)shotY[shot], 0, (int)balls[row][col].x, (int)balls[row][col].y))
			{
				candidates[candidateCount] = col;
				candidateCount++;
				// The search stops at ten candidates; further balls are ignored this frame.
				if(candidateCount == 10)
				{
					return;
				}
			}
		}

	}

	/**
	 * When powerTimer runs out, picks a random row and a random slot up to lastPlainBall and gives
	 * that ball a random power variant. The ball must be settled, unpowered and at least 100
	 * points into the track, and its color must not already be powered in that row. If it fails
	 * any of these, the timer stays expired and another ball is tried next frame. A first roll of
	 * 3 is rolled once more, which makes variant 3 rarer. After a success the next try comes 3
	 * plus random(30) seconds later.
	 */
	private void updateSpawnTimer(float delta)
	{
		powerTimer -= delta;
		if(powerTimer <= 0.0F)
		{
			int row;
			if(rowCount == 1)
			{
				row = 0;
			} else
			{
				row = MathUtils.random(1);
			}
			int col = MathUtils.random(lastPlainBall[row]);
			if(balls[row][col].type == -1 || balls[row][col].pathIndex < 100 || !balls[row][col].settled || balls[row][col].variant != -1 || colorHasPower[row][balls[row][col].type])
			{
				return;
			}
			balls[row][col].variant = MathUtils.random(5);
			if(balls[row][col].variant == 3)
			{
				balls[row][col].variant = MathUtils.random(5);
			}
			balls[row][col].phase = 0;
			balls[row][col].burstProgress = 0.0F;
			balls[row][col].phaseScale = 1.2F;
			balls[row][col].timer = 18F;
			if(GameState.soundOn == 1)
			{
				Engine.audio.playEffect(2, 4);
			}
			powerTimer = MathUtils.random(30) + 3;
		}
	}

	/**
	 * A ball within 10 points of its track end is removed, and the level starts ending.
	 */
	private void checkGameOver(int row, int ball)
	{
		if(balls[row][ball].pathIndex >= PathData.pointCounts[row] - 10)
		{
			balls[row][ball].type = -1;
			beginLevelEnd();
		}
	}

	/**
	 * The level is cleared once every ball has spawned and the rearmost slot of each row is empty.
	 * Shots in flight are then dropped and the bonus effect starts.
	 */
	private void checkLevelClear()
	{
		if(totalBalls < LevelConfig.ballTargets[level] + (level >> 1))
		{
			return;
		}
		for(int row = 0; row < rowCount; row++)
		{
			if(balls[row][rowStart[row]].type != -1)
			{
				return;
			}
		}

		levelCleared = true;
		effectManager.startBonus();
		if(levelCleared)
		{
			for(int shot = 0; shot < 5; shot++)
			{
				if(shotTypes[shot] != -1)
				{
					shotTypes[shot] = -1;
				}
			}

		}
	}

	/**
	 * Bobs the hint arrow beside the start position: it waits 0.1 s, moves out at 50 pixels per
	 * second to 8, then back at 20 per second. It is shown only while the hint is not hidden, the
	 * cannon and marble are idle, aiming is allowed and the marble's current and next index
	 * differ.
	 */
	private void updatePulse(float delta)
	{
		if(!hintHidden && cannon.isIdle() && marble.isIdle() && isAimable() && marble.getCurrentIndex() != marble.getNextIndex())
		{
			switch(pulseState)
			{
			case 0:
				pulseTimer += delta;
				if(pulseTimer > 0.1F)
				{
					pulseTimer = 0.0F;
					pulseState = 1;
				}
				break;

			case 1:
				pulseOffset += 50F * delta;
				if(pulseOffset >= 8F)
				{
					pulseState = 2;
				}
				break;

			case 2:
				pulseOffset -= 20F * delta;
				if(pulseOffset <= 0.0F)
				{
					pulseOffset = 0.0F;
					pulseState = 0;
				}
				break;
			}
			Engine.renderer.drawImage(1201, LevelConfig.startPositions[level][0] + 28 + (int)pulseOffset, LevelConfig.startPositions[level][1], 10);
		}
	}

	/**
	 * Reports whether a shot that ended at (targetX, targetY) crossed a gap. For each gap wider
	 * than 36 between neighbours, it tests the track points more than 30 in from either ball
	 * against the line from the level's start position to the target.
	 */
	private boolean evalPathCollision(int targetX, int targetY)
	{
		for(int row = 0; row < rowCount; row++)
		{
			for(int col = 0; col < 149; col++)
			{
				if(balls[row][col].type == -1 || balls[row][col + 1].type == -1 || balls[row][col + 1].pathIndex - balls[row][col].pathIndex <= 36)
				{
					continue;
				}
				for(int point = balls[row][col].pathIndex + 30; point < balls[row][col + 1].pathIndex - 30; point++)
				{
					// Balls still entering have negative positions, so points before the track
					// start are skipped.
					if(point < 0)
					{
						continue;
					}
					if(segmentsIntersect((int)PathData.positions[row][point][0], (int)PathData.positions[row][point][1], LevelConfig.startPositions[level][0], LevelConfig.startPositions[level][1], targetX, targetY))
					{
						return true;
					}
				}

			}

		}

		return false;
	}

	/**
	 * Draws the world's overlay images in list order at one spot until the -1 end mark.
	 */
	private void drawEffects()
	{
		for(int i = 0; i < 12; i++)
		{
			if(effectIds[GameState.world][i] == -1)
			{
				break;
			}
			Engine.renderer.drawImage(effectIds[GameState.world][i], 0, 800, 7);
		}

	}

	/**
	 * Spins each track's end sprite at 90 degrees per second, and faster once rowHeight is within
	 * 1000 points of the end: 0.15 degree per second more for each point, so 500 points in gives
	 * 165 degrees per second.
	 */
	private void drawRowSlides(float delta)
	{
		for(int row = 0; row < rowCount; row++)
		{
			if(rowHeight[row] >= PathData.pointCounts[row] - 1000)
			{
				holeRotation[row] = (float)(holeRotation[row] - (90D + (rowHeight[row] - (PathData.pointCounts[row] - 1000)) * 0.15D) * delta);
			} else
			{
				holeRotation[row] -= 90F * delta;
			}
			Engine.renderer.drawSprite(437, LevelConfig.endPositions[level][row * 2 + 0], LevelConfig.endPositions[level][row * 2 + 1], 0, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, holeRotation[row], false, false);
		}

	}

	/**
	 * Shows level + 1, so level 0 is labelled 1.
	 */
	private void drawLevelLabel()
	{
		Engine.renderer.drawImage(1165, 462, 126, 8);
		DigitDrawer.drawNumber(level + 1, 462F, 160F, 16, levelLabelIds, 8);
	}

	/**
	 * Moves every ball by one frame. Match checks and impulses found during the pass are queued
	 * and run afterwards, because popping shifts slots and would upset the loop. In mode 0 the
	 * rearmost ball advances at rowSpeed, and every other ball is set 36 points in front of the
	 * one behind it, or pushed forward at 240 per second if it is closer. Mode 1 balls roll back
	 * and mode 2 balls wait. A new insert slides in from the shot position over 0.25 s, then
	 * settles 0.06 s later and is checked for a match.
	 */
	private void updateBalls(float delta)
	{
		for(int i = 0; i < 20; i++)
		{
			pendingChecks[i] = -1;
		}

		for(int i = 0; i < 40; i++)
		{
			pendingImpulses[i] = -1;
		}

		int impulseCount = 0;
		int checkCount = 0;
		for(int row = 0; row < rowCount; row++)
		{
			// A new ball enters once the rearmost ball has moved 36 points in, one ball spacing,
			// or when the row's rearmost slot is empty.
			if(balls[row][rowStart[row]].pathIndex >= 36 || balls[row][rowStart[row]].type == -1)
			{
				spawnBall(row);
			}
			for(int col = 0; col < 150; col++)
			{
				if(balls[row][col].type == -1)
				{
					continue;
				}
				switch(balls[row][col].mode)
				{
				case 0:
					// speed holds a backward knock. At zero the ball advances with the row, unless
					// hold, the 0.3 s pause after a knock, is still running; during hold only the
					// spacing rule moves it.
					if(balls[row][col].speed == 0.0F)
					{
						if(balls[row][col].hold == 0.0F)
						{
							balls[row][col].pathPos += rowSpeed[row] * delta;
							if(col > rowStart[row])
							{
								if(balls[row][col].pathPos - balls[row][col - 1].pathPos < 36F)
								{
									balls[row][col].pathPos += 240F * delta;
									if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
									{
										balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
									}
								} else
								{
									balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								}
							}
							balls[row][col].animSpeed = rowSpeed[row] * 0.8F;
						} else
						{
							balls[row][col].hold -= delta;
							if(balls[row][col].hold <= 0.0F)
							{
								balls[row][col].hold = 0.0F;
							}
							if(col > rowStart[row])
							{
								if(balls[row][col].pathPos - balls[row][col - 1].pathPos < 36F)
								{
									balls[row][col].pathPos += 240F * delta;
									if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
									{
										balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
									}
								} else
								{
									balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								}
							}
							balls[row][col].animSpeed = 0.0F;
						}
						balls[row][col].pathIndex = (int)balls[row][col].pathPos;
						checkGameOver(row, col);
					} else
					{
						// Knocked back: the speed drops by 700 per second while the ball moves
						// backward, and at 0 the 0.3 s hold starts. Example: a speed of 350 stops
						// after 0.5 s.
						balls[row][col].speed -= 700F * delta;
						if(balls[row][col].speed <= 0.0F)
						{
							balls[row][col].speed = 0.0F;
							balls[row][col].hold = 0.3F;
						}
						balls[row][col].pathPos -= balls[row][col].speed * delta;
						if(col > rowStart[row])
						{
							if(balls[row][col].pathPos - balls[row][col - 1].pathPos < 36F)
							{
								balls[row][col].pathPos += 240F * delta;
								if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
								{
									balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								}
							} else
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							}
						}
						balls[row][col].animSpeed = balls[row][col].speed * 0.8F;
						balls[row][col].pathIndex = (int)balls[row][col].pathPos;
					}
					// A waiting ball just ahead that this ball now touches joins the pushed chain
					// again.
					if(balls[row][col + 1].type != -1 && balls[row][col + 1].mode == 2 && balls[row][col + 1].pathIndex - balls[row][col].pathIndex <= 36 && balls[row][col + 1].speed == 0.0F)
					{
						setBallState(0, row, col + 1);
					}
					break;

				case 1:
					// A rolling segment that reaches the rear of the row has nothing to meet, so
					// it and the balls touching it return to mode 0.
					if(col == rowStart[row])
					{
						for(int last = col; last < 150; last++)
						{
							balls[row][last].mode = 0;
							if(balls[row][last].linked)
							{
								balls[row][last].linked = false;
							}
							if(balls[row][last + 1].type == -1 || balls[row][last + 1].pathIndex - balls[row][last].pathIndex > 36)
							{
								break;
							}
						}

						break;
					}
					// Momentum builds at 1000 per second plus 200 per chain step until it passes
					// speed, and the ball moves only once momentum reaches 80% of speed. Example:
					// speed 600 at comboCount 0 waits 0.48 s before moving.
					if(balls[row][col].momentum < balls[row][col].speed)
					{
						balls[row][col].momentum += (1000F + 200F * comboCount[row]) * delta;
					}
					if(balls[row][col].momentum < balls[row][col].speed * 0.8F)
					{
						balls[row][col].animSpeed = 0.0F;
						balls[row][col].pathPos -= 0.0F;
					} else
					{
						balls[row][col].animSpeed = balls[row][col].momentum * 0.8F;
						balls[row][col].pathPos -= balls[row][col].momentum * delta;
					}
					balls[row][col].pathIndex = (int)balls[row][col].pathPos;
					// On reaching the ball behind, this ball snaps to 36 points in front of it. It
					// stops (mode 2) unless that ball is itself rolling. If this ball is the
					// linked rear, a chain-reaction match check is queued and comboCount grows.
					if(balls[row][col - 1].type != -1)
					{
						if(balls[row][col].pathIndex - balls[row][col - 1].pathIndex <= 36)
						{
							if(balls[row][col - 1].mode != 1)
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								balls[row][col].pathIndex = (int)balls[row][col].pathPos;
								setBallState(2, row, col);
								if(balls[row][col].linked)
								{
									pendingCombo[checkCount] = true;
									pendingChecks[checkCount] = row << 16 | col;
									checkCount++;
									if(GameState.soundOn == 1)
									{
										Engine.audio.playEffect(0, 0);
									}
									comboCount[row]++;
								}
							} else
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								balls[row][col].pathIndex = (int)balls[row][col].pathPos;
								if(balls[row][col].linked)
								{
									pendingCombo[checkCount] = true;
									pendingChecks[checkCount] = row << 16 | col;
									checkCount++;
									if(GameState.soundOn == 1)
									{
										Engine.audio.playEffect(0, 0);
									}
									comboCount[row]++;
								}
							}
						} else
						if(!balls[row][col].linked)
						{
							// A ball that is not the segment's rear stays 36 points in front of
							// the ball behind it, so the segment moves as one.
							balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							balls[row][col].pathIndex = (int)balls[row][col].pathPos;
						}
					}
					break;

				case 2:
					// A waiting ball at the rear of the row becomes pushed again.
					if(col == rowStart[row])
					{
						balls[row][col].mode = 0;
						break;
					}
					if(balls[row][col].speed == 0.0F)
					{
						balls[row][col].animSpeed = 0.0F;
						// A stopped waiting ball moves only forward, at 240 per second, when the
						// ball behind comes closer than 36 points.
						if(balls[row][col - 1].type != -1 && balls[row][col].pathIndex - balls[row][col - 1].pathIndex < 36)
						{
							balls[row][col].pathPos += 240F * delta;
							if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							}
							balls[row][col].pathIndex = (int)balls[row][col].pathPos;
							balls[row][col].animSpeed = 192F;
						}
						checkGameOver(row, col);
					} else
					{
						balls[row][col].speed -= 700F * delta;
						if(balls[row][col].speed <= 0.0F)
						{
							balls[row][col].speed = 0.0F;
						}
						balls[row][col].pathPos -= balls[row][col].speed * delta;
						// A knocked waiting ball that runs into the ball behind queues an impulse
						// when their speeds differ, so that ball and its neighbours are knocked
						// back too.
						if(col > rowStart[row] && balls[row][col - 1].type != -1 && balls[row][col].pathPos - balls[row][col - 1].pathPos < 36F)
						{
							balls[row][col].pathPos += 240F * delta;
							if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							}
							if(balls[row][col - 1].speed != balls[row][col].speed)
							{
								pendingImpulses[impulseCount] = row << 16 | col;
								impulseSpeeds[impulseCount] = balls[row][col].speed;
								impulseCount++;
								if(GameState.soundOn == 1)
								{
									Engine.audio.playEffect(0, 0);
								}
							}
						}
						balls[row][col].animSpeed = balls[row][col].speed * 0.8F;
						balls[row][col].pathIndex = (int)balls[row][col].pathPos;
					}
					break;
				}
				// Unsettled balls are fresh inserts. progress runs from 0 to 1 at 4 per second
				// (0.25 s), then elapsed counts from 1 to 1.06 before the match check.
				if(balls[row][col].settled)
				{
					continue;
				}
				if(balls[row][col].elapsed == 0.0F)
				{
					if(balls[row][col].progress < 1.0F)
					{
						balls[row][col].progress += 4F * delta;
					}
					if(balls[row][col].progress >= 1.0F)
					{
						balls[row][col].elapsed = 1.0F;
						balls[row][col].progress = 1.0F;
					}
				} else
				{
					balls[row][col].elapsed += delta;
					if(balls[row][col].elapsed >= 1.06F)
					{
						balls[row][col].settled = true;
						pendingCombo[checkCount] = false;
						pendingChecks[checkCount] = row << 16 | col;
						checkCount++;
						shotCombo++;
					}
				}
				// The draw position blends from the shot's position to the ball's track point by
				// progress; a negative pathIndex uses track point 0.
				if(balls[row][col].pathIndex >= 0)
				{
					balls[row][col].drawX = balls[row][col].startX + (PathData.positions[row][balls[row][col].pathIndex][0] - balls[row][col].startX) * balls[row][col].progress;
					balls[row][col].drawY = balls[row][col].startY + (PathData.positions[row][balls[row][col].pathIndex][1] - balls[row][col].startY) * balls[row][col].progress;
					balls[row][col].drawAngle = balls[row][col].startAngle + (PathData.headings[row][balls[row][col].pathIndex] - balls[row][col].startAngle) * balls[row][col].progress;
				} else
				{
					balls[row][col].drawX = balls[row][col].startX + (PathData.positions[row][0][0] - balls[row][col].startX) * balls[row][col].progress;
					balls[row][col].drawY = balls[row][col].startY + (PathData.positions[row][0][1] - balls[row][col].startY) * balls[row][col].progress;
					balls[row][col].drawAngle = balls[row][col].startAngle + (PathData.headings[row][0] - balls[row][col].startAngle) * balls[row][col].progress;
				}
			}

		}

		// Queued checks run after the pass; moveBall kept their slot indexes current as slots
		// shifted.
		for(int i = 0; i < 20; i++)
		{
			if(pendingChecks[i] != -1)
			{
				popMatches(pendingChecks[i] >> 16 & 0xffff, pendingChecks[i] & 0xffff, pendingCombo[i]);
			}
		}

		for(int i = 0; i < 40; i++)
		{
			if(pendingImpulses[i] != -1)
			{
				// An impulse passes on 70% of the speed, and applyImpulse then takes 75% of that,
				// so 400 becomes 210.
				applyImpulse(pendingImpulses[i] >> 16, pendingImpulses[i] & 0xffff, impulseSpeeds[i] * 0.7F);
			}
		}

	}

	/**
	 * Places the first ball of each row at track point 0 and counts it toward totalBalls.
	 */
	private void initRows()
	{
		for(int row = 0; row < rowCount; row++)
		{
			balls[row][0].type = pickBallType(row);
			balls[row][0].pathIndex = 0;
			balls[row][0].pathPos = 0.0F;
			balls[row][0].frame = MathUtils.random(70);
			balls[row][0].animSpeed = 0.01F;
			balls[row][0].linked = false;
			balls[row][0].settled = true;
			balls[row][0].progress = 0.0F;
			balls[row][0].elapsed = 0.0F;
			balls[row][0].mode = 0;
			balls[row][0].speed = 0.0F;
			balls[row][0].momentum = 0.0F;
			balls[row][0].flagged = false;
			totalBalls++;
		}

	}

	/**
	 * Version of updateBalls used while power 1 is active. Balls in modes 0 and 2 no longer
	 * advance with the row: their speed is eased to 50, falling at 500 per second from above and
	 * rising at 50 per second from below, and they move backward at that speed. Rolling segments,
	 * inserts and the queued checks work as in updateBalls, and checkGameOver is not called here.
	 */
	private void updatePoweredBalls(float delta)
	{
		int checkCount = 0;
		int impulseCount = 0;
		for(int i = 0; i < 20; i++)
		{
			pendingChecks[i] = -1;
		}

		for(int i = 0; i < 40; i++)
		{
			pendingImpulses[i] = -1;
		}

		for(int row = 0; row < rowCount; row++)
		{
			if(balls[row][rowStart[row]].pathIndex >= 36 || balls[row][rowStart[row]].type == -1)
			{
				spawnBall(row);
			}
			for(int col = 0; col < 150; col++)
			{
				if(balls[row][col].type == -1)
				{
					continue;
				}
				switch(balls[row][col].mode)
				{
				case 0:
					// Example: a speed of 0 reaches 50 after 1 s, and 300 drops to 50 after 0.5 s.
					if(balls[row][col].speed > 50)
					{
						balls[row][col].speed -= 50F * delta * 10F;
						if(balls[row][col].speed <= 50F)
						{
							balls[row][col].speed = 50;
						}
					}
					if(balls[row][col].speed < 50)
					{
						balls[row][col].speed += 50F * delta;
						if(balls[row][col].speed >= 50F)
						{
							balls[row][col].speed = 50;
						}
					}
					balls[row][col].pathPos -= balls[row][col].speed * delta;
					if(col > rowStart[row])
					{
						if(balls[row][col].pathPos - balls[row][col - 1].pathPos < 36F)
						{
							balls[row][col].pathPos += 240F * delta;
							if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							}
						} else
						{
							balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
						}
					}
					balls[row][col].animSpeed = balls[row][col].speed * 0.8F;
					balls[row][col].pathIndex = (int)balls[row][col].pathPos;
					break;

				case 1:
					if(col == rowStart[row])
					{
						for(int last = col; last < 150; last++)
						{
							balls[row][last].mode = 0;
							if(balls[row][last].linked)
							{
								balls[row][last].linked = false;
							}
							if(balls[row][last + 1].type == -1 || balls[row][last + 1].pathIndex - balls[row][last].pathIndex > 36)
							{
								break;
							}
						}

						break;
					}
					if(balls[row][col].momentum < balls[row][col].speed)
					{
						balls[row][col].momentum += (1000F + 200F * comboCount[row]) * delta;
					}
					if(balls[row][col].momentum < balls[row][col].speed * 0.8F)
					{
						balls[row][col].animSpeed = 0.0F;
						balls[row][col].pathPos -= 0.0F;
					} else
					{
						balls[row][col].animSpeed = balls[row][col].momentum * 0.8F;
						balls[row][col].pathPos -= balls[row][col].momentum * delta;
					}
					balls[row][col].pathIndex = (int)balls[row][col].pathPos;
					if(balls[row][col - 1].type != -1)
					{
						if(balls[row][col].pathIndex - balls[row][col - 1].pathIndex <= 36)
						{
							if(balls[row][col - 1].mode != 1)
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								balls[row][col].pathIndex = (int)balls[row][col].pathPos;
								setBallState(2, row, col);
								if(balls[row][col].linked)
								{
									pendingCombo[checkCount] = true;
									pendingChecks[checkCount] = row << 16 | col;
									checkCount++;
									if(GameState.soundOn == 1)
									{
										Engine.audio.playEffect(0, 0);
									}
									comboCount[row]++;
								}
							} else
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
								balls[row][col].pathIndex = (int)balls[row][col].pathPos;
								if(balls[row][col].linked)
								{
									pendingCombo[checkCount] = true;
									pendingChecks[checkCount] = row << 16 | col;
									checkCount++;
									if(GameState.soundOn == 1)
									{
										Engine.audio.playEffect(0, 0);
									}
									comboCount[row]++;
								}
							}
						} else
						if(!balls[row][col].linked)
						{
							balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							balls[row][col].pathIndex = (int)balls[row][col].pathPos;
						}
					}
					break;

				case 2:
					if(balls[row][col].speed > 50)
					{
						balls[row][col].speed -= 50F * delta * 10F;
						if(balls[row][col].speed <= 50F)
						{
							balls[row][col].speed = 50;
						}
					}
					if(balls[row][col].speed < 50)
					{
						balls[row][col].speed += 50F * delta;
						if(balls[row][col].speed >= 50F)
						{
							balls[row][col].speed = 50;
						}
					}
					balls[row][col].pathPos -= balls[row][col].speed * delta;
					if(col > rowStart[row])
					{
						if(balls[row][col - 1].type != -1 && balls[row][col].pathPos - balls[row][col - 1].pathPos < 36F)
						{
							balls[row][col].pathPos += 240F * delta;
							if(balls[row][col].pathPos - balls[row][col - 1].pathPos >= 36F)
							{
								balls[row][col].pathPos = balls[row][col - 1].pathPos + 36F;
							}
							if(balls[row][col - 1].speed != balls[row][col].speed)
							{
								pendingImpulses[impulseCount] = row << 16 | col;
								impulseSpeeds[impulseCount] = balls[row][col].speed;
								impulseCount++;
								if(GameState.soundOn == 1)
								{
									Engine.audio.playEffect(0, 0);
								}
							}
						}
					}
					balls[row][col].animSpeed = balls[row][col].speed * 0.8F;
					balls[row][col].pathIndex = (int)balls[row][col].pathPos;
					break;
				}
				if(balls[row][col].settled)
				{
					continue;
				}
				if(balls[row][col].elapsed == 0.0F)
				{
					if(balls[row][col].progress < 1.0F)
					{
						balls[row][col].progress += 4F * delta;
					}
					if(balls[row][col].progress >= 1.0F)
					{
						balls[row][col].elapsed = 1.0F;
						balls[row][col].progress = 1.0F;
					}
				} else
				{
					balls[row][col].elapsed += delta;
					if(balls[row][col].elapsed >= 1.06F)
					{
						pendingCombo[checkCount] = false;
						balls[row][col].settled = true;
						pendingChecks[checkCount] = row << 16 | col;
						checkCount++;
						shotCombo++;
					}
				}
				if(balls[row][col].pathIndex >= 0)
				{
					balls[row][col].drawX = balls[row][col].startX + (PathData.positions[row][balls[row][col].pathIndex][0] - balls[row][col].startX) * balls[row][col].progress;
					balls[row][col].drawY = balls[row][col].startY + (PathData.positions[row][balls[row][col].pathIndex][1] - balls[row][col].startY) * balls[row][col].progress;
					balls[row][col].drawAngle = balls[row][col].startAngle + (PathData.headings[row][balls[row][col].pathIndex] - balls[row][col].startAngle) * balls[row][col].progress;
				} else
				{
					balls[row][col].drawX = balls[row][col].startX + (PathData.positions[row][0][0] - balls[row][col].startX) * balls[row][col].progress;
					balls[row][col].drawY = balls[row][col].startY + (PathData.positions[row][0][1] - balls[row][col].startY) * balls[row][col].progress;
					balls[row][col].drawAngle = balls[row][col].startAngle + (PathData.headings[row][0] - balls[row][col].startAngle) * balls[row][col].progress;
				}
			}

		}

		for(int i = 0; i < 20; i++)
		{
			if(pendingChecks[i] != -1)
			{
				popMatches(pendingChecks[i] >> 16 & 0xffff, pendingChecks[i] & 0xffff, pendingCombo[i]);
			}
		}

		for(int i = 0; i < 40; i++)
		{
			if(pendingImpulses[i] != -1)
			{
				applyImpulse(pendingImpulses[i] >> 16, pendingImpulses[i] & 0xfff, impulseSpeeds[i] * 0.7F);
			}
		}

	}

	/**
	 * Switches update onto its ending path and resets the flying sprite that updateEndAnimation
	 * draws.
	 */
	private void beginLevelEnd()
	{
		levelEnding = true;
		bannerRotation = 0.0F;
		bannerScale = 1.0F;
		bannerProgress = 0.0F;
		bannerStage = 0;
	}

	/**
	 * Moves each row's forward speed toward a target that depends on how far the furthest pushed
	 * ball (maxRowHeight) has got. Past dangerZone the target is 20 * slowScale, past slowZone it
	 * is 65 * speedScale, and before that it is 110 * catchUpScale, or 700 during the opening
	 * rush. Power 2 sets both scales to 0.3.
	 */
	private void updateRowSpeeds(float delta)
	{
		float speedScale;
		float slowScale;
		if(powerActive[2])
		{
			speedScale = 0.3F;
			slowScale = 0.3F;
		} else
		{
			// Example: level 5 gives 1.05. Level 50 gives 1 + 0.06 + 6 * 0.005 = 1.09, since
			// difficultyBonus there is 50 % 18 - 8 = 6.
			if(level < 10)
			{
				speedScale = level * 0.01F + 1.0F;
			} else
			if(level > 100)
			{
				speedScale = level * 0.005F + 1.0F;
			} else
			{
				speedScale = level * 0.0012F + 1.0F + difficultyBonus * 0.005F;
			}
			if(rowCount == 2)
			{
				slowScale = 0.9F * 1.0F;
				speedScale = 0.65F * speedScale;
			} else
			{
				slowScale = 1.0F;
			}
			// A level the player has struggled with gets slower. Each 4 counts above 12 add 1 to
			// lockOffset, capped at 10, which takes speedScale down to 60% and slowScale down to
			// 70% of their values. Example: a count of 20 gives lockOffset 2, so speedScale is
			// multiplied by 0.92.
			if(GameState.struggleCounts[level] >= 12)
			{
				int lockOffset = (GameState.struggleCounts[level] - 12) >> 2;
				if(lockOffset >= 10)
				{
					lockOffset = 10;
				}
				speedScale *= 0.6F + 0.04F * (10 - lockOffset);
				slowScale *= (10 - lockOffset) * 0.03F + 0.7F;
			}
		}
		for(int row = 0; row < rowCount; row++)
		{
			// Capping the count keeps catchUpScale from dropping below speedScale.
			if(movingBalls[row] >= 30)
			{
				movingBalls[row] = 30;
			}
			// Fewer rolling or waiting balls give a faster catch-up: 0 moving adds 0.15 and 30 add
			// nothing.
			float catchUpScale = (30 - movingBalls[row]) * 0.005F + speedScale;
			if(maxRowHeight[row] > dangerZone[row])
			{
				// A speed at or above 65 * speedScale is first cut to that value, so the slowdown
				// starts from there.
				if(rowSpeed[row] >= 65F * speedScale)
				{
					rowSpeed[row] = 65F * speedScale;
				}
				if(rowSpeed[row] > 20F * slowScale)
				{
					rowSpeed[row] -= 400F * delta;
					if(rowSpeed[row] <= 20F * slowScale)
					{
						rowSpeed[row] = 20F * slowScale;
					}
				}
				if(rowSpeed[row] < 20F * slowScale)
				{
					rowSpeed[row] += 400F * delta;
					if(rowSpeed[row] >= 20F * slowScale)
					{
						rowSpeed[row] = 20F * slowScale;
					}
				}
				continue;
			}
			if(maxRowHeight[row] > slowZone[row])
			{
				// Passing 45% of the track ends the opening rush; only initLevel and resetLevel
				// set introRush again.
				introRush = false;
				if(rowSpeed[row] >= 65F * speedScale)
				{
					rowSpeed[row] = 65F * speedScale;
				}
				if(rowSpeed[row] > 65F * speedScale)
				{
					rowSpeed[row] -= 300F * delta;
					if(rowSpeed[row] <= 65F * speedScale)
					{
						rowSpeed[row] = 65F * speedScale;
					}
				}
				if(rowSpeed[row] < 65F * speedScale)
				{
					rowSpeed[row] += 250F * delta;
					if(rowSpeed[row] >= 65F * speedScale)
					{
						rowSpeed[row] = 65F * speedScale;
					}
				}
				continue;
			}
			// Between half of slowZone and slowZone, the rush carries on if it is still set.
			if(maxRowHeight[row] > slowZone[row] >> 1)
			{
				if(!introRush)
				{
					if(rowSpeed[row] < 65F * speedScale)
					{
						rowSpeed[row] += 300F * delta;
						if(rowSpeed[row] >= 65F * speedScale)
						{
							rowSpeed[row] = 65F * speedScale;
						}
					}
					if(rowSpeed[row] > 65F * speedScale)
					{
						rowSpeed[row] -= 1000F * delta;
						if(rowSpeed[row] <= 65F * speedScale)
						{
							rowSpeed[row] = 65F * speedScale;
						}
					}
				} else
				if(rowSpeed[row] < 700F)
				{
					rowSpeed[row] += 400F * delta;
					if(rowSpeed[row] >= 700F)
					{
						rowSpeed[row] = 700F;
					}
				}
				continue;
			}
			if(introRush)
			{
				if(rowSpeed[row] < 700F)
				{
					rowSpeed[row] += 400F * delta;
					if(rowSpeed[row] >= 700F)
					{
						rowSpeed[row] = 700F;
					}
				}
			} else
			{
				if(rowSpeed[row] < 110F * catchUpScale)
				{
					rowSpeed[row] += 300F * delta;
					if(rowSpeed[row] >= 110F * catchUpScale)
					{
						rowSpeed[row] = 110F * catchUpScale;
					}
				}
				if(rowSpeed[row] > 110F * catchUpScale)
				{
					rowSpeed[row] -= 1000F * delta;
					if(rowSpeed[row] <= 110F * catchUpScale)
					{
						rowSpeed[row] = catchUpScale * 110F;
					}
				}
			}
		}

	}

	/**
	 * Tests each live shot against each row. After the first shot that hits, the rest wait until
	 * the next frame.
	 */
	private void updateShotCollisions(float delta)
	{
		for(int shot = 0; shot < 5; shot++)
		{
			if(shotTypes[shot] == -1)
			{
				continue;
			}
			for(int row = 0; row < rowCount; row++)
			{
				findTarget(shot, row);
				if(stepShot(delta, shot, row))
				{
					return;
				}
			}

		}

	}

	/**
	 * Drives every ball forward at endSpeed, which grows by 400 per second toward 800, and removes
	 * balls within 10 points of the track end. Meanwhile a sprite grows from scale 1 to 1.2 at
	 * 0.15 per second while spinning, then flies from the start to the end position in 1 / 0.6,
	 * about 1.7 s. Once it has arrived and a frame finds no ball, the level resets, the sliding
	 * menu opens and progress is saved.
	 */
	private void updateEndAnimation(float delta)
	{
		boolean finished = false;
		if(endSpeed < 800F)
		{
			endSpeed += 400F * delta;
		}
		boolean allCleared = true;
		for(int row = 0; row < rowCount; row++)
		{
			for(int col = 0; col < 150; col++)
			{
				if(balls[row][col].type == -1)
				{
					continue;
				}
				balls[row][col].settled = true;
				balls[row][col].mode = 0;
				balls[row][col].pathPos += endSpeed * delta;
				balls[row][col].pathIndex = (int)balls[row][col].pathPos;
				balls[row][col].animSpeed = endSpeed * 0.8F;
				if(balls[row][col].pathIndex >= PathData.pointCounts[row] - 10)
				{
					balls[row][col].type = -1;
				}
				// Set before the removal check, so a frame that removes the last ball does not yet
				// count as cleared.
				allCleared = false;
			}

		}

		switch(bannerStage)
		{
		case 0:
			Engine.renderer.drawSprite(432, LevelConfig.startPositions[level][0] + (LevelConfig.endPositions[level][0] - LevelConfig.startPositions[level][0]) * bannerProgress, (LevelConfig.endPositions[level][1] - LevelConfig.startPositions[level][1]) * bannerProgress + LevelConfig.startPositions[level][1], 7, 1.0F, 1.0F, 1.0F, 1.0F, bannerScale, bannerScale, bannerRotation, false, false);
			bannerScale += 0.15F * delta;
			bannerRotation += 700F * delta;
			if(bannerScale >= 1.2F)
			{
				bannerStage++;
			}
			break;

		case 1:
			Engine.renderer.drawSprite(432, LevelConfig.startPositions[level][0] + (LevelConfig.endPositions[level][0] - LevelConfig.startPositions[level][0]) * bannerProgress, (LevelConfig.endPositions[level][1] - LevelConfig.startPositions[level][1]) * bannerProgress + LevelConfig.startPositions[level][1], 7, 1.0F, 1.0F, 1.0F, 1.0F, bannerScale, bannerScale, bannerRotation, false, false);
			bannerRotation += 1200F * delta;
			bannerScale -= 0.4F * delta;
			bannerProgress += 0.6F * delta;
			if(bannerProgress >= 1.0F)
			{
				bannerProgress = 1.0F;
				bannerStage++;
			}
			break;

		default:
			finished = allCleared;
			break;
		}
		if(!finished)
		{
			return;
		}
		resetLevel();
		slidingMenu.activate();
		GameState.struggleCounts[level] += playTime / 60F;
		playTime = 0.0F;
		ScreenManager.saveManager.save();
	}

	/**
	 * Level intro. The banner slides in at 3 per second (1/3 s), holds for 1.2 s and slides out
	 * again. Then each row's trail runs along its track, and introDone becomes true on the first
	 * frame with no trail sprite alive. introSoundPlayed makes the start sound play once per
	 * intro.
	 */
	private void updateIntro(float delta)
	{
		if(introBannerActive)
		{
			switch(introPhase)
			{
			case 0:
				// The banner image moves from y -100 to 396 while the level number rises from 900
				// to 552.
				Engine.renderer.drawImage(1059, 240F, -100F + 496F * introSlide, 9);
				DigitDrawer.drawNumberCentered(GameState.currentLevel + 1, 240, (int)(900F - 348F * introSlide), 36, bannerIds, 9);
				introSlide += 3F * delta;
				if(introSlide >= 1.0F)
				{
					introSlide = 1.0F;
					introPhase = 1;
				}
				break;

			case 1:
				Engine.renderer.drawImage(1059, 240F, -100F + 496F * introSlide, 9);
				DigitDrawer.drawNumberCentered(GameState.currentLevel + 1, 240, (int)(900F - 348F * introSlide), 36, bannerIds, 9);
				introHold += delta;
				if(introHold >= 1.2F)
				{
					introPhase = 2;
				}
				break;

			case 2:
				Engine.renderer.drawImage(1059, 240F, -100F + 496F * introSlide, 9);
				DigitDrawer.drawNumberCentered(GameState.currentLevel + 1, 240, (int)(900F - 348F * introSlide), 36, bannerIds, 9);
				introSlide -= 3F * delta;
				if(introSlide <= 0.0F)
				{
					introSlide = 0.0F;
					introBannerActive = false;
				}
				break;
			}
			return;
		}
		if(!introSoundPlayed)
		{
			if(GameState.soundOn == 1)
			{
				Engine.audio.playEffect(0, 7);
			}
			introSoundPlayed = true;
		}
		// Taken as done, then cleared again if any trail sprite is still playing.
		introDone = true;
		for(int row = 0; row < rowCount; row++)
		{
			advanceRow(row, delta);
			for(int slot = 0; slot < 20; slot++)
			{
				if(!trailActive[row][slot])
				{
					continue;
				}
				introDone = false;
				Engine.renderer.drawSprite(Assets.damageFrames[(int)trailFrame[row][slot]], PathData.positions[row][trailIndex[row][slot]][0], PathData.positions[row][trailIndex[row][slot]][1], PathData.trackIds[row][trailIndex[row][slot]] - 1, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, PathData.headings[row][trailIndex[row][slot]], false, false);
				trailFrame[row][slot] += 32F * delta;
				if(trailFrame[row][slot] >= Assets.damageFrames.length)
				{
					trailActive[row][slot] = false;
				}
			}

		}

	}

	/**
	 * Once a row's furthest ball is within 700 points of the end, draws seven markers every 48
	 * points back from the end, plus an animated marker markerStep * 48 points from the end. Its
	 * frame rate grows by 0.2 frames per second for each point into that zone, so 350 points in
	 * gives 70 frames per second. Each finished cycle moves it one step nearer the end, wrapping
	 * from step 1 back to 7.
	 */
	private void drawPillars(float delta)
	{
		for(int row = 0; row < rowCount; row++)
		{
			if(rowHeight[row] < PathData.pointCounts[row] - 700)
			{
				continue;
			}
			for(int stepback = 1; stepback < 8; stepback++)
			{
				int point = PathData.pointCounts[row] - stepback * 48;
				Engine.renderer.drawSprite(865, PathData.positions[row][point][0], PathData.positions[row][point][1], PathData.trackIds[row][point], 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, PathData.headings[row][point] + 180F, false, false);
			}

			int markerPoint = PathData.pointCounts[row] - markerStep[row] * 48;
			Engine.renderer.drawSprite(markerIds[(int)markerFrame[row]], PathData.positions[row][markerPoint][0], PathData.positions[row][markerPoint][1], PathData.trackIds[row][markerPoint], 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, PathData.headings[row][markerPoint] + 180F, false, false);
			markerFrame[row] += (rowHeight[row] - (PathData.pointCounts[row] - 700)) * 0.2F * delta;
			if(markerFrame[row] >= markerIds.length)
			{
				if(--markerStep[row] == 0)
				{
					markerStep[row] = 7;
				}
				markerFrame[row] = 0.0F;
			}
		}

	}

	/**
	 * Prepares the level given to setLevel. It loads each row's track and the data derived from
	 * it, empties all slots and shots, resets per-row speeds and zones, spawns the first balls and
	 * clears the game stats. It also sets colorCount (3 below level 18, 4 below 54, else 5),
	 * difficultyBonus and whether the hint shows. Rows start at speed 700 with introRush on, so
	 * the chain races in.
	 */
	public void initLevel()
	{
		rowCount = LevelConfig.rowCounts[level];
		if(level < 18)
		{
			colorCount = 3;
		} else
		if(level < 54)
		{
			colorCount = 4;
		} else
		{
			colorCount = 5;
		}
		for(int row = 0; row < rowCount; row++)
		{
			loadTrack(LevelConfig.trackNames[level][row], row);
			PathData.computeHeadings(row);
			PathData.fillTrackIds(level, row);
			PathData.fillWalkable(level, row);
		}

		for(int row = 0; row < rowCount; row++)
		{
			for(int col = 0; col < 150; col++)
			{
				balls[row][col].type = -1;
				balls[row][col].settled = true;
				balls[row][col].animSpeed = 0.01F;
				balls[row][col].hold = 0.0F;
				balls[row][col].variant = -1;
			}

		}

		for(int shot = 0; shot < 5; shot++)
		{
			shotTypes[shot] = -1;
		}

		shotIndex = 0;
		for(int row = 0; row < rowCount; row++)
		{
			rowHeight[row] = 0;
			maxRowHeight[row] = 0;
			runLength[row] = 0;
			runCount[row] = 0;
			lastType[row] = -1;
			rowStart[row] = 0;
			holeRotation[row] = 0.0F;
			rowSpeed[row] = 700F;
			slowZone[row] = (int)(PathData.pointCounts[row] * 0.45F);
			dangerZone[row] = PathData.pointCounts[row] - 700;
			comboCount[row] = 0;
		}

		totalBalls = 0;
		initRows();
		introRush = true;
		shotCombo = 0;
		levelEnding = false;
		endSpeed = 0.0F;
		introDone = false;
		for(int row = 0; row < rowCount; row++)
		{
			trailSlot[row] = 0;
			trailHead[row] = 0;
			trailDone[row] = false;
			for(int slot = 0; slot < 20; slot++)
			{
				trailActive[row][slot] = false;
			}

		}

		for(int power = 0; power < 6; power++)
		{
			powerActive[power] = false;
		}

		flashActive = false;
		levelCleared = false;
		for(int i = 0; i < 2; i++)
		{
			ringTimer[i] = 2.0F;
			ringStep[i] = 0;
			markerFrame[i] = 0.0F;
			markerStep[i] = 7;
		}

		effectManager.reset();
		flashEffect.reset();
		// The first power-up comes 3 plus random(30) seconds in.
		powerTimer = MathUtils.random(30) + 3;
		introSoundPlayed = false;
		GameState.rolledInPercent = 0;
		GameState.score = 0;
		GameState.gapShots = 0;
		GameState.bestStreak = 0;
		GameState.bestChain = 0;
		GameState.levelTime = 0.0F;
		introBannerActive = true;
		introPhase = 0;
		introSlide = 0.0F;
		introHold = 0.0F;
		endDelay = 0.0F;
		movingBalls[0] = 0;
		movingBalls[1] = 0;
		playTime = 0.0F;
		// Example: level 30 gives 30 % 18 - 8 = 4, and the first nine levels of each block of 18
		// give 0.
		difficultyBonus = level % 18 - 8;
		if(difficultyBonus < 0)
		{
			difficultyBonus = 0;
		}
		hintHidden = false;
		// The hint shows only on levels 0 and 1.
		if(level > 1)
		{
			hintHidden = true;
		}
		pulseState = 0;
		pulseOffset = 0.0F;
		pulseTimer = 0.0F;
	}

	/**
	 * Per-frame simulation. During the clear bonus only the bonus effects and rings run, and when
	 * they finish the level resets and the complete screen opens. Until the intro is done, only
	 * the intro runs. After that, shots keep flying even while the level ends. While playing,
	 * collisions, ball movement, speeds and power-ups run, followed by the clear check. While
	 * ending, the chain keeps moving for 0.5 s before the end animation takes over.
	 */
	public void update(float delta)
	{
		if(levelCleared)
		{
			effectManager.update(delta);
			updateRowSounds(delta);
			if(effectManager.isFinished())
			{
				resetLevel();
				completeScreen.activate(difficultyBonus);
			}
			return;
		}
		if(!introDone)
		{
			updateIntro(delta);
			return;
		}
		flashEffect.tryStart(delta, level);
		updatePowerTimers(delta);
		moveShots(delta);
		if(!levelEnding)
		{
			GameState.levelTime += delta;
			updateShotCollisions(delta);
			// Power 1 swaps in the reverse movement.
			if(powerActive[1])
			{
				updatePoweredBalls(delta);
			} else
			{
				updateBalls(delta);
			}
			updateRowSpeeds(delta);
			updateSpawnTimer(delta);
			checkLevelClear();
			return;
		}
		if(endDelay < 0.5F)
		{
			endDelay += delta;
			if(powerActive[1])
			{
				updatePoweredBalls(delta);
			} else
			{
				updateBalls(delta);
			}
			Engine.renderer.drawImage(432, LevelConfig.startPositions[level][0], LevelConfig.startPositions[level][1], 7);
		} else
		{
			updateEndAnimation(delta);
		}
	}

	/**
	 * Position where updateFlash draws the flash frames.
	 */
	public void setFlashPosition(float x, float y)
	{
		flashX = x;
		flashY = y;
	}

	/**
	 * Must come before initLevel, which reads level.
	 */
	public void setLevel(int i)
	{
		level = i;
	}

	/**
	 * Starts a shot in the next of the five ring slots, overwriting what was there. direction is
	 * in radians, with x taken from its sine and y from its cosine. Speed is 1000 per second, or
	 * 700 for shot 8. angle is used for drawing and as the start rotation of the inserted ball's
	 * slide-in.
	 */
	public void fireShot(int shotType, float angle, float direction, float x, float y)
	{
		shotFrames[shotIndex] = 0.0F;
		shotTypes[shotIndex] = shotType;
		shotX[shotIndex] = x;
		shotY[shotIndex] = y;
		switch(shotType)
		{
		case 7:
			shotVelX[shotIndex] = (float)(Math.sin(direction) * 1000D);
			shotVelY[shotIndex] = (float)(Math.cos(direction) * 1000D);
			break;

		case 8:
			shotVelX[shotIndex] = (float)(Math.sin(direction) * 1000D * 0.7F);
			shotVelY[shotIndex] = (float)(Math.cos(direction) * 1000D * 0.7F);
			break;

		default:
			shotVelX[shotIndex] = (float)(Math.sin(direction) * 1000D);
			shotVelY[shotIndex] = (float)(Math.cos(direction) * 1000D);
			break;
		}
		shotAngle[shotIndex] = angle;
		shotIndex++;
		if(shotIndex == 5)
		{
			shotIndex = 0;
		}
	}

	/**
	 * Restarts the current level without reloading its tracks, clearing the same state initLevel
	 * clears. The marble and cannon are placed again unless the level was just cleared.
	 * GameState.struggleCounts is integral (updateRowSpeeds shifts it), so the compound add keeps
	 * whole minutes only: 90 s played adds 1. The result is then saved.
	 */
	public void resetLevel()
	{
		for(int row = 0; row < rowCount; row++)
		{
			for(int col = 0; col < 150; col++)
			{
				balls[row][col].type = -1;
				balls[row][col].settled = true;
				balls[row][col].animSpeed = 0.01F;
				balls[row][col].hold = 0.0F;
				balls[row][col].variant = -1;
			}

		}

		for(int shot = 0; shot < 5; shot++)
		{
			shotTypes[shot] = -1;
		}

		shotIndex = 0;
		for(int row = 0; row < rowCount; row++)
		{
			rowHeight[row] = 0;
			maxRowHeight[row] = 0;
			runLength[row] = 0;
			runCount[row] = 0;
			lastType[row] = -1;
			rowStart[row] = 0;
			holeRotation[row] = 0.0F;
			rowSpeed[row] = 700F;
			slowZone[row] = (int)(PathData.pointCounts[row] * 0.45F);
			dangerZone[row] = PathData.pointCounts[row] - 700;
			comboCount[row] = 0;
		}

		totalBalls = 0;
		initRows();
		introRush = true;
		shotCombo = 0;
		levelEnding = false;
		endSpeed = 0.0F;
		introDone = false;
		for(int row = 0; row < rowCount; row++)
		{
			trailSlot[row] = 0;
			trailHead[row] = 0;
			trailDone[row] = false;
			for(int slot = 0; slot < 20; slot++)
			{
				trailActive[row][slot] = false;
			}

		}

		for(int power = 0; power < 6; power++)
		{
			powerActive[power] = false;
		}

		flashActive = false;
		for(int i = 0; i < 2; i++)
		{
			ringTimer[i] = 2.0F;
			ringStep[i] = 0;
			markerFrame[i] = 0.0F;
			markerStep[i] = 7;
		}

		effectManager.reset();
		flashEffect.reset();
		if(!levelCleared)
		{
			marble.placeAt(level);
			cannon.placeAt(level);
		}
		levelCleared = false;
		powerTimer = MathUtils.random(30) + 3;
		introSoundPlayed = false;
		introBannerActive = true;
		introPhase = 0;
		introSlide = 0.0F;
		introHold = 0.0F;
		endDelay = 0.0F;
		movingBalls[0] = 0;
		movingBalls[1] = 0;
		GameState.struggleCounts[level] += playTime / 60F;
		ScreenManager.saveManager.save();
		playTime = 0.0F;
	}

	/**
	 * Draws the board and also steps per-frame state: each ball's x, y, layer and heading from its
	 * pathIndex, the rolling animation frames, maxRowHeight, movingBalls, colorsInPlay and
	 * colorHasPower, which update, findTarget and stepShot read. Settled balls are drawn through
	 * updateBall, and balls still sliding in are drawn at their blended position.
	 */
	public void render(float delta)
	{
		Engine.renderer.drawImage(backgroundIds[GameState.world], LevelConfig.startPositions[level][0], LevelConfig.startPositions[level][1], 6);
		updatePulse(delta);
		drawLevelLabel();
		playTime += delta;
		drawPillars(delta);

		for(int color = 0; color < 6; color++)
		{
			GameState.colorsInPlay[color] = false;
		}

		for(int row = 0; row < rowCount; row++)
		{
			for(int color = 0; color < 6; color++)
			{
				colorHasPower[row][color] = false;
			}

		}

		for(int row = 0; row < rowCount; row++)
		{
			movingBalls[row] = 0;
			for(int ball = 0; ball < 150; ball++)
			{
				if(balls[row][ball].type == -1)
				{
					continue;
				}
				GameState.colorsInPlay[balls[row][ball].type] = true;
				// Balls not yet on the track keep their last position and are not drawn.
				if(balls[row][ball].pathIndex <= 0)
				{
					continue;
				}
				balls[row][ball].x = PathData.positions[row][balls[row][ball].pathIndex][0];
				balls[row][ball].y = PathData.positions[row][balls[row][ball].pathIndex][1];
				balls[row][ball].layer = PathData.trackIds[row][balls[row][ball].pathIndex];
				balls[row][ball].heading = PathData.headings[row][balls[row][ball].pathIndex];
				if(balls[row][ball].settled)
				{
					switch(balls[row][ball].mode)
					{
					case 0:
						// Frames run forward while the ball advances and backward while it is
						// knocked back, so it appears to roll the way it moves, wrapping at the
						// frame count.
						if(balls[row][ball].speed == 0.0F)
						{
							balls[row][ball].frame += balls[row][ball].animSpeed * delta;
							if(balls[row][ball].frame >= Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length)
							{
								balls[row][ball].frame = balls[row][ball].frame - Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length;
							}
						} else
						{
							balls[row][ball].frame -= balls[row][ball].animSpeed * delta;
							if(balls[row][ball].frame < 0.0F)
							{
								balls[row][ball].frame = balls[row][ball].frame + Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length - 1.0F;
							}
						}
						// Settled pushed balls come in index order, so this ends as the furthest
						// one's position.
						maxRowHeight[row] = balls[row][ball].pathIndex;
						break;

					case 1:
						movingBalls[row]++;
						balls[row][ball].frame -= balls[row][ball].animSpeed * delta;
						if(balls[row][ball].frame < 0.0F)
						{
							balls[row][ball].frame = balls[row][ball].frame + Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length - 1.0F;
						}
						break;

					case 2:
						movingBalls[row]++;
						if(balls[row][ball].speed == 0.0F)
						{
							balls[row][ball].frame += balls[row][ball].animSpeed * delta;
							if(balls[row][ball].frame >= Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length)
							{
								balls[row][ball].frame = balls[row][ball].frame - Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length;
							}
						} else
						{
							balls[row][ball].frame -= balls[row][ball].animSpeed * delta;
							if(balls[row][ball].frame < 0.0F)
							{
								balls[row][ball].frame = balls[row][ball].frame + Assets.ballFrames[balls[row][ball].type][GameState.ballSkin].length - 1.0F;
							}
						}
						break;
					}
					updateBall(row, ball, delta);
					continue;
				}
				Engine.renderer.drawSprite(Assets.ballFrames[balls[row][ball].type][GameState.ballSkin][0], balls[row][ball].drawX, balls[row][ball].drawY, balls[row][ball].layer, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, balls[row][ball].drawAngle, false, false);
			}

		}

		for(int shot = 0; shot < 5; shot++)
		{
			if(shotTypes[shot] == -1)
			{
				continue;
			}
			switch(shotTypes[shot])
			{
			// Special shots 7 and 8 animate their own frames; any other type is a ball color and
			// is drawn as a ball.
			case 7:
				Engine.renderer.drawSprite(Assets.shotFrames[(int)shotFrames[shot]], shotX[shot], shotY[shot], 7, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, shotAngle[shot], false, false);
				shotFrames[shot] += 10F * delta;
				if(shotFrames[shot] >= Assets.shotFrames.length)
				{
					shotFrames[shot] -= Assets.shotFrames.length;
				}
				break;

			case 8:
				Engine.renderer.drawSprite(Assets.secondaryShotFrames[(int)shotFrames[shot]], shotX[shot], shotY[shot], 7, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, shotAngle[shot], false, false);
				shotFrames[shot] += 8F * delta;
				if(shotFrames[shot] >= Assets.secondaryShotFrames.length)
				{
					shotFrames[shot] -= Assets.secondaryShotFrames.length;
				}
				break;

			default:
				Engine.renderer.drawSprite(Assets.ballFrames[shotTypes[shot]][GameState.ballSkin][0], shotX[shot], shotY[shot], 7, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, shotAngle[shot], false, false);
				break;
			}
		}

		drawEffects();
		drawRowSlides(delta);
		// Each sprite entry has five values: id, x, y, layer, rotation
		for(int entry = 0; LevelConfig.spriteEntries[level][entry * 5] != -1; entry++)
		{
			Engine.renderer.drawSprite(LevelConfig.spriteEntries[level][entry * 5], LevelConfig.spriteEntries[level][entry * 5 + 1], LevelConfig.spriteEntries[level][entry * 5 + 2], LevelConfig.spriteEntries[level][entry * 5 + 3], 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, LevelConfig.spriteEntries[level][entry * 5 + 4], false, false);
		}

		updateFlash(delta);
		flashEffect.update(delta);
		Engine.renderer.drawImage(979, 463, 374, 7);
		// The bar is 156 pixels at 100% and is built from 16, 8 and 1 pixel pieces. Example: 50%
		// gives 78 pixels, made of four 16s, one 8 and six 1s.
		barWidth = (GameState.rolledInPercent * 156) / 100;
		barLarge = barWidth >> 4;
		barMedium = (barWidth - (barLarge << 4)) >> 3;
		barSmall = (barWidth - (barLarge << 4)) - (barMedium << 3);
		barOffset = 0;
		for(int fill = 0; fill < barLarge; fill++)
		{
			Engine.renderer.drawImage(976, 463, barOffset + 374, 7);
			barOffset += 16;
		}

		for(int fill = 0; fill < barMedium; fill++)
		{
			Engine.renderer.drawImage(975, 463, barOffset + 374, 7);
			barOffset += 8;
		}

		for(int fill = 0; fill < barSmall; fill++)
		{
			Engine.renderer.drawImage(972, 463, barOffset + 374, 7);
			barOffset++;
		}

		Engine.renderer.drawImage(977, 458, 778, 7);
	}

	public void stopFlash()
	{
		flashActive = false;
	}

	/**
	 * Runs down powers 1 and 2 and turns each off at 0; other entries of powerActive do not expire
	 * here.
	 */
	public void updatePowerTimers(float delta)
	{
		for(int power = 0; power < 6; power++)
		{
			if(powerActive[power])
			{
				switch(power)
				{
				case 1:
				case 2:
					powerTime[power] -= delta;
					if(powerTime[power] <= 0.0F)
					{
						powerActive[power] = false;
					}
					break;
				}
			}
		}

	}

	/**
	 * Hides the hint arrow for the rest of the level; initLevel decides it again for the next one.
	 */
	public void markTutorialDone()
	{
		hintHidden = true;
	}

	/**
	 * Returns whether the opening rush is still on.
	 */
	public boolean isStationary()
	{
		return introRush;
	}

	/**
	 * Aiming is allowed only after the opening rush, and while the level is neither ending nor
	 * cleared.
	 */
	public boolean isAimable()
	{
		return !introRush && !levelEnding && !levelCleared;
	}

	/**
	 * True from the moment a ball reaches a track end until the level resets.
	 */
	public boolean isLevelEnded()
	{
		return levelEnding;
	}
}
