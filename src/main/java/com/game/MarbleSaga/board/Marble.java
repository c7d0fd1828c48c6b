/*
 * Runs a launcher that holds a current marble and a next marble, each an index into the ball
 * sprite tables, and animates them trading places. placeAt must be called first: it sets the start
 * and target points, the highest colour index and the first two indices. Each tick, step advances
 * the state held in mode and progress, and animate draws both marbles, moving them between start
 * and end by progress. setMode(1) promotes the next marble to current, and setMode(2) swaps the
 * two.
 */
package com.game.MarbleSaga.board;

import com.game.MarbleSaga.levels.LevelConfig;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.math.MathUtils;

public class Marble {
	
	private float angle;
	private int currentIndex;
	private float startX, startY, endX, endY;
	/**
	 * Animation frame counters for the next marble (frame) and the current one (prevFrame). They
	 * are fractional and truncated to an int only when a sprite frame is picked.
	 */
	private float frame, prevFrame;
	private float prevAngle;
	/**
	 * Runs from 0 to 1 during a move. At 0 the next marble is drawn at start and the current one
	 * at end, and the two positions trade as progress rises.
	 */
	private float progress;
	private int mode;
	/**
	 * Highest colour index that random picks may use, set in placeAt.
	 */
	private int rangeLimit;
	/**
	 * Number of further setMode(1) calls that keep the current marble instead of clearing it.
	 */
	private int holdCount;
	private int nextIndex;

	/**
	 * Re-rolls an index whose colour is no longer in GameState.colorsInPlay, or that is -1. Slot 0
	 * writes currentIndex and any other slot writes nextIndex.
	 */
	private void assignIndex(int currentIdx, int slot)
	{
		if(currentIdx == -1)
		{
			if(slot == 0)
				currentIndex = pickRandomIndex();
			else
				nextIndex = pickRandomIndex();
			return;
		}
		
		if(!GameState.colorsInPlay[currentIdx])
		{
			if(slot == 0)
				currentIndex = pickRandomIndex();
			else
				nextIndex = pickRandomIndex();
		}
	}
	
	// picks a random enabled index if any is enabled, otherwise keeps the next one
	private int pickRandomIndex()
	{
		// First checks that some index in 0..rangeLimit is in play, then draws random values until
		// one of them is in play. If none is in play, nextIndex is returned unchanged.
		for(int i = 0; i <= rangeLimit; i++)
		{
			if(!GameState.colorsInPlay[i])
				continue;
			
			int val;
			do 
			{
				val = MathUtils.random(rangeLimit);
			}
			while(!GameState.colorsInPlay[val]);
			
			return val;
		}
		
		return nextIndex;
	}
	
	public int getCurrentIndex()
	{
		return currentIndex;
	}
	
	public void animate(float delta)
	{
		if(nextIndex != -1)
		{
		// Steps backwards through the frames at 20 frames per second and wraps at both ends of the
		// frame array.
		frame -= 20.0f * delta;
		if(frame < 0)
			frame = Assets.ballFrames[nextIndex][GameState.ballSkin].length - 1;
		if(frame >= Assets.ballFrames[nextIndex][GameState.ballSkin].length)
			frame = 0;

		Engine.renderer.drawSprite(Assets.ballFrames[nextIndex][GameState.ballSkin][(int)frame], 
				startX + (endX - startX) * progress,
				startY + (endY - startY) * progress, 
				7, 1, 1, 1, 1, 1, 1, angle, false, false);

		if(mode == 0)
		Engine.renderer.drawImage(Assets.nextBallIcons[nextIndex], startX, startY, 8);
		}
		
		// currentIndex is -1 after a shot, so this guard skips drawing the current marble then.
		if(currentIndex < 0 || currentIndex > 8)
			return;
		
		prevFrame -= 20.0f * delta;
		
		if(prevFrame < 0)
			prevFrame = Assets.ballFrames[currentIndex][GameState.ballSkin].length - 1;
		if(prevFrame >= Assets.ballFrames[currentIndex][GameState.ballSkin].length)
			prevFrame = 0;

		Engine.renderer.drawSprite(Assets.ballFrames[currentIndex][GameState.ballSkin][(int)prevFrame], 
				endX + (startX - endX) * progress,
				endY + (startY - endY) * progress, 
				7, 1, 1, 1, 1, 1, 1, prevAngle, false, false);
	}
	
	public void setTarget(float x, float y)
	{
		endX = x;
		endY = y;
	}
	
	public void placeAt(int idx)
	{
		startX = LevelConfig.startPositions[idx][0];
		startY = LevelConfig.startPositions[idx][1];
		
		mode = 0;
		progress = 0;
		
		setAngle(180.0f);
		// sin(0) is 0 and cos(0) is 1, so the end point is always 50 units below the start, with
		// the same x.
		setTarget(
				LevelConfig.startPositions[idx][0] + (float)(Math.sin(0) * 50),
				LevelConfig.startPositions[idx][1] + (float)(Math.cos(0) * 50)
			);
		
		prevFrame = 0;
		frame = 0;

		// Index 0 gives 3 and index 20 gives 4. Any index of 36 or more is capped at 5.
		rangeLimit = idx / 18 + 3;
		if(rangeLimit > 5)
			rangeLimit = 5;
		
		nextIndex = MathUtils.random(rangeLimit);
		currentIndex = MathUtils.random(rangeLimit);
		
		holdCount = 0;
	}
	
	public int getNextIndex()
	{
		return nextIndex;
	}
	
	public void step(float delta)
	{
		switch(mode)
		{
		case 0:
			// While idle, both indices are checked every tick, so a colour that leaves play is
			// replaced at once.
			assignIndex(currentIndex, 0);
			assignIndex(nextIndex, 1);
		break;
		
		// swap to next
		case 1:
			// At 5 per second, a move takes about 0.2 s. Swap mode (case 2) runs at 6 per second,
			// so it takes about 0.17 s.
			progress += 5.0f * delta;
			
			if(progress >= 1)
			{
				// The next marble becomes current and takes over its frame and angle, and a new
				// next marble is drawn. frame restarts at 1.
				currentIndex = nextIndex;
				prevFrame = frame;
				prevAngle = angle;
				nextIndex = pickRandomIndex();
				frame = 1;
				setMode(0);
			}
			
		break;
		
		case 2:
			progress += 6.0f * delta;
			
			if(progress >= 1)
			{
				// Swaps the indices, frames and angles of the two marbles, so each keeps its
				// animation state after the exchange.
				int tmpIndex = nextIndex;
				float tmpFrame = frame;
				float tmpAngle = angle;
				nextIndex = currentIndex;
				frame = prevFrame;
				angle = prevAngle;
				currentIndex = tmpIndex;
				prevFrame = tmpFrame;
				prevAngle = tmpAngle;
				setMode(0);
			}
			
		break;
		}
	}

	public void setMode(int mode)
	{
		this.mode = mode;
		
		switch(this.mode)
		{
		case 0:
			progress = 0;
		break;
		
		case 1:
			// While holdCount is above zero, the request only uses up one hold and returns to
			// idle, so the current marble stays.
			if(holdCount != 0)
			{
				holdCount--;
				setMode(0);
			}
			else
				currentIndex = -1;
			progress = 0;
		break;
		
		case 2:
			progress = 0;
		break;
		}
	}

	public float getEndX() {
		return endX;
	}

	public void setAngle(float angle) {
		this.prevAngle = angle;
		this.angle = angle;
	}

	public boolean isIdle() {
		return mode == 0;
	}

	public void setCurrentIndex(int val) {
		currentIndex = val;
		if(currentIndex == 7) {
			// Index 7 grants five holds, and any other index clears them. For example, after
			// setCurrentIndex(7), the next five setMode(1) calls keep marble 7.
			holdCount = 5;
		} else {
			holdCount = 0;
		}
		
		// Clamps prevFrame so that the next animate call does not index past the new marble's
		// frame array.
		if (prevFrame >= Assets.ballFrames[currentIndex][GameState.ballSkin].length) {
			prevFrame = Assets.ballFrames[currentIndex][GameState.ballSkin].length - 1;
		}
	}

	public float getEndY() {
		return endY;
	}
}
