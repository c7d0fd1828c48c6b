/*
 * Stage constants: one five-value trigger group and one waypoint triple, each closed by -1;
 * neither barrier row has entries.
 */
package com.game.MarbleSaga.levels;

public class StageData11 {
	public static final int[] originPoint = {240,560};  
	public static final int[] targetPoint = {240,386};  
	public static final int[] triggerList = {982,340,449,2,235,-1};
	public static final int[][] waypoints = {{100,3740,3,-1},{-1}};
	public static final int[][] barriers = {{-1},{-1}};
	public static final int[][] scratch = {new int[2]};
}
