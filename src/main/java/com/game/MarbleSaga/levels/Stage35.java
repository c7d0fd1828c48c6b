/*
 * Holds a level's start and goal pairs, two five-int event records, one zone triple and two path
 * pairs, with -1 closing each list.
 */
package com.game.MarbleSaga.levels;

public class Stage35 {

	public static final int[] startPos = { 205, 430};

    public static final int[] goalPos = { 179, 693};
    
    public static final int[] eventScript = {
    	1135, 0, 800, 2, 0,
        1136, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
           800, 4000, 3,    
            -1
        }
        ,
        {
        	-1
        }
    };
    
    /**
     * The pairs 195 to 310 and 461 to 572, spans of 115 and 111.
     */
    public static final int[][] pathSegments = {
            {        
        195, 310,		
        461, 572,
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
