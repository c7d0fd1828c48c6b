/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable33 {
    public static final int[] rangeA = {247, 401};
    public static final int[] rangeB = {298, 603};
    public static final int[] commandCodes = {982, 147, 670, 2, 50, 1094, 0, 800, 2, 0, -1};
    /**
     * One triple, ending in 3, precedes the -1, and the second row holds only -1.
     */
    public static final int[][] segmentsA = {{1364, 4160, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{1208, 1336, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
