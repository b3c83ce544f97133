/*
 * Shows photos from the caller's list of ImageItems. Each cell's tag view mirrors the item's
 * isSelected flag, and tapping a cell flips that flag, so the marks live in the shared list for
 * the caller to read.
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

import java.util.List;

/**
 * The album grid in delete mode: tapping a photo marks or unmarks it through its isSelected flag.
 */
public class DeleteGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageItem> items;

    public DeleteGridAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        // The list is held by reference, so marks made here are visible to whoever passed it.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_delete_photo, parent, false);
        }
        final ImageItem item = items.get(position);
        final View tag = convertView.findViewById(R.id.ivSelectTag);
        // The tag is set from the item on every bind so that a recycled cell does not keep another
        // photo's mark.
        tag.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        ImageLoader.getInstance().displayImage(item.getUrl(), (ImageView) convertView.findViewById(R.id.item_grida_image));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item itself is changed and its tag updated in place, so no data-set refresh
                // is needed.
                item.isSelected = !item.isSelected;
                tag.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        });
        return convertView;
    }
}
