/*
 * Provides a start pair and a goal pair; eventScript, zoneBounds and pathSegments carry only -1,
 * and buffer wraps a single zero int[2].
 */
package com.game.MarbleSaga.levels;

public class Stage16 {

	/**
	 * final fixes the reference only; the elements of startPos can still be overwritten.
	 */
	public static final int[] startPos = { 244, 420 };

    public static final int[] goalPos = { 294, 305};
    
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
