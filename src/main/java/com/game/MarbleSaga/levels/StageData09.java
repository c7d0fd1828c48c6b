/*
 * Stage constants: three five-value trigger groups, one waypoint triple and two barrier pairs,
 * each list ending in -1; the second rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData09 {
	public static final int[] originPoint = {230,422};  
	public static final int[] targetPoint = {224,635};  
	public static final int[] triggerList = {982,217,737,2,0,1102,0,800,2,0,1103,0,800,2,0,-1};
	public static final int[][] waypoints = {{120,736,3,-1},{-1}};
	public static final int[][] barriers = {{2448,2582,2983,3115,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
