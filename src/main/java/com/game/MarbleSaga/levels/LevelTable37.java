package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable37 {
    public static final int[] rangeA = {241, 482};
    /**
     * 292 then 286, descending by six.
     */
    public static final int[] rangeB = {292, 286};
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
