package org.dortefen.photolib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * One picture: a local file, an uploaded one (url and its small version), or both.
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String imagePath;
	public boolean isSelected;
	private String url;
	private String miniurl;

	public String getImageId() {
		return imageId;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMiniurl() {
		return miniurl;
	}

	public void setMiniurl(String miniurl) {
		this.miniurl = miniurl;
	}

	/** The local file decoded, or null when there is none. */
	public Bitmap getBitmap() {
		// Decodes the file again on every call, at full size; no Bitmap is kept in the item. A
		// missing or undecodable file also gives null.
		return imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
	}
}
