/*
 * Carries only a start pair and a goal pair of real data; the other lists are empty apart from
 * their closing -1.
 */
package com.game.MarbleSaga.levels;

public class Stage07 {

	public static final int[] startPos = { 190, 419 };

    public static final int[] goalPos = { 337, 442 };
    
    public static final int[] eventScript = {
        -1
    };
    
    public static final int[][] zoneBounds = {
        {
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
       
    /**
     * A single row: an int[2] that Java fills with zeros.
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
