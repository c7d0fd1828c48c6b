/*
 * Stage constants: originPoint and targetPoint each hold one pair, and every other table contains
 * only the -1 marker.
 */
package com.game.MarbleSaga.levels;

public class StageData16 {
	public static final int[] originPoint = {279,447};  
	public static final int[] targetPoint = {317,722};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
