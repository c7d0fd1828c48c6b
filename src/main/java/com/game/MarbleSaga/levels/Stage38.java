/*
 * Only the start and goal pairs hold data for this level; eventScript, zoneBounds and pathSegments
 * are empty lists ending in -1.
 */
package com.game.MarbleSaga.levels;

public class Stage38 {

	public static final int[] startPos = { 160, 429 };

    public static final int[] goalPos = { 345, 428};
    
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
     * One row: a zero-filled int[2].
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
