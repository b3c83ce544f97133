/*
 * Compound title bar that inflates title_view into itself and reads its title, subtitle and right
 * icon from the TitleView styleable attributes in init. onFinishInflate then looks up the child
 * views and applies those values, hiding the subtitle when it is empty and the right button when
 * there is no icon. The listener and title setters check for null because the child views exist
 * only after onFinishInflate has run outside edit mode.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;

public class TitleView extends LinearLayout {
    private TextView titleView;
    private ImageView iconView;
    private ImageButton rightButton;
    private TextView subtitleView;

    private ImageButton leftButton;

    private RelativeLayout titleBar;

    private String title;
    private String subtitle;
    private int rightIconResId;

    /**
     * Neither inflates nor reads attributes, and onFinishInflate does not run for a view built in
     * code. The child fields stay null, so the null-checked setters do nothing.
     */
    public TitleView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new title view.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Instantiates a new title view.
     * 
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param defStyle
     *            the def style
     */
    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is not passed on, so this behaves like the two-argument constructor.
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor the lookups are skipped and the child fields stay null.
        if (!isInEditMode()) {
            titleBar = (RelativeLayout) findViewById(R.id.titleBar);
            rightButton = (ImageButton) findViewById(R.id.rightButton);
            leftButton = (ImageButton) findViewById(R.id.leftButton);
            subtitleView = (TextView) findViewById(R.id.rightTextView);
            titleView = (TextView) findViewById(R.id.textView);
            iconView = (ImageView) findViewById(R.id.leftRightImage);
            titleView.setText(title);
            if (TextUtils.isEmpty(subtitle)) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            }
            // -1 is the default that init stores when the icon attribute is absent.
            if (rightIconResId == -1) {
                rightButton.setVisibility(View.GONE);
            } else {
                rightButton.setImageResource(rightIconResId);
                rightButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.title_view, this, true);

        // retrieve attributes
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        // Attributes are read by index. A missing icon gives -1, and a missing string gives null,
        // which hides the subtitle and leaves the title empty.
        rightIconResId = attrsArray.getResourceId(1, -1);
        subtitle = attrsArray.getString(2);
        title = attrsArray.getString(3);
        // The values are already copied into fields, so the array can be returned to the system.
        attrsArray.recycle();
    }

    public void setRightBtnClick(OnClickListener listener) {
        if (rightButton != null) {
            rightButton.setOnClickListener(listener);
        }
    }
    
    public void setRightTextClick(OnClickListener listener){
        if (subtitleView != null) {
            subtitleView.setOnClickListener(listener);
        }
    }

    public void setLeftBtnClick(OnClickListener listener) {
        if (leftButton != null) {
            leftButton.setOnClickListener(listener);
        }
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Passes the value to setBackgroundColor, so it is a colour, not a resource id. Unlike the
     * other setters it has no null check, so it needs onFinishInflate to have run.
     */
    public void setmTitleViewBackground(int resid) {
        titleBar.setBackgroundColor(resid);
    }

    public void setmTitleViewBackgroundResource(int resid) {
        titleBar.setBackgroundResource(resid);
    }

}
