/*
 * Shows a two-button overlay over the paused game. Button 0 toggles GameState.ballSkin and saves.
 * Button 1, or the Back key, fades to black, and resume then leaves for screen 1 or screen 4
 * depending on the mode given to begin. Input is accepted only after pause() sets accepting. A
 * press disables input, shows a highlight for 0.2 s, and after 0.28 s render calls chooseAction.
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

public class PauseMenu implements Screen, TransitionListener {
	private static final int[] buttonSprites = new int[] { 
		1191, 1190
	};
	
	/**
	 * Drawing and hit-test positions. Row 0 is the skin toggle and row 1 is the leave button. Both
	 * highlightSprites and buttonSprites are indexed the same way.
	 */
	private static final int[][] buttonPositions = new int[][] { 
		{ 80, 277 }, 
		{ 55, 704 } 
	};
	
	private static final int[] highlightSprites = new int[] {
		968, 1189
	};
	
	private static final int[] levelSprites = new int[] { 
		634, 635, 636, 637, 638, 639 
	};
	
	private static final int[][] optionPositions = new int[][] {
		{ 368, 343 },
		{ 344, 356 },
		{ 319, 363 },
		{ 293, 366 },
		{ 266, 365 },
		{ 240, 359 },
		{ 217, 346 }
	};
	
	private static final int[] iconSprites = new int[] {
		1195, 1195, 1195, 1194, 1199, 1198, 1196
	};
	
	/**
	 * Set by begin. 0 returns to screen 1 on leaving and draws overlay 634. Any other value
	 * switches to screen 4 and draws the current world's overlay.
	 */
	private int mode;
	private int pressedIndex;
	private float fadeTimer;
	private boolean accepting;
	/**
	 * Cleared by begin, so the first render afterwards shows image 2 and starts the fade-in.
	 */
	private boolean initialized;
	private int chosenIndex;
	
	public void render(float delta) {
		if(!initialized) {
			Engine.renderer.showImage(2, true);

			initialized = true;
			
			Engine.renderer.startTransition(TransitionType.FadeInFromBlack, 1, 0.2f);
			Engine.renderer.setTransitionListener(this);
		}
		
		// Skin 0 shows image 1191 alone. Any other skin shows 1192 plus seven icons drawn at 0.72
		// scale and rotated 90.
		if(GameState.ballSkin == 0) {
			Engine.renderer.drawImage(1191, buttonPositions[0][0], buttonPositions[0][1], 14);
		} else {
			Engine.renderer.drawImage(1192, buttonPositions[0][0], buttonPositions[0][1], 14);
			for(int i = 0; i < 7; i++) {
				Engine.renderer.drawSprite(iconSprites[i], 
						optionPositions[i][0], optionPositions[i][1] + 1, 
						14, 
						1, 1, 1, 
						1, 0.72f, 0.72f, 90, 
						false, false);
			}
		}
		
		Engine.renderer.drawImage(1190, buttonPositions[1][0], buttonPositions[1][1], 14);
		
		if(pressedIndex != -1) {
			fadeTimer += delta;
			// At 60 frames per second the highlight stays for about 12 frames, and the action
			// fires on about the 17th frame.
			if(fadeTimer <= 0.2f) {
				Engine.renderer.drawImage(highlightSprites[pressedIndex], buttonPositions[pressedIndex][0], buttonPositions[pressedIndex][1], 14);
			}
			
			if(fadeTimer >= 0.28f)
			{
				fadeTimer = 0;
				pressedIndex = -1;
				chooseAction();	
			}
		}
		
		if(mode == 0) {
			Engine.renderer.drawImage(634, 0, 0, 14);
		} else {
			Engine.renderer.drawImage(levelSprites[GameState.world], 0, 0, 14);
		}
	}
	
	private void chooseAction() {
		switch(chosenIndex) {		
		case 0:
			GameState.ballSkin ^= 1;
			ScreenManager.saveManager.save();
			// Toggling only re-enables input. Case 1 leaves accepting false, so no touch can
			// interrupt the fade-out.
			accepting = true;
		break;
		
		case 1:
			Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
		break;
		}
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

	public void begin(int mode) {
		initialized = false;
		this.mode = mode;
		accepting = false;
		pressedIndex = -1;
		chosenIndex = -1;
		fadeTimer = 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (this) {
		// Returns true while input is disabled, so touches are consumed and not passed on.
		if(!accepting) {
			return true;	
		}
		
		switch(event.getAction()) {
		
			case MotionEvent.ACTION_DOWN:
				for(int i = 0; i < 2; i++)
				{
					if(Engine.renderer.hitTest((int)event.getX(), (int)event.getY(), 
							2, 2, 2, 2, 
							buttonSprites[i], 
							buttonPositions[i][0], 
							buttonPositions[i][1]))
					{
						if(GameState.soundOn == 1) {
							Engine.audio.playEffect(0, 12);
						}
						
						// Disabled here so that a second tap cannot overwrite pressedIndex before
						// chooseAction runs.
						accepting = false;
						pressedIndex = i;
						chosenIndex = i;
						return true;
					}
				}
				
			break;
			}
		}
		
		return false;
	}
	
	@Override
	public void resume() {
		synchronized (this) {
			Engine.renderer.showImage(2, false);
			
			if(mode == 0) {
				GameHost.screens.setScreen(1);
			} else {
				// Mode 0 uses setScreen, while any other mode uses switchScreen.
				GameHost.screens.switchScreen(4);
			}
		}
	}

	@Override
	public boolean onKeyBack(int keyCode, KeyEvent event) {
		synchronized (this) {
			if(!accepting) {
				return true;
			}
			
			if(keyCode == KeyEvent.KEYCODE_BACK) {
				if(GameState.soundOn == 1) {
					Engine.audio.playEffect(0, 12);
				}
				// Back behaves like pressing button 1, with the same highlight and delay.
				pressedIndex = 1;
				chosenIndex = 1;
				accepting = false;
			} else {
				return false;
			}
			
			return true;
		}
	}
}
