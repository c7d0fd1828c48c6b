/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable31 {
    public static final int[] rangeA = {218, 474};
    public static final int[] rangeB = {280, 180};
    public static final int[] commandCodes = {1091, 0, 800, 2, 0, 1092, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{2300, 3304, 3, -1}, {-1}};
    /**
     * Four ascending values precede the -1 in the first row.
     */
    public static final int[][] segmentsB = {{1784, 1902, 1962, 2129, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
