/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable24 {
    public static final int[] rangeA = {245, 386};
    public static final int[] rangeB = {109, 667};
    /**
     * Three five-value groups precede the -1, and only the first ends in a nonzero value.
     */
    public static final int[] commandCodes = {981, 356, 469, 2, 100, 1088, 328, 164, 2, 0, 1089, 123, 551, 2, 0, -1};
    public static final int[][] segmentsA = {{1140, 3000, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{261, 388, 972, 1072, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
