/*
 * Runs the main menu. update() draws the background once with a fade-in, then draws five buttons
 * each frame and turns a touch into an action after a short highlight. Buttons 0 to 2 fade the
 * screen out and remember lastChoice; resume() later opens the matching destination, while pause()
 * re-enables input. Buttons 3 and 4 flip the sound and music settings and save them at once.
 * resetMenu() must run before the menu is shown again.
 */
package com.game.MarbleSaga.menu;

import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MoreGames.API.MoreGamesBanner;
import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Screen;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.graphics.transition.TransitionListener;
import com.dalretec.gbd.graphics.transition.TransitionType;

/**
 * Main menu screen with three navigation buttons and two toggle buttons.
 */
public class MainMenuScreen implements Screen, TransitionListener {

    /**
     * Index of the pressed button, or -1. onTouchEvent sets it, and drawMenu consumes it after the
     * delay.
     */
    private int selectedIndex;

    private float pressTimer;

    /**
     * False until the first drawMenu call draws the background and starts the fade; resetMenu
     * clears it.
     */
    private boolean initialized;

    /**
     * Gates touches and the back key. It is false after resetMenu and during a fade-out, and true
     * again after pause() or after resume() opens choice 1 or 2.
     */
    private boolean inputEnabled;

    /**
     * Button chosen before the last fade-out, read by openLastChoice; starts at 0.
     */
    private int lastChoice;

    /**
     * Indices 3 and 4 are the sound and music toggles. When that setting is off they are drawn
     * with images 1071 and 1070 instead.
     */
    private static final int[] iconIds = {967, 1193, 966, 970, 969};
    private static final int[] highlightIds = {968, 968, 968, 971, 971};
    private static final int[][] buttonPositions = {
            {220, 433}, {141, 433}, {64, 433}, {49, 304}, {49, 562}
    };

    private void drawMenu(float dt) {
        int i;
        if (!initialized) {
            ScreenManager.drawBackground("scr_menu.tex");
            initialized = true;
            Engine.renderer.startTransition(TransitionType.FadeInFromBlack, 1, 0.2f);
            Engine.renderer.setTransitionListener(this);
        }

        for (i = 0; i < 5; i++) {
            if (i == 3) {
                if (GameState.soundOn == 1) {
                    Engine.renderer.drawImage(iconIds[i], buttonPositions[i][0], buttonPositions[i][1], 1);
                } else {
                    Engine.renderer.drawImage(1071, buttonPositions[i][0], buttonPositions[i][1], 1);
                }
            } else if (i == 4) {
                if (GameState.musicOn == 1) {
                    Engine.renderer.drawImage(iconIds[i], buttonPositions[i][0], buttonPositions[i][1], 1);
                } else {
                    Engine.renderer.drawImage(1070, buttonPositions[i][0], buttonPositions[i][1], 1);
                }
            } else {
                Engine.renderer.drawImage(iconIds[i], buttonPositions[i][0], buttonPositions[i][1], 1);
            }
        }

        // The highlight shows for 0.2 s. At 0.28 s the action runs and the press clears, so the
        // next touch can be taken.
        if (selectedIndex != -1) {
            pressTimer = pressTimer + dt;
            if (pressTimer <= 0.2f) {
                Engine.renderer.drawImage(highlightIds[selectedIndex], buttonPositions[selectedIndex][0], buttonPositions[selectedIndex][1], 1);
            }
            if (pressTimer >= 0.28f) {
                pressTimer = 0;
                applySelection();
                selectedIndex = -1;
            }
        }
        // Image 634 is drawn last, over the buttons.
        Engine.renderer.drawImage(634, 0, 0, 11);
    }

    /**
     * Records lastChoice before acting so resume() knows where to go. Every case hides the banner,
     * but only the navigation cases fade out and lock input.
     */
    private void applySelection() {
        lastChoice = selectedIndex;
        switch (selectedIndex) {
            case 0:
                MoreGamesBanner.setVisible(false);
                Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
                inputEnabled = false;
                break;
            case 1:
                MoreGamesBanner.setVisible(false);
                Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
                inputEnabled = false;
                break;
            case 2:
                MoreGamesBanner.setVisible(false);
                Engine.renderer.startTransition(TransitionType.FadeOutToBlack, 1, 0.2f);
                inputEnabled = false;
                break;
            case 3:
                MoreGamesBanner.setVisible(false);
                // XOR with 1 flips the stored 0/1 flag.
                GameState.soundOn ^= 1;
                ScreenManager.saveManager.save();
                break;
            case 4:
                MoreGamesBanner.setVisible(false);
                GameState.musicOn ^= 1;
                if (GameState.musicOn == 1) {
                    Engine.audio.playMusic(0, "audio/bgm_menu.ogg", true);
                } else {
                    Engine.audio.stopMusic(0);
                }
                ScreenManager.saveManager.save();
                break;
        }
    }

    /**
     * Choice 0 leaves inputEnabled false, and choices 3 and 4 open nothing.
     */
    private void openLastChoice() {
        switch (lastChoice) {
            case 0:
                GameHost.screens.setScreen(2);
                break;
            case 1:
                inputEnabled = true;
                GameHost.screens.setScreen(5);
                break;
            case 2:
                inputEnabled = true;
                GameHost.openMoreGames();
                break;
        }
    }

    @Override
    public void pause() {
        synchronized (this) {
            inputEnabled = true;
        }
    }

    @Override
    public void update(float dt) {
        drawMenu(dt);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        // The back key is always consumed, but it only ends the process while input is enabled, so
        // it does nothing during a fade.
        synchronized (this) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (inputEnabled) {
                    Process.killProcess(Process.myPid());
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        synchronized (this) {
            // Only the down event is consumed; other actions return false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (inputEnabled && selectedIndex == -1) {
                    for (int i = 0; i < 5; i++) {
                        if (Engine.renderer.hitTest(
                                (int) event.getX(), (int) event.getY(), 2, 2, 2, 2,
                                iconIds[i], buttonPositions[i][0], buttonPositions[i][1])) {
                            selectedIndex = i;
                            if (GameState.soundOn == 1) {
                                Engine.audio.playEffect(0, 12);
                            }
                        }
                    }
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void resume() {
        synchronized (this) {
            openLastChoice();
        }
    }

    /**
     * Without this call the background is not redrawn and no fade-in starts on the next visit.
     */
    public void resetMenu() {
        selectedIndex = -1;
        pressTimer = 0;
        initialized = false;
        inputEnabled = false;
    }
}
