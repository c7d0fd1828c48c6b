/*
 * Constant integer tables for one level; the command and segment lists end at -1.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable27 {
    public static final int[] rangeA = {257, 526};
    public static final int[] rangeB = {363, 190};
    public static final int[] commandCodes = {981, 231, 188, 4, 0, 1085, 137, 189, 2, 0, -1};
    /**
     * Two triples precede the -1, and the second ends in 5 instead of 3.
     */
    public static final int[][] segmentsA = {{1, 200, 3, 1672, 1890, 5, -1}, {-1}};
    public static final int[][] segmentsB = {{-1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
