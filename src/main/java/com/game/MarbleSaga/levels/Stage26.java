/*
 * Gives a level its start and goal pairs and leaves the event, zone and path lists empty except
 * for the closing -1.
 */
package com.game.MarbleSaga.levels;

public class Stage26 {

	public static final int[] startPos = { 225, 507 };

    public static final int[] goalPos = { 265, 351};
    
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
     * A single zero-filled int[2] row.
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
