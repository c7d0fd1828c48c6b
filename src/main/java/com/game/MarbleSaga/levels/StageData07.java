/*
 * Stage constants: one five-value trigger group and one waypoint triple, each ending in -1; both
 * barrier rows hold only -1.
 */
package com.game.MarbleSaga.levels;

public class StageData07 {
	public static final int[] originPoint = {211,453};  
	public static final int[] targetPoint = {223,300};  
	public static final int[] triggerList = {982,112,735,2,180,-1};
	public static final int[][] waypoints = {{100,4000,3,-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
