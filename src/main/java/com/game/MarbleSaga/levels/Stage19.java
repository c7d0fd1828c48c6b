/*
 * Defines a level by start and goal pairs, one five-int event record, one zone triple and one path
 * pair, each list closed by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage19 {

	public static final int[] startPos = { 243, 382 };

    public static final int[] goalPos = { 303, 646 };
    
    public static final int[] eventScript = {
        1123, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
             100, 2900, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    /**
     * One pair, 3444 to 3564, a span of 120.
     */
    public static final int[][] pathSegments = {
            {         
        3444, 3564,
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
