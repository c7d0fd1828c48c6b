/*
 * Sound engine operations SoundBank uses: load returns a sound id, and play returns a stream id
 * for pause, resume and stop.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

public interface SoundBackend {

    int play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate);

    int load(AssetFileDescriptor assetFileDescriptor, int priority);

    void release();

    void pause(int streamId);

    void resume(int streamId);

    void stop(int streamId);
}
