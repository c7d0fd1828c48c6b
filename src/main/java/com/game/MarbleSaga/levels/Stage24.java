/*
 * Holds just a start pair and a goal pair for one level, with every other list empty up to its -1
 * and a one-row zero buffer.
 */
package com.game.MarbleSaga.levels;

public class Stage24 {

	public static final int[] startPos = { 202, 430 };

    public static final int[] goalPos = { 141, 586};
    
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
       
    public static final int[][] buffer = {
           new int[2] 
    };
}
