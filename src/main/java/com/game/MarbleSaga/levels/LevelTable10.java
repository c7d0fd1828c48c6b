package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable10 {
    public static final int[] rangeA = {241, 427};
    /**
     * Four values form two pairs; the second pair, 193 to 227, lies below the first.
     */
    public static final int[] rangeB = {286, 637, 193, 227};
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
