/*
 * Shows a panel that slides in with the current level number and the rolled-in percentage, and
 * offers two buttons. activate resets the panel, and update then steps through phases. Phase 0
 * slides in, phases 1 to 4 bounce, phase 5 waits for a tap, phase 6 slides out, and phase 7 runs
 * the chosen action. render draws everything offset by slideOffset and also turns a tap into phase
 * 6 after a 0.28 s highlight.
 */
package com.game.MarbleSaga.menu;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.board.DigitDrawer;
import com.game.MarbleSaga.board.GameState;
import com.dalretec.gbd.Engine;

public class SlidingMenu {
	private float originY;
	private float slideOffset;
	private float pressTimer;
	private int pressedButton;
	private int pendingAction;
	private float originX;
	private boolean active;
	
	private static final int[] buttonFrames = new int[] { 
		868, 867 
	};
	
	private static final int[] buttonHighlightFrames = new int[] { 
		866, 866 
	};
	
	private static final int[][] buttonPositions = new int[][] {
		{ 70, 320 },
		{ 70, 560 }
	};
	
	private static final int[] labelFrames = new int[] { 899, 900, 901, 902, 903, 904, 905, 906, 907, 908 };

	/**
	 * Animation phase: 0 to 4 entering, 5 idle, 6 leaving, 7 action. Only phase 5 accepts taps.
	 */
	private int phase;

	private void runPendingAction() {
		switch(pendingAction) {
		// Action 0 hides the panel, clears the round's stats, and counts another attempt for the
		// current level in struggleCounts.
		case 0:
			active = false;
			GameState.score = 0;
			GameState.gapShots = 0;
			GameState.rolledInPercent = 0;
			GameState.bestStreak = 0;
			GameState.bestChain = 0;
			GameState.levelTime = 0; 
			GameState.struggleCounts[GameState.currentLevel]++;
		break;
		
		// Action 1 goes to screen 3 and restarts the menu music when music is on.
		case 1:
			GameHost.screens.setScreen(3);
			Engine.audio.stopMusic(0);
			if(GameState.musicOn == 1) {
				Engine.audio.playMusic(0, "audio/bgm_menu.ogg", true);
			}
		break;
		}
	}

	public void deactivate() {
		active = false;
	}
	
	public void render(float delta) {
		Engine.renderer.drawImage(980, 0, 0, 11);
		Engine.renderer.drawImage(909, originX + slideOffset, originY, 11);
		Engine.renderer.drawImage(921, originX + slideOffset + 98.0f, originY, 11);
		Engine.renderer.drawImage(920, originX + slideOffset + 20.0f, originY, 11);
	
		for(int i = 0; i < 2; i++) {
			Engine.renderer.drawImage(buttonFrames[i], buttonPositions[i][0] + slideOffset, buttonPositions[i][1], 11);
		}
		
		if(pressedButton != -1) {
			pressTimer += delta;
			if(pressTimer <= 0.2f) {
				Engine.renderer.drawImage(buttonHighlightFrames[pressedButton], 
						buttonPositions[pressedButton][0] + slideOffset, buttonPositions[pressedButton][1], 11);
			}
			// Hands the pressed button to runPendingAction and starts the slide-out. The press
			// itself had already blocked further taps.
			if(pressTimer >= 0.28f) {
				pendingAction = pressedButton;
				pressedButton = -1;
				
				phase = 6;
			}
		}
		 
		Engine.renderer.drawImage(898, originX + slideOffset + 182.0f, originY - 42.0f, 11);
		DigitDrawer.drawNumberCentered(GameState.currentLevel + 1, 
				(int)(originX + slideOffset + 186.0f), 
				(int)(originY + 40.0f), 
				23, labelFrames, 11);
		
		
		DigitDrawer.drawNumberWithSuffix(GameState.rolledInPercent, (int)(originX + slideOffset - 50.0f), (int)originY, 11, 48);
	}

	public void handleTouch(int x, int y) {
		if(pressedButton != -1) {
			return;
		}
		
		if(phase != 5) {
			return;
		}
		
		// Hit tests ignore slideOffset. This is correct only because taps are accepted in phase 5,
		// where the offset is 0. If two buttons were hit, the later one would win.
		for(int i = 0; i < 2; i++) {
			if(Engine.renderer.hitTest(x, y, 
					2, 2, 2, 2, 
					buttonFrames[i], buttonPositions[i][0], buttonPositions[i][1])) 
			{
				pressedButton = i;
				if(GameState.soundOn == 1) {
					Engine.audio.playEffect(0, 12);
				}
			}
		}
	}

	public void activate() {
		active = true;
		phase = 0;
		originX = 240.0f;
		originY = 440.0f;
		pressedButton = -1;
		pressTimer = 0.0f;
		
		// Starts 480 to the right, fully off screen, and phase 0 brings it to 0 in 0.4 s at 1200
		// per second.
		slideOffset = 480.0f;
		
		// A full 100 is shown as 99.
		if(GameState.rolledInPercent == 100) {
			GameState.rolledInPercent--;
		}
	}
	
	public void update(float delta) {
		switch(phase) {
		case 0:
			slideOffset -= 1200.0f * delta;
			if(slideOffset <= 0.0f) {
				slideOffset = 0.0f;
				phase = 1;
			}
		break;
		
		case 1:
			// First bounce: out to 30 and back at 300 per second, about 0.1 s each way. The second
			// bounce to 10 at 100 per second also takes 0.1 s each way.
			slideOffset += delta * 300.0f;
			if(slideOffset >= 30.0f) {
				slideOffset = 30.0f;
				phase = 2;
			}
		break;
		
		case 2:
			slideOffset -= delta * 300.0f;
			if(slideOffset <= 0.0f) {
				slideOffset = 0.0f;
				phase = 3;
			}
		break;
		
		case 3:
			slideOffset += 100.0f * delta;
			if(slideOffset >= 10.0f) {
				slideOffset = 10.0f;
				phase = 4;
			}
		break;
		
		case 4:
			slideOffset -= 100.0f * delta;
			if(slideOffset <= 0.0f) {
				slideOffset = 0.0f;
				phase = 5;
			}
		break;
		
		case 6:
			slideOffset += 1200.0f * delta;
			if(slideOffset >= 480.0f) {
				slideOffset = 480.0f;
				phase = 7;
			}
		break;
		
		case 7:
			// Runs on every update while the panel stays in phase 7.
			runPendingAction();
		break;
		}
	}

	public boolean isActive() {
		return active;
	}
}
