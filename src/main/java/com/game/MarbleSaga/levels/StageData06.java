/*
 * Stage constants with one originPoint and one targetPoint pair; the trigger, waypoint and barrier
 * tables carry only -1 end markers.
 */
package com.game.MarbleSaga.levels;

public class StageData06 {
	public static final int[] originPoint = {342,417};  
	public static final int[] targetPoint = {337,669};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
