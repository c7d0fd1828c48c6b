/*
 * Stage constants: a single five-value trigger group and a single waypoint triple before their -1
 * markers, with no barrier entries.
 */
package com.game.MarbleSaga.levels;

public class StageData08 {
	public static final int[] originPoint = {230,527};  
	public static final int[] targetPoint = {171,380};  
	public static final int[] triggerList = {982,296,243,2,0,-1};
	public static final int[][] waypoints = {{100,4000,3,-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
