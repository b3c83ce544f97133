/*
 * Base for place lists. Each row shows a PoiBean's name and address, and tapping the row passes
 * that PoiBean to the subclass's pick, which decides where it goes.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.PoiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of places, each showing its name and address; tapping one calls pick.
 */
public abstract class PoiListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Declared as Objects, but every element must be a PoiBean, because getView casts each one.
     */
    private List<Object> pois = new ArrayList<Object>();

    protected PoiListAdapter(Context context) {
        this.context = context;
    }

    protected abstract void pick(PoiBean poi);

    public void setData(List<Object> pois) {
        // The list is held by reference; passing null makes getCount throw.
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_list_item, parent, false);
        }
        // An element that is not a PoiBean throws ClassCastException here.
        final PoiBean poi = (PoiBean) pois.get(position);
        ((TextView) convertView.findViewById(R.id.poi_name)).setText(poi.name);
        ((TextView) convertView.findViewById(R.id.poi_address)).setText(poi.address);
        // The click listener is set again on every bind, so a recycled row picks its current
        // place.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pick(poi);
            }
        });
        return convertView;
    }
}
