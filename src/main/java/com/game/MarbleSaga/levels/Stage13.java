/*
 * Only the start and goal pairs carry values here; the event list and both rows of the zone and
 * path tables contain nothing but -1.
 */
package com.game.MarbleSaga.levels;

public class Stage13 {

	public static final int[] startPos = { 191, 427 };

    public static final int[] goalPos = {76, 312 };
    
    public static final int[] eventScript = {
       -1
    };
    
    public static final int[][] zoneBounds = {
        {
             -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        -1
            }
        ,
        {
            -1
        }
    };
       
    /**
     * Holds one zero-filled int[2].
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
