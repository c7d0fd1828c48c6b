/*
 * Stage constants where targetPoint holds two pairs; the trigger, waypoint and barrier tables all
 * contain only -1 end markers.
 */
package com.game.MarbleSaga.levels;

public class StageData28 {
	public static final int[] originPoint = {237,432};  
	public static final int[] targetPoint = {114,315,362,548};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
