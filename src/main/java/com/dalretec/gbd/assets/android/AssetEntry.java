/*
 * Android-backed asset handle: it keeps a manager and a path, opens the asset on demand, and finds
 * the length by streaming the whole asset once.
 */
package com.dalretec.gbd.assets.android;

import android.content.res.AssetManager;

import com.dalretec.gbd.assets.AssetLoader;

import java.io.IOException;
import java.io.InputStream;

public class AssetEntry implements AssetLoader {

    private final AssetManager assetManager;
    private final String path;

    public AssetEntry(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }

    public AssetManager getAssetManager() {
        return assetManager;
    }

    public String getPath() {
        return path;
    }

    //压缩的资源没有文件描述符，所以读一遍来计算长度
    @Override
    public long length() {
        // Each call opens a new stream and reads it to the end, so the cost grows with asset size;
        // an IOException while reading returns the count read so far, while a missing asset throws
        // from openStream.
        long length = 0;
        try {
            InputStream stream = openStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at the end of the stream, which stops the loop.
            while ((read = stream.read(buffer)) > 0)
                length += read;
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public InputStream openStream() {
        try {
            return assetManager.open(path);
        } catch (IOException e) {
            // Wraps the checked IOException so callers need no try block; the message carries the
            // path.
            throw new RuntimeException("asset not found: " + path, e);
        }
    }
}
