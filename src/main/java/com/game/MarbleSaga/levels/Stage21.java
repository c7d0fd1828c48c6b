/*
 * Stores a start pair and two different goal pairs in one four-int array; the event, zone and path
 * lists hold only their closing -1.
 */
package com.game.MarbleSaga.levels;

public class Stage21 {

	public static final int[] startPos = { 235, 431 };

    /**
     * The pairs 326, 293 and 154, 580.
     */
    public static final int[] goalPos = { 326, 293, 
       						              154, 580};
    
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
