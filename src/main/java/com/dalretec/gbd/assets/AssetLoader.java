/*
 * Minimal handle to one asset: its byte length and an input stream over its bytes.
 */
package com.dalretec.gbd.assets;

import java.io.InputStream;

public interface AssetLoader {

    long length();

    InputStream openStream();
}
