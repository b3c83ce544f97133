package com.ralsario.xueyi.adapter;

import android.widget.TextView;

/**
 * Caches the row's text view so recycled rows skip findViewById.
 */
class ListGridNavigationRightAdapter$ViewHolder {
    final ListGridNavigationRightAdapter adapter;
    TextView textView;

    ListGridNavigationRightAdapter$ViewHolder(ListGridNavigationRightAdapter adapter) {
        this.adapter = adapter;
    }
}
