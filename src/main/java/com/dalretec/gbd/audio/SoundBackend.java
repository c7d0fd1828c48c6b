package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

public interface SoundBackend {

    int play(int soundId, float leftVolume, float rightVolume, int flag, int loop, float rate);

    int load(AssetFileDescriptor assetFileDescriptor, int audioType);

    void release();

    void pause(int streamId);

    void resume(int streamId);

    void stop(int streamId);
}
