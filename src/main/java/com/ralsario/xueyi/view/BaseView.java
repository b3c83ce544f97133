package com.ralsario.xueyi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralsario.xueyi.bean.OrderDetailBean;

/**
 * A part of the order detail screen: it shows its piece of the order it is handed.
 */
public abstract class BaseView extends LinearLayout {

    public BaseView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Gets the whole order; each subclass shows only its own part. Both constructors set vertical
     * orientation first.
     */
    public abstract void setData(OrderDetailBean detail);
}
