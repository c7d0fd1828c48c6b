/*
 * Maps engine pixel formats to Android bitmap configs; its only constant uses ARGB_8888.
 */
package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;

public enum ColorFormat {
    RGB888(Bitmap.Config.ARGB_8888);

    final Bitmap.Config config;

    ColorFormat(Bitmap.Config config) {
        this.config = config;
    }
}
