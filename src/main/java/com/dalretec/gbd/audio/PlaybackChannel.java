/*
 * Per-channel playback state owned by a SoundBank; a streamId of -1 means the channel has no
 * active stream.
 */
package com.dalretec.gbd.audio;

class PlaybackChannel
{
  public int streamId;
  public int sequence;
  final SoundBank owner;

  public PlaybackChannel(SoundBank owner)
  {
    this.owner = owner;
    reset();
  }

  public final void reset()
  {
    this.streamId = -1;
    this.sequence = 0;
  }
}
