/*
 * Stage constants where targetPoint holds two pairs and both waypoint and barrier rows are filled,
 * one triple or pair each; triggerList has four five-value groups before -1.
 */
package com.game.MarbleSaga.levels;

public class StageData04 {
	public static final int[] originPoint = {242,420};  
	public static final int[] targetPoint = {322,293,159,557};  
	public static final int[] triggerList = {982,198,154,2,175,982,299,693,2,352,1099,0,800,2,0,1100,0,800,2,0,-1};
	public static final int[][] waypoints = {{452,1800,3,-1},{408,1800,3,-1}};
	public static final int[][] barriers = {{180,312,-1},{191,320,-1}};
	public static final int[][] scratch = {new int[2]};
}
