package org.dortefen.photolib.Control;

import android.content.Context;

import org.dortefen.photolib.util.ImageLoader;

/**
 * The photo library's entry point: one per process, set up by the app at start.
 */
public class PhotoLogicManager {
	private static PhotoLogicManager instance;
	private final Context context;
	private AppCode appCode;
	/** Pictures above this many bytes are compressed before upload. */
	private int compressPic;

	private PhotoLogicManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized PhotoLogicManager getInstance(Context context) {
		if (instance == null) {
			instance = new PhotoLogicManager(context);
		}
		return instance;
	}

	/** Configures the image loader the library shows pictures with. */
	public PhotoLogicManager init() {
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
}
