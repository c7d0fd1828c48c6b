/*
 * Fixed data for one level: start and goal pairs, two five-int event records, one zone triple and
 * one path pair, each closed with -1.
 */
package com.game.MarbleSaga.levels;

public class Stage12 {

	public static final int[] startPos = { 255, 532 };

    public static final int[] goalPos = { 83, 404 };
    
    /**
     * The first record starts with 984 and ends with 160; the second starts with 1121 and ends
     * with 0.
     */
    public static final int[] eventScript = {
        984, 205, 381, 2, 160,
        1121, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
            100, 2372, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        2935, 3042,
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
