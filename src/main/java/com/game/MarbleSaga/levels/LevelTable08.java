/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable08 {
    public static final int[] rangeA = {248, 435};
    public static final int[] rangeB = {125, 634};
    /**
     * Three five-value groups differ only in their first value; the -1 follows at index 15.
     */
    public static final int[] commandCodes = {1156, 0, 800, 2, 0, 1157, 0, 800, 2, 0, 1158, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{1520, 2864, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{790, 908, 1087, 1228, 2931, 3048, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
