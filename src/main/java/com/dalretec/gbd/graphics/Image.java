/*
 * Wraps an Android Bitmap, built either as a blank black image of a given size and format or by
 * decoding an asset, and copies rectangles between images.
 */
package com.dalretec.gbd.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.dalretec.gbd.assets.AssetLoader;

import java.io.IOException;
import java.io.InputStream;

public class Image {

    Bitmap bitmap;

    public Image(int width, int height, ColorFormat format) {
        bitmap = Bitmap.createBitmap(width, height, format.config);
        bitmap.eraseColor(Color.BLACK);
    }

    public Image(AssetLoader asset) {
        InputStream stream = asset.openStream();
        // BitmapFactory returns null for data it cannot decode, which leaves bitmap null so later
        // calls throw; the stream is closed afterwards either way.
        bitmap = BitmapFactory.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //把src的(sx, sy, w, h)区域画到(dx, dy)
    public void drawRegion(Image src, int dx, int dy, int sx, int sy, int w, int h) {
        // Source and destination rectangles share w and h, so pixels are copied unscaled; e.g. sx
        // 16, sy 0, w 16, h 16 copies the second 16-pixel tile of the top row to (dx, dy).
        new Canvas(bitmap).drawBitmap(src.bitmap, new Rect(sx, sy, sx + w, sy + h),
                new Rect(dx, dy, dx + w, dy + h), null);
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public void recycle() {
        // After this the image must not be drawn into or drawn from again.
        bitmap.recycle();
    }
}
