/*
 * Builds a vertical course block of a cover image and three text lines, created once in the
 * constructor. setData fills them from an order detail each time it is called.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsario.xueyi.bean.OrderDetailBean;

/**
 * The course part of an order detail: cover, title, kind and price.
 */
public class OrderDetailCourserInfoView extends BaseView {
    private final ImageView coverView;
    private final TextView titleView;
    private final TextView kindView;
    private final TextView priceView;

    public OrderDetailCourserInfoView(Context context) {
        super(context);
        coverView = new ImageView(context);
        // The cover is fixed at 200 by 200 raw pixels, whatever the screen density.
        addView(coverView, new LinearLayout.LayoutParams(200, 200));
        titleView = new TextView(context);
        addView(titleView);
        kindView = new TextView(context);
        addView(kindView);
        priceView = new TextView(context);
        addView(priceView);
    }

    @Override
    public void setData(OrderDetailBean detail) {
        // Universal Image Loader fetches the cover from its URI in the background and puts it into
        // the view once it is loaded.
        ImageLoader.getInstance().displayImage(detail.getProductCover(), coverView);
        titleView.setText(detail.getProductTitleDesc());
        kindView.setText(detail.getProductKindDesc());
        // The price label and the price are joined with one space on a single line.
        priceView.setText(detail.getProductPriceDesc() + " " + detail.getProductPrice());
    }
}
