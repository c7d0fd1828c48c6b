/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable28 {
    public static final int[] rangeA = {213, 441};
    public static final int[] rangeB = {366, 440};
    /**
     * Two five-value groups differ only in their third value.
     */
    public static final int[] commandCodes = {1090, 223, 199, 2, 0, 1090, 223, 672, 2, 0, -1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{588, 756, 1928, 2098, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
