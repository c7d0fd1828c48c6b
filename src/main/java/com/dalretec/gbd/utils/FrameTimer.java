/*
 * Static per-frame clock: mark records the time since the previous frame, and end sleeps to
 * stretch short frames to a minimum length and publishes the frame count once per second as fps.
 */
package com.dalretec.gbd.utils;

import android.os.SystemClock;

public class FrameTimer {

    //上一帧的时长（秒），每秒帧数
    public static float deltaTime;
    public static int fps;

    private static long lastTime;
    private static long frameMillis;
    private static long fpsTime;
    private static int frames;

    //最短的一帧（毫秒）
    public static void configure(int millis) {
        frameMillis = millis;
    }

    public static void mark(long time) {
        // Nanoseconds to seconds; lastTime starts at 0, so the first delta is the raw clock value.
        deltaTime = (time - lastTime) / 1000000000.0f;
        lastTime = time;
    }

    public static float getDelta() {
        return deltaTime;
    }

    public static void end(long time) {
        // time must come from System.nanoTime, as it is compared with it here; e.g. 10 ms of work
        // with a 16 ms minimum sleeps 6 ms.
        long elapsed = (System.nanoTime() - time) / 1000000;
        if (elapsed < frameMillis)
            SystemClock.sleep(frameMillis - elapsed);
        
        frames++;
        if (time - fpsTime >= 1000000000L) {
            fps = frames;
            frames = 0;
            fpsTime = time;
        }
    }
}
