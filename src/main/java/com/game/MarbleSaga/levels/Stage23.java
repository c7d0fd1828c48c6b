/*
 * Level constants: start and goal pairs, two five-int event records, and two zone triples and two
 * path pairs, all in the first rows, with each list ended by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage23 {

	public static final int[] startPos = { 236, 425 };

    /**
     * Java allows the trailing comma, so the array still has two ints.
     */
    public static final int[] goalPos = { 142, 653, };
    
    public static final int[] eventScript = {
        1125, 0, 800, 2, 0,
        1126, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
             10, 1060, 3,
         1872, 2660, 3,
            -1
        }
        ,
        {
             -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        1320, 1444,
        2932, 3068,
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
