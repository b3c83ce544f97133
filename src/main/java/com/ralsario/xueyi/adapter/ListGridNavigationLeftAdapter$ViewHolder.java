package com.ralsario.xueyi.adapter;

import android.widget.TextView;

/**
 * Caches the row's text view so recycled rows skip findViewById.
 */
class ListGridNavigationLeftAdapter$ViewHolder {
    final ListGridNavigationLeftAdapter adapter;
    TextView textView;

    ListGridNavigationLeftAdapter$ViewHolder(ListGridNavigationLeftAdapter adapter) {
        this.adapter = adapter;
    }
}
