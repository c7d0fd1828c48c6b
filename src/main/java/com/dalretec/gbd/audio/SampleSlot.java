/*
 * Sample slot of a SoundBank; soundId -1 means empty, and group holds the table index that loaded
 * it.
 */
package com.dalretec.gbd.audio;

 class SampleSlot
{
  public int group;
  public int soundId;
  public int state;
  final SoundBank owner;

  public SampleSlot(SoundBank owner)
  {
    this.owner = owner;
    reset();
  }

  public final void reset()
  {
    this.group = -1;
    this.soundId = -1;
    this.state = 0;
  }
}
