/*
 * Holds one level's fixed values: start and goal pairs sharing the first value 219, one five-int
 * event record and one zone triple, with an empty path list.
 */
package com.game.MarbleSaga.levels;

public class Stage09 {

	public static final int[] startPos = { 219, 413 };

    public static final int[] goalPos = { 219, 624 };
    
    public static final int[] eventScript = {
        984, 218, 191, 2, 0,
        -1
    };
    
    /**
     * The triple 200, 4080, 3, then -1; the second row is empty.
     */
    public static final int[][] zoneBounds = {
        {
             200, 4080, 3,
            -1
        }
        ,
        {
            -1
        }
    };
    
    public static final int[][] pathSegments = {
            {         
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
