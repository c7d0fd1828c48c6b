/*
 * Constant data for one level in public static arrays: start and goal pairs, two five-int event
 * records, one zone triple and one pair in pathSegments, with -1 closing each list.
 */
package com.game.MarbleSaga.levels;

public class Stage04 {

	public static final int[] startPos = { 249, 440 };

    public static final int[] goalPos = { 293, 215 };
    
    /**
     * The first record ends in 325 where the second ends in 0.
     */
    public static final int[] eventScript = {
        984, 187, 160, 2, 325,
        1118, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
             1440, 4200, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        1276, 1402,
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
