/*
 * Shows a bottom popup with take-photo, album and cancel buttons over the given anchor view, and
 * passes each button press to a PhotoSelectListener. The content layout is animated in as the
 * popup opens, and every close path dismisses the popup and clears that animation. Only the three
 * buttons call the listener, each after dismissal, so a tap on the blank area closes the popup
 * with no callback.
 */
package com.ralsario.xueyi.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.ralsario.xueyi.R;

/**
 * 点击选择照片
 */
public class PhotoSelectPopUtil {
    /**
     * view is used only as the window anchor for showAtLocation; listener must be non-null because
     * the button handlers call it without a check.
     */
    public static void show (Context context, 
                                View view, final PhotoSelectListener listener) {
        final PopupWindow pw = new PopupWindow (context);

        View popView = LayoutInflater.from (context).inflate (R.layout.dialog_photoselect_view, null);
        final LinearLayout ll = (LinearLayout) popView.findViewById (R.id.ll);
        pw.setWidth (LinearLayout.LayoutParams.MATCH_PARENT);
        pw.setHeight (LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the focusable, outside-touchable popup be dismissed by
        // touches outside it.
        pw.setBackgroundDrawable (new BitmapDrawable ());
        pw.setFocusable (true);
        pw.setOutsideTouchable (true);
        pw.setContentView (popView);
        RelativeLayout parent = (RelativeLayout) popView.findViewById (R.id.parent);
        Button btnTakePhoto = (Button) popView.findViewById (R.id.btn_takephoto);
        Button btnSelectPhoto = (Button) popView.findViewById (R.id.btn_selectphoto);
        Button btnCancel = (Button) popView.findViewById (R.id.btn_cancel);

        // 动画效果
        Animation animation = AnimationUtils.loadAnimation (context,
                R.anim.dialog_selectcity_show);
        ll.startAnimation (animation);
        // Anchored at the bottom with zero offsets, so the full-width popup sits along the bottom
        // edge.
        pw.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // 点击空白处关闭窗口
        parent.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                pw.dismiss ();
                // 清除动画
                ll.clearAnimation ();
            }
        });

        // 点击拍照
        btnTakePhoto.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                pw.dismiss ();
                // 清除动画
                ll.clearAnimation ();

                // Dismissing before the callback closes the popup before whatever the listener
                // does next.
                listener.setTakePhoto ();
            }
        });

        // 点击相册
        btnSelectPhoto.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                pw.dismiss ();
                // 清除动画
                ll.clearAnimation ();

                listener.setSelectPhoto ();
            }
        });

        // 点击取消
        btnCancel.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                pw.dismiss ();
                // 清除动画
                ll.clearAnimation ();

                listener.cancel ();
            }
        });
    }
}
