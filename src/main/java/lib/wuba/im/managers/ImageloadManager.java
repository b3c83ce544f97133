/*
 * Sends one picked picture to the configured upload address, with the stored uid as a form field,
 * and reports the outcome through OnImageUploadCallback. getInstance hands out one shared
 * instance. init must set uid and uploadUrl before toUploadFile, and recycle resets uid to 0. The
 * upload goes through UploadControl.postGZIP, and its result string is parsed here: a null result
 * gives -1, an unreadable answer gives -2, and success fills the item's url and miniurl and gives
 * 0.
 */
package lib.wuba.im.managers;

import android.content.Context;

import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.UploadControl;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploads the chat's pictures for the signed-in user to the app's upload address; the answer is
 * the one UploadImageUtil reads: data.images[0] gives the picture's url and its small version (miniUrl).
 */
public class ImageloadManager {
    private static ImageloadManager instance;
    private long uid;
    private String uploadUrl;

    public interface OnImageUploadCallback {
        /** errorCode 0 with the item's url set, or another code with errorMsg. */
        void onImageUploadCallback(ImageItem item, int errorCode, String errorMsg);
    }

    public static synchronized ImageloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageloadManager();
        }
        return instance;
    }

    /**
     * Returns this so the call can be chained after getInstance; the values set here serve every
     * later upload until set again.
     */
    public ImageloadManager init(long uid, String uploadUrl) {
        this.uid = uid;
        this.uploadUrl = uploadUrl;
        return this;
    }

    public void toUploadFile(final ImageItem item, final OnImageUploadCallback callback) {
        File file = new File(item.getImagePath());
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        Map<String, File> files = new LinkedHashMap<>();
        // The file's own name is the form key, and each call sends exactly this one file.
        files.put(file.getName(), file);
        try {
            UploadControl.postGZIP(uploadUrl, null, params, files, new UploadControl.OnUploadCallBack() {
                @Override
                public void onUploadCallBack(String result) {
                    if (result == null) {
                        callback.onImageUploadCallback(item, -1, "upload failed");
                        return;
                    }
                    try {
                        // Non-JSON text, a missing data or images key, or an empty images array
                        // throws and lands in the catch below as -2.
                        JSONArray images = new JSONObject(result).getJSONObject("data").getJSONArray("images");
                        JSONObject image = images.getJSONObject(0);
                        item.setUrl(image.getString("url"));
                        // optString yields an empty string when miniUrl is absent, so success does
                        // not need it, while a missing url throws.
                        item.setMiniurl(image.optString("miniUrl"));
                        callback.onImageUploadCallback(item, 0, "");
                    } catch (Exception e) {
                        callback.onImageUploadCallback(item, -2, "bad answer: " + result);
                    }
                }
            }, 500);
        } catch (IOException e) {
            // An IOException while starting the post is reported as -1 with the exception text,
            // the same code as a null result.
            callback.onImageUploadCallback(item, -1, e.toString());
        }
    }

    /** Forgets the user the next uploads are for. */
    public void recycle() {
        uid = 0;
    }
}
