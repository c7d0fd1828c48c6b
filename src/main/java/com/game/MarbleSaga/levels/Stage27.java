/*
 * Constant data for one level: start and goal pairs, one five-int event record, one zone triple
 * and one path pair, with every list finished by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage27 {

	public static final int[] startPos = { 243, 542};

    public static final int[] goalPos = { 104, 266};
    
    public static final int[] eventScript = {
        1127, 0, 800, 2, 0,
        -1
    };
    
    /**
     * The triple 3400 to 3603 with 3, a span of 203.
     */
    public static final int[][] zoneBounds = {
        {
             3400, 3603, 3,
            -1
        }
        ,
        {
        	-1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
        1936, 2062,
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
