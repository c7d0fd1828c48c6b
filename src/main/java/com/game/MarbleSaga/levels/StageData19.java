/*
 * Stage constants: a pair each in originPoint and targetPoint, with trigger, waypoint and barrier
 * tables holding nothing but -1.
 */
package com.game.MarbleSaga.levels;

public class StageData19 {
	public static final int[] originPoint = {227,554};  
	public static final int[] targetPoint = {242,355};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
