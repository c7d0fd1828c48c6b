/*
 * Keeps fixed-size pools of short-lived visual effects for the board, and draws and advances all
 * of them on each call to update(delta); every speed here is multiplied by delta. Each add method
 * writes into the slot at its pool's cursor and then wraps the cursor, so a new effect overwrites
 * the oldest slot even if that slot is still animating. update first walks a 100-slot ring buffer
 * of frame animations, then runs the private per-pool updates in a fixed order. Most pools share
 * one grow, shrink, hold and slide-out state machine. Several add methods also change GameState
 * counters, the banner armed by startBonus drives the flag that isFinished reports, and reset
 * returns every pool, cursor and banner phase to its empty start.
 */
package com.game.MarbleSaga.board;

import com.dalretec.gbd.Engine;

public class EffectManager {
   /**
    * Sprite values played in order by the bonus rings. updateBonusBanner indexes them with the
    * truncated ringFrame, so at 25 frames per second the 15 entries last 0.6 seconds.
    */
   private static final int[] ringFrames = new int[]{619, 620, 621, 622, 623, 624, 625, 626, 627, 628, 629, 630, 631, 632, 633};
   /**
    * Two sprite values chosen by sparkIndex. addSpark does not check the index, so callers must
    * pass 0 or 1.
    */
   private static final int[] sparkFrames = new int[]{856, 857};
   /**
    * Next slot to write in the popup pool. Like the other cursors below, it wraps to 0 at the pool
    * size, so the sixth popup reuses slot 0.
    */
   private int popupCursor;
   /**
    * Write cursor for the 20-slot burst pool, advanced by addBurst.
    */
   private int scoreCursor;
   private int flashCursor;
   private int hitCursor;
   /**
    * Set only by startBonus and cleared by reset. While it is false, update does not touch the
    * banner, its rings or the finished flag.
    */
   private boolean bonusActive;
   private int ringCursor;
   /**
    * Recomputed on every update while the bonus is active. It stays false until the banner reaches
    * phase 2 and every ring has expired.
    */
   private boolean finished;
   private int sparkCursor;
   /**
    * Banner phase: 0 slides the two banner sprites in, 1 holds them for 2 seconds, and 2 keeps
    * drawing them with no end.
    */
   private int bannerPhase;
   /**
    * Runs from 0 to about 1 at 2 per second, so the intro lasts half a second. It scales and
    * positions both intro sprites.
    */
   private float introProgress;
   private float holdTimer;
   /**
    * queueHead is the oldest live entry of the effect ring buffer and queueTail is the next free
    * one. Equal values mean empty, and there is no separate count.
    */
   private int queueHead;
   private int queueTail;
   private int dmgCursor;
   /**
    * Kind of each queued entry, used as an index into Assets.effectFrames. reset fills it with -1,
    * and queueEffect refuses -1 and any value of 6 or more.
    */
   private int[] queueKind = new int[100];
   private float[] queueFrame = new float[100];
   /**
    * The x and y of each queued entry, written by queueEffect.
    */
   private float[][] queuePos = new float[100][2];
   private int[] queueDepth = new int[100];
   private float[] queueRotation = new float[100];
   /**
    * Per-row write cursor into that row's ten slots, advanced by addRowEffect and wrapped to 0 at
    * 10.
    */
   private int[] rowCount = new int[2];
   private boolean[] rowActive = new boolean[2];
   /**
    * Row effects are held per row, for two rows of ten slots each. rowState uses the states listed
    * above updateRowEffects.
    */
   private int[][] rowSprite = new int[2][10];
   private int[][] rowState = new int[2][10];
   private int[][] rowValue = new int[2][10];
   private float[][] rowX = new float[2][10];
   private float[][] rowY = new float[2][10];
   private float[][] rowAlpha = new float[2][10];
   private float[][] rowScale = new float[2][10];
   private float[][] rowTimer = new float[2][10];
   /**
    * Damage-number pool of five slots, using the same state machine as the rows.
    */
   private int[] dmgSprite = new int[5];
   private int[] dmgState = new int[5];
   private int[] dmgValue = new int[5];
   private float[] dmgX = new float[5];
   private float[] dmgY = new float[5];
   private float[] dmgAlpha = new float[5];
   private float[] dmgScale = new float[5];
   private float[] dmgTimer = new float[5];
   private int[] popupSprite = new int[5];
   private int[] popupState = new int[5];
   private float[] popupX = new float[5];
   private float[] popupY = new float[5];
   private float[] popupAlpha = new float[5];
   private float[] popupScale = new float[5];
   private float[] popupTimer = new float[5];
   /**
    * Score-burst pool of twenty slots. burstState adds a state 5 to the shared states.
    */
   private int[] burstSprite = new int[20];
   private int[] burstValue = new int[20];
   private int[] burstState = new int[20];
   private float[] burstX = new float[20];
   private float[] burstY = new float[20];
   private float[] burstAlpha = new float[20];
   private float[] burstScale = new float[20];
   private float[] burstTimer = new float[20];
   private boolean[] flashActive = new boolean[5];
   /**
    * Fractional frame position. It is truncated to pick the image, so it advances smoothly
    * whatever the size of delta.
    */
   private float[] flashFrame = new float[5];
   private float[] flashX = new float[5];
   private float[] flashY = new float[5];
   /**
    * Hit-spark pool of ten slots; a slot is live while hitActive is set.
    */
   private boolean[] hitActive = new boolean[10];
   private int[] hitSheet = new int[10];
   private int[] hitFrame = new int[10];
   private float[] hitX = new float[10];
   private float[] hitY = new float[10];
   /**
    * Passed as both scale arguments when drawing. addHitSpark starts it at 0, and updateHitSparks
    * grows it by 1.5 per second.
    */
   private float[] hitVelocity = new float[10];
   private float[] hitAlpha = new float[10];
   private float[] hitRotation = new float[10];
   /**
    * Ring pool of twenty slots, drawn by updateBonusBanner only while the bonus is active.
    */
   private boolean[] ringActive = new boolean[20];
   private float[] ringX = new float[20];
   private float[] ringY = new float[20];
   private float[] ringFrame = new float[20];
   private int[] sparkIndex = new int[5];
   private float[] sparkX = new float[5];
   private float[] sparkY = new float[5];
   /**
    * Lowered during the slide-out like the other alphas, but never passed to drawing, so it only
    * times how long a spark slides.
    */
   private float[] sparkAlpha = new float[5];
   private float[] sparkScale = new float[5];
   private float[] sparkTimer = new float[5];
   private int[] sparkState = new int[5];

   // States: 1 = grow, 2 = shrink back, 3 = hold, 4 = slide right and fade out, 0 = inactive
   private void updateRowEffects(float delta) {
      // Visits both rows and all ten slots of each. Every slot with a non-zero state draws its
      // badge, its number rotated by 45 and its label rotated by 90, then advances. Traced from
      // addRowEffect's start scale of 0.8: growing at 2 per second reaches 1.15 after 0.175 s, and
      // shrinking back to 1.0 takes 0.075 s. The hold then lasts 0.5 s, and the slide moves 80
      // units per second while alpha loses 0.3 per second.
      int i = 0;

      // The outer loop body runs once; the method leaves through the return after the row index
      // passes 1.
      while(true) {
         while(i < 2) {
            int slot = 0;

            while(true) {
               // After the tenth slot of a row, moves to the next row and restarts the slot scan.
               if(slot >= 10) {
                  ++i;
                  break;
               }

               switch(rowState[i][slot]) {
               case 1:
                  // The badge sits 36 times the scale away from the number, so it moves outward as
                  // the slot grows.
                  Engine.renderer.drawSprite(Assets.badgeImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 36.0F * rowScale[i][slot], 8, 1.0F, 1.0F, 1.0F, rowAlpha[i][slot], rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  DigitDrawer.drawNumberRotated(rowValue[i][slot], rowX[i][slot] - 8.0F, rowY[i][slot], 12, Assets.digitFonts[rowSprite[i][slot]], 8, rowAlpha[i][slot], rowScale[i][slot], 45.0F);
                  // The label uses a fixed alpha of 1 here. rowAlpha is still 1 in states 1 and 2,
                  // because only state 4 lowers it.
                  Engine.renderer.drawSprite(Assets.rowLabelImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 10.0F, 8, 1.0F, 1.0F, 1.0F, 1.0F, rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  rowScale[i][slot] += 2.0F * delta;
                  // Clamping to 1.15 keeps an overshoot from a long frame out of the next state.
                  if(rowScale[i][slot] >= 1.15F) {
                     rowScale[i][slot] = 1.15F;
                     rowState[i][slot] = 2;
                  }
                  break;
               case 2:
                  Engine.renderer.drawSprite(Assets.badgeImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 36.0F * rowScale[i][slot], 8, 1.0F, 1.0F, 1.0F, rowAlpha[i][slot], rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  DigitDrawer.drawNumberRotated(rowValue[i][slot], rowX[i][slot] - 8.0F, rowY[i][slot], 12, Assets.digitFonts[rowSprite[i][slot]], 8, rowAlpha[i][slot], rowScale[i][slot], 45.0F);
                  Engine.renderer.drawSprite(Assets.rowLabelImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 10.0F, 8, 1.0F, 1.0F, 1.0F, 1.0F, rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  rowScale[i][slot] -= 2.0F * delta;
                  if(rowScale[i][slot] <= 1.0F) {
                     rowScale[i][slot] = 1.0F;
                     rowState[i][slot] = 3;
                  }
                  break;
               case 3:
                  Engine.renderer.drawSprite(Assets.badgeImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 36.0F * rowScale[i][slot], 8, 1.0F, 1.0F, 1.0F, rowAlpha[i][slot], rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  DigitDrawer.drawNumberRotated(rowValue[i][slot], rowX[i][slot] - 8.0F, rowY[i][slot], 12, Assets.digitFonts[rowSprite[i][slot]], 8, rowAlpha[i][slot], rowScale[i][slot], 45.0F);
                  Engine.renderer.drawSprite(Assets.rowLabelImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 10.0F, 8, 1.0F, 1.0F, 1.0F, rowAlpha[i][slot], rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  rowTimer[i][slot] += delta;
                  // Holds at scale 1.0 for half a second before the slide starts.
                  if(rowTimer[i][slot] >= 0.5F) {
                     rowState[i][slot] = 4;
                     rowTimer[i][slot] = 0.0F;
                  }
                  break;
               case 4:
                  Engine.renderer.drawSprite(Assets.badgeImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 36.0F * rowScale[i][slot], 8, 1.0F, 1.0F, 1.0F, rowAlpha[i][slot], rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  DigitDrawer.drawNumberRotated(rowValue[i][slot], rowX[i][slot] - 8.0F, rowY[i][slot], 12, Assets.digitFonts[rowSprite[i][slot]], 8, rowAlpha[i][slot], rowScale[i][slot], 45.0F);
                  Engine.renderer.drawSprite(Assets.rowLabelImages[rowSprite[i][slot]], rowX[i][slot] - 8.0F, rowY[i][slot] + 10.0F, 8, 1.0F, 1.0F, 1.0F, rowAlpha[i][slot], rowScale[i][slot], rowScale[i][slot], 90.0F, false, false);
                  rowX[i][slot] += 80.0F * delta;
                  rowAlpha[i][slot] -= 0.3F * delta;
                  // The slot ends on whichever comes first: alpha reaching 0 after about 3.33 s,
                  // or x reaching 490. A slot starting at x 300 reaches 490 after 190 / 80 = 2.375
                  // s.
                  if(rowAlpha[i][slot] <= 0.0F || rowX[i][slot] >= 490.0F) {
                     rowState[i][slot] = 0;
                     rowAlpha[i][slot] = 0.0F;
                  }
               }

               ++slot;
            }
         }

         return;
      }
   }

   /**
    * Runs the same four-state animation as updateRowEffects over five slots, with damage label
    * images in place of row labels. Entries come only from addDamageNumber.
    */
   private void updateDamageNumbers(float delta) {
      int i = 0;

      while(true) {
         while(i < 5) {
            switch(dmgState[i]) {
            case 1:
               Engine.renderer.drawSprite(Assets.badgeImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 36.0F * dmgScale[i], 8, 1.0F, 1.0F, 1.0F, dmgAlpha[i], dmgScale[i], dmgScale[i], 90.0F, false, false);
               DigitDrawer.drawNumberRotated(dmgValue[i], dmgX[i] - 8.0F, dmgY[i], 12, Assets.digitFonts[dmgSprite[i]], 8, dmgAlpha[i], dmgScale[i], 45.0F);
               Engine.renderer.drawSprite(Assets.damageLabelImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 10.0F, 8, 1.0F, 1.0F, 1.0F, 1.0F, dmgScale[i], dmgScale[i], 90.0F, false, false);
               dmgScale[i] += 2.0F * delta;
               if(dmgScale[i] >= 1.15F) {
                  dmgScale[i] = 1.15F;
                  dmgState[i] = 2;
               }
               break;
            case 2:
               Engine.renderer.drawSprite(Assets.badgeImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 36.0F * dmgScale[i], 8, 1.0F, 1.0F, 1.0F, dmgAlpha[i], dmgScale[i], dmgScale[i], 90.0F, false, false);
               DigitDrawer.drawNumberRotated(dmgValue[i], dmgX[i] - 8.0F, dmgY[i], 12, Assets.digitFonts[dmgSprite[i]], 8, dmgAlpha[i], dmgScale[i], 45.0F);
               Engine.renderer.drawSprite(Assets.damageLabelImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 10.0F, 8, 1.0F, 1.0F, 1.0F, 1.0F, dmgScale[i], dmgScale[i], 90.0F, false, false);
               dmgScale[i] -= 2.0F * delta;
               if(dmgScale[i] <= 1.0F) {
                  dmgScale[i] = 1.0F;
                  dmgState[i] = 3;
               }
               break;
            case 3:
               Engine.renderer.drawSprite(Assets.badgeImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 36.0F * dmgScale[i], 8, 1.0F, 1.0F, 1.0F, dmgAlpha[i], dmgScale[i], dmgScale[i], 90.0F, false, false);
               DigitDrawer.drawNumberRotated(dmgValue[i], dmgX[i] - 8.0F, dmgY[i], 12, Assets.digitFonts[dmgSprite[i]], 8, dmgAlpha[i], dmgScale[i], 45.0F);
               Engine.renderer.drawSprite(Assets.damageLabelImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 10.0F, 8, 1.0F, 1.0F, 1.0F, dmgAlpha[i], dmgScale[i], dmgScale[i], 90.0F, false, false);
               dmgTimer[i] += delta;
               if(dmgTimer[i] >= 0.5F) {
                  dmgState[i] = 4;
                  dmgTimer[i] = 0.0F;
               }
               break;
            case 4:
               Engine.renderer.drawSprite(Assets.badgeImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 36.0F * dmgScale[i], 8, 1.0F, 1.0F, 1.0F, dmgAlpha[i], dmgScale[i], dmgScale[i], 90.0F, false, false);
               DigitDrawer.drawNumberRotated(dmgValue[i], dmgX[i] - 8.0F, dmgY[i], 12, Assets.digitFonts[dmgSprite[i]], 8, dmgAlpha[i], dmgScale[i], 45.0F);
               Engine.renderer.drawSprite(Assets.damageLabelImages[dmgSprite[i]], dmgX[i] - 8.0F, dmgY[i] + 10.0F, 8, 1.0F, 1.0F, 1.0F, dmgAlpha[i], dmgScale[i], dmgScale[i], 90.0F, false, false);
               dmgX[i] += 80.0F * delta;
               dmgAlpha[i] -= 0.3F * delta;
               // Same end rule as the rows: alpha reaches 0 after about 3.33 s, or x reaches 490.
               if(dmgAlpha[i] <= 0.0F || dmgX[i] >= 490.0F) {
                  dmgState[i] = 0;
                  dmgAlpha[i] = 0.0F;
               }
            }

            ++i;
         }

         return;
      }
   }

   /**
    * Runs the same state machine for single-sprite popups. Scale is animated in states 1 and 2 at
    * full opacity, and popupAlpha is applied only from the hold onward.
    */
   private void updatePopups(float delta) {
      int i = 0;

      while(true) {
         while(i < 5) {
            switch(popupState[i]) {
            case 1:
               Engine.renderer.drawSprite(Assets.popupImages[popupSprite[i]], popupX[i] - 8.0F, popupY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, popupScale[i], popupScale[i], 90.0F, false, false);
               popupScale[i] += 2.0F * delta;
               if(popupScale[i] >= 1.15F) {
                  popupScale[i] = 1.15F;
                  popupState[i] = 2;
               }
               break;
            case 2:
               Engine.renderer.drawSprite(Assets.popupImages[popupSprite[i]], popupX[i] - 8.0F, popupY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, popupScale[i], popupScale[i], 90.0F, false, false);
               popupScale[i] -= 2.0F * delta;
               if(popupScale[i] <= 1.0F) {
                  popupScale[i] = 1.0F;
                  popupState[i] = 3;
               }
               break;
            case 3:
               Engine.renderer.drawSprite(Assets.popupImages[popupSprite[i]], popupX[i] - 8.0F, popupY[i], 8, 1.0F, 1.0F, 1.0F, popupAlpha[i], popupScale[i], popupScale[i], 90.0F, false, false);
               popupTimer[i] += delta;
               if(popupTimer[i] >= 0.5F) {
                  popupState[i] = 4;
                  popupTimer[i] = 0.0F;
               }
               break;
            case 4:
               Engine.renderer.drawSprite(Assets.popupImages[popupSprite[i]], popupX[i] - 8.0F, popupY[i], 8, 1.0F, 1.0F, 1.0F, popupAlpha[i], popupScale[i], popupScale[i], 90.0F, false, false);
               popupX[i] += 80.0F * delta;
               popupAlpha[i] -= 0.3F * delta;
               if(popupAlpha[i] <= 0.0F || popupX[i] >= 490.0F) {
                  popupState[i] = 0;
                  popupAlpha[i] = 0.0F;
               }
            }

            ++i;
         }

         return;
      }
   }

   // State 5 pops in from full size directly into the slide-out state
   private void updateBursts(float delta) {
      // Draws each burst's number unrotated, 8 units right of its stored x. States 1 to 4 follow
      // the shared grow, shrink, hold and slide pattern, while state 5 comes from addBurst with
      // the scale already at 1.0.
      int i = 0;

      while(true) {
         while(i < 20) {
            switch(burstState[i]) {
            case 1:
               DigitDrawer.drawNumberRotated(burstValue[i], burstX[i] + 8.0F, burstY[i], 14, Assets.digitFonts[burstSprite[i]], 8, burstAlpha[i], burstScale[i], 0.0F);
               burstScale[i] += 2.0F * delta;
               if(burstScale[i] >= 1.15F) {
                  burstScale[i] = 1.15F;
                  burstState[i] = 2;
               }
               break;
            case 2:
               DigitDrawer.drawNumberRotated(burstValue[i], burstX[i] + 8.0F, burstY[i], 14, Assets.digitFonts[burstSprite[i]], 8, burstAlpha[i], burstScale[i], 0.0F);
               burstScale[i] -= 2.0F * delta;
               if(burstScale[i] <= 1.0F) {
                  burstScale[i] = 1.0F;
                  burstState[i] = 3;
               }
               break;
            case 3:
               DigitDrawer.drawNumberRotated(burstValue[i], burstX[i] + 8.0F, burstY[i], 14, Assets.digitFonts[burstSprite[i]], 8, burstAlpha[i], burstScale[i], 0.0F);
               burstTimer[i] += delta;
               if(burstTimer[i] >= 0.5F) {
                  burstState[i] = 4;
                  burstTimer[i] = 0.0F;
               }
               break;
            case 4:
               DigitDrawer.drawNumberRotated(burstValue[i], burstX[i] + 8.0F, burstY[i], 14, Assets.digitFonts[burstSprite[i]], 8, burstAlpha[i], burstScale[i], 0.0F);
               burstX[i] += 80.0F * delta;
               burstAlpha[i] -= 0.3F * delta;
               if(burstAlpha[i] <= 0.0F || burstX[i] >= 490.0F) {
                  burstState[i] = 0;
                  burstAlpha[i] = 0.0F;
               }
               break;
            case 5:
               DigitDrawer.drawNumberRotated(burstValue[i], burstX[i] + 8.0F, burstY[i], 14, Assets.digitFonts[burstSprite[i]], 8, burstAlpha[i], burstScale[i], 0.0F);
               // The scale starts at 1.0, so any positive delta reaches the limit at once. The
               // burst is drawn for one frame at full size and slides from the next update; with a
               // delta of 0 it stays in state 5.
               burstScale[i] += 4.5F * delta;
               if(burstScale[i] >= 1.0F) {
                  burstScale[i] = 1.0F;
                  burstState[i] = 4;
               }
            }

            ++i;
         }

         return;
      }
   }

   /**
    * Each flash steps through Assets.flashFrames at 20 frames per second and turns off once the
    * index passes the last frame, so the index used for drawing stays below the length. A
    * ten-frame sheet lasts half a second.
    */
   private void updateFlashes(float delta) {
      int i = 0;

      while(true) {
         while(i < 5) {
            if(flashActive[i]) {
               Engine.renderer.drawImage(Assets.flashFrames[(int)flashFrame[i]], flashX[i], flashY[i], 8);
               flashFrame[i] += 20.0F * delta;
               if(flashFrame[i] >= Assets.flashFrames.length) {
                  flashActive[i] = false;
               }
            }

            ++i;
         }

         return;
      }
   }

   /**
    * Each hit spark is drawn with hitVelocity as its scale and fades from alpha 1. It is dropped
    * once alpha falls under 0.8, which takes 0.2 / 0.25 = 0.8 s; by then the scale has grown from
    * 0 to about 1.2.
    */
   private void updateHitSparks(float delta) {
      int i = 0;

      while(true) {
         while(i < 10) {
            if(hitActive[i]) {
               Engine.renderer.drawSprite(Assets.hitImages[hitSheet[i]][hitFrame[i]], hitX[i], hitY[i], 8, 1.0F, 1.0F, 1.0F, hitAlpha[i], hitVelocity[i], hitVelocity[i], hitRotation[i], false, false);
               hitAlpha[i] -= 0.25F * delta;
               hitVelocity[i] += 1.5F * delta;
               if(hitAlpha[i] < 0.8F) {
                  hitActive[i] = false;
               }
            }

            ++i;
         }

         return;
      }
   }

   // The banner counts as finished once its hold phase is over and no ring animation is left
   private void updateBonusBanner(float delta) {
      // finished starts each call as true and is cleared by any live ring and by phases 0 and 1,
      // so it can stay true only in phase 2 with no ring left. Rings are handled before the phase
      // switch, so they keep animating during the intro and the hold.
      if(bonusActive) {
         finished = true;

         for(int i = 0; i < 20; ++i) {
            if(ringActive[i]) {
               finished = false;
               // Rings are drawn at a fixed scale of 0.15 and advance through ringFrames at 25
               // frames per second.
               Engine.renderer.drawSprite(ringFrames[(int)ringFrame[i]], ringX[i], ringY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, 0.15F, 0.15F, 0.0F, false, false);
               ringFrame[i] += 25.0F * delta;
               // A ring is done once its frame index passes the 15th entry, about 0.6 s after
               // addRing.
               if(ringFrame[i] >= ringFrames.length) {
                  ringActive[i] = false;
               }
            }
         }

         switch(bannerPhase) {
         case 0:
            finished = false;
            // At introProgress 1 these positions are 432 - 140 = 292 and 432 + 81 = 513, the same
            // spots the later phases draw at, so the intro ends where the hold begins.
            Engine.renderer.drawSprite(1072, 235.0F, 432.0F - 140.0F * introProgress, 10, 1.0F, 1.0F, 1.0F, 1.0F, introProgress, introProgress, 0.0F, false, false);
            Engine.renderer.drawSprite(897, 240.0F, 432.0F + 81.0F * introProgress, 10, 1.0F, 1.0F, 1.0F, 1.0F, introProgress, introProgress, 0.0F, false, false);
            introProgress += 2.0F * delta;
            // introProgress is not clamped. The next update draws the hold at its fixed positions.
            if(introProgress >= 1.0F) {
               bannerPhase = 1;
            }
            return;
         case 1:
            Engine.renderer.drawImage(1072, 235, 292, 10);
            Engine.renderer.drawImage(897, 240, 513, 10);
            finished = false;
            holdTimer += delta;
            // After 2 seconds of hold the banner enters phase 2. startBonus does not rewind
            // bannerPhase, introProgress or holdTimer; only reset does.
            if(holdTimer >= 2.0F) {
               bannerPhase = 2;
            }
            return;
         case 2:
            Engine.renderer.drawImage(1072, 235, 292, 10);
            Engine.renderer.drawImage(897, 240, 513, 10);
            return;
         default:
            return;
         }
      }
   }

   /**
    * Sparks use the shared grow, shrink, hold and slide states but are always drawn fully opaque.
    */
   private void updateSparks(float delta) {
      int i = 0;

      while(true) {
         while(i < 5) {
            switch(sparkState[i]) {
            case 1:
               Engine.renderer.drawSprite(sparkFrames[sparkIndex[i]], sparkX[i] - 8.0F, sparkY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, sparkScale[i], sparkScale[i], 90.0F, false, false);
               sparkScale[i] += 2.0F * delta;
               if(sparkScale[i] >= 1.15F) {
                  sparkScale[i] = 1.15F;
                  sparkState[i] = 2;
               }
               break;
            case 2:
               Engine.renderer.drawSprite(sparkFrames[sparkIndex[i]], sparkX[i] - 8.0F, sparkY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, sparkScale[i], sparkScale[i], 90.0F, false, false);
               sparkScale[i] -= 2.0F * delta;
               if(sparkScale[i] <= 1.0F) {
                  sparkScale[i] = 1.0F;
                  sparkState[i] = 3;
               }
               break;
            case 3:
               Engine.renderer.drawSprite(sparkFrames[sparkIndex[i]], sparkX[i] - 8.0F, sparkY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, sparkScale[i], sparkScale[i], 90.0F, false, false);
               sparkTimer[i] += delta;
               if(sparkTimer[i] >= 0.5F) {
                  sparkState[i] = 4;
                  sparkTimer[i] = 0.0F;
               }
               break;
            case 4:
               Engine.renderer.drawSprite(sparkFrames[sparkIndex[i]], sparkX[i] - 8.0F, sparkY[i], 8, 1.0F, 1.0F, 1.0F, 1.0F, sparkScale[i], sparkScale[i], 90.0F, false, false);
               sparkX[i] += 80.0F * delta;
               sparkAlpha[i] -= 0.3F * delta;
               if(sparkAlpha[i] <= 0.0F || sparkX[i] >= 490.0F) {
                  sparkState[i] = 0;
                  sparkAlpha[i] = 0.0F;
               }
            }

            ++i;
         }

         return;
      }
   }

   /**
    * Returns every pool to empty by clearing its states and active flags and zeroing all cursors.
    * Positions, scales and values are left as they are, because no update reads a slot whose state
    * is 0 or whose active flag is false. Head and tail become equal, which is the empty ring
    * buffer.
    */
   public void reset() {
      int i;
      for(i = 0; i < 100; ++i) {
         // -1 marks a queue slot as holding no effect kind.
         queueKind[i] = -1;
      }

      queueHead = 0;
      queueTail = 0;

      for(i = 0; i < 2; ++i) {
         rowCount[i] = 0;
         rowActive[i] = false;

         for(int slot = 0; slot < 10; ++slot) {
            rowState[i][slot] = 0;
         }
      }

      dmgCursor = 0;

      for(i = 0; i < 5; ++i) {
         dmgState[i] = 0;
      }

      for(i = 0; i < 5; ++i) {
         popupState[i] = 0;
      }

      for(i = 0; i < 20; ++i) {
         burstState[i] = 0;
      }

      popupCursor = 0;
      scoreCursor = 0;

      for(i = 0; i < 5; ++i) {
         flashActive[i] = false;
      }

      flashCursor = 0;

      for(i = 0; i < 10; ++i) {
         hitActive[i] = false;
      }

      hitCursor = 0;

      for(i = 0; i < 20; ++i) {
         ringActive[i] = false;
      }

      ringCursor = 0;
      bonusActive = false;
      finished = false;
      sparkCursor = 0;

      for(i = 0; i < 5; ++i) {
         sparkState[i] = 0;
      }

      // Rewinds the banner so the next startBonus plays its intro again.
      bannerPhase = 0;
      introProgress = 0.0F;
      holdTimer = 0.0F;
   }

   /**
    * Call once per frame with the frame time. It draws the queued frame animations from queueHead
    * up to queueTail at 40 frames per second, then updates every other pool in a fixed order.
    */
   public void update(float delta) {
      // Ring buffer of frame animations between queueHead and queueTail
      int index = queueHead;

      while(index != queueTail) {
         Engine.renderer.drawSprite(Assets.effectFrames[queueKind[index]][(int)queueFrame[index]], queuePos[index][0], queuePos[index][1], queueDepth[index], 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, queueRotation[index], false, false);
         queueFrame[index] += 40.0F * delta;
         // An entry that has passed its last frame moves queueHead forward one slot, dropping the
         // oldest entry. index keeps moving toward queueTail on its own, so the scan still ends at
         // the tail.
         if(queueFrame[index] >= Assets.effectFrames[queueKind[index]].length) {
            ++queueHead;
            // Indices wrap at 100 to stay inside the ring buffer.
            if(queueHead >= 100) {
               queueHead = 0;
            }
         }

         ++index;
         if(index >= 100) {
            index = 0;
         }
      }

      this.updateRowEffects(delta);
      this.updateDamageNumbers(delta);
      this.updatePopups(delta);
      this.updateBursts(delta);
      this.updateFlashes(delta);
      this.updateHitSparks(delta);
      this.updateBonusBanner(delta);
      this.updateSparks(delta);
   }

   public void addFlash(float x, float y) {
      // The sound plays only when GameState.soundOn is exactly 1.
      if(GameState.soundOn == 1) {
         Engine.audio.playEffect(3, 2);
      }

      // Overwrites the slot at the cursor and restarts its frame index at 0.
      this.flashActive[this.flashCursor] = true;
      this.flashFrame[this.flashCursor] = 0.0F;
      this.flashX[this.flashCursor] = x;
      this.flashY[this.flashCursor] = y;
      if(++this.flashCursor >= 5) {
         this.flashCursor = 0;
      }

   }

   public void addPopup(int sprite, float x, float y) {
      // Every popup also adds one to GameState.gapShots.
      GameState.gapShots++;
      this.popupSprite[this.popupCursor] = sprite;
      this.popupState[this.popupCursor] = 1;
      // The stored x is the given x minus 22 (8 - 30); updatePopups subtracts 8 more when drawing.
      this.popupX[this.popupCursor] = 8.0F + x - 30.0F;
      this.popupY[this.popupCursor] = 10.0F + y;
      this.popupAlpha[this.popupCursor] = 1.0F;
      this.popupScale[this.popupCursor] = 0.8F;
      this.popupTimer[this.popupCursor] = 0.0F;
      ++this.popupCursor;
      if(this.popupCursor == 5) {
         this.popupCursor = 0;
      }

   }

   public void addDamageNumber(int sprite, float x, float y, int value) {
      // Values under 8 are ignored: no number is shown and bestStreak is unchanged.
      if(value >= 8) {
         this.dmgSprite[this.dmgCursor] = sprite;
         this.dmgState[this.dmgCursor] = 1;
         this.dmgValue[this.dmgCursor] = value;
         this.dmgX[this.dmgCursor] = 8.0F + x - 30.0F;
         this.dmgY[this.dmgCursor] = y - 3.0F;
         this.dmgAlpha[this.dmgCursor] = 1.0F;
         this.dmgTimer[this.dmgCursor] = 0.0F;
         this.dmgScale[this.dmgCursor] = 0.8F;
         ++this.dmgCursor;
         if(this.dmgCursor == 5) {
            this.dmgCursor = 0;
         }

         // Keeps bestStreak at the largest value shown. For example, a value of 12 with bestStreak
         // at 9 sets it to 12.
         if(GameState.bestStreak < value) {
            GameState.bestStreak = value;
         }
      }

   }

   public void queueEffect(int kind, float x, float y, int depth, float rotation) {
      // Any kind below 6 other than -1 is accepted. The entry is written at queueTail, and the
      // tail moves on, wrapping at 100.
      if(kind != -1 && kind < 6) {
         this.queueKind[this.queueTail] = kind;
         this.queuePos[this.queueTail][0] = x;
         this.queuePos[this.queueTail][1] = y;
         this.queueFrame[this.queueTail] = 0.0F;
         this.queueDepth[this.queueTail] = depth;
         this.queueRotation[this.queueTail] = rotation;
         ++this.queueTail;
         if(this.queueTail >= 100) {
            this.queueTail = 0;
         }
      }

   }

   public void addRowEffect(int sprite, float x, float y, int row, int value) {
      // Values below 1 add nothing. The slot shows value + 1, so a value of 3 displays 4.
      if(value >= 1) {
         if(GameState.soundOn == 1) {
            // The pitch cycles with the value: a value of 1 gives 1.0 + 1 * 0.2 = 1.2, a value of
            // 5 gives 2.0, and a value of 6 wraps back to 1.0.
            Engine.audio.playEffectVolume(5, 6, false, 1.0F + (value % 6) * 0.2F, 0.7F);
         }

         // row must be 0 or 1, and the slot written is chosen by that row's own cursor.
         this.rowSprite[row][this.rowCount[row]] = sprite;
         this.rowState[row][this.rowCount[row]] = 1;
         this.rowValue[row][this.rowCount[row]] = value + 1;
         this.rowX[row][this.rowCount[row]] = 8.0F + x - 30.0F;
         this.rowY[row][this.rowCount[row]] = y;
         this.rowAlpha[row][this.rowCount[row]] = 1.0F;
         this.rowScale[row][this.rowCount[row]] = 0.8F;
         this.rowTimer[row][this.rowCount[row]] = 0.0F;
         ++this.rowCount[row];
         if(this.rowCount[row] == 10) {
            this.rowCount[row] = 0;
         }

         // bestChain tracks the largest displayed value, which is value + 1.
         if(GameState.bestChain < value + 1) {
            GameState.bestChain = value + 1;
         }
      }

   }

   public void addHitSpark(int sheet, int frame, float x, float y, float rotation) {
      this.hitActive[this.hitCursor] = true;
      this.hitSheet[this.hitCursor] = sheet;
      this.hitFrame[this.hitCursor] = frame;
      // The stored position is offset by -8 in x and +10 in y from the given point.
      this.hitX[this.hitCursor] = x - 8.0F;
      this.hitY[this.hitCursor] = 10.0F + y;
      this.hitRotation[this.hitCursor] = rotation;
      // Starts at scale 0 and full alpha; updateHitSparks gives it a 0.8 s lifetime.
      this.hitVelocity[this.hitCursor] = 0.0F;
      this.hitAlpha[this.hitCursor] = 1.0F;
      ++this.hitCursor;
      if(this.hitCursor >= 10) {
         this.hitCursor = 0;
      }

   }

   /**
    * Only arms the banner; the phase and timers are whatever reset or an earlier bonus left.
    */
   public void startBonus() {
      this.bonusActive = true;
   }

   public void addRing(float x, float y) {
      // Every ring also adds a 50-point burst in state 5 at x + 10, which addBurst places at x -
      // 20, so each ring adds 50 to GameState.score.
      this.addBurst(5, 10.0F + x, y, 50, 5);
      this.ringActive[this.ringCursor] = true;
      this.ringFrame[this.ringCursor] = 0.0F;
      this.ringX[this.ringCursor] = x;
      this.ringY[this.ringCursor] = y;
      ++this.ringCursor;
      if(this.ringCursor >= 20) {
         this.ringCursor = 0;
      }

   }

   public void addSpark(int index, float x, float y) {
      this.sparkIndex[this.sparkCursor] = index;
      this.sparkState[this.sparkCursor] = 1;
      // The stored x is the given x minus 46; updateSparks subtracts 8 more when drawing.
      this.sparkX[this.sparkCursor] = x - 16.0F - 30.0F;
      this.sparkY[this.sparkCursor] = y;
      this.sparkAlpha[this.sparkCursor] = 1.0F;
      this.sparkScale[this.sparkCursor] = 0.8F;
      this.sparkTimer[this.sparkCursor] = 0.0F;
      ++this.sparkCursor;
      if(this.sparkCursor == 5) {
         this.sparkCursor = 0;
      }

   }

   public void addBurst(int sprite, float x, float y, int value, int state) {
      // The score is added when the burst is created, whatever state is passed, including 0, which
      // is never drawn.
      GameState.score += value;
      this.burstSprite[this.scoreCursor] = sprite;
      this.burstValue[this.scoreCursor] = value;
      this.burstState[this.scoreCursor] = state;
      // State 5 starts at full size at x - 30. Any other state starts at scale 0.8 at x - 12 (18 -
      // 30), so those bursts sit 18 units further along.
      if(state == 5) {
         this.burstX[this.scoreCursor] = x - 30.0F;
         this.burstScale[this.scoreCursor] = 1.0F;
      } else {
         this.burstX[this.scoreCursor] = 18.0F + x - 30.0F;
         this.burstScale[this.scoreCursor] = 0.8F;
      }

      this.burstY[this.scoreCursor] = y - 20.0F;
      this.burstAlpha[this.scoreCursor] = 1.0F;
      this.burstTimer[this.scoreCursor] = 0.0F;
      ++this.scoreCursor;
      if(this.scoreCursor == 20) {
         this.scoreCursor = 0;
      }

   }

   /**
    * Returns the value left by the last update that ran the banner. It is false from reset until
    * the banner reaches phase 2 with every ring done.
    */
   public boolean isFinished() {
      return this.finished;
   }
}
