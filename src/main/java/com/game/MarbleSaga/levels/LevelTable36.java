package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable36 {
    public static final int[] rangeA = {189, 364};
    /**
     * The same descending pair twice, 293 then 173.
     */
    public static final int[] rangeB = {293, 173, 293, 173};
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
