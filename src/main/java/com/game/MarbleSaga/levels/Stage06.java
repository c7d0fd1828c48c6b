/*
 * Supplies fixed data for one level: start and goal pairs, one event record of five ints, one zone
 * triple and one path pair, each list closed by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage06 {

	public static final int[] startPos = { 233, 470 };

    public static final int[] goalPos = { 122, 176 };
    
    public static final int[] eventScript = {
        1124, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
            1400, 3400, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    /**
     * One pair, 1125 to 1240, a span of 115.
     */
    public static final int[][] pathSegments = {
            {         
        1125, 1240,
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
