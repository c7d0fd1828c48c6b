/*
 * Holds the game's progress, settings and per-level records as static fields, shared by every
 * screen and by SaveManager, which reads and writes them.
 */
package com.game.MarbleSaga.board;

public class GameState {
    public static int bestChain;
    public static int bestStreak;
    public static int rolledInPercent;
    public static int ballSkin;
    public static boolean pauseOnResume;
    public static int progress;
    public static int musicOn;
    public static int soundOn;
    public static int rated;
    public static int[] bestScores;
    public static int world;
    public static int[] starRatings;
    public static int[] struggleCounts;
    public static int currentLevel;
    public static int[] levelNew;
    public static boolean rateLater;
    public static boolean[] colorsInPlay;
    public static long sessionStartMillis;
    public static int starsEarned;
    public static long launchMillis;
    public static int gapShots;
    public static int score;
    public static float levelTime;
    public static int level90Counted;
    public static int levelsOpen;
    public static int level54Counted;
    public static int level18Counted;
    public static int ringSound;

    /**
     * Must run before SaveManager.load, whose reset indexes these arrays. SaveManager stores only
     * the first 300 of the 500 per-level entries, and colorsInPlay gets 9 slots.
     */
    public static void initArrays() {
        GameState.colorsInPlay = new boolean[9];
        GameState.bestScores = new int[500];
        GameState.struggleCounts = new int[500];
        GameState.starRatings = new int[500];
        GameState.levelNew = new int[500];
    }
}
