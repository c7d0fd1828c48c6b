/*
 * Stage constants: two five-value trigger groups, one waypoint triple and two barrier pairs before
 * each -1; the second waypoint and barrier rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData10 {
	public static final int[] originPoint = {206,342};  
	public static final int[] targetPoint = {230,530};  
	public static final int[] triggerList = {1104,0,800,2,0,1105,0,800,2,0,-1};
	public static final int[][] waypoints = {{900,2340,3,-1},{-1}};
	public static final int[][] barriers = {{190,366,2753,2938,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
