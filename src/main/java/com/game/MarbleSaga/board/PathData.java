package com.game.MarbleSaga.board;

import com.game.MarbleSaga.levels.LevelConfig;

/**
 * Two paths of up to 8000 points each. pointCounts[path] bounds every per-point loop.
 */
public class PathData {
    public static float[][][] positions;
    public static float[][] headings;
    public static int[][] trackIds;
    public static boolean[][] walkable;
    public static int[] pointCounts;

    public static void allocate() {
        positions = new float[2][8000][2];
        headings = new float[2][8000];
        trackIds = new int[2][8000];
        walkable = new boolean[2][8000];
        PathData.pointCounts = new int[2];
    }

    // Looks ahead 10 waypoints to estimate the tangent direction at every point on
    // a path, so balls can rotate to match the curve they are traveling along.
    public static final void computeHeadings(int path) {
        // Needs more than 10 points. Otherwise point 0 takes the fallback and reads
        // headings[path][-1].
        for (int point = 0; point < PathData.pointCounts[path]; ++point) {
            if (point + 10 >= PathData.pointCounts[path]) { // Near the end of the path there is no point 10 ahead, so reuse the previous heading.
                PathData.headings[path][point] = PathData.headings[path][point - 1];
            } else {
                // Uses the same degree convention as LevelScreen's aim, measured from each point
                // toward the point 10 ahead.
                PathData.headings[path][point] = 180.0f - (float) (180.0 * Math.atan2(PathData.positions[path][point][0] - PathData.positions[path][point + 10][0], PathData.positions[path][point][1] - PathData.positions[path][point + 10][1]) / Math.PI);
            }
        }
    }

    /**
     * Each path's segment list holds (start, end, trackId) triples in ascending order, ended by a
     * start of -1. Points outside every segment get id 1.
     */
    public static final void fillTrackIds(int level, int path) {
        int segment = 0;
        for (int point = 0; point < PathData.pointCounts[path]; ++point) {
            PathData.trackIds[path][point] = 1;
            if (LevelConfig.trackSegments[level][path][segment * 3] != -1 && point >= LevelConfig.trackSegments[level][path][segment * 3]) {
                PathData.trackIds[path][point] = LevelConfig.trackSegments[level][path][segment * 3 + 2]; // The segment's trackId applies to every point between its start and end markers; move to the next block once the end index for this segment is crossed.
                if (point >= LevelConfig.trackSegments[level][path][segment * 3 + 1]) {
                    ++segment;
                }
            }
        }
    }

    /**
     * Each path's segment list holds (start, end) pairs, ended by -1. Points from start through
     * end are marked not walkable.
     */
    public static final void fillWalkable(int level, int path) {
        int segment = 0;
        for (int point = 0; point < PathData.pointCounts[path]; ++point) {
            PathData.walkable[path][point] = true;
            if (LevelConfig.blockedSegments[level][path][segment * 2] != -1 && point >= LevelConfig.blockedSegments[level][path][segment * 2]) {
                PathData.walkable[path][point] = false;
                if (point >= LevelConfig.blockedSegments[level][path][segment * 2 + 1]) {
                    ++segment;
                }
            }
        }
    }

}
