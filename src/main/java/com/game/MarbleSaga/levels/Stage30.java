/*
 * Level data with a start pair and a four-int goal array whose two pairs match; the event, zone
 * and path lists carry only -1.
 */
package com.game.MarbleSaga.levels;

public class Stage30 {

	public static final int[] startPos = { 150, 439 };

    /**
     * Both pairs are 340, 439, sharing the start's second value of 439.
     */
    public static final int[] goalPos = { 340, 439, 
    										340, 439 
    };
    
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
