/*
 * Stage constants: a single pair each in originPoint and targetPoint; every trigger, waypoint and
 * barrier list is just -1.
 */
package com.game.MarbleSaga.levels;

public class StageData27 {
	public static final int[] originPoint = {224,335};  
	public static final int[] targetPoint = {206,593};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
