/*
 * Holds one level's start and goal pairs; its event list and both rows of the zone and path tables
 * carry nothing before -1.
 */
package com.game.MarbleSaga.levels;

public class Stage28 {

	public static final int[] startPos = { 219, 363 };

    public static final int[] goalPos = { 221, 521};
    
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
     * One zero-filled int[2].
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
