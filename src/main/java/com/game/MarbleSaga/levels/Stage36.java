/*
 * Constants for one level: start and goal pairs, four five-int event records with first values
 * 1137 to 1140, one zone triple and four path pairs, with every list ending in -1.
 */
package com.game.MarbleSaga.levels;

public class Stage36 {

	public static final int[] startPos = { 182, 423 };

    public static final int[] goalPos = { 273, 140};
    
    public static final int[] eventScript = {
    	1137, 0, 800, 2, 0,
        1138, 0, 800, 2, 0,
        1139, 0, 800, 2, 0,
        1140, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
           1, 1000, 3,
            -1
        }
        ,
        {
        	-1
        }
    };
    
    /**
     * Four pairs in rising order, with spans of 110, 116, 132 and 115.
     */
    public static final int[][] pathSegments = {
            {        
        1264, 1374,		
        1520, 1636,
        2424, 2556,
        2651, 2766,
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
