/*
 * Produces an upload copy of an image file in two stages. First a power-of-two inSampleSize is
 * chosen from the decoded bounds. Then an exact bitmap scale brings the longer side to at most
 * MAX_SIDE, and the result is written as JPEG at QUALITY. get builds a new instance on each call.
 */
package org.dortefen.photolib.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a photo for upload: its longer side to at most 1280 pixels, as a JPEG of quality 60.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Luban get(Context context) {
        return new Luban();
    }

    /** The compressed copy written to targetPath, or null when the file can't be read or written. */
    public File thirdCompress(File file, String targetPath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A bounds-only decode reads the size without loading pixels; an unreadable file leaves
        // the sizes non-positive, so the check below returns null.
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the halved side stays at or above 1280: a 5000px side
        // gives 2 (2500), then stops because 5000/4 is 1250.
        while (longer / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling keeps the aspect ratio: 2500x1875 times 0.512 becomes 1280x960.
        if (side > MAX_SIDE) {
            float scale = MAX_SIDE / (float) side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File target = new File(targetPath);
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            return target;
        } catch (IOException e) {
            return null;
        }
    }
}
