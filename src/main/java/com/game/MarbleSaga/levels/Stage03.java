/*
 * Stores constant data for one level: start and goal pairs, one five-int event record and one
 * three-int zone entry, with each list ending in -1.
 */
package com.game.MarbleSaga.levels;

public class Stage03 {

	public static final int[] startPos = { 274, 615 };

    public static final int[] goalPos = { 126, 605 };
    
    public static final int[] eventScript = {
        984, 380, 238, 2, 0,
        -1
    };
    
    /**
     * The first row has one triple, 624 to 2940 with 3; the second row is empty.
     */
    public static final int[][] zoneBounds = {
        {
              624, 2940, 3,    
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
