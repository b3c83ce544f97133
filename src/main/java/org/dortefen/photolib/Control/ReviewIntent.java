package org.dortefen.photolib.Control;

import android.app.Activity;
import android.content.Intent;

import org.dortefen.photolib.activity.ImageReviewActivity;

/**
 * Opens the review screen over the pictures in ReViewBox.
 */
public class ReviewIntent extends Intent {
    /**
     * Fill ReViewBox before starting it; the screen shows what it holds.
     */
    public ReviewIntent(Activity activity) {
        super(activity, ImageReviewActivity.class);
    }
}
