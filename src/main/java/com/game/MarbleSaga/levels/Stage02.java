/*
 * Holds constant level data in public static arrays; apart from the start and goal pairs, every
 * list here holds only its -1 end marker.
 */
package com.game.MarbleSaga.levels;

public class Stage02 {

	public static final int[] startPos = { 319, 430 };

    public static final int[] goalPos = { 368, 636 };
    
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
     * One row holding a new int[2], which Java fills with zeros.
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
