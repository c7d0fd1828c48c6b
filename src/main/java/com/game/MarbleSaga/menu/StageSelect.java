/*
 * Shows 18 level tiles of the current world, with stars and a pulsing marker on new levels, plus a
 * back button. reset must run before the screen is shown. The first render after it draws the
 * background and starts a fade-in, and pause() then enables input. A tap on an open tile or on
 * back is highlighted, and a fade-out starts after a delay. resume then opens the game (screen 4)
 * or goes back (screen 2), depending on nextScreen.
 */
package com.game.MarbleSaga.menu;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.DigitDrawer;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Screen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

public class StageSelect implements Screen, TransitionListener {
	private int pendingBack;
	/**
	 * Shared by the back press and the stage press. Touch and Back are ignored while either one is
	 * pending, so only one uses the timer at a time.
	 */
	private float timer;
	private boolean loaded;
	private boolean accepting;
	private int pressedStage;
	private int nextScreen;
	/**
	 * Scale of the new-level marker. It moves between 0.8 and 1.0 at 0.4 per second, about 0.5 s
	 * each way.
	 */
	private float pulse;
	private boolean pulseUp;
	
	private static final int[] digitSprites = new int[] {
		955, 956, 957, 958, 959, 960, 961, 962, 963, 964
	};
	
	private static final int[] backSprite = new int[] { 935 };
	private static final int[] highlightSprite = new int[] { 968 };
	
	private static final int[][] backPosition = new int[][] {
		{ 31, 729 }, 
	};
	
	private static final int[] pageSprites = new int[] { 
		1187, 1186, 1182, 1185, 1184, 1183
	};
	
	private void render(float delta) {

		if(!loaded) {
			ScreenManager.drawBackground("scr_stage.tex");
			loaded = true;
			Engine.renderer.startTransition(TransitionType.FadeInFromBlack, 1, 0.2f);
			Engine.renderer.setTransitionListener(this);
		}

		for(int i = 0; i < 18; i++)
		{
			// A tile is open while levelsOpen is greater than its global index. Column is i / 6,
			// with x = 322 - column * 100, and row is i % 6, with y = row * 118 + 146. For
			// example, i = 7 sits at (222, 264).
			if(GameState.levelsOpen > GameState.world * 18 + i) {
				Engine.renderer.drawImage(950, 322 - i / 6 * 100, i % 6 * 118 + 146, 1);
				for(int j = 0; j < GameState.starRatings[GameState.world * 18 + i]; j++) {
					// Each star is shifted 19 units along y, starting 20 units before the tile's
					// y.
					Engine.renderer.drawImage(954, 322 - i / 6 * 100 - 21, i % 6 * 118 + 146 - 20 + j * 19, 1);
				}
				DigitDrawer.drawNumberCentered(GameState.world * 18 + i + 1,
						322 - i / 6 * 100 + 10, 
						(i % 6 * 118 + 146) - 9, 
						18, digitSprites, 1);
				if(GameState.levelNew[GameState.world * 18 + i] == 1) {
					Engine.renderer.drawSprite(953, 322 - i / 6 * 100 + 45, i % 6 * 118 + 146, 1, 1, 1, 1, 1, pulse, pulse, 0, false, false);
				}
			} else {
				Engine.renderer.drawImage(951, 322 - i / 6 * 100, i % 6 * 118 + 146, 1);
			}
		}

		if(!pulseUp) {
			pulse += 0.4f * delta;
			if(pulse >= 1.0f) {
				pulseUp = true;
			}
		} else {
			pulse -= 0.4f * delta;
			if(pulse <= 0.8f) {
				pulseUp = false;
			}
		}

		Engine.renderer.drawImage(pageSprites[GameState.world], 410, 434, 1);
		Engine.renderer.drawImage(backSprite[0], backPosition[0][0], backPosition[0][1], 1);
		
		if(pendingBack != -1) {
			timer += delta;
			// Back shows its highlight for 0.3 s and leaves after 0.5 s, longer than the 0.2 s and
			// 0.28 s used for a stage tile.
			if(timer <= 0.3f) {
				Engine.renderer.drawImage(highlightSprite[0], backPosition[0][0], backPosition[0][1], 1);
			}
			if(timer >= 0.5f)
			{
				timer = 0;
				pendingBack = -1;
				// Sets the target that resume reads after the fade-out.
				nextScreen = 0;
				Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
				accepting = false;
			}
		}
		
		if(pressedStage != -1)
		{
			timer += delta;
			if(timer <= 0.2f) {
				Engine.renderer.drawImage(952, 322 - pressedStage / 6 * 100, pressedStage % 6 * 118 + 146, 1);
			}			
			if(timer >= 0.28f)
			{
				timer = 0;
				pressedStage = -1;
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
		if(!accepting) {
			return true;	
		}
		
		switch (event.getAction()) {			
		case MotionEvent.ACTION_DOWN:
			if(pendingBack != -1 || pressedStage != -1) {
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
			else
			{
				for(int i = 0; i < 18; i++)
				{
					// Locked tiles cannot be hit. The chosen level is stored in currentLevel right
					// away, before the highlight delay.
					if(GameState.levelsOpen > GameState.world * 18 + i 
							&& Engine.renderer.hitTest(
							(int)event.getX(), 
							(int)event.getY(),
							2, 2, 2, 2, 
							950, 
							322 - i / 6 * 100, 
							i % 6 * 118 + 146))
					{
						pressedStage = i;
						GameState.currentLevel = GameState.world * 18 + i;
						
						if(GameState.soundOn == 1) {
							Engine.audio.playEffect(0, 12);
						}
						
						return true;
					}
				}

				// A touch that misses every target is still consumed.
				return true;
			}
		}
		}
		
		return false;
	}

	@Override
	public void resume() {
		synchronized (this) {
			switch(nextScreen)
			{
			case 0:
				GameHost.screens.setScreen(2);
			break;
			
			case 1:
				// Entering a level replaces the menu music with the game music, and only plays it
				// when music is on.
				Engine.audio.stopMusic(0);
				GameHost.screens.setScreen(4);
				if(GameState.musicOn == 1) {
					Engine.audio.playMusic(0, "audio/bgm_game.ogg", true);
				}
			break;
			}
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		synchronized (this) {
		if(!accepting) {
			return true;	
		}
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(pendingBack != -1 || pressedStage != -1) {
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
		pressedStage = -1;
		pendingBack = -1;
		timer = 0;
		loaded = false;
		accepting = false;
		pulse = 0.8f;
		pulseUp = false;
		// Saves progress each time the screen is reset.
		ScreenManager.saveManager.save();
	}
}
