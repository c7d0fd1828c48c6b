/*
 * Stores a start pair and two goal pairs packed into four ints, while the event, zone and path
 * lists hold only -1.
 */
package com.game.MarbleSaga.levels;

public class Stage29 {

	public static final int[] startPos = { 236, 429 };

    /**
     * Two distinct goal pairs: 96, 478 and 382, 388.
     */
    public static final int[] goalPos = { 96, 478, 
       						             382, 388 };
    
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
