/*
 * Holds fixed level data as public static arrays: a start pair, a goal pair, and lists closed by
 * -1 that are laid out in groups of five, three and two ints.
 */
package com.game.MarbleSaga.levels;

public class Stage01 {

	public static final int[] startPos = { 247, 434 };

    public static final int[] goalPos = { 260, 222 };
    
    /**
     * Four five-int records, each ending 0, 800, 2, 0 after a rising first value from 1112 to
     * 1115, then -1.
     */
    public static final int[] eventScript = {
        1112, 0, 800, 2, 0,
        1113, 0, 800, 2, 0,
        1114, 0, 800, 2, 0,
        1115, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
               1604, 3340, 3, 
            -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        1, 148,
            563, 681,
            974, 1088,
            1416, 1534,
            -1
            }
        ,
        {
            -1
        }
    };
       
    public static final int[][] buffer = {
           new int[2] 
    };
}
