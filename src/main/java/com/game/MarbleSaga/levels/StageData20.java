/*
 * Stage constants: a single five-value trigger group and a single waypoint triple before their -1
 * markers; both barrier rows hold only -1.
 */
package com.game.MarbleSaga.levels;

public class StageData20 {
	public static final int[] originPoint = {242,445};  
	public static final int[] targetPoint = {322,682};  
	public static final int[] triggerList = {983,135,549,2,90,-1};
	public static final int[][] waypoints = {{100,4100,3,-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
