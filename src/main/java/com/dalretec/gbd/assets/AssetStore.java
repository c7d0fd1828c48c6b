/*
 * Builds asset handles from paths over one Android AssetManager.
 */
package com.dalretec.gbd.assets;

import android.content.res.AssetManager;

import com.dalretec.gbd.assets.android.AssetEntry;

public class AssetStore {

    private final AssetManager assetManager;

    public AssetStore(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    //AssetManager找不到"bg//x"这样的路径
    public AssetLoader get(String path) {
        // Collapses runs of slashes, so "bg//x" becomes "bg/x"; no file is opened until the handle
        // is used.
        return new AssetEntry(assetManager, path.replaceAll("/+", "/"));
    }
}
