/*
 * Holds level data in which the second rows are filled too: a start pair, two goal pairs, two
 * five-int event records, and a zone triple and a path pair in each of the two rows.
 */
package com.game.MarbleSaga.levels;

public class Stage20 {

	public static final int[] startPos = { 268, 434 };

    /**
     * Four ints, and both pairs are 76, 437.
     */
    public static final int[] goalPos = { 76, 437,
       						              76, 437};
    
    public static final int[] eventScript = {
        1108, 0, 800, 2, 0,
        1109, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
             1288, 1880, 3,
            -1
        }
        ,
        {
        	1332, 1860, 3,
        	-1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        889, 1012,
            -1
            }
        ,
        {
        	855, 990,
        	-1
        }
    };
       
    public static final int[][] buffer = {
           new int[2] 
    };
}
