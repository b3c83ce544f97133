/*
 * Hands a tapped place near the map's centre to AddressClickListener, passing its name,
 * coordinates and address.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.PoiBean;

/**
 * Places near the map's centre; tapping one hands it to the listener.
 */
public class POIInfoAdapter extends PoiListAdapter {
    public interface AddressClickListener {
        void onAddressSelected(String name, String latitude, String longitude, String localAddress);
    }

    private final AddressClickListener listener;

    public POIInfoAdapter(Context context, AddressClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void pick(PoiBean poi) {
        // The listener is not null-checked, so a null listener throws on the first tap.
        listener.onAddressSelected(poi.name, poi.lat, poi.lng, poi.address);
    }
}
