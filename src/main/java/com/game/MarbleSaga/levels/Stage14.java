/*
 * Keeps a start pair and a goal pair for one level, with empty event, zone and path lists ended by
 * -1, and a one-row buffer holding a zero int[2].
 */
package com.game.MarbleSaga.levels;

public class Stage14 {

	public static final int[] startPos = { 244, 465 };

    public static final int[] goalPos = { 125, 442};
    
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
