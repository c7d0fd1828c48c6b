/*
 * Fixed data for one level: start and goal pairs, three five-int event records, two zone triples
 * and three path pairs, with each list ended by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage34 {

	public static final int[] startPos = { 282, 443 };

    public static final int[] goalPos = { 391, 688};
    
    public static final int[] eventScript = {
    	1132, 0, 800, 2, 0,
        1133, 0, 800, 2, 0,
        1134, 0, 800, 2, 0,
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
           1, 800, 3,    
           3000, 3355, 3,
            -1
        }
        ,
        {
        	-1
        }
    };
    
    /**
     * Three pairs in increasing order: 1020 to 1149, 1884 to 2005, and 2296 to 2428.
     */
    public static final int[][] pathSegments = {
            {        
        1020, 1149,		
        1884, 2005,
        2296, 2428,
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
