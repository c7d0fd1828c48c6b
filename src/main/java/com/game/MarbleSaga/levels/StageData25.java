/*
 * Stage constants where targetPoint holds two pairs and each waypoint row has one triple;
 * triggerList has two five-value groups, and the barrier rows are empty.
 */
package com.game.MarbleSaga.levels;

public class StageData25 {
	public static final int[] originPoint = {256,405};  
	public static final int[] targetPoint = {262,246,248,590};  
	public static final int[] triggerList = {983,423,515,2,110,983,356,678,2,340,-1};
	public static final int[][] waypoints = {{100,2390,3,-1},{100,1380,3,-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
