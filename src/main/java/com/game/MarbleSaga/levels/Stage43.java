/*
 * Sets only a start pair and a goal pair; eventScript and every row of zoneBounds and pathSegments
 * hold nothing but -1.
 */
package com.game.MarbleSaga.levels;

public class Stage43 {

	public static final int[] startPos = { 162, 408 };

    public static final int[] goalPos = { 130, 689};
    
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
     * One zero-filled int[2] row.
     */
    public static final int[][] buffer = {
           new int[2] 
    };
}
