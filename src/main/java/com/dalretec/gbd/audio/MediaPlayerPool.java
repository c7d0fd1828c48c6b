/*
 * Keeps a fixed set of MediaPlayer instances, one per track index, created up front and reused for
 * every track played on that index. playTrack stops, resets and reloads a player from an asset
 * descriptor. The paused flags record which players pausePlayer actually interrupted, so resumeAll
 * restarts only those. release frees every player and drops the array, so it must be the last
 * call.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.assets.android.AssetEntry;

import java.io.IOException;

public class MediaPlayerPool {

    private int size;
    private MediaPlayer[] players = null;
    /**
     * One flag per player, true only while that player was paused from a playing state;
     * resumePlayer clears it.
     */
    private boolean[] paused;

    public MediaPlayerPool( int tracks )
    {
        size = tracks;
        paused = new boolean[ size ];
        players = new MediaPlayer[ size ];

        for ( int i = 0 ; i < size ; ++i )
        {
            players[ i ] = new MediaPlayer();
            paused[ i ] = false;
        }
    }

    public final void pauseAll()
    {
        for ( int i = 0 ; i < size ; ++i )
        {
            pausePlayer( i );
        }
    }
    
    public final void stopPlayer( int player )
    {
        // Indices at or above size are ignored, and a player that is idle or already paused is
        // left alone.
        if ( player < size && players[player].isPlaying() )
        {
            players[player].stop();
        }
    }

    public final void playTrack(int stream, String url, boolean doLoop)
    {
        stopPlayer( stream );
        if ( stream < size )
        {
            AssetEntry asset = (AssetEntry)Engine.assets.get(url);
            try
            {
                // reset returns the player to its idle state, so setDataSource is allowed again
                // whether the player was stopped, finished or never used.
                players[stream].reset();
                AssetFileDescriptor fd = asset.getAssetManager().openFd(asset.getPath());
                players[stream].setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                fd.close();
                // prepare is synchronous, so start runs only on a ready player; an IOException
                // anywhere in the block skips playback and only prints the trace.
                players[stream].prepare();
                players[stream].seekTo(0);
                players[stream].setLooping( doLoop );
                players[stream].setVolume( 1, 1 );
                players[stream].start();
            }
            catch ( IOException e )
            {
                e.printStackTrace();
            }
        }
    }

    public final void resumeAll()
    {
        for ( int i = 0 ; i < size ; ++i )
        {
            resumePlayer( i );
        }
    }

    public final void pausePlayer( int player )
    {
        if ( player < size )
        {
            if ( players[ player ].isPlaying() )
            {
                paused[ player ] = true;
                players[ player ].pause();
            }
            else
            {
                // Clearing the flag means a player that was idle when paused is not started by a
                // later resume.
                paused[ player ] = false;
            }
        }
    }

    public void release()
    {
        // Checking for null makes a second release do nothing.
        if ( players != null ) {
            for ( int i = 0; i < size; i++ ) {
                if ( players[ i ].isPlaying() ) {
                    players[ i ].stop();
                }
                players[ i ].release();
            }
            players = null;
        }
    }

    public final void resumePlayer(int player)
    {
        if ( player < size )
        {
            if ( paused[ player ] )
            {
                players[ player ].start();
            }
            paused[ player ] = false;
        }
    }
}
