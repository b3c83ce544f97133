/*
 * Dialog using update_dialog_style whose content is the update_dialog layout, sized to a fixed
 * width and to its content's height.
 */
package com.ralsario.xueyi.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.util.DensityUtil;

public class UpdateDialog extends Dialog {
    private View contentView;
    private Context context;

    public UpdateDialog(Context context){
        super(context, R.style.update_dialog_style);
        this.context = context;
        contentView = LayoutInflater.from(this.context).inflate(R.layout.update_dialog, null);
        // A 270 dp width is converted to pixels with DensityUtil.dip2px, so the dialog keeps the
        // same physical width on any screen density.
        addContentView(contentView, new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 270.0F), ViewGroup.LayoutParams.WRAP_CONTENT));

    }
}
