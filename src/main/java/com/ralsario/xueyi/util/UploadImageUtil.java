/*
 * Turns the JSON result of a list image upload into per-item URLs and reports the outcome through
 * OnImageListUploadCallback. ListUploadCallBack parses the result with Gson into the nested
 * UploadResult, UploadData and ImageInfo classes. It then copies the i-th image's URL and mini URL
 * onto the i-th ImageItem. Every failure path reports false with the same list.
 */
package com.ralsario.xueyi.util;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.UploadControl;

public class UploadImageUtil {

    public interface OnImageUploadCallback{
    }

    public interface OnImageListUploadCallback{
        void onImageListUploaded(boolean success, List<ImageItem> imageItemList);
    }

    // 解析上传结果并回填图片地址
    static class ListUploadCallBack implements UploadControl.OnUploadCallBack {

        /**
         * Package-private fields set by the creator. callback may be null, and then results are
         * dropped.
         */
        OnImageListUploadCallback callback;

        /**
         * Raw list whose elements are cast to ImageItem when URLs are copied.
         */
        List imageItems;

        @Override
        public void onUploadCallBack(String result) {
            // A null result is reported as failure without parsing.
            if (result == null) {
                if (callback != null) {
                    callback.onImageListUploaded(false, imageItems);
                }
            } else {
                Gson gson = new Gson();
                try {
                    UploadResult uploadResult = gson.fromJson(result, UploadResult.class);
                    if(uploadResult != null){
                        UploadData uploadData = uploadResult.getData();
                        // Success needs a non-empty images array; a missing data object or an
                        // empty array is reported as failure.
                        if(uploadData != null && uploadData.getImages() != null && uploadData.getImages().length > 0){
                            ImageInfo[] images = uploadData.getImages();

                            // Items and images are paired by index. If there are fewer images than
                            // items, the loop throws and failure is reported, with earlier items
                            // already updated.
                            for(int i=0; i<imageItems.size(); i++){
                                ImageInfo image = images[i];
                                ImageItem imageItem = (ImageItem) imageItems.get(i);
                                imageItem.setUrl(image.getUrl());
                                imageItem.setMiniurl(image.getMiniUrl());

                            }
                            if (callback != null) {
                                callback.onImageListUploaded(true, imageItems);
                            }
                        }else{
                            if (callback != null) {
                                callback.onImageListUploaded(false, imageItems);
                            }
                        }

                    }else{
                        if (callback != null) {
                            callback.onImageListUploaded(false, imageItems);
                        }
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onImageListUploaded(false, imageItems);
                    }
                }
            }


        }
    }

    private static class UploadResult{

        /**
         * Each field is read from the JSON key given in its SerializedName annotation, not from
         * the Java field name.
         */
        @SerializedName("a")
        private UploadData data;

        public UploadData getData() {
            return data;
        }
    }

    private static class UploadData{
        @SerializedName("a")
        private ImageInfo[] images;

        public ImageInfo[] getImages() {
            return images;
        }
    }

    private static class ImageInfo{
        @SerializedName("a")
        private String url;
        @SerializedName("b")
        private String miniUrl;

        public String getUrl() {
            return url;
        }

        public String getMiniUrl() {
            return miniUrl;
        }
    }

}
