/*
 * Base list adapter. Subclasses set items and override text, and getView turns each item into a
 * single line of text in a stock one-line row.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items; by default each row is one line of text, text(item).
 */
public abstract class AbsAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    protected List<T> items = new ArrayList<>();

    public AbsAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Subclasses may set items to null; a null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check, so an index outside the list throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The default is the item's toString, or "null" for a null item.
     */
    protected String text(T item) {
        return String.valueOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView; otherwise a new simple_list_item_1
        // row is inflated.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        row.setText(text(items.get(position)));
        return row;
    }
}
