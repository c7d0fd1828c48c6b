/*
 * Gathers data for 108 levels into parallel tables indexed by level number from 0. Each array
 * table takes one named static array from each of 108 level classes in a fixed order: 43 Stage
 * classes at indexes 0 to 42, 28 StageData classes at 43 to 70 and 37 LevelTable classes at 71 to
 * 107. Two further tables hold one literal number per level, and the static block at the end
 * derives a row count and a list of track file names from the lengths in endPositions. All tables
 * are built once, when the class is first used.
 */
package com.game.MarbleSaga.levels;

import java.util.Locale;

/**
 * The tables store references to arrays owned by the level classes, not copies, so a change made
 * through an element here is seen by that level class and the reverse; final stops reassigning a
 * table but not writing into it.
 */
public class LevelConfig {

	/**
	 * Index i belongs to level i + 1 as numbered in the track file names: e.g. startPositions[0]
	 * is Stage01.startPos, startPositions[43] is StageData01.originPoint and startPositions[71] is
	 * LevelTable01.rangeA. Every table keeps this same order, so adding, removing or reordering a
	 * level class has to be done in all tables together, or one level's data ends up at different
	 * indexes in different tables.
	 */
	public static final int[][] startPositions = {
		Stage01.startPos, Stage02.startPos, Stage03.startPos, Stage04.startPos, Stage05.startPos, Stage06.startPos,
		Stage07.startPos, Stage08.startPos, Stage09.startPos, Stage10.startPos, Stage11.startPos, Stage12.startPos,
		Stage13.startPos, Stage14.startPos, Stage15.startPos, Stage16.startPos, Stage17.startPos, Stage18.startPos,
		Stage19.startPos, Stage20.startPos, Stage21.startPos, Stage22.startPos, Stage23.startPos, Stage24.startPos,
		Stage25.startPos, Stage26.startPos, Stage27.startPos, Stage28.startPos, Stage29.startPos, Stage30.startPos,
		Stage31.startPos, Stage32.startPos, Stage33.startPos, Stage34.startPos, Stage35.startPos, Stage36.startPos,
		Stage37.startPos, Stage38.startPos, Stage39.startPos, Stage40.startPos, Stage41.startPos, Stage42.startPos,
		Stage43.startPos, StageData01.originPoint, StageData02.originPoint, StageData03.originPoint,
		StageData04.originPoint, StageData05.originPoint, StageData06.originPoint, StageData07.originPoint,
		StageData08.originPoint, StageData09.originPoint, StageData10.originPoint, StageData11.originPoint,
		StageData12.originPoint, StageData13.originPoint, StageData14.originPoint, StageData15.originPoint,
		StageData16.originPoint, StageData17.originPoint, StageData18.originPoint, StageData19.originPoint,
		StageData20.originPoint, StageData21.originPoint, StageData22.originPoint, StageData23.originPoint,
		StageData24.originPoint, StageData25.originPoint, StageData26.originPoint, StageData27.originPoint,
		StageData28.originPoint, LevelTable01.rangeA, LevelTable02.rangeA, LevelTable03.rangeA,
		LevelTable04.rangeA, LevelTable05.rangeA, LevelTable06.rangeA, LevelTable07.rangeA, LevelTable08.rangeA,
		LevelTable09.rangeA, LevelTable10.rangeA, LevelTable11.rangeA, LevelTable12.rangeA, LevelTable13.rangeA,
		LevelTable14.rangeA, LevelTable15.rangeA, LevelTable16.rangeA, LevelTable17.rangeA, LevelTable18.rangeA,
		LevelTable19.rangeA, LevelTable20.rangeA, LevelTable21.rangeA, LevelTable22.rangeA, LevelTable23.rangeA,
		LevelTable24.rangeA, LevelTable25.rangeA, LevelTable26.rangeA, LevelTable27.rangeA, LevelTable28.rangeA,
		LevelTable29.rangeA, LevelTable30.rangeA, LevelTable31.rangeA, LevelTable32.rangeA, LevelTable33.rangeA,
		LevelTable34.rangeA, LevelTable35.rangeA, LevelTable36.rangeA, LevelTable37.rangeA
	};

	/**
	 * Besides its own use, each entry's length sets rowCounts and trackNames in the static block,
	 * every two ints counting as one row; an entry of length 10 yields 5 rows and 5 file names. A
	 * null entry would throw while the class loads.
	 */
	public static final int[][] endPositions = {
		Stage01.goalPos, Stage02.goalPos, Stage03.goalPos, Stage04.goalPos, Stage05.goalPos, Stage06.goalPos,
		Stage07.goalPos, Stage08.goalPos, Stage09.goalPos, Stage10.goalPos, Stage11.goalPos, Stage12.goalPos,
		Stage13.goalPos, Stage14.goalPos, Stage15.goalPos, Stage16.goalPos, Stage17.goalPos, Stage18.goalPos,
		Stage19.goalPos, Stage20.goalPos, Stage21.goalPos, Stage22.goalPos, Stage23.goalPos, Stage24.goalPos,
		Stage25.goalPos, Stage26.goalPos, Stage27.goalPos, Stage28.goalPos, Stage29.goalPos, Stage30.goalPos,
		Stage31.goalPos, Stage32.goalPos, Stage33.goalPos, Stage34.goalPos, Stage35.goalPos, Stage36.goalPos,
		Stage37.goalPos, Stage38.goalPos, Stage39.goalPos, Stage40.goalPos, Stage41.goalPos, Stage42.goalPos,
		Stage43.goalPos, StageData01.targetPoint, StageData02.targetPoint, StageData03.targetPoint,
		StageData04.targetPoint, StageData05.targetPoint, StageData06.targetPoint, StageData07.targetPoint,
		StageData08.targetPoint, StageData09.targetPoint, StageData10.targetPoint, StageData11.targetPoint,
		StageData12.targetPoint, StageData13.targetPoint, StageData14.targetPoint, StageData15.targetPoint,
		StageData16.targetPoint, StageData17.targetPoint, StageData18.targetPoint, StageData19.targetPoint,
		StageData20.targetPoint, StageData21.targetPoint, StageData22.targetPoint, StageData23.targetPoint,
		StageData24.targetPoint, StageData25.targetPoint, StageData26.targetPoint, StageData27.targetPoint,
		StageData28.targetPoint, LevelTable01.rangeB, LevelTable02.rangeB, LevelTable03.rangeB,
		LevelTable04.rangeB, LevelTable05.rangeB, LevelTable06.rangeB, LevelTable07.rangeB, LevelTable08.rangeB,
		LevelTable09.rangeB, LevelTable10.rangeB, LevelTable11.rangeB, LevelTable12.rangeB, LevelTable13.rangeB,
		LevelTable14.rangeB, LevelTable15.rangeB, LevelTable16.rangeB, LevelTable17.rangeB, LevelTable18.rangeB,
		LevelTable19.rangeB, LevelTable20.rangeB, LevelTable21.rangeB, LevelTable22.rangeB, LevelTable23.rangeB,
		LevelTable24.rangeB, LevelTable25.rangeB, LevelTable26.rangeB, LevelTable27.rangeB, LevelTable28.rangeB,
		LevelTable29.rangeB, LevelTable30.rangeB, LevelTable31.rangeB, LevelTable32.rangeB, LevelTable33.rangeB,
		LevelTable34.rangeB, LevelTable35.rangeB, LevelTable36.rangeB, LevelTable37.rangeB
	};

	/**
	 * Another 108-entry table of int arrays in the shared level order; since it holds references
	 * only, its entries can differ in length from level to level.
	 */
	public static final int[][] spriteEntries = {
		Stage01.eventScript, Stage02.eventScript, Stage03.eventScript, Stage04.eventScript, Stage05.eventScript,
		Stage06.eventScript, Stage07.eventScript, Stage08.eventScript, Stage09.eventScript, Stage10.eventScript,
		Stage11.eventScript, Stage12.eventScript, Stage13.eventScript, Stage14.eventScript, Stage15.eventScript,
		Stage16.eventScript, Stage17.eventScript, Stage18.eventScript, Stage19.eventScript, Stage20.eventScript,
		Stage21.eventScript, Stage22.eventScript, Stage23.eventScript, Stage24.eventScript, Stage25.eventScript,
		Stage26.eventScript, Stage27.eventScript, Stage28.eventScript, Stage29.eventScript, Stage30.eventScript,
		Stage31.eventScript, Stage32.eventScript, Stage33.eventScript, Stage34.eventScript, Stage35.eventScript,
		Stage36.eventScript, Stage37.eventScript, Stage38.eventScript, Stage39.eventScript, Stage40.eventScript,
		Stage41.eventScript, Stage42.eventScript, Stage43.eventScript, StageData01.triggerList,
		StageData02.triggerList, StageData03.triggerList, StageData04.triggerList, StageData05.triggerList,
		StageData06.triggerList, StageData07.triggerList, StageData08.triggerList, StageData09.triggerList,
		StageData10.triggerList, StageData11.triggerList, StageData12.triggerList, StageData13.triggerList,
		StageData14.triggerList, StageData15.triggerList, StageData16.triggerList, StageData17.triggerList,
		StageData18.triggerList, StageData19.triggerList, StageData20.triggerList, StageData21.triggerList,
		StageData22.triggerList, StageData23.triggerList, StageData24.triggerList, StageData25.triggerList,
		StageData26.triggerList, StageData27.triggerList, StageData28.triggerList, LevelTable01.commandCodes,
		LevelTable02.commandCodes, LevelTable03.commandCodes, LevelTable04.commandCodes, LevelTable05.commandCodes,
		LevelTable06.commandCodes, LevelTable07.commandCodes, LevelTable08.commandCodes, LevelTable09.commandCodes,
		LevelTable10.commandCodes, LevelTable11.commandCodes, LevelTable12.commandCodes, LevelTable13.commandCodes,
		LevelTable14.commandCodes, LevelTable15.commandCodes, LevelTable16.commandCodes, LevelTable17.commandCodes,
		LevelTable18.commandCodes, LevelTable19.commandCodes, LevelTable20.commandCodes, LevelTable21.commandCodes,
		LevelTable22.commandCodes, LevelTable23.commandCodes, LevelTable24.commandCodes, LevelTable25.commandCodes,
		LevelTable26.commandCodes, LevelTable27.commandCodes, LevelTable28.commandCodes, LevelTable29.commandCodes,
		LevelTable30.commandCodes, LevelTable31.commandCodes, LevelTable32.commandCodes, LevelTable33.commandCodes,
		LevelTable34.commandCodes, LevelTable35.commandCodes, LevelTable36.commandCodes, LevelTable37.commandCodes
	};

	/**
	 * Each entry is a whole int[][] from one level class, so trackSegments[level] is that level's
	 * array of arrays and trackSegments[level][k] one inner int array; inner arrays need not share
	 * a length.
	 */
	public static final int[][][] trackSegments = {
		Stage01.zoneBounds, Stage02.zoneBounds, Stage03.zoneBounds, Stage04.zoneBounds, Stage05.zoneBounds,
		Stage06.zoneBounds, Stage07.zoneBounds, Stage08.zoneBounds, Stage09.zoneBounds, Stage10.zoneBounds,
		Stage11.zoneBounds, Stage12.zoneBounds, Stage13.zoneBounds, Stage14.zoneBounds, Stage15.zoneBounds,
		Stage16.zoneBounds, Stage17.zoneBounds, Stage18.zoneBounds, Stage19.zoneBounds, Stage20.zoneBounds,
		Stage21.zoneBounds, Stage22.zoneBounds, Stage23.zoneBounds, Stage24.zoneBounds, Stage25.zoneBounds,
		Stage26.zoneBounds, Stage27.zoneBounds, Stage28.zoneBounds, Stage29.zoneBounds, Stage30.zoneBounds,
		Stage31.zoneBounds, Stage32.zoneBounds, Stage33.zoneBounds, Stage34.zoneBounds, Stage35.zoneBounds,
		Stage36.zoneBounds, Stage37.zoneBounds, Stage38.zoneBounds, Stage39.zoneBounds, Stage40.zoneBounds,
		Stage41.zoneBounds, Stage42.zoneBounds, Stage43.zoneBounds, StageData01.waypoints, StageData02.waypoints,
		StageData03.waypoints, StageData04.waypoints, StageData05.waypoints, StageData06.waypoints,
		StageData07.waypoints, StageData08.waypoints, StageData09.waypoints, StageData10.waypoints,
		StageData11.waypoints, StageData12.waypoints, StageData13.waypoints, StageData14.waypoints,
		StageData15.waypoints, StageData16.waypoints, StageData17.waypoints, StageData18.waypoints,
		StageData19.waypoints, StageData20.waypoints, StageData21.waypoints, StageData22.waypoints,
		StageData23.waypoints, StageData24.waypoints, StageData25.waypoints, StageData26.waypoints,
		StageData27.waypoints, StageData28.waypoints, LevelTable01.segmentsA, LevelTable02.segmentsA,
		LevelTable03.segmentsA, LevelTable04.segmentsA, LevelTable05.segmentsA, LevelTable06.segmentsA,
		LevelTable07.segmentsA, LevelTable08.segmentsA, LevelTable09.segmentsA, LevelTable10.segmentsA,
		LevelTable11.segmentsA, LevelTable12.segmentsA, LevelTable13.segmentsA, LevelTable14.segmentsA,
		LevelTable15.segmentsA, LevelTable16.segmentsA, LevelTable17.segmentsA, LevelTable18.segmentsA,
		LevelTable19.segmentsA, LevelTable20.segmentsA, LevelTable21.segmentsA, LevelTable22.segmentsA,
		LevelTable23.segmentsA, LevelTable24.segmentsA, LevelTable25.segmentsA, LevelTable26.segmentsA,
		LevelTable27.segmentsA, LevelTable28.segmentsA, LevelTable29.segmentsA, LevelTable30.segmentsA,
		LevelTable31.segmentsA, LevelTable32.segmentsA, LevelTable33.segmentsA, LevelTable34.segmentsA,
		LevelTable35.segmentsA, LevelTable36.segmentsA, LevelTable37.segmentsA
	};

	/**
	 * Same shape and order as trackSegments; e.g. blockedSegments[43] is StageData01.barriers and
	 * blockedSegments[71] is LevelTable01.segmentsB.
	 */
	public static final int[][][] blockedSegments = {
		Stage01.pathSegments, Stage02.pathSegments, Stage03.pathSegments, Stage04.pathSegments,
		Stage05.pathSegments, Stage06.pathSegments, Stage07.pathSegments, Stage08.pathSegments,
		Stage09.pathSegments, Stage10.pathSegments, Stage11.pathSegments, Stage12.pathSegments,
		Stage13.pathSegments, Stage14.pathSegments, Stage15.pathSegments, Stage16.pathSegments,
		Stage17.pathSegments, Stage18.pathSegments, Stage19.pathSegments, Stage20.pathSegments,
		Stage21.pathSegments, Stage22.pathSegments, Stage23.pathSegments, Stage24.pathSegments,
		Stage25.pathSegments, Stage26.pathSegments, Stage27.pathSegments, Stage28.pathSegments,
		Stage29.pathSegments, Stage30.pathSegments, Stage31.pathSegments, Stage32.pathSegments,
		Stage33.pathSegments, Stage34.pathSegments, Stage35.pathSegments, Stage36.pathSegments,
		Stage37.pathSegments, Stage38.pathSegments, Stage39.pathSegments, Stage40.pathSegments,
		Stage41.pathSegments, Stage42.pathSegments, Stage43.pathSegments, StageData01.barriers,
		StageData02.barriers, StageData03.barriers, StageData04.barriers, StageData05.barriers,
		StageData06.barriers, StageData07.barriers, StageData08.barriers, StageData09.barriers,
		StageData10.barriers, StageData11.barriers, StageData12.barriers, StageData13.barriers,
		StageData14.barriers, StageData15.barriers, StageData16.barriers, StageData17.barriers,
		StageData18.barriers, StageData19.barriers, StageData20.barriers, StageData21.barriers,
		StageData22.barriers, StageData23.barriers, StageData24.barriers, StageData25.barriers,
		StageData26.barriers, StageData27.barriers, StageData28.barriers, LevelTable01.segmentsB,
		LevelTable02.segmentsB, LevelTable03.segmentsB, LevelTable04.segmentsB, LevelTable05.segmentsB,
		LevelTable06.segmentsB, LevelTable07.segmentsB, LevelTable08.segmentsB, LevelTable09.segmentsB,
		LevelTable10.segmentsB, LevelTable11.segmentsB, LevelTable12.segmentsB, LevelTable13.segmentsB,
		LevelTable14.segmentsB, LevelTable15.segmentsB, LevelTable16.segmentsB, LevelTable17.segmentsB,
		LevelTable18.segmentsB, LevelTable19.segmentsB, LevelTable20.segmentsB, LevelTable21.segmentsB,
		LevelTable22.segmentsB, LevelTable23.segmentsB, LevelTable24.segmentsB, LevelTable25.segmentsB,
		LevelTable26.segmentsB, LevelTable27.segmentsB, LevelTable28.segmentsB, LevelTable29.segmentsB,
		LevelTable30.segmentsB, LevelTable31.segmentsB, LevelTable32.segmentsB, LevelTable33.segmentsB,
		LevelTable34.segmentsB, LevelTable35.segmentsB, LevelTable36.segmentsB, LevelTable37.segmentsB
	};

	/**
	 * Another int[][] per level; e.g. flashSpots[0] is Stage01.buffer and flashSpots[107] is
	 * LevelTable37.scratchBuffer, the last entry in the shared order.
	 */
	public static final int[][][] flashSpots = {
		Stage01.buffer, Stage02.buffer, Stage03.buffer, Stage04.buffer, Stage05.buffer, Stage06.buffer,
		Stage07.buffer, Stage08.buffer, Stage09.buffer, Stage10.buffer, Stage11.buffer, Stage12.buffer,
		Stage13.buffer, Stage14.buffer, Stage15.buffer, Stage16.buffer, Stage17.buffer, Stage18.buffer,
		Stage19.buffer, Stage20.buffer, Stage21.buffer, Stage22.buffer, Stage23.buffer, Stage24.buffer,
		Stage25.buffer, Stage26.buffer, Stage27.buffer, Stage28.buffer, Stage29.buffer, Stage30.buffer,
		Stage31.buffer, Stage32.buffer, Stage33.buffer, Stage34.buffer, Stage35.buffer, Stage36.buffer,
		Stage37.buffer, Stage38.buffer, Stage39.buffer, Stage40.buffer, Stage41.buffer, Stage42.buffer,
		Stage43.buffer, StageData01.scratch, StageData02.scratch, StageData03.scratch, StageData04.scratch,
		StageData05.scratch, StageData06.scratch, StageData07.scratch, StageData08.scratch, StageData09.scratch,
		StageData10.scratch, StageData11.scratch, StageData12.scratch, StageData13.scratch, StageData14.scratch,
		StageData15.scratch, StageData16.scratch, StageData17.scratch, StageData18.scratch, StageData19.scratch,
		StageData20.scratch, StageData21.scratch, StageData22.scratch, StageData23.scratch, StageData24.scratch,
		StageData25.scratch, StageData26.scratch, StageData27.scratch, StageData28.scratch,
		LevelTable01.scratchBuffer, LevelTable02.scratchBuffer, LevelTable03.scratchBuffer,
		LevelTable04.scratchBuffer, LevelTable05.scratchBuffer, LevelTable06.scratchBuffer,
		LevelTable07.scratchBuffer, LevelTable08.scratchBuffer, LevelTable09.scratchBuffer,
		LevelTable10.scratchBuffer, LevelTable11.scratchBuffer, LevelTable12.scratchBuffer,
		LevelTable13.scratchBuffer, LevelTable14.scratchBuffer, LevelTable15.scratchBuffer,
		LevelTable16.scratchBuffer, LevelTable17.scratchBuffer, LevelTable18.scratchBuffer,
		LevelTable19.scratchBuffer, LevelTable20.scratchBuffer, LevelTable21.scratchBuffer,
		LevelTable22.scratchBuffer, LevelTable23.scratchBuffer, LevelTable24.scratchBuffer,
		LevelTable25.scratchBuffer, LevelTable26.scratchBuffer, LevelTable27.scratchBuffer,
		LevelTable28.scratchBuffer, LevelTable29.scratchBuffer, LevelTable30.scratchBuffer,
		LevelTable31.scratchBuffer, LevelTable32.scratchBuffer, LevelTable33.scratchBuffer,
		LevelTable34.scratchBuffer, LevelTable35.scratchBuffer, LevelTable36.scratchBuffer,
		LevelTable37.scratchBuffer
	};

	/**
	 * One literal value per level, 108 in all as six rows of 18, never decreasing and rising by at
	 * most 1 per step from 60 at index 0 to 120 at index 107. Nothing ties its length to the 108
	 * used in the static block, so it has to be kept equal by hand.
	 */
	public static final int[] ballTargets = {
		60, 60, 61, 61, 62, 62, 63, 63, 64, 65, 65, 66, 66, 67, 67, 68, 68, 69,
		70, 70, 71, 71, 72, 72, 73, 74, 74, 75, 75, 76, 76, 77, 77, 78, 79, 79,
		80, 80, 81, 81, 82, 82, 83, 84, 84, 85, 85, 86, 86, 87, 88, 88, 89, 89,
		90, 90, 91, 91, 92, 93, 93, 94, 94, 95, 95, 96, 97, 97, 98, 98, 99, 99,
		100, 100, 101, 102, 102, 103, 103, 104, 104, 105, 105, 106, 107, 107, 108, 108, 109, 109,
		110, 111, 111, 112, 112, 113, 113, 114, 114, 115, 116, 116, 117, 117, 118, 118, 119, 120
	};

	/**
	 * One literal value per level in the same order, 108 in all, never decreasing from 30 at index
	 * 0 to 60 at index 107; e.g. index 4 holds 31. Its length too must be kept at 108 by hand.
	 */
	public static final int[] levelWeights = {
		30, 30, 30, 30, 31, 31, 31, 31, 32, 32, 32, 33, 33, 33, 33, 34, 34, 34,
		35, 35, 35, 35, 36, 36, 36, 37, 37, 37, 37, 38, 38, 38, 38, 39, 39, 39,
		40, 40, 40, 40, 41, 41, 41, 42, 42, 42, 42, 43, 43, 43, 44, 44, 44, 44,
		45, 45, 45, 45, 46, 46, 46, 47, 47, 47, 47, 48, 48, 48, 49, 49, 49, 49,
		50, 50, 50, 51, 51, 51, 51, 52, 52, 52, 52, 53, 53, 53, 54, 54, 54, 54,
		55, 55, 55, 56, 56, 56, 56, 57, 57, 57, 58, 58, 58, 58, 59, 59, 59, 60
	};

	/**
	 * Filled by the static block; the 108 here, in trackNames and in the loop bound must all
	 * change together with the level tables.
	 */
	public static final int[] rowCounts = new int[108];

	/**
	 * Jagged: each of the 108 inner arrays is allocated in the static block with exactly
	 * rowCounts[level] names.
	 */
	public static final String[][] trackNames = new String[108][];

	static {
		// Runs after every table above is built, because static initializers execute in textual
		// order; placed above endPositions it would read a null table and the class would fail to
		// load.
		for(int level = 0; level < 108; level++)
		{
			// Integer division drops an odd trailing int: a length of 7 gives 3 rows, and a length
			// of 0 or 1 gives 0 rows and an empty name array.
			rowCounts[level] = endPositions[level].length / 2;
			trackNames[level] = new String[rowCounts[level]];
			// The bound is the count just stored, so every slot of trackNames[level] receives a
			// name.
			for(int row = 0; row < rowCounts[level]; row++)
			{
				// Level numbers start at 1 and are zero-padded to three digits, while rows start
				// at 0; e.g. level index 4, row 2 gives track/level005_2.trk. Locale.US keeps the
				// digits ASCII whatever the device locale.
				trackNames[level][row] = String.format(Locale.US, "track/level%03d_%d.trk", level + 1, row);
			}
		}
	}
}
