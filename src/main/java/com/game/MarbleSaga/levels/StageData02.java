/*
 * Stage constants: two five-value trigger groups, two waypoint triples and two barrier pairs, each
 * list ending in -1; the second rows hold only -1.
 */
package com.game.MarbleSaga.levels;

public class StageData02 {
	public static final int[] originPoint = {247,427};  
	public static final int[] targetPoint = {353,531};  
	public static final int[] triggerList = {1095,0,800,2,0,1096,0,800,2,0,-1};
	public static final int[][] waypoints = {{1,672,3,1876,2368,3,-1},{-1}};
	public static final int[][] barriers = {{1229,1360,2918,3042,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
