/*
 * Loads a bitmap from the first URL argument on a background thread and hands the result, which
 * may be null, to LoadCallBack on the main thread.
 */
package com.ralsario.sharelib.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
    private LoadCallBack mCallBack;

    public ImageLoadTask(LoadCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return BitmapUtils.loadBitmap(params[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        mCallBack.onLoadComplete(bitmap);
    }

    public interface LoadCallBack {
        void onLoadComplete(Bitmap bitmap);
    }
}
