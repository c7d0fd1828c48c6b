/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable13 {
    public static final int[] rangeA = {243, 290};
    public static final int[] rangeB = {118, 398};
    public static final int[] commandCodes = {1161, 0, 800, 2, 0, 1162, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{1, 1000, 3, -1}, {-1}};
    /**
     * Four ascending values precede the -1, and the second row holds only -1.
     */
    public static final int[][] segmentsB = {{2376, 2604, 2670, 2896, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
