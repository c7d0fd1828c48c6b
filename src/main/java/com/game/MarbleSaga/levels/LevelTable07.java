package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable07 {
    public static final int[] rangeA = {319, 487};
    public static final int[] rangeB = {205, 434};
    /**
     * A single five-value group, so the -1 sits at index 5.
     */
    public static final int[] commandCodes = {985, 382, 212, 2, 60, -1};
    public static final int[][] segmentsA = {{-1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
