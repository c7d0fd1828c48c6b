/*
 * Defines one level's constants: start and goal pairs, a single five-int event record, one zone
 * triple starting at 0, and one path pair, all ended by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage08 {

	public static final int[] startPos = { 249, 488 };

    public static final int[] goalPos = { 270, 288 };
    
    public static final int[] eventScript = {
        1119, 0, 800, 2, 0,
        -1
    };
    
    /**
     * The -1 sits on the same line as the triple 0, 600, 3.
     */
    public static final int[][] zoneBounds = {
        {
             0, 600, 3, -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        1928, 2032,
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
