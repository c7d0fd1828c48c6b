/*
 * Sets one level's start and goal pairs; every other list has no entries before its -1, and buffer
 * is one zero int[2].
 */
package com.game.MarbleSaga.levels;

public class Stage22 {

	/**
	 * final fixes only this reference; its two ints stay writable.
	 */
	public static final int[] startPos = { 76, 440 };

    public static final int[] goalPos = { 384, 707 };
    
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
