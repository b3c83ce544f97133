package org.dortefen.photolib.Control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.util.AlbumHelper;
import org.dortefen.photolib.util.Constant;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ImageLoader;
import org.dortefen.photolib.util.UploadControl;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * The photo library's entry point: one per process. It picks pictures (album or camera, through
 * PhotoChooseDialogActivity), shows them, and uploads them; a pick's result reaches the callback
 * set last.
 */
public class PhotoLogicManager implements Observer {
	private static PhotoLogicManager instance;
	private Context context;
	private AppCode appCode;
	/** Pictures above this many bytes are compressed before upload. */
	private int compressPic;
	private String uploadUrl;
	private OnPicChooseCallback onPicChooseCallback;

	public interface OnPicChooseCallback {
		void onPicChooseCallback(ImageLoaderResult result);
	}

	public interface OnImageListUploadCallback {
		void onImageListUploadCallback(boolean isSucc, List<ImageItem> imageList);
	}

	/** How an upload's body is sent. */
	public enum CompressionMode {
		GZIP
	}

	/**
	 * Runs once per process, so the manager observes PhotoNotifyCenter exactly once and never
	 * stops.
	 */
	private PhotoLogicManager(Context context) {
		this.context = context.getApplicationContext();
		PhotoNotifyCenter.getInstance().addObserver(this);
	}

	public static synchronized PhotoLogicManager getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoLogicManager(context);
		}
		// the application the caller runs in
		instance.context = context.getApplicationContext();
		return instance;
	}

	/** Configures the image loader the library shows pictures with. */
	public PhotoLogicManager init() {
		// Call after getInstance; the loader is configured with the application context.
		ImageLoader.getInstance().config(context);
		return this;
	}

	public PhotoLogicManager setAppCode(AppCode appCode) {
		this.appCode = appCode;
		return this;
	}

	public PhotoLogicManager setCompressPic(int compressPic) {
		this.compressPic = compressPic;
		return this;
	}

	/** Starts a new pick: nothing picked yet. */
	public PhotoLogicManager clearCache() {
		AlbumHelper.getHelper().clearSelectBitmap();
		return this;
	}

	public PhotoLogicManager setPicMaxNum(int num) {
		// This is global: the limit holds for every later pick until it is set again.
		Constant.num = num;
		return this;
	}

	public void setOnPicChooseCallback(OnPicChooseCallback callback) {
		onPicChooseCallback = callback;
	}

	@Override
	public void update(Observable observable, Object data) {
		// A result that arrives while no callback is set is dropped, not kept for later.
		if (data instanceof ImageLoaderResult && onPicChooseCallback != null) {
			onPicChooseCallback.onPicChooseCallback((ImageLoaderResult) data);
		}
	}

	/**
	 * Everything travels to the dialog as extras. maxBit is -1 when the caller gives none.
	 */
	private static void choose(Context context, byte mode, PictureAttribute attribute, String path, String fileName, int maxBit) {
		Intent intent = new Intent(context, PhotoChooseDialogActivity.class);
		intent.putExtra("lanchmode", mode);
		if (attribute != null) {
			// The attribute's TAG string is the extra's key.
			intent.putExtra(attribute.TAG, attribute);
		}
		intent.putExtra("path", path);
		intent.putExtra("fileName", fileName);
		intent.putExtra("maxBit", maxBit);
		// Starting an activity from a non-Activity context needs a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Picks from the album. */
	public static void loadPhoto(Context context) {
		choose(context, PhotoChooseDialogActivity.LUNCHMODE_PHOTO, null, null, null, -1);
	}

	/** Picks one picture from the album, cropped to the attribute's size. */
	public static void loadPhoto(Activity activity, PictureAttribute attribute) {
		choose(activity, PhotoChooseDialogActivity.LUNCHMODE_PHOTO, attribute, null, null, -1);
	}

	/** Takes a photo. */
	public static void loadCamera(Context context) {
		choose(context, PhotoChooseDialogActivity.LUNCHMODE_CAMERA, null, null, null, -1);
	}

	/** Takes a photo, cropped to the attribute's size, saved as path/fileName, shrunk above maxBit bytes. */
	public static void loadCamera(Activity activity, PictureAttribute attribute, String path, String fileName, int maxBit) {
		choose(activity, PhotoChooseDialogActivity.LUNCHMODE_CAMERA, attribute, path, fileName, maxBit);
	}

	/** Shows the picture at url, or the default image until it has loaded. */
	public void setPic2View(ImageView view, String url, int defaultResId) {
		// The default goes first so a reused view doesn't keep an old picture. An empty url leaves
		// only the default.
		view.setImageResource(defaultResId);
		if (url != null && url.length() > 0) {
			ImageLoader.getInstance().displayUrl(url, view);
		}
	}

	public void showPic(ImageItem item) {
		ArrayList<ImageItem> items = new ArrayList<>();
		items.add(item);
		showPic(items, 0);
	}

	/** Opens the review screen over the pictures, at position. */
	public void showPic(ArrayList<ImageItem> items, int position) {
		// ReViewBox is shared, so clearing it first keeps the previous review's pictures out.
		ReViewBox.getInstance().recycle();
		ReViewBox.getInstance().getList().addAll(items);
		Intent intent = new Intent(context, org.dortefen.photolib.activity.ImageReviewActivity.class);
		intent.putExtra("position", position);
		// The context is the application context, which can start activities only in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public PhotoLogicManager setUploadUrl(String uploadUrl) {
		this.uploadUrl = uploadUrl;
		return this;
	}

	/**
	 * Uploads the local pictures; the answer's data.images urls are set on them in order. Pictures
	 * already on the server (an http url and no file) are left as they are.
	 */
	public void toUploadPic(final List<ImageItem> items, Map<String, String> headers, Map<String, String> params,
			final OnImageListUploadCallback callback, CompressionMode mode) {
		final List<ImageItem> local = new ArrayList<>();
		Map<String, File> files = new LinkedHashMap<>();
		// a cancelled pick has no items: nothing to upload
		for (ImageItem item : items != null ? items : Collections.<ImageItem>emptyList()) {
			// The local path wins over url. A picture with neither, or whose path starts with
			// "http", is not sent.
			String path = item.getImagePath() != null ? item.getImagePath() : item.getUrl();
			if (path != null && !path.startsWith("http")) {
				File file = new File(path);
				String key = file.getName();
				// Equal file names get numbered keys: a.jpg, 1_a.jpg, 2_a.jpg.
				for (int n = 1; files.containsKey(key); n++) {
					key = n + "_" + file.getName();
				}
				// files and local keep the same order, so the answer's i-th image goes to the i-th
				// local picture.
				files.put(key, file);
				local.add(item);
			}
		}
		if (files.isEmpty()) {
			// With nothing local, this reports success at once on the calling thread, with items
			// as given, even null.
			callback.onImageListUploadCallback(true, items);
			return;
		}
		// compressPic is in bytes but is sent divided by 1024 with integer division: 512000
		// becomes 500, and anything under 1024 becomes 0.
		try {
			UploadControl.postGZIP(uploadUrl, headers, params, files, new UploadControl.OnUploadCallBack() {
				@Override
				public void onUploadCallBack(String result) {
					// The callback always gets the whole list, remote pictures included.
					callback.onImageListUploadCallback(readUrls(result, local), items);
				}
			}, compressPic / 1024);
		} catch (IOException e) {
			callback.onImageListUploadCallback(false, items);
		}
	}

	private static boolean readUrls(String result, List<ImageItem> local) {
		if (result == null) {
			return false;
		}
		try {
			// the answer the app's upload parser (UploadImageUtil) reads: data.images[] with url and miniUrl
			JSONArray pics = new JSONObject(result).getJSONObject("data").getJSONArray("images");
			// Fewer images than pictures sent fails without setting any url; extra images are
			// ignored.
			if (pics.length() < local.size()) {
				return false;
			}
			for (int i = 0; i < local.size(); i++) {
				// A missing url or miniUrl becomes an empty string.
				local.get(i).setUrl(pics.getJSONObject(i).optString("url"));
				local.get(i).setMiniurl(pics.getJSONObject(i).optString("miniUrl"));
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
