/*
 * Keeps one level's start and goal coordinate pairs; its event, zone and path lists hold nothing
 * but the -1 that closes them.
 */
package com.game.MarbleSaga.levels;

public class Stage05 {

	public static final int[] startPos = { 262, 436 };

    public static final int[] goalPos = { 391, 430 };
    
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
     * final fixes only the reference; the zero-filled int[2] inside can still be written.
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
