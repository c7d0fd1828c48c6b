/*
 * Holds one level's fixed data: start and goal pairs, two five-int event records, a zone triple
 * from 1 to 200, and one path pair, with each list ended by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage42 {

	public static final int[] startPos = { 272, 428 };

    public static final int[] goalPos = { 224, 697};
    
    /**
     * The first record starts with 985 and has 4 as its fourth value, where the other records here
     * have 2.
     */
    public static final int[] eventScript = {
    	985, 215, 164, 4, 340,
        1147, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
           1, 200, 3,    
            -1
        }
        ,
        {
        	-1
        }
    };
    
    public static final int[][] pathSegments = {
            {        
        3016, 3124,		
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
