/*
 * Hands a place tapped among the keyword search results to SearchClickListener, passing its name,
 * coordinates and address.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.PoiBean;

/**
 * Places found for the typed keyword; tapping one hands it to the listener.
 */
public class SearchPOIInfoAdapter extends PoiListAdapter {
    public interface SearchClickListener {
        void onSearchItemClicked(String name, String latitude, String longitude, String localAddress);
    }

    private final SearchClickListener listener;

    public SearchPOIInfoAdapter(Context context, SearchClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void pick(PoiBean poi) {
        // The listener is not null-checked, so it must be supplied to the constructor.
        listener.onSearchItemClicked(poi.name, poi.lat, poi.lng, poi.address);
    }
}
