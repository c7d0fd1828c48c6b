/*
 * Stage constants: two five-value trigger groups, two waypoint triples and one barrier pair in the
 * first rows, each ending in -1; the second rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData13 {
	public static final int[] originPoint = {225,402};  
	public static final int[] targetPoint = {348,457};  
	public static final int[] triggerList = {983,298,669,2,330,1116,0,800,2,0,-1};
	public static final int[][] waypoints = {{100,1850,3,2024,3560,3,-1},{-1}};
	public static final int[][] barriers = {{1896,2006,-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
