package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable12 {
    public static final int[] rangeA = {206, 505};
    public static final int[] rangeB = {201, 706};
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    /**
     * One array shared by every reader of this class; any write is seen by all of them.
     */
    public static final int[][] scratchBuffer = {new int[2]};
}
