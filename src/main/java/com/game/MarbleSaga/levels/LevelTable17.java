/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable17 {
    public static final int[] rangeA = {260, 518};
    public static final int[] rangeB = {179, 274};
    public static final int[] commandCodes = {1086, 416, 554, 2, 0, 1087, 189, 130, 2, 0, -1};
    public static final int[][] segmentsA = {{700, 3000, 3, -1}, {-1}};
    /**
     * Four ascending values, starting at 1, precede the -1.
     */
    public static final int[][] segmentsB = {{1, 126, 496, 637, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
