/*
 * Fronts game audio: music goes to a MediaPlayerPool by stream index, and effects go to a
 * SoundBank. initialize must run before anything plays, since both are null until then. Every
 * method checks for null, directly or through the methods it calls, so calls before initialize or
 * after release do nothing. The enabled flags, both set true by initialize, gate playing and
 * resuming.
 */
package com.dalretec.gbd.audio;

public class SoundManager {

    private SoundBank soundBank = null;
    private MediaPlayerPool musicPool = null;
    private boolean musicEnabled;
    private boolean effectsEnabled;
    
    public final void pauseAll()
    {
        pauseMusic();
        pauseEffects();
    }

    public final void stopMusic( int stream )
    {
        if ( musicPool != null )
        {
            musicPool.stopPlayer( stream );
        }
    }
    
    public final void playEffect(int stream, int effect)
    {
    	// Plays once at normal speed and full volume.
    	playEffectVolume(stream, effect, false, 1, 1);
    }
    
    public void initialize(int musicTrackCount, int effectsTrackCount, int mode)
    {
        // The third argument becomes the SoundBank sample-slot count, so effect indices must stay
        // below it.
        soundBank = new SoundBank( effectsTrackCount, mode );
        musicPool = new MediaPlayerPool( musicTrackCount );
        musicEnabled = true;
        effectsEnabled = true;
    }

    public final void playEffectVolume(int stream, int effect, boolean doLoop, float speed, float volume)
    {
        if ( effectsEnabled && soundBank != null )
        {
            soundBank.playSample(stream, effect, doLoop, speed, volume);
        }
    }
    
    public final void playMusic( int stream, String url, boolean doLoop )
    {
        if ( musicEnabled && musicPool != null )
        {
            musicPool.playTrack(stream, url, doLoop);
        }
    }

    public void loadEffects(String url, int index)
    {
        if ( soundBank != null ) {
            soundBank.loadSamples(url, index);
        }
    }

    public final void resumeAll()
    {
        resumeMusic();
        resumeEffects();
    }

    public final void pauseMusic()
    {
        if ( musicEnabled && musicPool != null ) {
            musicPool.pauseAll();
        }
    }
    
    public final void resumeMusic()
    {
        if ( musicEnabled && musicPool != null ) {
            musicPool.resumeAll();
        }
    }

    public final void pauseEffects()
    {
        // Unlike resumeEffects, this does not check effectsEnabled, so effects are paused even
        // when disabled.
        if ( soundBank != null ) {
            soundBank.pauseAll();
        }
    }
    
    public final void resumeEffects()
    {
        if ( effectsEnabled && soundBank != null ) {
            soundBank.resumeAll();
        }
    }
    
    public void release()
    {
        if ( musicPool != null )
        {
            musicPool.release();
            musicPool = null;
        }

        if ( soundBank != null )
        {
            soundBank.release();
            soundBank = null;
        }
    }


}
