/*
 * Shows the loaded logo bitmap in Template2Fragment's logo view; a null bitmap is ignored, and
 * imgLoadState is never touched here.
 */
package com.ralsario.sharelib.fragment;

import android.graphics.Bitmap;

import com.ralsario.sharelib.utils.ImageLoadTask;

class Template2LogoImageCallback implements ImageLoadTask.LoadCallBack {
    final Template2Fragment fragment;

    Template2LogoImageCallback(Template2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadComplete(Bitmap bitmap) {
        if (bitmap != null) {
            fragment.mIvLogo.setImageBitmap(bitmap);
        }
    }
}
