/*
 * Runs the whole image flow for a web page in one static call: choose images, tell the page how
 * many were chosen, upload them, then hand the callback a JSON string. The steps go through the
 * DjImageLoaderManager singleton in order: finishChoose, then prepareUpload, then uploadImages.
 * The caller runs finishUpload itself after it gets the result.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.util.ImageItem;

public class EvaluateImageManager {
	public static void chooseImages(final Context context,final WebView webView, final int finalquality,final int watermark,
			final webLoadCallback callback) {
		DjImageLoaderManager.getInstance(context).chooseImages(new DjImageLoaderManager.OnImageChooseCallback() {
			@Override
			public void onImageChosen(ImageLoaderResult imageLoaderResult) {
				DjImageLoaderManager.getInstance(context).finishChoose();
				// Example: choosing 3 images loads uploadImageStartCallBack('3'); a null list
				// gives '0'.
				String load_url = "javascript:uploadImageStartCallBack('"
						+ (imageLoaderResult.imageItem != null ? imageLoaderResult.imageItem.size() : 0)
						+ "')";
				webView.loadUrl(load_url);
				DjImageLoaderManager.getInstance(context).prepareUpload();
				// The page is told the count before the upload starts, so it can show progress
				// while the images upload.
				DjImageLoaderManager.getInstance(context).uploadImages(imageLoaderResult.imageItem,finalquality,watermark,
						new DjImageLoaderManager.OnImageListUploadCallback() {
							@Override
							public void onUploadFinished(boolean isSuccess, List<ImageItem> imageItemList) {
								// Each uploaded item becomes {"img": url, "miniimg": small url};
								// isSuccess is not checked, and any exception, including a null
								// list, sends "" instead.
								try {
									JSONArray jsonArray = new JSONArray();
									for (ImageItem uploadimg : imageItemList) {
										JSONObject jsonObject = new JSONObject();
										jsonObject.put("img", uploadimg.getUrl());
										jsonObject.put("miniimg", uploadimg.getMiniurl());
										jsonArray.put(jsonObject);
									}
									callback.onUploadResult(jsonArray.toString());
								} catch (Exception e) {
									callback.onUploadResult("");
								}
							}
						});
			}
		});
	}

	private Context context;
	List<ImageItem> imageItems = new ArrayList<>();
	List<ImageItem> selectedItems = new ArrayList<>();

	public EvaluateImageManager(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Declares no methods.
	 */
	public interface loadCallback {
	}

	/**
	 * Gets either a JSON array string or an empty string when building the result failed.
	 */
	public interface webLoadCallback {
		void onUploadResult(String json);
	}

}
