package com.dortefen.jiazheng.lib.messagelib.activity;

import android.view.View;
import android.view.animation.Animation;

class MessageCenterActivity$3 implements Animation.AnimationListener {
    final MessageCenterActivity activity;
    final boolean show;

    MessageCenterActivity$3(MessageCenterActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bar must be visible before a show animation starts, or the slide-in would not be
        // seen.
        this.activity.layoutDelete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding waits for the slide-out to end, so the bar stays visible while it moves.
        if (!this.show) {
            this.activity.layoutDelete.setVisibility(8);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
