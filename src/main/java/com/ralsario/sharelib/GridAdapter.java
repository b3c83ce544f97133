/*
 * Feeds a GridView with one cell per ShareItem in the given list, and each cell shows an icon and
 * a name. getView reuses convertView when it gets one and finds the child views through
 * Utils.ViewHolder.get. It then picks the background drawable and label from the item's share
 * type. When a listener was supplied, a tap on the icon passes that cell's item to it.
 */
package com.ralsario.sharelib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.sharelib.bean.ShareItem;
import com.ralsario.sharelib.listener.ShareItemClickListener;
import com.ralsario.sharelib.utils.Utils;

import java.util.ArrayList;

/**
 * 分享项GridView适配器
 */
public class GridAdapter extends BaseAdapter {

    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list as given, without copying it. getCount and getItem read it directly
     * each time.
     */
    private ArrayList<ShareItem> list;
    /**
     * May be null; icons then get no click handling at all.
     */
    ShareItemClickListener mListener;

    public GridAdapter(Context context,ArrayList<ShareItem> list,ShareItemClickListener listener) {
        this.list = list;
        this.mListener = listener;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShareItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {


        if (converView == null) {
            // Inflated with a null parent, so the item root's layout_ attributes are not resolved
            // against the grid.
            converView = mLayoutInflater.inflate(R.layout.item_grid_share, null);
        }

        ImageView imgIcon = Utils.ViewHolder.get(converView, R.id.iv_icon);
        TextView tvName = Utils.ViewHolder.get(converView, R.id.tv_name);
        ShareItem item = getItem(position);
        if (mListener != null) {
            // The item travels in the view's tag, so a recycled view reports the item it was last
            // bound to.
            imgIcon.setTag(item);
            imgIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareItem item = (ShareItem) v.getTag();
                    mListener.onItemClick(item);
                }
            });
        }
        // Only the three chat-app types set the selected state, to true when the item's app is not
        // supported. Types 4–6 set just the background and label. An unmatched type changes
        // neither.
        switch (item.getShareType()) {
            case Constants.SHARE_TYPE_FRIENDS:
                imgIcon.setSelected(!item.isAppSupported());
                imgIcon.setBackgroundResource(R.drawable.sl_item_friends);
                tvName.setText(R.string.item_name_friends);
                break;
            case Constants.SHARE_TYPE_WECHAT:
                imgIcon.setSelected(!item.isAppSupported());
                imgIcon.setBackgroundResource(R.drawable.sl_item_wechat);
                tvName.setText(R.string.item_name_wechat);
                break;
            case Constants.SHARE_TYPE_WEIBO:
                imgIcon.setSelected(!item.isAppSupported());
                imgIcon.setBackgroundResource(R.drawable.sl_item_weibo);
                tvName.setText(R.string.item_name_weibo);
                break;
            case Constants.SHARE_TYPE_QRCODE:
                imgIcon.setBackgroundResource(R.drawable.sl_item_snapshot);
                tvName.setText(R.string.item_name_snapshot);
                break;
            case Constants.SHARE_TYPE_COPY_LINK:
                imgIcon.setBackgroundResource(R.drawable.sl_item_copy_link);
                tvName.setText(R.string.item_name_copy_link);
                break;
            case Constants.SHARE_TYPE_SAVE_PHOTO:
                imgIcon.setBackgroundResource(R.drawable.sl_item_snapshot_save_album);
                tvName.setText(R.string.item_name_save_snapshot);
                break;
        }
        return converView;
    }


}
