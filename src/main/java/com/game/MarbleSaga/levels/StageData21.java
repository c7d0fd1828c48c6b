/*
 * Stage constants: one five-value trigger group and one waypoint triple, each terminated by -1;
 * neither barrier row has entries.
 */
package com.game.MarbleSaga.levels;

public class StageData21 {
	public static final int[] originPoint = {211,393};  
	public static final int[] targetPoint = {211,204};  
	public static final int[] triggerList = {983,236,637,2,130,-1};
	public static final int[][] waypoints = {{100,3500,3,-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
