/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable09 {
    public static final int[] rangeA = {254, 437};
    public static final int[] rangeB = {185, 267};
    /**
     * Three five-value groups precede the -1, and only the first has a nonzero fifth value.
     */
    public static final int[] commandCodes = {985, 90, 356, 2, 270, 1159, 0, 800, 2, 0, 1160, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{972, 2624, 3, 3360, 4320, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{249, 374, 3206, 3325, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
