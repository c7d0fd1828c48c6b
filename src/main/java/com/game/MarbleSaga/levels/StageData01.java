/*
 * Stage constants: originPoint and targetPoint hold one pair each, and the trigger, waypoint and
 * barrier tables contain only -1 markers.
 */
package com.game.MarbleSaga.levels;

public class StageData01 {
	public static final int[] originPoint = {140,402};  
	public static final int[] targetPoint = {164,701};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1}, {-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
