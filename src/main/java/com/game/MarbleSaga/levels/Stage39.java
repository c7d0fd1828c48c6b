/*
 * Stores one level's constants: start and goal pairs, one five-int event record, one zone triple
 * and one path pair, each list closed by -1.
 */
package com.game.MarbleSaga.levels;

public class Stage39 {

	public static final int[] startPos = { 239, 433 };

    public static final int[] goalPos = { 245, 273};
    
    public static final int[] eventScript = {
    	1143, 0, 800, 2, 0,
        -1
    };
    
    /**
     * The triple 2000 to 3445 with 3, a span of 1445.
     */
    public static final int[][] zoneBounds = {
        {
           2000, 3445, 3,    
            -1
        }
        ,
        {
        	-1
        }
    };
    
    public static final int[][] pathSegments = {
            {        
        1200, 1316,		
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
