package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable20 {
    public static final int[] rangeA = {230, 434};
    public static final int[] rangeB = {368, 381};
    /**
     * One group with fifth value 270; the array has six elements including -1.
     */
    public static final int[] commandCodes = {981, 367, 491, 2, 270, -1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
