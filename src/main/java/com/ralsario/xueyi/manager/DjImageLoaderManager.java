/*
 * Wraps the photo library's PhotoLogicManager in one shared instance; the count, quality and crop
 * settings are chained on before a call, and clear or finishUpload resets them. chooseImages opens
 * the album with those settings and hands the pick to the given callback, and finishChoose
 * detaches that callback. For uploads, prepareUpload sets the upload address, uploadImages sends
 * the items with the app headers plus quality and watermark parameters, and finishUpload resets
 * the settings.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.SystemParamsUtil;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.Control.PictureAttribute;
import org.dortefen.photolib.util.ImageItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks and uploads pictures for a web page through the photo library: how many, their quality,
 * and whether the one picture is cropped are set first; clear() forgets them.
 */
public class DjImageLoaderManager {
    /**
     * Side length in pixels of the square crop, 640 by 640.
     */
    private static final int CROP_SIZE = 640;
    /**
     * The settings live on this single instance, so they carry over from one caller to the next
     * until clear resets them.
     */
    private static DjImageLoaderManager instance;
    /** The caller's context, taken at each getInstance: a crop needs the Activity it starts from. */
    private Context context;
    /**
     * At most 3 pictures unless set otherwise; clear restores this default.
     */
    private int maxCount = 3;
    private int quality;
    private boolean crop;

    public interface OnImageChooseCallback {
        void onImageChosen(ImageLoaderResult imageLoaderResult);
    }

    public interface OnImageListUploadCallback {
        void onUploadFinished(boolean isSuccess, List<ImageItem> imageItemList);
    }

    /**
     * synchronized keeps two threads from each creating an instance; every call, the first
     * included, replaces the stored context with the caller's.
     */
    public static synchronized DjImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            instance = new DjImageLoaderManager();
        }
        instance.context = context;
        return instance;
    }

    public DjImageLoaderManager setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public DjImageLoaderManager setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public DjImageLoaderManager setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    /** Opens the album; the pick comes back to the callback. */
    public void chooseImages(final OnImageChooseCallback callback) {
        // A crop picks exactly one picture whatever maxCount is; otherwise the limit is maxCount,
        // and clearCache is called each time before the limit is set.
        PhotoLogicManager manager = PhotoLogicManager.getInstance(context).clearCache().setPicMaxNum(crop ? 1 : maxCount);
        manager.setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {
            @Override
            public void onPicChooseCallback(ImageLoaderResult result) {
                callback.onImageChosen(result);
            }
        });
        // The cropped load needs an Activity, so with crop set and a non-Activity context the
        // album opens without the crop size.
        if (crop && context instanceof android.app.Activity) {
            PhotoLogicManager.loadPhoto((android.app.Activity) context, new PictureAttribute(CROP_SIZE, CROP_SIZE));
        } else {
            PhotoLogicManager.loadPhoto(context);
        }
    }

    /** Later picks no longer reach the callback. */
    public void finishChoose() {
        PhotoLogicManager.getInstance(context).setOnPicChooseCallback(null);
    }

    public void prepareUpload() {
        PhotoLogicManager.getInstance(context).setUploadUrl(Constants.uploadImageUrl);
    }

    public void uploadImages(List<ImageItem> items, int quality, int watermark, final OnImageListUploadCallback callback) {
        // Both numbers are sent as decimal text, so quality 80 becomes "80".
        Map<String, String> params = new HashMap<>();
        params.put("quality", String.valueOf(quality));
        params.put("watermark", String.valueOf(watermark));
        PhotoLogicManager.getInstance(context).toUploadPic(items, SystemParamsUtil.getHeaders(), params,
                new PhotoLogicManager.OnImageListUploadCallback() {
                    @Override
                    public void onImageListUploadCallback(boolean isSucc, List<ImageItem> imageList) {
                        // The library's success flag and returned list are passed on unchanged.
                        callback.onUploadFinished(isSucc, imageList);
                    }
                }, PhotoLogicManager.CompressionMode.GZIP);
    }

    public void finishUpload() {
        // Only the settings are reset here; the upload address set by prepareUpload is not
        // touched.
        clear();
    }

    public void clear() {
        maxCount = 3;
        quality = 0;
        crop = false;
    }
}
