/*
 * Stage constants: two five-value trigger groups, one waypoint triple and two barrier pairs, each
 * ending in -1; the second waypoint and barrier rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData03 {
	public static final int[] originPoint = {193,453};  
	public static final int[] targetPoint = {334,380};  
	public static final int[] triggerList = {1097,0,800,2,0,1098,0,800,2,0,-1};
	public static final int[][] waypoints = {{716,2196,3,-1},{-1}};
	public static final int[][] barriers = {{100,224,2681,2811,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
