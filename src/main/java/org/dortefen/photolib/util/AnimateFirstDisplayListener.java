/*
 * Fades an image in over 500 ms the first time its URI finishes loading into a view. Later loads
 * of the same URI, or loads that return no bitmap, show without the animation.
 */
package org.dortefen.photolib.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 缓冲动画显示
 */
@SuppressWarnings("deprecation")
class AnimateFirstDisplayListener extends
		SimpleImageLoadingListener {

	/**
	 * Static, so the list is shared by every instance. Nothing here removes entries, so a URI
	 * fades in at most once per process.
	 */
	static final List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
