/*
 * Gives the level a start pair and a goal pair; the event list and both rows of zoneBounds and
 * pathSegments contain only -1.
 */
package com.game.MarbleSaga.levels;

public class Stage40 {

	public static final int[] startPos = { 246, 440 };

    public static final int[] goalPos = { 105, 257};
    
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
     * A single row with a zero int[2].
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
