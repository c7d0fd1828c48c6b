/*
 * Stage constants: one pair each in originPoint and targetPoint, and the trigger, waypoint and
 * barrier tables hold only -1.
 */
package com.game.MarbleSaga.levels;

public class StageData26 {
	public static final int[] originPoint = {226,509};  
	public static final int[] targetPoint = {388,519};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
