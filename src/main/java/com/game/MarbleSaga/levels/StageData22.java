/*
 * Stage constants: one five-value trigger group ending in -1, while both waypoint rows and both
 * barrier rows hold only -1.
 */
package com.game.MarbleSaga.levels;

public class StageData22 {
	public static final int[] originPoint = {210,419};  
	public static final int[] targetPoint = {116,620};  
	public static final int[] triggerList = {983,206,137,2,355,-1};
	public static final int[][] waypoints = {{-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
