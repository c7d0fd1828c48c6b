/*
 * Stage constants: two five-value trigger groups, one waypoint triple and one barrier pair, all
 * ending in -1; the second waypoint and barrier rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData05 {
	public static final int[] originPoint = {238,413};  
	public static final int[] targetPoint = {106,308};  
	public static final int[] triggerList = {982,371,444,2,90,1101,0,800,2,0,-1};
	public static final int[][] waypoints = {{2700,3200,3,-1},{-1}};
	public static final int[][] barriers = {{1786,1921,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
