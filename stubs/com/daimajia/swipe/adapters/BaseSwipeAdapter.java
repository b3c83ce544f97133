/*
 * Stand-in for the swipe-layout library's list adapter: rows are made by a(position, parent) and
 * filled by a(position, view); a(position) names the SwipeLayout inside a row.
 */
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface {
    public abstract int a(int position);

    public abstract View a(int position, ViewGroup parent);

    public abstract void a(int position, View convertView);

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return a(i);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : a(position, parent);
        a(position, view);
        return view;
    }
}
