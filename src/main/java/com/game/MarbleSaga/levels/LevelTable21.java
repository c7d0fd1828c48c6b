package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable21 {
    public static final int[] rangeA = {219, 384};
    /**
     * The two values differ by one, 335 and 336.
     */
    public static final int[] rangeB = {335, 336};
    public static final int[] commandCodes = {981, 203, 656, 2, 150, -1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
