/*
 * Stage constants: originPoint and targetPoint each hold one pair; triggerList, waypoints and
 * barriers contain only -1 end markers.
 */
package com.game.MarbleSaga.levels;

public class StageData24 {
	public static final int[] originPoint = {248,420};  
	public static final int[] targetPoint = {351,732};  
	public static final int[] triggerList = {-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
