package com.game.MarbleSaga.board;

import com.game.MarbleSaga.levels.LevelConfig;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.math.MathUtils;

/**
 * A sparkle at a random level spot that grows, holds and shrinks, plus a separate burst sheet that
 * plays once.
 */
public class FlashEffect {
    private static final int[] sparkFrames = {587, 588, 589, 590, 591, 592, 593, 594};
    private static final int[] burstFrames = {595, 596, 597, 598, 599, 600, 601, 602};

    private boolean active;
    private boolean bursting;

    private int phase;

    private int posX;

    private int posY;

    private float frame;

    private float timer;

    private float spin;

    private float scale;

    public void reset() {
        this.active = false;
        this.bursting = false;
        this.timer = 0.0f;
        this.spin = 0.0f;
    }

    // Animates the sparkle (driven by phase) and the burst sprite sheet.
    public void update(float delta) {
        if (this.active) {
            switch (this.phase) {
                case 0:
                    // Growing 0 to 1 at 2 per second takes 0.5 s. The hold then lasts 10 s, and
                    // shrinking 1 to 0.1 takes 0.45 s.
                    this.scale += 2.0f * delta;
                    if (this.scale >= 1.0f) { // Grow the sparkle until full size, then hold.
                        this.scale = 1.0f;
                        this.phase = 1;
                        break;
                    }

                    break;
                case 1:
                    this.timer += delta;
                    if (this.timer > 10.0f) { // Hold at full size until the timer passes 10, then shrink out.
                        this.timer = 0.0f;
                        this.phase = 2;
                        break;
                    }

                    break;
                case 2:
                    this.scale -= 2.0f * delta;
                    if (this.scale <= 0.1f) { // Once the sparkle has shrunk away, the effect is over.
                        this.active = false;
                        break;
                    }

                    break;
            }

            this.spin += 50.0f * delta;
            Engine.renderer.drawSprite(sparkFrames[(int) this.frame], this.posX, this.posY, 8, 1.0f, 1.0f, 1.0f, 1.0f, this.scale, this.scale, 0.0f, false, false);

            // frame is shared by the sparkle and burst sheets, which both have 8 entries.
            this.frame += 8.0f * delta;
            if (this.frame >= sparkFrames.length) {
                this.frame -= sparkFrames.length;
            }
        }

        if (this.bursting) {
            // timer is shared with the hold phase and tryStart's idle countdown. Zeroing it every
            // burst frame keeps the countdown from running during a burst.
            this.timer = 0.0f;
            Engine.renderer.drawImage(burstFrames[(int) this.frame], this.posX, this.posY, 8);

            this.frame += 15.0f * delta;
            if (this.frame >= burstFrames.length) { // Stop bursting once the sprite sheet plays through.
                this.bursting = false;
            }
        }
    }

    // Counts up while idle and, once the timer passes 10, starts a sparkle at a
    // random spot from the level's flash table.
    public void tryStart(float delta, int index) {
        // The countdown only runs while no sparkle is active, and it reuses the same timer as the
        // hold phase.
        if (!this.active) {
            // Row 0 of a level's table holds the spot count, and the spots themselves sit in rows
            // 1 to count.
            if (LevelConfig.flashSpots[index][0][0] != 0) { // A zero first entry means this level has no flash trigger.
                this.timer += delta;
                if (this.timer > 10.0f) { // Pick a random flash spot from the layout table.
                    // The +1 skips row 0, which holds the count rather than a position.
                    int slot = MathUtils.random(LevelConfig.flashSpots[index][0][0] - 1) + 1;
                    this.timer = 0.0f;
                    this.active = true;
                    this.frame = 0.0f;
                    this.posX = LevelConfig.flashSpots[index][slot][0];
                    this.posY = LevelConfig.flashSpots[index][slot][1];
                    this.phase = 0;
                    this.scale = 0.0f;
                }
            }
        }
    }
}
