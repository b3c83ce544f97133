/*
 * Shows the photos held, plus one trailing add cell while fewer than maxCount photos are held.
 * getView tells the two kinds apart by comparing the position with the list size.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralsario.xueyi.R;

import org.dortefen.photolib.util.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: one cell per photo, then an add cell while fewer than maxCount photos are held.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final int maxCount;
    /**
     * Starts empty and is replaced by setItems; a null list would make getCount throw.
     */
    private List<ImageItem> items = new ArrayList<ImageItem>();

    public GridAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public void setItems(List<ImageItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // Example: with maxCount 9, 3 photos give 4 cells (the last is the add cell), and 9 photos
        // give 9 cells with no add cell.
        return items.size() < maxCount ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item, so it returns null.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mephoto_gride, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
        View addCell = convertView.findViewById(R.id.rlDefault);
        // Photo cells hide the add overlay and load the image by its URL.
        if (position < items.size()) {
            addCell.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(items.get(position).getUrl(), imageView);
        } else {
            addCell.setVisibility(View.VISIBLE);
            // The image is cleared so that a recycled photo cell, reused as the add cell, does not
            // show an old picture.
            imageView.setImageDrawable(null);
        }
        return convertView;
    }
}
