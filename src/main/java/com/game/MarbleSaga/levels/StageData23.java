/*
 * Stage constants: one pair in each of originPoint and targetPoint; all trigger, waypoint and
 * barrier tables are just -1 markers.
 */
package com.game.MarbleSaga.levels;

public class StageData23 {
	public static final int[] originPoint = {304,433};  
	public static final int[] targetPoint = {400,188};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
