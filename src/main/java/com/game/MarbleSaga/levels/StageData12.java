/*
 * Stage constants: two five-value trigger groups, a single waypoint triple and two barrier pairs,
 * each ending in -1; the second rows hold only -1.
 */
package com.game.MarbleSaga.levels;

public class StageData12 {
	public static final int[] originPoint = {254,376};  
	public static final int[] targetPoint = {373,513};  
	public static final int[] triggerList = {1106,0,800,2,0,1107,0,800,2,0,-1};
	public static final int[][] waypoints = {{10,1760,3,-1},{-1}};
	public static final int[][] barriers = {{2200,2330,2690,2846,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
