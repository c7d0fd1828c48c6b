package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable11 {
    public static final int[] rangeA = {239, 424};
    /**
     * The first value exceeds the second here, so readers can't assume an ascending pair.
     */
    public static final int[] rangeB = {247, 210};
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
