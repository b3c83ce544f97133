/*
 * Small file helpers for the photo library: a byte-for-byte copy, a delete, and saving a bitmap as
 * JPEG. The copy and save helpers report failure through their return value and log IOExceptions
 * through LogUtil instead of throwing.
 */
package org.dortefen.photolib.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /** Copies the file; false when it could not be done. */
    public static boolean copyFile(String from, String to) {
        // Creates the target's parent folders first so the output stream can open; getAbsoluteFile
        // gives a bare file name a parent.
        new File(to).getAbsoluteFile().getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtil.d("photolib", "copyFile " + e);
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        // A null path is false without touching the disk, and delete is false for a missing file
        // too.
        return path != null && new File(path).delete();
    }

    /** Saves the bitmap as a JPEG of quality 100 in dir; returns its path, null when it failed. */
    public static String saveBitmapFullPath(String dir, Bitmap bitmap, String fileName) {
        return saveBitmapFullPath(dir, bitmap, fileName, 100);
    }

    public static String saveBitmapFullPath(String dir, Bitmap bitmap, String fileName, int quality) {
        File folder = new File(dir);
        // If the folder cannot be made, opening the file throws below, and the result is null.
        folder.mkdirs();
        File file = new File(folder, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.d("photolib", "saveBitmap " + e);
            return null;
        }
    }
}
