/*
 * Runs the end-of-level result panel. activate() adds the time bonus to the score, rates the run
 * at one to three stars, updates unlocks, ratings and bests in GameState and saves them. update()
 * and draw() then animate the panel each frame. The phase field drives the sequence: slide in with
 * two bounces, count the score up, stamp the earned stars one by one, then after a press slide out
 * and run the chosen action. draw() also advances the blink animation and the press timer, so it
 * must be called every frame with the real dt.
 */
package com.game.MarbleSaga.menu;

import android.app.Activity;

import com.MoreGames.API.HitCounter;
import com.game.MarbleSaga.GameHost;
import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.board.Cannon;
import com.game.MarbleSaga.board.DigitDrawer;
import com.game.MarbleSaga.board.GameState;
import com.game.MarbleSaga.board.Marble;
import com.game.MarbleSaga.levels.LevelConfig;
import com.dalretec.gbd.Engine;

/**
 * Result panel shown after a level ends, with star rating, counters and three buttons.
 */
public class LevelCompleteScreen {

    /**
     * Index of the pressed button, copied from pressedIndex when the press delay ends.
     * runPendingAction reads it after the slide-out: 0 replays the level, 1 advances to the next
     * and 2 leaves for screen 3.
     */
    private int pendingAction;

    /**
     * State for update(): 0 to 4 slide and bounce, 5 score count-up, 8 star stamping and waiting
     * for input, 6 slide-out, 7 run the action. Phase 5 jumps straight to 8, and only a press
     * moves 8 to 6.
     */
    private int phase;

    private boolean active;

    /**
     * Seconds since the current press. The highlight shows while it is at most 0.2, and the action
     * is queued once it reaches 0.28. Only activate() resets it.
     */
    private float pressTimer;

    /**
     * Horizontal offset added to every panel and button x. 480 places the panel off to the side
     * and 0 is its resting place.
     */
    private float slideOffset;

    /**
     * Number of stars already stamped. It climbs from 0 to GameState.starsEarned during phase 8,
     * and input is accepted only once the two are equal.
     */
    private int visibleCount;

    /**
     * Anchor that every drawn piece is offset from; activate() sets it to 240, 440.
     */
    private float screenX;
    private float screenY;

    /**
     * Goes from 0 to 1 over one second in phase 5. draw() multiplies the score by it, so a 9000
     * score shows 4500 half way through.
     */
    private float fadeProgress;

    /**
     * Per-star countdown in phase 8, falling 10 per second from 5. When it reaches 1, after 0.4 s,
     * a star is stamped and it restarts at 5. draw() also passes it twice to drawSprite for the
     * star being stamped.
     */
    private float countdownTimer;

    /**
     * Per-level par computed in activate(); 50 times this value is subtracted from the score
     * before stars are counted.
     */
    private int parScore;

    /**
     * Accumulator for the tick sound during the count-up, spending 0.02 s per tick.
     */
    private float soundTimer;

    /**
     * Button currently showing its press highlight, or -1 when none. While it is set, further
     * touches are ignored.
     */
    private int pressedIndex;

    /**
     * blinkTimer paces shakeStep at 0.1 s per step. blinkFrame is the position in blinkFrameIds,
     * with 0 meaning no blink is playing. blinkIndex is the star slot whose blink is due next.
     */
    private float blinkTimer;
    private float blinkFrame;
    private int blinkIndex;
    private int shakeStep;

    /**
     * Best score for the level before this run, captured before bestScores is updated, so a new
     * record still shows the old best beside it.
     */
    private int bestScore;

    /**
     * Set by bind(). The replay action calls placeAt on both, so bind must have run before a
     * replay is chosen.
     */
    private Marble marble;
    private Cannon cannon;

    /**
     * Images of the three buttons; their indices match buttonPositions, buttonHighlightIds and the
     * pendingAction cases.
     */
    private static final int[] buttonIconIds = {
            868, 869, 867
    };

    private static final int[] buttonHighlightIds = {
            866, 866, 866
    };

    /**
     * Resting x, y of each button. slideOffset and the shake are added when drawing, but hit tests
     * use these values as they are, which match the drawn place once the panel has settled.
     */
    private static final int[][] buttonPositions = {
            {70, 253}, {70, 440}, {70, 627}
    };

    /**
     * Ten-image tables handed to DigitDrawer. This one is for the level number, scoreDigitIds for
     * the three counters and the previous best, and bestDigitIds for the counted-up score.
     */
    private static final int[] levelDigitIds = {
            899, 900, 901, 902, 903, 904, 905, 906, 907, 908
    };

    private static final int[] scoreDigitIds = {
            872, 873, 874, 875, 876, 877, 878, 879, 880, 881
    };

    private static final int[] bestDigitIds = {
            882, 883, 884, 885, 886, 887, 888, 889, 890, 891
    };

    /**
     * x, y jolt applied to the whole panel after each stamp. Row 0 is no offset, and shakeStep
     * walks rows 1 to 4 then returns to 0.
     */
    private static final int[][] shakeOffsets = {
            new int[2], {-2, -2}, {1, 3}, {2, -1}, {-1, 1}
    };

    /**
     * Frames played over a just-stamped star at 30 per second, so the ten entries take about a
     * third of a second.
     */
    private static final int[] blinkFrameIds = {
            986, 987, 988, 989, 990, 991, 992, 993, 994, 995
    };

    /**
     * Carries out the chosen button once the slide-out is over; update() calls it from phase 7.
     */
    private void runPendingAction() {
        switch (pendingAction) {
            case 0:
                // Replay: hides the panel, clears this run's counters and places the marble and
                // cannon again for the same level.
                active = false;
                GameState.score = 0;
                GameState.gapShots = 0;
                GameState.rolledInPercent = 0;
                GameState.bestStreak = 0;
                GameState.bestChain = 0;
                GameState.levelTime = 0;
                marble.placeAt(GameState.currentLevel);
                cannon.placeAt(GameState.currentLevel);
                break;
            case 1:
                // Advance: indices below 108 go to screen 4. From 108 on the game goes to screen 3
                // and restarts the menu music if music is on.
                GameState.currentLevel++;
                if (GameState.currentLevel < 108) {
                    GameHost.screens.setScreen(4);
                } else {
                    GameHost.screens.setScreen(3);
                    Engine.audio.stopMusic(0);
                    if (GameState.musicOn == 1) {
                        Engine.audio.playMusic(0, "audio/bgm_menu.ogg", true);
                    }
                }
                // World is the level index divided by 18, capped at 5. Level 40 gives world 2, and
                // 108 gives 6, which is clamped to 5.
                GameState.world = GameState.currentLevel / 18;
                if (GameState.world > 5) {
                    GameState.world = 5;
                }
                break;
            case 2:
                // Leave: switch to screen 3 and restart the menu music when music is enabled.
                GameHost.screens.setScreen(3);
                Engine.audio.stopMusic(0);
                if (GameState.musicOn == 1) {
                    Engine.audio.playMusic(0, "audio/bgm_menu.ogg", true);
                }
                break;
        }
    }

    /**
     * Every piece is offset by slideOffset and the current shake row, so the whole panel moves and
     * jolts as one.
     */
    public void draw(float dt) {
        Engine.renderer.drawImage(980, 0, 0, 11);
        Engine.renderer.drawImage(909, (screenX + slideOffset) + shakeOffsets[shakeStep][0], (screenY + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(897, ((screenX + slideOffset) + 126) + shakeOffsets[shakeStep][0], ((screenY - 2) + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(910, ((screenX + slideOffset) + 26) + shakeOffsets[shakeStep][0], (screenY + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(893, ((screenX + slideOffset) + 20 + 38) + shakeOffsets[shakeStep][0], ((screenY - 121) + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(894, (screenX + slideOffset) + 20 + shakeOffsets[shakeStep][0], ((screenY - 121) + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(895, ((screenX + slideOffset) + 20 - 38) + shakeOffsets[shakeStep][0], ((screenY - 121) + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(896, ((screenX + slideOffset) + 24 + 30) + shakeOffsets[shakeStep][0], (screenY + 115 + shakeOffsets[shakeStep][1]), 11);
        Engine.renderer.drawImage(892, ((screenX + slideOffset) + 24 - 30) + shakeOffsets[shakeStep][0], (screenY + 115 + shakeOffsets[shakeStep][1]), 11);
        // The three counters sit 38 px apart on one row, 65 px above screenY.
        DigitDrawer.drawNumberCentered(GameState.bestChain, (int) ((screenX + slideOffset) + 24 + 38) + shakeOffsets[shakeStep][0], (int) ((screenY - 121) + 56) + shakeOffsets[shakeStep][1], 16, scoreDigitIds, 11);
        DigitDrawer.drawNumberCentered(GameState.bestStreak, (int) ((screenX + slideOffset) + 24) + shakeOffsets[shakeStep][0], (int) ((screenY - 121) + 56) + shakeOffsets[shakeStep][1], 16, scoreDigitIds, 11);
        DigitDrawer.drawNumberCentered(GameState.gapShots, (int) ((screenX + slideOffset) + 24 - 38) + shakeOffsets[shakeStep][0], (int) ((screenY - 121) + 56) + shakeOffsets[shakeStep][1], 16, scoreDigitIds, 11);
        DigitDrawer.drawNumberCentered(bestScore, (int) ((screenX + slideOffset) + 28 + 30) + shakeOffsets[shakeStep][0], (int) (screenY + 115 + 70) + shakeOffsets[shakeStep][1], 16, scoreDigitIds, 11);
        // Current score scaled by fadeProgress so it counts up during phase 5. The cast truncates,
        // so 9000 × 0.33 shows 2970.
        DigitDrawer.drawNumberCentered((int) (GameState.score * fadeProgress), (int) ((screenX + slideOffset) + 28 - 30) + shakeOffsets[shakeStep][0], (int) (screenY + 115 + 70) + shakeOffsets[shakeStep][1], 18, bestDigitIds, 11);
        // Star slots sit 132 px apart plus 3 px per slot: slot 0 at screenY - 129, slot 1 at +6,
        // slot 2 at +141. Slots past visibleCount show image 871, the slot being stamped shows the
        // countdown sprite, and stamped slots show image 870.
        for (int i = 0; i < 3; i++) {
            if (visibleCount < i) {
                Engine.renderer.drawImage(871, ((screenX + slideOffset) - 90) + shakeOffsets[shakeStep][0], (((screenY + (i - 1) * 132) + (i + 1) * 3) + shakeOffsets[shakeStep][1]), 11);
            } else if (visibleCount == i) {
                // The countdown sprite appears only while stamping is still in progress in phase
                // 8; a slot beyond the earned count keeps the plain image.
                if (visibleCount < GameState.starsEarned && phase == 8) {
                    Engine.renderer.drawSprite(870, ((screenX + slideOffset) - 90) + shakeOffsets[shakeStep][0], (((screenY + (i - 1) * 132) + (i + 1) * 3) + shakeOffsets[shakeStep][1]), 12, 1.0f, 1.0f, 1.0f, 1.0f, countdownTimer, countdownTimer, 0, false, false);
                } else {
                    Engine.renderer.drawImage(871, ((screenX + slideOffset) - 90) + shakeOffsets[shakeStep][0], (((screenY + (i - 1) * 132) + (i + 1) * 3) + shakeOffsets[shakeStep][1]), 11);
                }
            }else{
                // The blink plays only over the slot blinkIndex names, and only while blinkFrame
                // is non-zero; a stamp sets blinkFrame to 1 to start it.
                if (blinkIndex == i && blinkFrame != 0) {
                    Engine.renderer.drawImage(blinkFrameIds[(int) blinkFrame], ((screenX + slideOffset) - 90) + shakeOffsets[shakeStep][0], (((screenY + (i - 1) * 132) + (i + 1) * 3) + shakeOffsets[shakeStep][1]), 11);
                    // Advanced here rather than in update(). Once it passes the last frame the
                    // blink stops and blinkIndex moves to the slot the next stamp will make
                    // visible.
                    blinkFrame += 30.0f * dt;
                    if (blinkFrame >= blinkFrameIds.length) {
                        blinkFrame = 0;
                        blinkIndex++;
                    }
                }
                Engine.renderer.drawImage(870, ((screenX + slideOffset) - 90) + shakeOffsets[shakeStep][0], (((screenY + (i - 1) * 132) + (i + 1) * 3) + shakeOffsets[shakeStep][1]), 11);

            }
        }
        for (int i = 0; i < 3; i++) {
            Engine.renderer.drawImage(buttonIconIds[i], buttonPositions[i][0] + slideOffset + shakeOffsets[shakeStep][0], buttonPositions[i][1] + shakeOffsets[shakeStep][1], 11);
        }
        // The press highlight shows for the first 0.2 s. At 0.28 s the press becomes pendingAction
        // and phase 6 begins the slide-out.
        if (pressedIndex != -1) {
            pressTimer += dt;
            if (pressTimer <= 0.2f) {
                Engine.renderer.drawImage(buttonHighlightIds[pressedIndex], buttonPositions[pressedIndex][0] + slideOffset + shakeOffsets[shakeStep][0], buttonPositions[pressedIndex][1] + shakeOffsets[shakeStep][1], 11);
            }
            if (pressTimer >= 0.28f) {
                pendingAction = pressedIndex;
                pressedIndex = -1;
                phase = 6;
            }
        }
        Engine.renderer.drawImage(898, (screenX + slideOffset + 182) + shakeOffsets[shakeStep][0], (screenY - 42) + shakeOffsets[shakeStep][1], 11);
        // Level number shown one-based, so index 0 reads as 1.
        DigitDrawer.drawNumberCentered(GameState.currentLevel + 1, (int) (screenX + slideOffset + 186) + shakeOffsets[shakeStep][0], (int) (screenY + 40) + shakeOffsets[shakeStep][1], 23, levelDigitIds, 11);
    }

    /**
     * Must be called once per finished level before update() and draw(). difficultyBonus raises
     * the par and so the score needed per star.
     */
    public void activate(int difficultyBonus) {
        GameState.struggleCounts[GameState.currentLevel] = 0;
        active = true;
        phase = 0;
        screenX = 240.0f;
        screenY = 440.0f;
        pressedIndex = -1;
        pressTimer = 0.0f;
        slideOffset = 480.0f;
        fadeProgress = 0.0f;
        visibleCount = 0;
        countdownTimer = 5.0f;
        soundTimer = 0.0f;
        shakeStep = 0;
        blinkTimer = 0.0f;
        blinkFrame = 0.0f;
        blinkIndex = 0;

        // Unlocks only on the first clear, when the level has no rating yet. levelsOpen grows by
        // one up to the end of the current world (world × 18 + 18), and reaching that end adds 3
        // more. In world 0, a clear taking it from 17 to 18 leaves it at 21.
        if (GameState.starRatings[GameState.currentLevel] == 0) {
            if (GameState.levelsOpen < (GameState.world + 1) * 18) {
                GameState.levelsOpen++;
                if (GameState.levelsOpen == (GameState.world + 1) * 18) {
                    GameState.levelsOpen += 3;
                }
            }
        }

        // Time is capped at 240 s so the time bonus cannot go negative.
        if (GameState.levelTime >= 240.0f) {
            GameState.levelTime = 240.0f;
        }

        // Time bonus is 60 points per second left under 240; finishing in 90 s adds 150 × 60 =
        // 9000.
        GameState.score = (int) ((240.0f - GameState.levelTime) * 60.0f + GameState.score);
        // With a weight of 10 on level index 4 and bonus 0, this gives (10 + 6 + 0) × 1.5 = 24.
        parScore = (int) (((LevelConfig.levelWeights[GameState.currentLevel] + GameState.currentLevel * 1.5f) + difficultyBonus) * 1.5f);
        // One star plus one per full 7000 above 50 × par. With par 24 (1200), a 16000 score gives
        // 14800 / 7000 = 2, so 3 stars. Integer division truncates toward zero, and results
        // outside 1 to 3 are clamped below.
        GameState.starsEarned = ((GameState.score - parScore * 50) / 7000) + 1;

        if (GameState.starsEarned > 3) {
            GameState.starsEarned = 3;
        }
        if (GameState.starsEarned < 1) {
            GameState.starsEarned = 1;
        }
        // The saved rating only rises; a worse replay leaves it as it was.
        if (GameState.starsEarned > GameState.starRatings[GameState.currentLevel]) {
            GameState.starRatings[GameState.currentLevel] = GameState.starsEarned;
        }

        bestScore = GameState.bestScores[GameState.currentLevel];
        if (GameState.bestScores[GameState.currentLevel] < GameState.score) {
            GameState.bestScores[GameState.currentLevel] = GameState.score;
        }

        Activity activity = (Activity) Engine.context;

        // Each of level indices 17, 53 and 89 reports one hit through HitCounter. Its flag is set
        // to 1 so later clears skip it, and the save below keeps the flags.
        if (GameState.currentLevel == 17 && GameState.level18Counted == 0) {
            HitCounter.send(activity, "http://stats.example/w/BasCount/cust1?pd=" + activity.getPackageName());
            GameState.level18Counted = 1;
        }
        if (GameState.currentLevel == 53 && GameState.level54Counted == 0) {
            HitCounter.send(activity, "http://stats.example/w/BasCount/cust2?pd=" + activity.getPackageName());
            GameState.level54Counted = 1;
        }
        if (GameState.currentLevel == 89 && GameState.level90Counted == 0) {
            HitCounter.send(activity, "http://stats.example/w/BasCount/cust3?pd=" + activity.getPackageName());
            GameState.level90Counted = 1;
        }

        // Clears the level's new flag, then saves every GameState change above in one call.
        GameState.levelNew[GameState.currentLevel] = 0;
        ScreenManager.saveManager.save();
    }

    /**
     * Accepts a press only after all earned stars are stamped in phase 8 and while no press is
     * pending. If several hit tests match, the later button wins and each match plays the click.
     */
    public void handleTouch(int x, int y) {
        if (pressedIndex != -1 || phase != 8 || visibleCount != GameState.starsEarned) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            if (Engine.renderer.hitTest(x, y, 2, 2, 2, 2, buttonIconIds[i], buttonPositions[i][0], buttonPositions[i][1])) {
                pressedIndex = i;
                if (GameState.soundOn == 1) {
                    Engine.audio.playEffect(0, 12);
                }
            }
        }
    }

    /**
     * Sets the marble and cannon that the replay action repositions, and leaves the panel
     * inactive.
     */
    public void bind(Marble marble, Cannon cannon) {
        active = false;
        this.marble = marble;
        this.cannon = cannon;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Each phase clamps its value at the target before moving on, so a large dt cannot carry the
     * panel past its stop.
     */
    public void update(float dt) {
        switch (phase) {
            case 0:   // Slide in
                // From 480 at 1200 px/s the slide-in takes 0.4 s; the bounces to 30 and 10 px then
                // take 0.1 s each way.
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
            case 5:   // Count up score
                // At most one tick per call. The remainder is kept so ticks stay about 0.02 s
                // apart when dt is small.
                soundTimer += dt;
                if (soundTimer >= 0.02f) {
                    if (GameState.soundOn == 1) {
                        Engine.audio.playEffect(0, 10);
                    }
                    soundTimer -= 0.02f;
                }
                fadeProgress += dt;
                if (fadeProgress >= 1.0f) {
                    fadeProgress = 1.0f;
                    phase = 8;
                }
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
            case 8:   // Star stamp counting
                // The countdown runs only while stars remain. Each stamp plays the sound, starts
                // the shake and starts the blink on the new star.
                if (visibleCount < GameState.starsEarned) {
                    countdownTimer -= 10.0f * dt;
                    if (countdownTimer <= 1.0f) {
                        countdownTimer = 5.0f;
                        visibleCount++;
                        if (GameState.soundOn == 1) {
                            Engine.audio.playEffect(1, 11);
                        }
                        shakeStep = 1;
                        blinkFrame = 1;
                    }
                }
                // The shake walks rows 1 to 4 at 0.1 s each, 0.4 s in all, then returns to row 0.
                if (shakeStep != 0) {
                    blinkTimer += dt;

                    if (blinkTimer >= 0.1f) {
                        shakeStep++;
                        blinkTimer -= 0.1f;
                        if (shakeStep == shakeOffsets.length) {
                            shakeStep = 0;
                        }
                    }
                }
                break;
        }
    }
}
