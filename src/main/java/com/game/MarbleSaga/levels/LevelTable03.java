/*
 * Constant integer tables for one level; command and segment lists end at -1, and the second
 * segment rows hold nothing else.
 */
package com.game.MarbleSaga.levels;

/** Static data table; most lists end with a -1 terminator. */
public class LevelTable03 {
    public static final int[] rangeA = {246, 538};
    public static final int[] rangeB = {148, 422};
    public static final int[] commandCodes = {1150, 0, 800, 2, 0, 1151, 0, 800, 2, 0, -1};
    /**
     * Two triples, each ending in 3, precede the -1.
     */
    public static final int[][] segmentsA = {{1, 1112, 3, 1900, 3296, 3, -1}, {-1}};
    public static final int[][] segmentsB = {{1640, 1752, 3920, 4182, -1}, {-1}};
    public static final int[][] scratchBuffer = {new int[2]};
}
