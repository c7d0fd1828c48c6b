/*
 * Constant level data: start and goal pairs, one five-int event record, one zone triple and one
 * path pair, with each list ending in -1.
 */
package com.game.MarbleSaga.levels;

public class Stage41 {

	public static final int[] startPos = { 240, 550};

    public static final int[] goalPos = { 116, 303};
    
    public static final int[] eventScript = {
        1146, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
             3800, 4060, 3,   
            -1
        }
        ,
        {
        	-1
        }
    };
    
    /**
     * One pair, 2792 to 2904, a span of 112.
     */
    public static final int[][] pathSegments = {
            {        
        2792, 2904,		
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
