package com.ralsario.xueyi.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an entry's icon and title views, stored in the row's tag.
 */
public class MefragmentItemAdapter$ViewHolder {
    final MefragmentItemAdapter adapter;
    public ImageView imageView;
    public TextView titleView;

    public MefragmentItemAdapter$ViewHolder(MefragmentItemAdapter adapter) {
        this.adapter = adapter;
    }
}
