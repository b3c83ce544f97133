/*
 * Backs a photo grid where getCount adds one extra cell after the held items while their number is
 * below maxCount, and getView draws that extra cell as the add cell and every other position as a
 * photo with a delete mark. Taps on a photo or its delete mark are passed on by position to
 * whichever listener is set at tap time, and nothing happens if none is set. setImageItems stores
 * the caller's list reference and does not notify the view, so a change is shown only after the
 * caller refreshes the adapter.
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
 * The photos picked for a course: a tap on a photo and on its delete mark go to the two listeners;
 * an add cell follows while fewer than maxCount are held. Local pictures are shown from their file.
 */
public class SelectPhotoAdapter extends BaseAdapter {
    public interface ConvertviewClickListener {
        void onPhotoClick(int position);
    }

    public interface DelPhotoClickListener {
        void deletePhoto(int position);
    }

    private final Context context;
    private final int maxCount;
    private List<ImageItem> imageItems = new ArrayList<ImageItem>();
    private ConvertviewClickListener convertviewClickListener;
    private DelPhotoClickListener delPhotoClickListener;

    public SelectPhotoAdapter(Context context, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public void setConvertviewClickListener(ConvertviewClickListener listener) {
        this.convertviewClickListener = listener;
    }

    public void setDelPhotoClickListener(DelPhotoClickListener listener) {
        this.delPhotoClickListener = listener;
    }

    @Override
    public int getCount() {
        // With maxCount 3, two items give 3 cells (the last is the add cell) and three items give
        // 3 cells with no add cell; with maxCount 0 or less no add cell ever appears.
        return imageItems.size() < maxCount ? imageItems.size() + 1 : imageItems.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell's position has no item behind it, so it answers null.
        return position < imageItems.size() ? imageItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view may have been either kind of cell before, so both branches below set
            // the visibility of the add and delete views themselves.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mephoto_gride, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.item_grida_image);
        View deleteView = convertView.findViewById(R.id.item_grida_del);
        View addCell = convertView.findViewById(R.id.rlDefault);
        // Positions past the list are the add cell: the old picture and click listener are cleared
        // so a recycled photo cell shows no stale image and its tap no longer reaches
        // onPhotoClick.
        if (position >= imageItems.size()) {
            addCell.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
            return convertView;
        }
        addCell.setVisibility(View.GONE);
        deleteView.setVisibility(View.VISIBLE);
        String url = imageItems.get(position).getUrl();
        ImageLoader.getInstance().displayImage(url != null && !url.startsWith("http") ? "file://" + url : url, imageView);
        // The listeners capture this call's position, so each rebinding of a recycled view
        // replaces them with ones for its current position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (convertviewClickListener != null) {
                    convertviewClickListener.onPhotoClick(position);
                }
            }
        });
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delPhotoClickListener != null) {
                    delPhotoClickListener.deletePhoto(position);
                }
            }
        });
        return convertView;
    }
}
