/*
 * Shows the world-selection screen. Each update draws the six worlds and a back button, and on its
 * first frame it loads the background and starts a 0.2-second fade in. When the fade in ends, the
 * renderer calls pause(), which turns on input. A press on back, on an open world or on the back
 * key shows a short highlight and then starts a fade out with input blocked. When the fade out
 * ends, resume() switches screens. reset() has to run before use, since zero field defaults would
 * count as a pending press.
 */
package com.game.MarbleSaga.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Screen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

public class StageSelectScreen implements Screen, TransitionListener {
	/**
	 * A value of -1 means no back press is pending, and 0 means one is. pressedWorld uses -1 or
	 * the pressed index. Both delays share timer.
	 */
	private int pendingBack;
	private float timer;
	private boolean loaded;
	private boolean accepting;
	private int pressedWorld;
	private int nextScreen;
	
	private static final int[] worldSprites = new int[] {
		1176, 1177, 1178, 1179, 1180, 1181
	};
	
	private static final int[] backSprite = new int[] { 935 };
	private static final int[] highlightSprite = new int[] { 968 };
	
	private static final int[][] backPosition = new int[][] {
		{ 31, 729 }, 
	};
	
	private static final int[][] worldPositions = new int[][] {
		{ 290, 210 }, { 290, 440 }, { 290, 670 },
		{ 150, 210 }, { 150, 440 }, { 150, 670 }
	};
	
	private void render(float delta) {

		if(!loaded) {
			ScreenManager.drawBackground("scr_stage.tex");
			loaded = true;
			Engine.renderer.startTransition(TransitionType.FadeInFromBlack, 1, 0.2f);
			Engine.renderer.setTransitionListener(this);
		}

		for(int i = 0; i < 6; i++)
		{
			// World i is open once levelsOpen exceeds 18*i. With 19 open levels, worlds 0 and 1
			// show; with 18, only world 0 does. Locked worlds draw sprite 951 instead.
			if(GameState.levelsOpen > i * 18) {
				Engine.renderer.drawImage(worldSprites[i], worldPositions[i][0], worldPositions[i][1], 1);
			} else {
				Engine.renderer.drawImage(951, worldPositions[i][0], worldPositions[i][1], 1);
			}
		}

		Engine.renderer.drawImage(backSprite[0], backPosition[0][0], backPosition[0][1], 1);
		
		if(pendingBack != -1) {
			timer += delta;
			// The back highlight shows for the first 0.3 seconds, and the fade out starts at 0.5
			// seconds. The timer is reset so a later press starts from 0.
			if(timer <= 0.3f) {
				Engine.renderer.drawImage(highlightSprite[0], backPosition[0][0], backPosition[0][1], 1);
			}
			if(timer >= 0.5f)
			{
				timer = 0;
				pendingBack = -1;
				nextScreen = 0;
				Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
				accepting = false;
			}
		}
		
		if(pressedWorld != -1)
		{
			timer += delta;
			// A world press highlights for 0.2 seconds and moves on at 0.28 seconds. It sets
			// nextScreen to 1, which resume() turns into screen 3.
			if(timer <= 0.2f) {
				Engine.renderer.drawImage(952, worldPositions[pressedWorld][0], worldPositions[pressedWorld][1], 1);
			}			
			if(timer >= 0.28f)
			{
				timer = 0;
				pressedWorld = -1;
				nextScreen = 1;
				Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
				accepting = false;
			}
		}
		
		Engine.renderer.drawImage(634, 0, 0, 11);
	}
	
	@Override
	public void pause() {
		synchronized (this) {
			accepting = true;
		}
	}

	@Override
	public void update(float delta) {
		render(delta);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (this) {
		// Every event is swallowed until the fade in has ended and while a fade out runs. Only
		// ACTION_DOWN is handled; other actions fall through and return false.
		if(!accepting) {
			return true;	
		}
		
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			// Once a press is pending, further presses are ignored until the screen changes.
			if(pendingBack != -1 || pressedWorld != -1) {
				return true;
			}
			
			if(Engine.renderer.hitTest((int)event.getX(), (int)event.getY(),
					8, 8, 8, 8, 
					backSprite[0], 
					backPosition[0][0], 
					backPosition[0][1]))
			{
				pendingBack = 0;
				
				if(GameState.soundOn == 1) {
					Engine.audio.playEffect(0, 12);
				}
				
				return true;
			}

			for(int i = 0; i < 6; i++)
			{
				if(GameState.levelsOpen > i * 18 
						&& Engine.renderer.hitTest(
						(int)event.getX(), 
						(int)event.getY(),
						2, 2, 2, 2, 
						worldSprites[i], 
						worldPositions[i][0], 
						worldPositions[i][1]))
				{
					pressedWorld = i;
					// The chosen world is stored at press time, before the delay and fade out.
					GameState.world = i;
					
					if(GameState.soundOn == 1) {
						Engine.audio.playEffect(0, 12);
					}
					
					return true;
				}
			}

			return true;
		}
		}
		
		return false;
	}

	@Override
	public void resume() {
		synchronized (this) {
			// Runs when the fade out ends: nextScreen 0 (back) goes to screen 1, anything else to
			// screen 3.
			if(nextScreen == 0) {
				GameHost.screens.setScreen(1);
			} else {
				GameHost.screens.setScreen(3);
			}
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		synchronized (this) {
		// While input is off, every key is consumed. Once it is on, only the back key is consumed,
		// and other keys return false.
		if(!accepting) {
			return true;	
		}
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(pendingBack != -1 || pressedWorld != -1) {
				return true;
			}
			
			pendingBack = 0;
			if(GameState.soundOn == 1) {
				Engine.audio.playEffect(0, 12);
			}
		} else {
			return false;
		}
		
		return true;
		}
	}

	public void reset() {
		pressedWorld = -1;
		pendingBack = -1;
		timer = 0;
		loaded = false;
		accepting = false;
	}
}
