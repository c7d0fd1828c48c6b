/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable32 {
    public static final int[] rangeA = {213, 509};
    public static final int[] rangeB = {316, 416};
    /**
     * Of the two five-value groups, only the first ends in a nonzero value.
     */
    public static final int[] commandCodes = {982, 81, 500, 2, 80, 1093, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{300, 2940, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{106, 208, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
