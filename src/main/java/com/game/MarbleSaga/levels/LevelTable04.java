/*
 * Constant integer tables for one level whose two segment rows both hold data, each row ending at
 * -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable04 {
    public static final int[] rangeA = {252, 435};
    /**
     * Four values here: the pair 87, 438 appears twice.
     */
    public static final int[] rangeB = {87, 438, 87, 438};
    public static final int[] commandCodes = {1152, 0, 800, 2, 0, 1153, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{100, 1030, 3, -1}, {100, 1030, 3, -1}};
    public static final int[][] segmentsB = {{1795, 1908, -1}, {1764, 1881, -1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
