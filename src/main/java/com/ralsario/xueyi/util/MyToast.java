/*
 * Shows short custom toasts near the bottom of the screen using the layout_toast view. Both
 * methods inflate a fresh view and Toast on each call and differ only in how the icon is set.
 */
package com.ralsario.xueyi.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.R;

public class MyToast {
    /**
     * 在底部弹出 toast
     */
    public static void showToast(Context c, String msg, boolean hasIcon) {
        Toast toast = new Toast(c);
        LayoutInflater inflate = LayoutInflater.from(c);
        // No parent root is passed, so the view is attached only when the toast shows it.
        View v = inflate.inflate(R.layout.layout_toast, null);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_toast);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast);

        if (hasIcon) {
            iv.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space and the text is laid out
            // alone.
            iv.setVisibility(View.GONE);
        }
        tv.setText(msg);

        int dip235 = DensityUtil.dip2px(c, 235.0F);
        // With BOTTOM gravity, the y offset lifts the toast up from the bottom edge by the dip2px
        // result for 235.
        toast.setGravity(Gravity.BOTTOM, 0, dip235);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }

    public static void showToastWithIcon(Context c, String msg, int id) {
        Toast toast = new Toast(c);
        LayoutInflater inflate = LayoutInflater.from(c);
        View v = inflate.inflate(R.layout.layout_toast, null);
        ImageView iv = (ImageView) v.findViewById(R.id.iv_toast);
        TextView tv = (TextView) v.findViewById(R.id.tv_toast);
        iv.setVisibility(View.VISIBLE);
        // The icon comes from the caller's resource id and is set as the ImageView background, not
        // as its image source.
        iv.setBackgroundResource(id);
        tv.setText(msg);

        int dip235 = DensityUtil.dip2px(c, 235.0F);
        toast.setGravity(Gravity.BOTTOM, 0, dip235);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }
}
