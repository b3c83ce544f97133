/*
 * Backs a grid of album pictures, each cell an image loaded from its local path plus a toggle
 * showing whether the item is in the selected list. The adapter only reads selected; a toggle
 * change goes to the OnItemClickListener with the toggle, position and new state. The listener
 * must update selected itself, because each redraw resets the toggle from selected.contains.
 */
package org.dortefen.photolib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import org.dortefen.photolib.R;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ImageLoader;

import java.util.List;

/**
 * The album grid: each picture with a toggle that shows whether it is picked.
 */
public class AlbumGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<ImageItem> dataList;
    private final List<ImageItem> selected;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, boolean isChecked);
    }

    public AlbumGridViewAdapter(Context context, List<ImageItem> dataList, List<ImageItem> selected) {
        this.context = context;
        this.dataList = dataList;
        this.selected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null data list gives zero cells, so getView is not asked for any position.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Cells are reused, and a recycled view still carries its old toggle listener, which is
        // why that listener is detached below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.photo_item_camera_album, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.image_view);
        final ToggleButton toggle = (ToggleButton) convertView.findViewById(R.id.toggle_button);
        ImageItem item = dataList.get(position);
        ImageLoader.getInstance().displayImage("file://" + item.getImagePath(), image);
        // Detaching first stops setChecked from firing the previous item's listener with a stale
        // position.
        toggle.setOnCheckedChangeListener(null);
        // List.contains compares with ImageItem.equals.
        toggle.setChecked(selected.contains(item));
        // A fresh listener captures this call's position, so a reused cell reports the item it now
        // shows.
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (listener != null) {
                    listener.onItemClick(toggle, position, isChecked);
                }
            }
        });
        return convertView;
    }
}
