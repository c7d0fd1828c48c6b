/*
 * Plays short samples through a SoundBackend, using a fixed number of playback channels and sample
 * slots created up front. loadSamples reads a packed table asset into a temporary byte buffer,
 * loads each listed file into its slot through the backend, and then drops the buffer. playSample
 * later plays a loaded slot on a channel, replacing whatever that channel held. A channel streamId
 * of -1 marks it idle, which is how stop, pause and resume skip empty channels.
 */
package com.dalretec.gbd.audio;

import android.content.res.AssetFileDescriptor;

import com.dalretec.gbd.Engine;
import com.dalretec.gbd.assets.AssetLoader;
import com.dalretec.gbd.assets.android.AssetEntry;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SoundBank
{
  private int channelCount;
  private int sampleCount;
  private PlaybackChannel[] channels;
  private SampleSlot[] samples;
  private byte[] data;
  private long dataLength;
  private SoundBackend backend = null;

  public SoundBank(int channels, int samples)
  {
    this(channels, samples, 0, 0);
  }

    public SoundBank( int channels, int samples, int reserved1, int reserved2 )
    {
        channelCount = channels;
        sampleCount = samples;

        // The backend is sized to the channel count, so it can mix as many streams as there are
        // channels.
        backend = new SoundPoolBackend( channels );

        this.channels = new PlaybackChannel[ channels ];
        for ( int i = 0; i < channels; i++ ) {
            this.channels[ i ] = new PlaybackChannel( this );
        }
        this.samples = new SampleSlot[ samples ];
        for ( int i = 0; i < samples; i++ )
        {
          this.samples[ i ] = new SampleSlot( this );
        }
    }

    /**
     * Builds an unsigned little-endian value from length bytes, lowest byte first: for bytes 0x34,
     * 0x12 and length 2 it returns 0x34 + (0x12 << 8) = 0x1234. With length 4 and a top byte of
     * 0x80 or more, the result comes out negative.
     */
    private final int readLittleEndian(byte[] bytes, int offset, int length)
    {
        int result = 0;
        for (int i = 0; i < length; i++)
            result += ((bytes[(offset + i)] & 0xFF) << i * 8);
        return result;
    }

  private final void loadData(String path)
  {
    // Reads only when no buffer is held; because clearData runs at the end of loadSamples, each
    // call reads the asset again.
    if (this.data == null) {
        AssetLoader asset = Engine.assets.get(path);
      this.dataLength = asset.length();
      this.data = new byte[(int)this.dataLength];
      InputStream stream = asset.openStream();
      try {
        new DataInputStream(stream).readFully(this.data);
        stream.close();
      }
      catch (IOException e) {
        e.printStackTrace();
          dataLength = 0L;
      }
    }
  }

  private final void copyBytes(byte[] source, byte[] target, int offset, int length)
  {
    for (int i = 0; i < length; i++)
      target[i] = source[(i + offset)];
  }

  private void clearData()
  {
    if (this.data != null)
      this.data = null;
    this.dataLength = 0L;
  }

  public final void pauseAll()
  {
    for (int i = 0; i < this.channelCount; i++)
      pauseChannel(i);
  }

  public final void stopChannel(int stream) {
    if ((stream < this.channelCount) && (this.channels[stream].streamId != -1))
    {
      this.backend.stop(this.channels[stream].streamId);
        this.channels[stream].reset();
    }
  }

  public final void playSample(int stream, int effect, boolean doLoop, float speed, float volume)
  {
    stopChannel(stream);
    // A slot whose soundId is still -1 was never loaded, so the channel stays reset and nothing
    // plays.
    if ((stream < this.channelCount) && (this.samples[effect].soundId != -1)) {
      // A loop value of -1 repeats until stopped and 0 plays once; both sides get the same volume,
      // and priority is always 1.
      this.channels[stream].streamId = this.backend.play(this.samples[effect].soundId, volume, volume, 1, doLoop ? -1 : 0, speed);
        this.channels[stream].sequence = 0;
    }
  }

  // 索引表每项6字节（数量2字节+偏移4字节），每个音效记录34字节（槽位2字节+文件名32字节）
  public void loadSamples(String path, int index)
  {
    loadData(path);
    byte[] nameBytes = new byte[32];
    // For index 2 the count comes from bytes 12..13 and the record offset from bytes 14..17;
    // record k then starts at offset + 34 * k.
    int count = readLittleEndian(this.data, index * 6, 2);
    int offset = readLittleEndian(this.data, index * 6 + 2, 4);
    for (int k = 0; k < count; k++) {
      int slot = readLittleEndian(this.data, k * 34 + offset, 2);
      // A slot that already holds a sound keeps it, so a slot listed again, in this table or a
      // later one, is not reloaded.
      if (this.samples[slot].soundId != -1)
        continue;
      this.samples[slot].group = index;
      copyBytes(this.data, nameBytes, k * 34 + offset + 2, 32);
      // trim strips leading and trailing characters at or below space, such as zero padding in the
      // 32-byte name.
      String assetPath = ("audio//" + new String(nameBytes)).trim();
      AssetEntry asset = (AssetEntry)Engine.assets.get(assetPath);
      try {
        AssetFileDescriptor afd = asset.getAssetManager().openFd(asset.getPath());
        // playSample later passes this backend sound id to play.
        this.samples[slot].soundId = this.backend.load(afd, 1);
        this.samples[slot].state = 0;
        afd.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }
    clearData();
  }

  public final void resumeAll() {
    for (int i = 0; i < this.channelCount; i++)
      resumeChannel(i);
  }

  public final void pauseChannel(int idx) {
    // Pausing keeps streamId, so resumeChannel can resume the same stream; only stopChannel resets
    // it.
    if ((idx < this.channelCount) && (this.channels[idx].streamId != -1))
    {
      this.backend.pause(this.channels[idx].streamId);
    }
  }

  public final void stopAll()
  {
    for (int i = 0; i < this.channelCount; i++)
      stopChannel(i);
  }

  public final void resumeChannel(int idx)
  {
    if ((idx < this.channelCount) && (this.channels[idx].streamId != -1))
    {
      this.backend.resume(this.channels[idx].streamId);
    }
  }

  public void release()
  {
    // Channels are stopped before the backend is released, and the backend is then null, so
    // release must be the last call on the bank.
    stopAll();
    this.backend.release();
    this.backend = null;
  }
}
