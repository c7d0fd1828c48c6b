/*
 * Implements SoundBackend by passing each call straight to one SoundPool, whose stream limit is
 * fixed at construction. After release the pool is gone, so the backend must not be used again.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundPoolBackend implements SoundBackend {

    private SoundPool soundPool = null;
    
    public SoundPoolBackend(int streams)
    {
        // streams caps how many sounds play at once, and sounds are routed to the music audio
        // stream.
        soundPool = new SoundPool( streams, AudioManager.STREAM_MUSIC, 100);
    }

    @Override
    public int play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        return soundPool.play( soundId, leftVolume, rightVolume, priority, loop, rate);
    }

    @Override
    public int load(AssetFileDescriptor assetFileDescriptor, int priority) {
        return soundPool.load( assetFileDescriptor, priority );
    }

    @Override
    public void release() {
        soundPool.release();
        soundPool = null;
    }

    @Override
    public void pause(int streamId) {
        soundPool.pause( streamId );
    }

    @Override
    public void resume(int streamId) {
        soundPool.resume( streamId );
    }

    @Override
    public void stop(int streamId) {
        soundPool.stop( streamId );
    }
}
