/*
 * Saves and restores GameState as a fixed byte layout in a single file. The constructor derives
 * each field's offset from the previous one, writeState and readState copy between GameState and
 * the shared buffer, and load and save wrap them in file opens and closes. load must run only
 * after GameState.initArrays has allocated the arrays.
 */
package com.game.MarbleSaga.board;

import android.content.Context;

import com.dalretec.gbd.Engine;

public class SaveManager {
    private final String fileName;
    private final int offsetProgress;
    private final int offsetMusicOn;
    private final int offsetSound;
    private final int offsetRated;
    private final int offsetBallSkin;
    private final int offsetStarRatings;
    private final int offsetLevelsOpen;
    private final int offsetBestScores;
    private final int offsetStruggleCounts;
    private final int offsetLevelNew;
    private final int offsetLevel18Counted;
    private final int offsetLevel54Counted;
    private final int offsetLevel90Counted;
    private final int offsetReserved;
    private final int saveSize;

    /**
     * A single buffer of saveSize bytes, reused by every read and write.
     */
    private byte[] buffer;
    private SaveFile storage;

    /**
     * The offsets come out as follows: bytes 0 to 4 hold the single settings bytes, star ratings
     * take 5 to 304, and levelsOpen takes 305 to 308. Best scores take 309 to 1508 at four bytes
     * each, struggle counts 1509 to 1808, and levelNew 1809 to 2108. The three counted flags take
     * 2109 to 2111, and ten reserved bytes start at 2112, for 2122 bytes in total. Changing any
     * count shifts every later field, so older files would read misaligned.
     */
    public SaveManager() {
        this.fileName = "MarbleSaga.ini";
        this.offsetProgress = 0;
        this.offsetMusicOn = 1;
        this.offsetSound = 2;
        this.offsetRated = 3;
        this.offsetBallSkin = 4;
        this.offsetStarRatings = 5;
        this.offsetLevelsOpen = this.offsetStarRatings + 300;
        this.offsetBestScores = this.offsetLevelsOpen + 4;
        this.offsetStruggleCounts = this.offsetBestScores + 300 * 4;
        this.offsetLevelNew = this.offsetStruggleCounts + 300;
        this.offsetLevel18Counted = this.offsetLevelNew + 300;
        this.offsetLevel54Counted = this.offsetLevel18Counted + 1;
        this.offsetLevel90Counted = this.offsetLevel54Counted + 1;
        this.offsetReserved = this.offsetLevel90Counted + 1;
        this.saveSize = this.offsetReserved + 10;
        this.buffer = new byte[this.saveSize];
        this.storage = new SaveFile();
    }

    private void resetState() { // Resets all GameState fields to default/first-run values.
        GameState.progress = 0;
        GameState.musicOn = 1;
        GameState.soundOn = 1;
        GameState.rated = 0;
        GameState.ballSkin = 0;
        // Only the first 300 of GameState's 500-entry arrays are reset, matching what is stored.
        for (int i = 0; i < 300; ++i) { // All 300 levels start unlocked and unrated.
            GameState.bestScores[i] = 0;
            GameState.starRatings[i] = 0;
            GameState.struggleCounts[i] = 0;
            GameState.levelNew[i] = 1;
        }
        GameState.levelsOpen = 3;
        GameState.level18Counted = 0;
        GameState.level54Counted = 0;
        GameState.level90Counted = 0;
    }

    private void writeState() { // Serializes GameState into the byte buffer in little-endian order.
        // Single-byte fields keep only the low 8 bits and are read back as signed bytes, so they
        // round-trip only for values from -128 to 127. The same holds for star ratings, struggle
        // counts and levelNew.
        this.buffer[this.offsetProgress] = (byte) GameState.progress;
        this.buffer[this.offsetMusicOn] = (byte) GameState.musicOn;
        this.buffer[this.offsetSound] = (byte) GameState.soundOn;
        this.buffer[this.offsetRated] = (byte) GameState.rated;
        this.buffer[this.offsetBallSkin] = (byte) GameState.ballSkin;
        this.buffer[this.offsetLevelsOpen] = (byte) (GameState.levelsOpen >> 0 & 0xFF);
        this.buffer[this.offsetLevelsOpen + 1] = (byte) (GameState.levelsOpen >> 8 & 0xFF);
        this.buffer[this.offsetLevelsOpen + 2] = (byte) (GameState.levelsOpen >> 16 & 0xFF);
        this.buffer[this.offsetLevelsOpen + 3] = (byte) (GameState.levelsOpen >> 24 & 0xFF);
        for (int i = 0; i < 300; ++i) {
            this.buffer[this.offsetStarRatings + i] = (byte) GameState.starRatings[i];
            this.buffer[this.offsetStruggleCounts + i] = (byte) GameState.struggleCounts[i];
            // Example: a best score of 70000 (0x11170) is stored as the bytes 0x70, 0x11, 0x01,
            // 0x00.
            this.buffer[this.offsetBestScores + i * 4 + 0] = (byte) (GameState.bestScores[i] >> 0 & 0xFF);
            this.buffer[this.offsetBestScores + i * 4 + 1] = (byte) (GameState.bestScores[i] >> 8 & 0xFF);
            this.buffer[this.offsetBestScores + i * 4 + 2] = (byte) (GameState.bestScores[i] >> 16 & 0xFF);
            this.buffer[this.offsetBestScores + i * 4 + 3] = (byte) (GameState.bestScores[i] >> 24 & 0xFF);
            this.buffer[this.offsetLevelNew + i] = (byte) GameState.levelNew[i];
        }
        this.buffer[this.offsetLevel18Counted] = (byte) GameState.level18Counted;
        this.buffer[this.offsetLevel54Counted] = (byte) GameState.level54Counted;
        this.buffer[this.offsetLevel90Counted] = (byte) GameState.level90Counted;
    }

    private void readState() { // Deserializes the byte buffer back into GameState (inverse of writeState).
        GameState.progress = this.buffer[this.offsetProgress];
        GameState.musicOn = this.buffer[this.offsetMusicOn];
        GameState.soundOn = this.buffer[this.offsetSound];
        GameState.rated = this.buffer[this.offsetRated];
        GameState.ballSkin = this.buffer[this.offsetBallSkin];
        // Each byte is masked with 0xFF before shifting, so sign extension of Java's signed byte
        // does not spill into the higher bits.
        GameState.levelsOpen = (this.buffer[this.offsetLevelsOpen] & 0xFF) << 0 | (this.buffer[this.offsetLevelsOpen + 1] & 0xFF) << 8 | (this.buffer[this.offsetLevelsOpen + 2] & 0xFF) << 16 | (this.buffer[this.offsetLevelsOpen + 3] & 0xFF) << 24;
        for (int i = 0; i < 300; ++i) {
            GameState.starRatings[i] = this.buffer[this.offsetStarRatings + i];
            GameState.struggleCounts[i] = this.buffer[this.offsetStruggleCounts + i];
            GameState.bestScores[i] = (this.buffer[this.offsetBestScores + i * 4 + 0] & 0xFF) << 0 | (this.buffer[this.offsetBestScores + i * 4 + 1] & 0xFF) << 8 | (this.buffer[this.offsetBestScores + i * 4 + 2] & 0xFF) << 16 | (this.buffer[this.offsetBestScores + i * 4 + 3] & 0xFF) << 24;
            GameState.levelNew[i] = this.buffer[this.offsetLevelNew + i];
        }
        GameState.level18Counted = this.buffer[this.offsetLevel18Counted];
        GameState.level54Counted = this.buffer[this.offsetLevel54Counted];
        GameState.level90Counted = this.buffer[this.offsetLevel90Counted];
    }

    public void load() { // Loads the save file; if it cannot be opened for reading, writes the default state to disk.
        final Context ctx = Engine.context;
        final SaveFile file = this.storage;
        // Defaults are applied first, so GameState holds known values whether the file is read or
        // freshly created.
        this.resetState();
        // A missing or unreadable file is replaced by one holding those defaults.
        if (!file.openInput(ctx, this.fileName)) {
            file.openOutput(ctx, this.fileName);
            this.writeState();
            file.writeBytes(this.buffer);
            file.closeOutput();
        } else {
            // The read fills the shared buffer, which readState then decodes before the input is
            // closed.
            file.readBytes(this.buffer);
            this.readState();
            file.closeInput();
        }
    }

    public void save() { //Writes the current GameState to disk.
        final Context ctx = Engine.context;
        final SaveFile file = this.storage;
        if (file.openOutput(ctx, this.fileName)) { // No-op if the file cannot be opened.
            // The whole buffer is rewritten on each save, including the untouched reserved bytes.
            this.writeState();
            file.writeBytes(this.buffer);
            file.closeOutput();
        }
    }
}
