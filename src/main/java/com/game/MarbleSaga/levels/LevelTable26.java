/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable26 {
    public static final int[] rangeA = {258, 439};
    public static final int[] rangeB = {72, 201};
    /**
     * Three five-value groups precede the -1, and the last two differ only in their second value.
     */
    public static final int[] commandCodes = {981, 244, 204, 2, 180, 1085, 368, 661, 2, 90, 1085, 142, 661, 2, 90, -1};
    public static final int[][] segmentsA = {{484, 1032, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{2264, 2378, 2498, 2592, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
