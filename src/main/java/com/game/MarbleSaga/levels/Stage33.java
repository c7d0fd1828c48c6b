/*
 * Constant arrays for one level: start and goal pairs, two five-int event records, a zone triple
 * from 1 to 1000, and two path pairs, all closed by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage33 {

	public static final int[] startPos = { 217, 477 };

    public static final int[] goalPos = { 218, 692};
    
    public static final int[] eventScript = {
   	1130, 0, 800, 2, 0,
    1131, 0, 800, 2, 0,
    -1
    };
    
    public static final int[][] zoneBounds = {
        	{
        1, 1000, 3,    
        -1
    }
        ,
        {
        	-1
        }
    };
    
    /**
     * Spans of 226 and 220.
     */
    public static final int[][] pathSegments = {
            {        
        3040, 3266,		
        3472, 3692,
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
