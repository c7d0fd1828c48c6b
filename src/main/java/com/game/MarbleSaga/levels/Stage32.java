/*
 * Holds one level's constants: start and goal pairs, two five-int event records starting with 1144
 * and 1145, one zone triple and two path pairs, with each list ended by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage32 {

	public static final int[] startPos = { 245, 443 };

    public static final int[] goalPos = { 353, 258};
    
    public static final int[] eventScript = {
    	1144, 0, 800, 2, 0,
        1145, 0, 800, 2, 0,
        -1
    };
    
    /**
     * The triple 1 to 1308 with 3.
     */
    public static final int[][] zoneBounds = {
        {
           1, 1308, 3,    
            -1
        }
        ,
        {
        	-1
        }
    };
    
    public static final int[][] pathSegments = {
            {        
        1452, 1575,		
        2520, 2641,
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
