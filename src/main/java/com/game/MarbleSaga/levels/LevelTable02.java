/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable02 {
    public static final int[] rangeA = {210, 457};
    public static final int[] rangeB = {96, 422};
    /**
     * Two five-value groups precede the -1 at index 10.
     */
    public static final int[] commandCodes = {1148, 0, 800, 2, 0, 1149, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{1, 2000, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{3576, 3764, 4056, 4175, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
