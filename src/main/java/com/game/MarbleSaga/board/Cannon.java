package com.game.MarbleSaga.board;

import com.game.MarbleSaga.levels.LevelConfig;
import com.dalretec.gbd.Engine;

/**
 * Barrel sprite with two states: 0 draws it still at the aim angle, 1 plays one recoil cycle. Any
 * other state value draws nothing and is not idle.
 */
public class Cannon {
    private static final int[] barrelFrames;

    private float frame;

    private float x;

    private float y;

    private float recoilX;
    private float recoilY;
    private float angle;
    private int state;

    private float recoilTimer;

    static {
        // The sequence climbs and then falls back, so one full pass starts and ends on the same
        // frame.
        barrelFrames = new int[]
                { 432, 433, 434, 435, 436, 435, 434, 433, 432 };
    }

    public void update(float delta) {
        // Cycles through barrelFrames, then uses the recoil timer to slide and
        // snap-back the cannon along the fire axis.
        switch (this.state) {
            case 0: // Idle: draw the barrel rotated to the current aim angle.
                Engine.renderer.drawSprite(Cannon.barrelFrames[(int) this.frame], this.x, this.y, 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, this.angle, false, false);
                break;
            case 1: { // Recoil: animate frames and push out, then spring back into place.
                // A recoil lasts 2 / 16 = 0.125 s, so about 40 * 0.125 = 5 entries play before the
                // return to idle resets the frame.
                this.frame += 40.0f * delta;
                if (this.frame >= Cannon.barrelFrames.length) {
                    this.frame = 0.0f;
                }
                this.recoilTimer += 16.0f * delta;
                if (this.recoilTimer < 1.0f) { // Push back while the timer is below 1, then return to rest.
                    Engine.renderer.drawSprite(Cannon.barrelFrames[(int) this.frame], this.x - this.recoilX * this.recoilTimer, this.y - this.recoilY * this.recoilTimer, 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, this.angle, false, false);
                } else {
                    // Past timer 1 the offset shrinks linearly. At 1.5 the barrel is half a recoil
                    // from rest, and at 2 it is back at (x, y).
                    Engine.renderer.drawSprite(Cannon.barrelFrames[(int) this.frame], this.x - this.recoilX + this.recoilX * (this.recoilTimer - 1.0f), this.y - this.recoilY + this.recoilY * (this.recoilTimer - 1.0f), 7, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, this.angle, false, false);
                }
                if (this.recoilTimer >= 2.0f) { // Return to idle state (mode 0), which resets the frame.
                    this.startRecoil(0, 0.0f, 0.0f);
                }
                break;
            }
        }
    }

    public void placeAt(int index) {
        this.frame = 0.0f;
        this.state = 0;
        // index selects the cannon's row in LevelConfig.startPositions. The 180 degree angle
        // matches a touch straight below the cannon in LevelScreen's aim maths.
        this.x = LevelConfig.startPositions[index][0];
        this.y = LevelConfig.startPositions[index][1];
        this.angle = 180.0f;
    }

    /**
     * Only states 0 and 1 touch other fields. Entering 1 restarts the timer and stores the
     * push-back offset, which update subtracts from the position.
     */
    public void startRecoil(int newState, float dx, float dy) {
        this.state = newState;
        switch (this.state) {
            case 0:
                this.frame = 0.0f;
                return;
            case 1:
                this.recoilTimer = 0.0f;
                this.recoilX = dx;
                this.recoilY = dy;
            default:
        }
    }

    public boolean isIdle() {
        return this.state == 0;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
