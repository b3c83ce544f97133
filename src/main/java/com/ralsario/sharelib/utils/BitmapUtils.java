/*
 * Bitmap helpers for sharing. loadBitmap downloads a URL fully into memory and decodes it.
 * takeScreenShot renders a view into a new bitmap. saveImageToGallery writes a bitmap as a PNG to
 * external storage and asks the media scanner to index it; when a share callback is registered, it
 * also records a save_photo success through CallBackUtils. A nested MediaScannerConnection client
 * scans one path once its connection is up.
 */
package com.ralsario.sharelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ralsario.sharelib.ShareLib;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    private static final int IO_BUFFER_SIZE = 1024;

    /**
     * Returns null when url is empty, when opening or reading fails with an IOException (which is
     * logged), or when BitmapFactory cannot decode the bytes. The whole body is buffered in memory
     * before decoding.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        BufferedInputStream bin = null;
        BufferedOutputStream bout = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                bin = new BufferedInputStream(new URL(url).openStream(), IO_BUFFER_SIZE);
                final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
                bout = new BufferedOutputStream(dataStream, IO_BUFFER_SIZE);
                copy(bin, bout);
                // Flush before toByteArray so bytes still held in the 1024-byte buffer reach
                // dataStream; without it the tail of the image would be missing from data.
                bout.flush();
                byte[] data = dataStream.toByteArray();
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (IOException e) {
                Log.e(TAG, "Could not load Bitmap from: " + url);
            } finally {
                closeStream(bin);
                closeStream(bout);
            }
        }
        return bitmap;
    }

    /**
     * A null stream is skipped and an IOException from close is only logged, so cleanup in a
     * finally block does not throw it onward.
     */
    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.e(TAG, "Could not close stream", e);
            }
        }
    }

    /**
     * Copies in chunks of at most IO_BUFFER_SIZE bytes until read returns -1. For example, a
     * 2500-byte source read in full chunks takes reads of 1024, 1024 and 452 bytes.
     */
    private static void copy(InputStream in, OutputStream out)
            throws IOException {
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * Draws the view at its current size onto an ARGB_8888 bitmap. The view must already be laid
     * out, because Bitmap.createBitmap rejects a zero width or height.
     */
    public static Bitmap takeScreenShot(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * 保存图片到系统相册
     */
    public static void saveImageToGallery(Activity act, Bitmap pictureData) {
        // Does nothing unless Utils.checkPermission(act) passes. The file name is the current time
        // in milliseconds plus .png, so saves made in different milliseconds get distinct files.
        if (Utils.checkPermission(act)) {
            boolean saved = true;
            File appDir = new File(Environment.getExternalStorageDirectory(), "58daojia");
            if (!appDir.exists()) {
                appDir.mkdirs();
            }
            String fileName = System.currentTimeMillis() + ".png";
            File desImage = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(desImage);
                pictureData.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                saved = false;
            } catch (IOException e) {
                saved = false;
                e.printStackTrace();
            }
            // 获取到图片存储路径，用来更新系统的媒体库，这样系统媒体里可以刷新出所保存的图片
            Uri uri = Uri.fromFile(desImage);
            // 更新系统的媒体库
            galleryAddPic(act, uri);
            // The save_photo success is recorded only when a share callback is registered and no
            // exception occurred while writing the file.
            if (ShareLib.getCallBack() != null && saved) {
                CallBackUtils.handleSavePhotoSuccess(act);
            }
        }
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE for the file URI so the system indexes the new
     * image.
     */
    private static void galleryAddPic(Context context, Uri data) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(data);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * description: Android中MediaStore组件提供了一种扫描机制，
     * 它不仅维护着一个公共的媒体文件数据库，使其他应用程序可以访问同一个媒体文件，
     * 而且每次有新的文件加入时，它也通知媒体扫描仪服扫描文件
     */
    public static class MediaScannerConnectClientClient implements MediaScannerConnection.MediaScannerConnectionClient {
        /**
         * Must be set through setScanner before the connection reports onMediaScannerConnected,
         * because both callbacks below dereference it.
         */
        private MediaScannerConnection mScanner;
        private String mScanPath;

        public MediaScannerConnectClientClient(String path) {
            mScanPath = path;
        }

        public void setScanner(MediaScannerConnection conn) {
            mScanner = conn;
        }

        @Override
        public void onMediaScannerConnected() {
            mScanner.scanFile(mScanPath, "image/*");
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mScanner.disconnect();
        }
    }
}
