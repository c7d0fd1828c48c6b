/*
 * Defines one level: start and goal pairs, two five-int event records, one zone triple and two
 * path pairs, with -1 ending every list.
 */
package com.game.MarbleSaga.levels;

public class Stage31 {

	public static final int[] startPos = { 244, 464 };

    public static final int[] goalPos = { 232, 287};
    
    public static final int[] eventScript = {
    	1128, 0, 800, 2, 0,
        1129, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
            2264, 3056, 3,
            -1
        }
        ,
        {
        	-1
        }
    };
    
    /**
     * The pairs 3836 to 3960 and 4370 to 4488, spans of 124 and 118.
     */
    public static final int[][] pathSegments = {
            {        
        3836, 3960,		
        4370, 4488,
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
