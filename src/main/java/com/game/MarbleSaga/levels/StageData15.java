/*
 * Stage constants: four five-value trigger groups, one waypoint triple and three barrier pairs,
 * each list terminated by -1; the second waypoint and barrier rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData15 {
	public static final int[] originPoint = {232,478};  
	public static final int[] targetPoint = {281,283};  
	public static final int[] triggerList = {983,297,166,2,0,1110,0,800,2,0,1111,0,800,2,0,1117,0,800,2,0,-1};
	public static final int[][] waypoints = {{116,1776,3,-1},{-1}};
	public static final int[][] barriers = {{1844,1944,2168,2268,3088,3188,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
