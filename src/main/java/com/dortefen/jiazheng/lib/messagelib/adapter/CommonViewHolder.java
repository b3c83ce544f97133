/*
 * Implements the view-holder pattern for list adapters. get either inflates a fresh row and stores
 * the new holder as its tag, or returns the holder already tagged on a recycled row. getView
 * caches view lookups by id, so repeated binds skip findViewById, and the setters cast what it
 * returns to the widget type they need.
 */
package com.dortefen.jiazheng.lib.messagelib.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class CommonViewHolder {
    /**
     * A lookup that finds nothing stores null, so that id is searched again on the next call.
     */
    private final SparseArray<View> views = new SparseArray();
    private View mConvertView;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
        this.mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.mConvertView.setTag(this);
    }

    /**
     * A non-null convertView must be a row built by this class, or the cast of its tag fails.
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId);
        }
        return (CommonViewHolder) convertView.getTag();
    }

    public <T extends View> T getView(int viewId) {
        View view = (View) this.views.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return this.mConvertView;
    }

    public void setText(int viewId, SpannableString text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setImageResource(int viewId, int res) {
        ((ImageView) getView(viewId)).setImageResource(res);
    }

    /**
     * Only a SimpleDraweeView gets the parsed URL; any other view type is left unchanged.
     */
    public void setImageResource(int viewId, String url) {
        if (getView(viewId) instanceof SimpleDraweeView) {
            ((SimpleDraweeView) getView(viewId)).setImageURI(Uri.parse(url));
        }
    }
}
