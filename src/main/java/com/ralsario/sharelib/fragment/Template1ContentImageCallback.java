/*
 * Receives the content image load result for Template1Fragment: a bitmap is shown and sets
 * imgLoadState to 2, while a null bitmap sets it to 1.
 */
package com.ralsario.sharelib.fragment;

import android.graphics.Bitmap;

import com.ralsario.sharelib.utils.ImageLoadTask;

class Template1ContentImageCallback implements ImageLoadTask.LoadCallBack {

    final Template1Fragment fragment;

    Template1ContentImageCallback(Template1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        if (bitmap != null) {
            fragment.imgLoadState = 2;
            fragment.mIvContent.setImageBitmap(bitmap);
        } else {
            fragment.imgLoadState = 1;
        }

    }
}
