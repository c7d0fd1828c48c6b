package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable23 {
    public static final int[] rangeA = {219, 423};
    public static final int[] rangeB = {200, 598};
    /**
     * The terminator is the only element.
     */
    public static final int[] commandCodes = {-1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
