/*
 * Runs the in-game pause panel for the Board it was built with. activate() places the panel off to
 * the side, update() slides it in with two bounces and then waits in phase 5, and draw() shows six
 * buttons and turns a press into an action after a short highlight. Buttons 0 to 2 slide the panel
 * out first and act from phase 7, while buttons 3 to 5 act at once and leave the panel in phase 5.
 * isActive() turns false after resume or restart runs, or after deactivate().
 */
package com.game.MarbleSaga.menu;

import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.Board;
import com.game.MarbleSaga.board.GameState;
import com.dalretec.gbd.Engine;

/**
 * Pause menu overlay. Slides in from the right and shows six buttons.
 */
public class PauseMenuScreen {

    /**
     * Index of the button whose action will run: 0 resume, 1 restart, 2 quit to screen 3, 3 and 4
     * the toggles, 5 switch to screen 6.
     */
    private int pendingAction;

    /**
     * 0 to 4 slide in and bounce, 5 ready for input, 6 slide out, 7 act.
     */
    private int phase;

    private boolean active;

    private float pressTimer;

    private float slideOffset;

    private float screenX;
    private float screenY;

    private int pressedIndex;

    private static final int[] buttonIconIds = {
            914, 915, 916, 912, 911, 1200
    };

    private static final int[] buttonHighlightIds = {
            917, 917, 917, 913, 913, 913
    };

    /**
     * Rest positions matching buttonIconIds by index. Hit tests use them without slideOffset,
     * which is 0 by phase 5.
     */
    private static final int[][] buttonPositions = {
            {322, 440}, {240, 440}, {158, 440}, {80, 350}, {80, 530}, {80, 440}
    };

    /**
     * Board whose resetLevel() runs as soon as restart is chosen.
     */
    private Board gameLoop;

    private void runPendingAction() {
        switch (pendingAction) {
            case 0:  // Resume
                active = false;
                break;
            case 1:  // Restart
                // Restart zeroes the run counters after the slide-out; the board itself was reset
                // when the button was chosen.
                active = false;
                GameState.score = 0;
                GameState.gapShots = 0;
                GameState.rolledInPercent = 0;
                GameState.bestStreak = 0;
                GameState.bestChain = 0;
                GameState.levelTime = 0;
                break;
            case 2:  // Quit to menu
                GameHost.screens.setScreen(3);
                Engine.audio.stopMusic(0);
                if (GameState.musicOn == 1) {
                    Engine.audio.playMusic(0, "audio/bgm_menu.ogg", true);
                }
                break;
            case 3:  // Toggle sound
                GameState.soundOn ^= 1;
                ScreenManager.saveManager.save();
                break;
            case 4:  // Toggle background music
                GameState.musicOn ^= 1;
                if (GameState.musicOn == 1) {
                    // Unlike the main menu, turning music back on here starts the in-game track.
                    Engine.audio.playMusic(0, "audio/bgm_game.ogg", true);
                } else {
                    Engine.audio.stopMusic(0);
                }
                ScreenManager.saveManager.save();
                break;
            case 5:
                // Reached straight from draw(), so screen 6 opens without any slide-out.
                GameHost.screens.setScreen(6);
                break;
        }
    }

    public PauseMenuScreen(Board loop) {
        gameLoop = loop;
    }

    /**
     * Hides the panel at once, skipping the slide-out and any queued action.
     */
    public void deactivate() {
        active = false;
    }

    public void draw(float dt) {
        Engine.renderer.drawImage(980, 0, 0, 11);
        Engine.renderer.drawImage(919, screenX + slideOffset, screenY, 11);
        Engine.renderer.drawImage(918, ((screenX + slideOffset) + 174), screenY, 11);
        for (int i = 0; i < 6; i++) {
            if (i == 3) {
                if (GameState.soundOn == 1) {
                    Engine.renderer.drawImage(buttonIconIds[i], buttonPositions[i][0] + slideOffset, buttonPositions[i][1], 11);
                } else {
                    // The off images are drawn 4 px to the right of the on icons.
                    Engine.renderer.drawImage(1071, buttonPositions[i][0] + slideOffset + 4, buttonPositions[i][1], 11);
                }
            } else if (i == 4) {
                if (GameState.musicOn == 1) {
                    Engine.renderer.drawImage(buttonIconIds[i], buttonPositions[i][0] + slideOffset, buttonPositions[i][1], 11);
                } else {
                    Engine.renderer.drawImage(1070, buttonPositions[i][0] + slideOffset + 4, buttonPositions[i][1], 11);
                }
            } else {
                Engine.renderer.drawImage(buttonIconIds[i], buttonPositions[i][0] + slideOffset, buttonPositions[i][1], 11);
            }
        }
        if (pressedIndex != -1) {
            pressTimer += dt;
            if (pressTimer <= 0.2f) {
                Engine.renderer.drawImage(buttonHighlightIds[pressedIndex], buttonPositions[pressedIndex][0] + slideOffset, buttonPositions[pressedIndex][1], 11);
            }
            if (pressTimer >= 0.28f) {
                // Toggle buttons act at once; the others slide the panel out first
                if (pressedIndex >= 3) {
                    // Index 5 also takes this branch. pressTimer is reset because the panel stays
                    // in phase 5, so a later press gets its full highlight again.
                    pressTimer = 0;
                    pendingAction = pressedIndex;
                    pressedIndex = -1;
                    runPendingAction();
                } else {
                    phase = 6;
                    pendingAction = pressedIndex;
                    pressedIndex = -1;
                    // The board is reset at press time, before the 0.4 s slide-out.
                    if (pendingAction == 1) {
                        gameLoop.resetLevel();
                    }
                }
            }
        }
    }

    public void handleTouch(int x, int y) {
        // Touches count only in phase 5 with no press pending; overlapping hits leave the later
        // button selected.
        if (pressedIndex != -1 || phase != 5) {
            return;
        }
        for (int i = 0; i < 6; i++) {
            if (Engine.renderer.hitTest(x, y, 2, 2, 2, 2, buttonIconIds[i], buttonPositions[i][0], buttonPositions[i][1])) {
                pressedIndex = i;
                if (GameState.soundOn == 1) {
                    Engine.audio.playEffect(0, 12);
                }
            }
        }
    }

    /**
     * Must run each time the panel opens; it resets phase, position and any press.
     */
    public void activate() {
        active = true;
        phase = 0;
        screenX = 240.0f;
        screenY = 440.0f;
        pressedIndex = -1;
        pressTimer = 0.0f;
        slideOffset = 480.0f;
    }

    /**
     * The slide-in takes 0.4 s and each bounce leg 0.1 s, so input opens about 0.8 s after
     * activate().
     */
    public void update(float dt) {
        switch (phase) {
            case 0:   // Slide in
                slideOffset -= 1200.0f * dt;
                if (slideOffset <= 0) {
                    slideOffset = 0;
                    phase = 1;
                }
                break;
            case 1:   // Overshoot right
                slideOffset += 300.0f * dt;
                if (slideOffset >= 30) {
                    slideOffset = 30;
                    phase = 2;
                }
                break;
            case 2:   // Settle
                slideOffset -= 300.0f * dt;
                if (slideOffset <= 0) {
                    slideOffset = 0;
                    phase = 3;
                }
                break;
            case 3:   // Small overshoot
                slideOffset += 100.0f * dt;
                if (slideOffset >= 10) {
                    slideOffset = 10;
                    phase = 4;
                }
                break;
            case 4:   // Settle
                slideOffset -= 100.0f * dt;
                if (slideOffset <= 0) {
                    slideOffset = 0;
                    phase = 5;
                }
                break;
            case 5:   // Ready
                break;
            case 6:   // Slide out
                slideOffset += 1200.0f * dt;
                if (slideOffset >= 480) {
                    slideOffset = 480;
                    phase = 7;
                }
                break;
            case 7:   // Execute action
                runPendingAction();
                break;
        }
    }

    public boolean isActive() {
        return active;
    }
}
