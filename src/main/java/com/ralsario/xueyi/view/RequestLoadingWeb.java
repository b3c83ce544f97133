package com.ralsario.xueyi.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The loading cover over a web page: shown while the page loads, tappable (to retry), hidden once
 * it is there. It is laid over the given view's content when that view is a container.
 */
public class RequestLoadingWeb {
    private final TextView cover;

    public RequestLoadingWeb(View root) {
        cover = new TextView(root.getContext());
        cover.setText("加载中…");
        cover.setGravity(Gravity.CENTER);
        // Opaque white, so the page under it does not show through.
        cover.setBackgroundColor(0xFFFFFFFF);
        cover.setVisibility(View.GONE);
        // Only a container can hold the cover; for any other view, show and hide change nothing on
        // screen.
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(cover, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnStatusClickListener(View.OnClickListener listener) {
        cover.setOnClickListener(listener);
    }

    public void show() {
        cover.setVisibility(View.VISIBLE);
    }

    public void hide() {
        cover.setVisibility(View.GONE);
    }
}
