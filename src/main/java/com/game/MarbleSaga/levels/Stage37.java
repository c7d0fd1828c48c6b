/*
 * Defines a level with start and goal pairs, two five-int event records, one zone triple from 700
 * to 3900, and two path pairs, each list terminated by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage37 {

	public static final int[] startPos = { 161, 397 };

    public static final int[] goalPos = { 118, 561};
    
    public static final int[] eventScript = {
    	1141, 0, 800, 2, 0,
        1142, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
           700, 3900, 3,    
            -1
        }
        ,
        {
        	-1
        }
    };
    
    /**
     * The first pair starts at 1; the spans are 269 and 111.
     */
    public static final int[][] pathSegments = {
            {        
        1, 270,		
        457, 568,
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
