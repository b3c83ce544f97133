/*
 * Thin wrappers over Android bitmap calls: decode an image file from its path, and scale a bitmap
 * to an exact size with filtering.
 */
package org.dortefen.photolib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtils {

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The bitmap scaled to width by height. */
    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
