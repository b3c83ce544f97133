/*
 * Runs a Runnable on a view's next animation frame via API-16 postOnAnimation.
 */
package com.ralsario.xueyi.photo.zoom;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	public static void postOnAnimationCompat(View view, Runnable command) {
		view.postOnAnimation(command);
	}
}
