/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable15 {
    public static final int[] rangeA = {274, 440};
    public static final int[] rangeB = {278, 613};
    public static final int[] commandCodes = {1163, 0, 800, 2, 0, 1164, 0, 800, 2, 0, -1};
    /**
     * One triple ending in 3 precedes the -1, and the second row holds only -1.
     */
    public static final int[][] segmentsA = {{3100, 4220, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{2224, 2344, 2648, 2765, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
