/*
 * Runs the rating prompt. activate() starts the same slide-in with bounces used by the other
 * panels, and handleTouch() takes a press once the panel rests in phase 5. draw() shows the
 * highlight and starts the slide-out, and update() runs the choice from phase 7. Choosing later
 * only sets the flag rateLater. Rating now or never sets rated to 1 and saves it, and rating now
 * also opens the app's store page.
 */
package com.game.MarbleSaga.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.GameState;
import com.dalretec.gbd.Engine;

public class RateAppScreen {

    /**
     * 0 later, 1 rate now, 2 never, copied from pressedIndex when the highlight ends.
     */
    private int pendingAction;

    /**
     * 0 to 4 slide in and bounce, 5 ready, 6 slide out, 7 act.
     */
    private int phase;

    private boolean active;

    private float pressTimer;
    private float slideOffset;

    private float screenX;
    private float screenY;

    private int pressedIndex;

    private static final int[] iconIds = {1075, 1076, 1077};
    private static final int[] highlightIds = {1074, 1074, 1074};
    /**
     * Rest positions of the three buttons, 102 px apart. Hit tests ignore slideOffset, which is 0
     * in phase 5.
     */
    private static final int[][] buttonPositions = {{130, 338}, {130, 440}, {130, 542}};


    private void runPendingAction() {
        switch (pendingAction) {
            case 0:  // Not now
                active = false;
                // This case does not call save(), unlike the other two.
                GameState.rateLater = true;
                break;
            case 1:  // Rate now
                active = false;
                // rated is saved before the store is opened, so a failed launch still counts as
                // answered.
                GameState.rated = 1;
                ScreenManager.saveManager.save();
                Activity activity = (Activity) Engine.context;
                if (activity != null) {
                    // Builds a market details URI from the application's package name, started
                    // with FLAG_ACTIVITY_NEW_TASK.
                    Uri uri = Uri.parse("market://details?id=" + activity.getApplication().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 2:  // Never
                active = false;
                GameState.rated = 1;
                ScreenManager.saveManager.save();
                break;
        }
    }

    /**
     * Fields keep Java defaults until activate() runs, so activate() must come before update() and
     * draw().
     */
    public RateAppScreen() {
    }

    public void activate() {
        active = true;
        phase = 0;
        screenX = 240.0f;
        screenY = 440.0f;
        pressedIndex = -1;
        pressTimer = 0.0f;
        slideOffset = 480.0f;
    }

    public void draw(float dt) {
        Engine.renderer.drawImage(980, 0, 0, 11);
        Engine.renderer.drawImage(1073, screenX + slideOffset, screenY, 11);
        for (int i = 0; i < 3; i++) {
            Engine.renderer.drawImage(iconIds[i], buttonPositions[i][0] + slideOffset, buttonPositions[i][1], 11);
        }
        // The highlight shows for 0.2 s. At 0.28 s the choice is queued and the slide-out starts.
        if (pressedIndex != -1) {
            pressTimer += dt;
            if (pressTimer <= 0.2f) {
                Engine.renderer.drawImage(highlightIds[pressedIndex], buttonPositions[pressedIndex][0] + slideOffset, buttonPositions[pressedIndex][1], 11);
            }
            if (pressTimer >= 0.28f) {
                phase = 6;
                pendingAction = pressedIndex;
                pressedIndex = -1;
            }
        }
    }

    public void handleTouch(int x, int y) {
        // Only one press per opening is taken: pressedIndex returns to -1 only as the slide-out
        // begins, when phase is no longer 5.
        if (pressedIndex != -1 || phase != 5) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (Engine.renderer.hitTest(x, y, 2, 2, 2, 2, iconIds[i], buttonPositions[i][0], buttonPositions[i][1])) {
                pressedIndex = i;
                if (GameState.soundOn == 1) {
                    Engine.audio.playEffect(0, 12);
                }
            }
        }
    }

    /**
     * The slide-in takes 0.4 s plus four 0.1 s bounce legs, then phase 5 waits for a press. Phase
     * 7 runs the action on each call while it holds.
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
                slideOffset += dt * 300.0f;
                if (slideOffset >= 30) {
                    slideOffset = 30;
                    phase = 2;
                }
                break;
            case 2:   // Settle
                slideOffset -= dt * 300.0f;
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
