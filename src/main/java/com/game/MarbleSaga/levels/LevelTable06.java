/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable06 {
    public static final int[] rangeA = {305, 450};
    public static final int[] rangeB = {173, 448};
    /**
     * Only one five-value group precedes the -1 here.
     */
    public static final int[] commandCodes = {1155, 0, 800, 2, 0, -1};
    public static final int[][] segmentsA = {{1, 250, 3, 1500, 3700, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{848, 1042, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
