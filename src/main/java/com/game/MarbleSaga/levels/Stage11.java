/*
 * Holds a start pair and a goal pair; every other list is just its -1 end marker, so the event,
 * zone and path lists have no entries.
 */
package com.game.MarbleSaga.levels;

public class Stage11 {

	public static final int[] startPos = { 213, 397 };

    public static final int[] goalPos = { 221, 559 };
    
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
       
    public static final int[][] buffer = {
           new int[2] 
    };
}
