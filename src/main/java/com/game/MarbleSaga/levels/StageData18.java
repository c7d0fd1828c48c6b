/*
 * Stage constants: one five-value trigger group and one waypoint triple, each ending in -1; both
 * barrier rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData18 {
	public static final int[] originPoint = {234,465};  
	public static final int[] targetPoint = {313,375};  
	public static final int[] triggerList = {983,123,705,2,210,-1};
	public static final int[][] waypoints = {{100,3700,3,-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
