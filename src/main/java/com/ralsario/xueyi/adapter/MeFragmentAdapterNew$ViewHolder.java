package com.ralsario.xueyi.adapter;

import android.widget.GridView;
import android.widget.TextView;

/**
 * Holds the section title and its grid so recycled rows skip the lookups.
 */
class MeFragmentAdapterNew$ViewHolder {
    final MeFragmentAdapterNew adapter;
    TextView titleView;
    GridView gridView;

    MeFragmentAdapterNew$ViewHolder(MeFragmentAdapterNew adapter) {
        this.adapter = adapter;
    }
}
