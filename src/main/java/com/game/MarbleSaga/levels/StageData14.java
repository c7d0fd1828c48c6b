/*
 * Stage constants holding one pair each in originPoint and targetPoint; the trigger, waypoint and
 * barrier lists are empty apart from -1.
 */
package com.game.MarbleSaga.levels;

public class StageData14 {
	public static final int[] originPoint = {215,435};  
	public static final int[] targetPoint = {217,583};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
