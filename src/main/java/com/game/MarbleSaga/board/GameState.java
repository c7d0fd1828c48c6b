package com.game.MarbleSaga.board;

public class GameState {
    public static int frameCounter;
    public static int lives;
    public static int ballsLeft;
    public static int stage;
    public static boolean pendingRestart;
    public static int progress;
    public static int difficulty;
    public static int soundOn;
    public static int hintState;
    public static int[] bestTimes;
    public static int resultIndex;
    public static int[] starRatings;
    public static int[] lockStates;
    public static int currentLevel;
    public static int[] levelUnlocked;
    public static boolean trialExpired;
    public static boolean[] worldFlags;
    public static long sessionStartMillis;
    public static int lastMoveIndex;
    public static long lastPlayMillis;
    public static int coins;
    public static int combo;
    public static float volumeScale;
    public static int vibrationOn;
    public static int totalScore;
    public static int hintsLeft;
    public static int musicOn;
    public static int retryCount;

    public static void initArrays() {
        GameState.worldFlags = new boolean[9];
        GameState.bestTimes = new int[500];
        GameState.lockStates = new int[500];
        GameState.starRatings = new int[500];
        GameState.levelUnlocked = new int[500];
    }
}
