/*
 * Saves one ImageItem as a new .JPEG file in the public Pictures folder, off the main thread.
 * download queues the work on ThreadPoolManager. It copies the local file when that path exists
 * and otherwise fetches the item's url, then deliver posts the outcome to the main looper. The
 * callback is read at delivery time, so recycle before then drops the result.
 */
package org.dortefen.photolib.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.dortefen.photolib.util.FileUtils;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a picture into the device's Pictures folder: a local one is copied, a remote one fetched.
 */
public class ImageDownLoader {
    private OnImageLoadCallBack callBack;
    /**
     * A main-looper handler, so the callback runs on the UI thread whichever worker did the
     * saving.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface OnImageLoadCallBack {
        /** faile is 0 when the picture was saved at path, -3 without a storage card, 1 on other failures. */
        void OnImageLoadCallBack(String path, int faile);
    }

    public void setOnImageLoadCallBack(OnImageLoadCallBack callBack) {
        this.callBack = callBack;
    }

    public void download(Context context, final ImageItem item) {
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                // Without mounted external storage nothing is written, and the callback gets a
                // null path with -3.
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    deliver(null, -3);
                    return;
                }
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // If the folder cannot be made, the write below fails and the result code is 1.
                dir.mkdirs();
                File target = new File(dir, System.currentTimeMillis() + ".JPEG");
                boolean saved;
                // A local path that no longer exists falls through to the url, so a removed file
                // can still be fetched from the server.
                if (item.getImagePath() != null && new File(item.getImagePath()).exists()) {
                    saved = FileUtils.copyFile(item.getImagePath(), target.getAbsolutePath());
                } else {
                    saved = fetch(item.getUrl(), target);
                }
                // The path is reported even with code 1, when the file may be absent or partly
                // written.
                deliver(target.getAbsolutePath(), saved ? 0 : 1);
            }
        });
    }

    private void deliver(final String path, final int faile) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.OnImageLoadCallBack(path, faile);
                }
            }
        });
    }

    private static boolean fetch(String url, File target) {
        // Without a url there is nothing to fetch, and the result is a failure.
        if (url == null) {
            return false;
        }
        // Both streams close on every exit, and any exception, such as a malformed url or a
        // network error, becomes false.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Clears the callback, so a pending delivery finds null and does nothing.
     */
    public void recycle() {
        callBack = null;
    }
}
