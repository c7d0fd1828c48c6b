/*
 * Runs a single level: it owns the board, marble, cannon, effects and four dialogs, and each
 * update either freezes play behind whichever dialog is open or advances the board. Touches aim
 * the cannon and marble. A release stores the aim in aimAngle and aimDegrees and sets shotPending,
 * and the next gameplay update fires that shot only when the cannon, marble and board all report
 * idle or aimable. onEnter must run before updates, since it points the board at
 * GameState.currentLevel and places the cannon and marble.
 */
package com.game.MarbleSaga.board;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.MarbleSaga.ScreenManager;
import com.game.MarbleSaga.levels.LevelConfig;
import com.game.MarbleSaga.menu.LevelCompleteScreen;
import com.game.MarbleSaga.menu.PauseMenuScreen;
import com.game.MarbleSaga.menu.RateAppScreen;
import com.game.MarbleSaga.menu.SlidingMenu;
import com.dalretec.gbd.Engine;

public class LevelScreen implements Screen {

    /**
     * Overlay sprite ids indexed by GameState.world and drawn last each frame in slot 11, so world
     * must stay within 0 to 5.
     */
    private static final int[] ratingSpriteIds;
    /**
     * Background texture for each level index, 108 entries. The numbers in the names do not follow
     * index order (index 1 loads scr_level011.tex), and levelIndex must stay below 108.
     */
    private static final String[] levelTextureNames;

    private int levelIndex;
    /**
     * Cleared by onEnter, so the level background is loaded once per entry, on the first rendered
     * frame.
     */
    private boolean texturesLoaded;

    /**
     * Set by a release in onTouchEvent and consumed by the next gameplay update, which clears it
     * whether or not the shot could be fired.
     */
    private boolean shotPending;

    /**
     * Aim in radians from atan2(dx, dy), measured from the +y axis toward +x.
     */
    private float aimAngle;

    /**
     * Aim in degrees, as 180 minus the radian angle converted; it is passed to the cannon, the
     * marble and fireShot.
     */
    private float aimDegrees;

    private LevelCompleteScreen completeDialog;
    private SlidingMenu failDialog;
    private EffectManager effects;
    private Marble marble;
    private Cannon cannon;
    private RateAppScreen rateDialog;
    private Board board;
    private PauseMenuScreen pauseMenu;

    static {
        ratingSpriteIds = new int[]
                { 634, 635, 636, 637, 638, 639 };
        levelTextureNames = new String[]
                { "scr_level001.tex", "scr_level011.tex",
                "scr_level002.tex", "scr_level004.tex",
                "scr_level005.tex", "scr_level006.tex",
                "scr_level007.tex", "scr_level008.tex",
                "scr_level009.tex", "scr_level010.tex",
                "scr_level003.tex", "scr_level012.tex",
                "scr_level013.tex", "scr_level014.tex",
                "scr_level015.tex", "scr_level016.tex",
                "scr_level017.tex", "scr_level018.tex",
                "scr_level019.tex", "scr_level020.tex",
                "scr_level021.tex", "scr_level022.tex",
                "scr_level023.tex", "scr_level024.tex",
                "scr_level025.tex", "scr_level026.tex",
                "scr_level027.tex", "scr_level028.tex",
                "scr_level029.tex", "scr_level030.tex",
                "scr_level031.tex", "scr_level032.tex",
                "scr_level033.tex", "scr_level034.tex",
                "scr_level035.tex", "scr_level036.tex",
                "scr_level037.tex", "scr_level038.tex",
                "scr_level072.tex", "scr_level040.tex",
                "scr_level041.tex", "scr_level042.tex",
                "scr_level043.tex", "scr_level044.tex",
                "scr_level045.tex", "scr_level046.tex",
                "scr_level047.tex", "scr_level048.tex",
                "scr_level049.tex", "scr_level050.tex",
                "scr_level051.tex", "scr_level052.tex",
                "scr_level053.tex", "scr_level054.tex",
                "scr_level055.tex", "scr_level056.tex",
                "scr_level057.tex", "scr_level058.tex",
                "scr_level059.tex", "scr_level060.tex",
                "scr_level061.tex", "scr_level062.tex",
                "scr_level063.tex", "scr_level064.tex",
                "scr_level065.tex", "scr_level066.tex",
                "scr_level080.tex", "scr_level068.tex",
                "scr_level069.tex", "scr_level070.tex",
                "scr_level071.tex", "scr_level039.tex",
                "scr_level073.tex", "scr_level074.tex",
                "scr_level075.tex", "scr_level076.tex",
                "scr_level077.tex", "scr_level078.tex",
                "scr_level079.tex", "scr_level067.tex",
                "scr_level081.tex", "scr_level082.tex",
                "scr_level083.tex", "scr_level084.tex",
                "scr_level085.tex", "scr_level086.tex",
                "scr_level087.tex", "scr_level088.tex",
                "scr_level089.tex", "scr_level090.tex",
                "scr_level091.tex", "scr_level092.tex",
                "scr_level093.tex", "scr_level094.tex",
                "scr_level095.tex", "scr_level096.tex",
                "scr_level097.tex", "scr_level098.tex",
                "scr_level099.tex", "scr_level100.tex",
                "scr_level101.tex", "scr_level102.tex",
                "scr_level103.tex", "scr_level104.tex",
                "scr_level105.tex", "scr_level106.tex",
                "scr_level107.tex", "scr_level108.tex" };
    }

    /**
     * Board takes the effects, marble, cannon and both end dialogs, and the pause menu takes the
     * board, so these objects must be created in this order.
     */
    public LevelScreen() {
        this.completeDialog = new LevelCompleteScreen();
        this.failDialog = new SlidingMenu();
        this.effects = new EffectManager();
        this.marble = new Marble();
        this.cannon = new Cannon();
        this.rateDialog = new RateAppScreen();
        this.board = new Board(this.effects, this.marble, this.cannon, this.failDialog, this.completeDialog);
        this.pauseMenu = new PauseMenuScreen(this.board);
    }

    private void loadLevelTexture() {
        if (!this.texturesLoaded) { // Loads the per-level background texture on first entry, then may open the rate dialog.
            ScreenManager.drawBackground(LevelScreen.levelTextureNames[this.levelIndex]);
            this.texturesLoaded = true;
            if (GameState.rated == 0 && !GameState.rateLater && System.currentTimeMillis() - GameState.launchMillis > 1200000L && this.levelIndex >= 18) { // Only from level 18 on and when more than 20 minutes have passed since the stored timestamp.
                // Because this check sits inside the once-per-entry load, the rate dialog can open
                // at most once per level entry.
                this.rateDialog.activate();
            }
        }
    }

    /**
     * Draws one frame. Dialogs pass delta 0, so the board and effects are drawn frozen, while the
     * marble and cannon advance only when the level hasn't ended and the fail dialog is closed.
     * The overlay from ratingSpriteIds is drawn last, so it sits above everything else.
     */
    private void renderFrame(float delta) {
        this.loadLevelTexture();
        this.board.render(delta);
        this.effects.update(delta);
        if (!this.board.isLevelEnded() && !this.failDialog.isActive()) {
            this.marble.animate(delta);
            this.cannon.update(delta);
        }
        Engine.renderer.drawImage(LevelScreen.ratingSpriteIds[GameState.world], 0, 0, 11);
    }

    /**
     * Order matters here: setLevel comes before initLevel, and the cannon and marble are placed
     * from the LevelConfig start positions after the board is initialized. completeDialog is then
     * bound to the same marble and cannon. Clearing shotPending stops a release from the previous
     * level from firing here.
     */
    public void onEnter() {
        this.levelIndex = GameState.currentLevel;
        this.board.setLevel(this.levelIndex);
        this.pauseMenu.deactivate();
        this.failDialog.deactivate();
        this.board.initLevel();
        this.cannon.placeAt(this.levelIndex);
        this.marble.placeAt(this.levelIndex);
        this.completeDialog.bind(this.marble, this.cannon);
        this.texturesLoaded = false;
        // Cleared so that entering a level does not immediately force the pause menu open.
        GameState.pauseOnResume = false;
        this.shotPending = false;
    }

    @Override
    public void update(float delta) {
        // Each branch routes play into the active dialog instead of the board; once all dialogs are closed, the game falls through to normal board updates.
        if (this.pauseMenu.isActive()) {
            // Each dialog branch clears pauseOnResume, so that flag forces the pause menu open
            // only when no dialog is showing.
            GameState.pauseOnResume = false;
            this.renderFrame(0.0f);
            this.pauseMenu.draw(delta);
            this.pauseMenu.update(delta);
        } else if (this.failDialog.isActive()) {
            GameState.pauseOnResume = false;
            this.renderFrame(0.0f);
            this.failDialog.render(delta);
            this.failDialog.update(delta);
        } else if (this.completeDialog.isActive()) {
            GameState.pauseOnResume = false;
            this.renderFrame(0.0f);
            this.completeDialog.draw(delta);
            this.completeDialog.update(delta);
        } else if (this.rateDialog.isActive()) {
            GameState.pauseOnResume = false;
            this.renderFrame(0.0f);
            this.rateDialog.draw(delta);
            this.rateDialog.update(delta);
        } else if (GameState.pauseOnResume) {
            this.pauseMenu.activate();
            GameState.pauseOnResume = false;
            this.renderFrame(0.0f);
        } else {
            this.renderFrame(delta);
            if (this.shotPending) { // Fires the queued shot once the cannon animation, marble, and board are all idle.
                if (this.cannon.isIdle() && this.marble.isIdle() && this.board.isAimable()) { // Marble type 8 plays a different sound than a normal launch; the cannon recoils along the aim direction.
                    if (GameState.soundOn == 1) {
                        if (this.marble.getCurrentIndex() != 8) {
                            Engine.audio.playEffectVolume(0, 8, false, 1.0f, 0.6f);
                        } else {
                            Engine.audio.playEffect(10, 13);
                        }
                    }
                    // Recoil offsets are 8 units along the aim, and Cannon subtracts them, so the
                    // barrel slides back away from the shot; aiming with aimAngle 0 gives (0, 8).
                    this.cannon.startRecoil(1, (float) (Math.sin(this.aimAngle) * 8.0), (float) (Math.cos(this.aimAngle) * 8.0));
                    if (this.marble.getCurrentIndex() == 6) {
                        this.board.stopFlash();
                    }
                    // fireShot gets the marble index, the aim in both degrees and radians, and the
                    // end point the marble computed from the last setTarget.
                    this.board.fireShot(this.marble.getCurrentIndex(), this.aimDegrees, this.aimAngle, this.marble.getEndX(), this.marble.getEndY());
                    this.marble.setMode(1);
                }
                // Cleared even when something is busy, so a release made while anything is still
                // moving is dropped rather than fired later.
                this.shotPending = false;
            }
            this.board.update(delta);
            if (!this.board.isStationary()) {
                this.marble.step(delta);
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Returns false for every key, leaving all key presses to the caller; the back key is
        // handled in onKeyBack.
        return false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // When a dialog is open, only ACTION_DOWN is forwarded to it; otherwise touches aim the cannon, releasing queues the shot, and releasing on the cannon swaps the marble.
        synchronized (this) {
            boolean handled;
            if (this.pauseMenu.isActive()) {
                // Dialogs only receive ACTION_DOWN; moves and releases return false while any
                // dialog is open.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.pauseMenu.handleTouch((int) event.getX(), (int) event.getY());
                    handled = true;
                } else {
                    handled = false;
                }
            } else if (this.failDialog.isActive()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.failDialog.handleTouch((int) event.getX(), (int) event.getY());
                    handled = true;
                } else {
                    handled = false;
                }
            } else if (this.completeDialog.isActive()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.completeDialog.handleTouch((int) event.getX(), (int) event.getY());
                    handled = true;
                } else {
                    handled = false;
                }
            } else if (this.rateDialog.isActive()) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.rateDialog.handleTouch((int) event.getX(), (int) event.getY());
                    handled = true;
                } else {
                    handled = false;
                }
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) { // Tapping the "home" icon opens the pause menu.
                if (Engine.renderer.hitTest((int) event.getX(), (int) event.getY(), 2, 2, 2, 2, 977, 458, 778)) {
                    this.pauseMenu.activate();
                    if (GameState.soundOn == 1) {
                        Engine.audio.playEffect(0, 12);
                    }
                }
                handled = true;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) { // Dragging to aim: compute the angle from the cannon to the touch point and rotate the marble/cannon preview, skipping touches on the cannon itself.
                // The hit area is sprite 432, the cannon's first barrel frame, at the level start
                // position; touches over it do not re-aim.
                if (!Engine.renderer.hitTest((int) event.getX(), (int) event.getY(), 1, 1, 1, 1, 432, LevelConfig.startPositions[this.levelIndex][0], LevelConfig.startPositions[this.levelIndex][1])) {
                    // Example: a touch with the same x and a larger y gives atan2(0, positive) =
                    // 0, which is 180 degrees, the same angle Cannon.placeAt starts with. A touch
                    // with the same y and a larger x gives pi/2, which is 90 degrees.
                    final float angle = (float) Math.atan2(event.getX() - LevelConfig.startPositions[this.levelIndex][0], event.getY() - LevelConfig.startPositions[this.levelIndex][1]);
                    final float degrees = 180.0f - (float) (180.0 * angle / Math.PI);
                    this.cannon.setAngle(degrees);
                    this.marble.setAngle(degrees);
                    // The marble's target is 50 units from the start position along the aim, and
                    // the flash follows the marble's end point.
                    this.marble.setTarget(LevelConfig.startPositions[this.levelIndex][0] + (float) (50.0 * Math.sin(angle)), LevelConfig.startPositions[this.levelIndex][1] + (float) (50.0 * Math.cos(angle)));
                    this.board.setFlashPosition(this.marble.getEndX(), this.marble.getEndY());
                }
                handled = true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) { // ACTION_UP mirrors the move handler then queues a fire on release.
                if (!Engine.renderer.hitTest((int) event.getX(), (int) event.getY(), 1, 1, 1, 1, 432, LevelConfig.startPositions[this.levelIndex][0], LevelConfig.startPositions[this.levelIndex][1])) {
                    // Same math as the move branch, but the results are kept in fields because the
                    // shot is fired later, from update.
                    this.aimAngle = (float) Math.atan2(event.getX() - LevelConfig.startPositions[this.levelIndex][0], event.getY() - LevelConfig.startPositions[this.levelIndex][1]);
                    this.aimDegrees = 180.0f - (float) (180.0 * this.aimAngle / Math.PI);
                    this.cannon.setAngle(this.aimDegrees);
                    this.marble.setAngle(this.aimDegrees);
                    this.marble.setTarget(LevelConfig.startPositions[this.levelIndex][0] + (float) (50.0 * Math.sin(this.aimAngle)), LevelConfig.startPositions[this.levelIndex][1] + (float) (50.0 * Math.cos(this.aimAngle)));
                    this.board.setFlashPosition(this.marble.getEndX(), this.marble.getEndY());
                    this.shotPending = true;
                } else if (this.cannon.isIdle() && this.marble.isIdle() && this.board.isAimable()) {
                    if (this.marble.getCurrentIndex() != 6 && this.marble.getCurrentIndex() != 7 && this.marble.getCurrentIndex() != 8) {
                        this.marble.setMode(2);
                        if (this.marble.getCurrentIndex() != this.marble.getNextIndex()) {
                            this.board.markTutorialDone();
                        }
                        if (GameState.soundOn == 1) {
                            Engine.audio.playEffect(1, 9);
                        }
                    }
                }
                handled = true;
            } else {
                handled = false;
            }
            return handled;
        }
    }

    @Override
    public boolean onKeyBack(final int keyCode, final KeyEvent event) {
        // Pressing back while no dialog is open opens the pause menu instead of exiting the level.
        boolean handled = false;
        synchronized (this) {
            // Returns false when any dialog is open or the key is not KEYCODE_BACK, leaving the
            // event to the caller.
            if (keyCode == KeyEvent.KEYCODE_BACK && !this.pauseMenu.isActive() && !this.failDialog.isActive() && !this.completeDialog.isActive() && !this.rateDialog.isActive()) {
                this.pauseMenu.activate();
                handled = true;
            }
            return handled;
        }
    }

}
