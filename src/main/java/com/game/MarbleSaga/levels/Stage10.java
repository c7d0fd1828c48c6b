/*
 * Gives one level's constants: start and goal pairs, two five-int event records, two zone triples
 * and one path pair, with each list ending in -1.
 */
package com.game.MarbleSaga.levels;

public class Stage10 {

	public static final int[] startPos = { 284, 461 };

    public static final int[] goalPos = { 138, 447 };
    
    public static final int[] eventScript = {
        984, 342, 178, 2, 350,
        1120, 0, 800, 2, 0,
        -1
    };
    
    /**
     * Two triples in the first row, 100 to 1352 and 2096 to 3400, both with the third value 3.
     */
    public static final int[][] zoneBounds = {
        {
             100, 1352, 3,
             2096, 3400, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        1782, 1908,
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
