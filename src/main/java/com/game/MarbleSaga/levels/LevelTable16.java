/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable16 {
    public static final int[] rangeA = {242, 405};
    public static final int[] rangeB = {134, 596};
    /**
     * Both five-value groups end in 2, 0 and carry nonzero second and third values.
     */
    public static final int[] commandCodes = {1084, 370, 241, 2, 0, 1085, 132, 237, 2, 0, -1};
    public static final int[][] segmentsA = {{772, 1176, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{2218, 2308, 2672, 2756, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
