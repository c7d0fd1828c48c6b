package com.game.MarbleSaga.board;

import android.content.Context;

import com.dalretec.gbd.Engine;

public class SaveManager {
    private final String fileName;
    private final int offsetProgress;
    private final int offsetDifficulty;
    private final int offsetSound;
    private final int offsetHintState;
    private final int offsetStage;
    private final int offsetStarRatings;
    private final int offsetTotalScore;
    private final int offsetBestTimes;
    private final int offsetLockStates;
    private final int offsetLevelUnlocked;
    private final int offsetMusicOn;
    private final int offsetHintsLeft;
    private final int offsetVibrationOn;
    private final int offsetReserved;
    private final int saveSize;

    private byte[] buffer;
    private SaveFile storage;

    public SaveManager() {
        this.fileName = "MarbleSaga.ini";
        this.offsetProgress = 0;
        this.offsetDifficulty = 1;
        this.offsetSound = 2;
        this.offsetHintState = 3;
        this.offsetStage = 4;
        this.offsetStarRatings = 5;
        this.offsetTotalScore = this.offsetStarRatings + 300;
        this.offsetBestTimes = this.offsetTotalScore + 4;
        this.offsetLockStates = this.offsetBestTimes + 300 * 4;
        this.offsetLevelUnlocked = this.offsetLockStates + 300;
        this.offsetMusicOn = this.offsetLevelUnlocked + 300;
        this.offsetHintsLeft = this.offsetMusicOn + 1;
        this.offsetVibrationOn = this.offsetHintsLeft + 1;
        this.offsetReserved = this.offsetVibrationOn + 1;
        this.saveSize = this.offsetReserved + 10;
        this.buffer = new byte[this.saveSize];
        this.storage = new SaveFile();
    }

    private void resetState() { // Resets all GameState fields to default/first-run values.
        GameState.progress = 0;
        GameState.difficulty = 1;
        GameState.soundOn = 1;
        GameState.hintState = 0;
        GameState.stage = 0;
        for (int i = 0; i < 300; ++i) { // All 300 levels start unlocked and unrated.
            GameState.bestTimes[i] = 0;
            GameState.starRatings[i] = 0;
            GameState.lockStates[i] = 0;
            GameState.levelUnlocked[i] = 1;
        }
        GameState.totalScore = 3;
        GameState.musicOn = 0;
        GameState.hintsLeft = 0;
        GameState.vibrationOn = 0;
    }

    private void writeState() { // Serializes GameState into the byte buffer in little-endian order.
        this.buffer[0] = (byte) GameState.progress;
        this.buffer[1] = (byte) GameState.difficulty;
        this.buffer[2] = (byte) GameState.soundOn;
        this.buffer[3] = (byte) GameState.hintState;
        this.buffer[4] = (byte) GameState.stage;
        this.buffer[305] = (byte) (GameState.totalScore >> 0 & 0xFF);
        this.buffer[306] = (byte) (GameState.totalScore >> 8 & 0xFF);
        this.buffer[307] = (byte) (GameState.totalScore >> 16 & 0xFF);
        this.buffer[308] = (byte) (GameState.totalScore >> 24 & 0xFF);
        for (int i = 0; i < 300; ++i) {
            this.buffer[i + 5] = (byte) GameState.starRatings[i];
            this.buffer[i + 1509] = (byte) GameState.lockStates[i];
            this.buffer[309 + i * 4 + 0] = (byte) (GameState.bestTimes[i] >> 0 & 0xFF);
            this.buffer[309 + i * 4 + 1] = (byte) (GameState.bestTimes[i] >> 8 & 0xFF);
            this.buffer[309 + i * 4 + 2] = (byte) (GameState.bestTimes[i] >> 16 & 0xFF);
            this.buffer[309 + i * 4 + 3] = (byte) (GameState.bestTimes[i] >> 24 & 0xFF);
            this.buffer[i + 1809] = (byte) GameState.levelUnlocked[i];
        }
        this.buffer[2109] = (byte) GameState.musicOn;
        this.buffer[2110] = (byte) GameState.hintsLeft;
        this.buffer[2111] = (byte) GameState.vibrationOn;
    }

    private void readState() { // Deserializes the byte buffer back into GameState (inverse of writeState).
        GameState.progress = this.buffer[0];
        GameState.difficulty = this.buffer[1];
        GameState.soundOn = this.buffer[2];
        GameState.hintState = this.buffer[3];
        GameState.stage = this.buffer[4];
        GameState.totalScore = (this.buffer[305] & 0xFF) << 0 | (this.buffer[306] & 0xFF) << 8 | (this.buffer[307] & 0xFF) << 16 | (this.buffer[308] & 0xFF) << 24;
        for (int i = 0; i < 300; ++i) {
            GameState.starRatings[i] = this.buffer[i + 5];
            GameState.lockStates[i] = this.buffer[i + 1509];
            GameState.bestTimes[i] = (this.buffer[309 + i * 4 + 0] & 0xFF) << 0 | (this.buffer[309 + i * 4 + 1] & 0xFF) << 8 | (this.buffer[309 + i * 4 + 2] & 0xFF) << 16 | (this.buffer[309 + i * 4 + 3] & 0xFF) << 24;
            GameState.levelUnlocked[i] = this.buffer[i + 1809];
        }
        GameState.musicOn = this.buffer[2109];
        GameState.hintsLeft = this.buffer[2110];
        GameState.vibrationOn = this.buffer[2111];
    }

    public void load() { // Loads the save file; if it cannot be opened for reading, writes the default state to disk.
        final Context ctx = (Context) Engine.context;
        final SaveFile file = this.storage;
        this.resetState();
        if (!file.openInput(ctx, "MarbleSaga.ini")) {
            file.openOutput(ctx, "MarbleSaga.ini");
            this.writeState();
            file.writeBytes(this.buffer);
            file.closeOutput();
        } else {
            file.readBytes(this.buffer);
            this.readState();
            file.closeInput();
        }
    }

    public void save() { //Writes the current GameState to disk.
        final Context ctx = (Context) Engine.context;
        final SaveFile file = this.storage;
        if (file.openOutput(ctx, "MarbleSaga.ini")) { // No-op if the file cannot be opened.
            this.writeState();
            file.writeBytes(this.buffer);
            file.closeOutput();
        }
    }
}
