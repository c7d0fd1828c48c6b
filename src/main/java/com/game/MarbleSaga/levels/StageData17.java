/*
 * Stage constants with one pair in each of originPoint and targetPoint; triggerList, waypoints and
 * barriers carry only -1 end markers.
 */
package com.game.MarbleSaga.levels;

public class StageData17 {
	public static final int[] originPoint = {233,385};  
	public static final int[] targetPoint = {94,711};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
