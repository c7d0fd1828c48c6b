/*
 * The start and goal pairs are the only values set; eventScript and both rows of zoneBounds and
 * pathSegments contain a lone -1.
 */
package com.game.MarbleSaga.levels;

public class Stage25 {

	public static final int[] startPos = { 250, 508 };

    public static final int[] goalPos = { 253, 645};
    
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
     * One row, an int[2] of zeros.
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
