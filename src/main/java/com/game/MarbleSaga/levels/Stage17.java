/*
 * Stores one level's constants: start and goal pairs, one five-int event record, one zone triple
 * and one path pair starting at 1, with every list ended by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage17 {

	public static final int[] startPos = { 277, 445 };

    public static final int[] goalPos = { 290, 714 };
    
    public static final int[] eventScript = {
        1122, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
             500, 3630, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    /**
     * The pair 1 to 284, a span of 283.
     */
    public static final int[][] pathSegments = {
            {         
        1, 284,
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
