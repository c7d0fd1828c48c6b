/*
 * Draws integers as rows of digit sprites, peeling off the ones digit with % 10 and / 10 on each
 * step. Every variant gets its length from digitCount and differs only in the spacing, scale,
 * rotation or centering it uses along y.
 */
package com.game.MarbleSaga.board;

import com.dalretec.gbd.Engine;

public class DigitDrawer {
    private static final int[] digitSprites;

    static {
        digitSprites = new int[] { 922, 923, 924, 925, 926, 927, 928, 929, 930, 931 };
    }

    /**
     * Values 0 to 9 count as one digit, so zero draws a single "0"; 12345 gives 5, and anything
     * from 1000000 up gives 7.
     */
    private static int digitCount(final int value) {
        return value >= 1000000 ? 7 : ((value >= 100000) ? 6 : ((value >= 10000) ? 5 : ((value >= 1000) ? 4 : ((value >= 100) ? 3 : ((value < 10) ? 1 : 2)))));
    }

    /**
     * The ones digit lands furthest along y: for 42 with gap 10, the 2 goes to y + 20 and the 4 to
     * y + 10.
     */
    public static void drawNumber(int number, final float x, final float y, final int gap, final int[] spriteFrameArray, final int slotNo) {
        final int place = digitCount(number);
        for (int i = 0; i < place; ++i) {
            final int digit = number % 10;
            Engine.renderer.drawSprite(spriteFrameArray[digit], x, y + (place - i) * gap, slotNo, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 0.0f, false, false);
            number /= 10;
        }
    }

    /**
     * The ones digit sits at y, and each higher digit steps back by gap * scale.
     */
    public static void drawNumberScaled(int number, final float x, final float y, final int gap, final int[] spriteFrameArray, final int slotNo, final float scale) {
        final int place = digitCount(number);
        for (int i = 0; i < place; ++i) {
            final int digit = number % 10;
            Engine.renderer.drawSprite(spriteFrameArray[digit], x, y - gap * i * scale, slotNo, 1.0f, 1.0f, 1.0f, 1.0f, scale, scale, 0.0f, false, false);
            number /= 10;
        }
    }

    /**
     * Uses the same offsets as drawNumber, shifted by rotation * scale, and turns each digit 90
     * degrees.
     */
    public static void drawNumberRotated(int number, final float x, final float y, final int gap, final int[] spriteFrameArray, final int slotNo, final float opacity, final float scale, final float rotation) {
        final int place = digitCount(number);
        for (int i = 0; i < place; ++i) {
            final int digit = number % 10;
            Engine.renderer.drawSprite(spriteFrameArray[digit], x, rotation * scale + ((place - i) * gap + y), slotNo, 1.0f, 1.0f, 1.0f, opacity, scale, scale, 90.0f, false, false);
            number /= 10;
        }
    }

    /**
     * One- and two-digit values are shifted back 24 or 8 along y first, which also moves sprite
     * 932, drawn 60 past that adjusted y.
     */
    public static void drawNumberWithSuffix(int number, int x, int y, final int slotNo, final int gap) {
        final int place = digitCount(number);
        switch (place) {
            case 1: {
                y -= 24;
                break;
            }
            case 2: {
                y -= 8;
                break;
            }
        }
        for (int i = 0; i < place; ++i) {
            final int digit = number % 10;
            Engine.renderer.drawImage(DigitDrawer.digitSprites[digit], x, y - gap * i, slotNo);
            number /= 10;
        }
        Engine.renderer.drawImage(932, x, y + 60, slotNo);
    }

    /**
     * place stays a float, so three digits with gap 10 sit at y + 15, y + 5 and y - 5.
     */
    public static void drawNumberCentered(int number, final int x, final int y, final int gap, final int[] spriteFrameArray, final int slotNo) {
        final float place = digitCount(number);
        for (float i = 0.0f; i < place; ++i) {
            final int digit = number % 10;
            Engine.renderer.drawImage(spriteFrameArray[digit], x, y - gap * (i - place / 2.0f), slotNo);
            number /= 10;
        }
    }
}
