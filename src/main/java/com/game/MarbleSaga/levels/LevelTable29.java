package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable29 {
    public static final int[] rangeA = {305, 441};
    /**
     * The same pair twice, 157 to 439.
     */
    public static final int[] rangeB = {157, 439, 157, 439};
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{640, 3000, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
