/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable05 {
    public static final int[] rangeA = {218, 497};
    public static final int[] rangeB = {320, 387};
    /**
     * The first five-value group, unlike the second, has nonzero second and fifth values.
     */
    public static final int[] commandCodes = {985, 332, 674, 2, 123, 1154, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{300, 2604, 3, 3016, 3940, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{2688, 2804, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
