/*
 * Fills a list of tool menu rows, each with a Fresco icon, a title and a dot, from the MenuItem
 * list passed to the constructor or setData. Rows with redirect type 2 or 3 use built-in home and
 * news icons, and other rows load the item's own icon URI. Only the type 3 row shows the dot,
 * controlled by showDot. Drawing that row copies the dot state into hasMsg, which isHasMsg
 * reports. Each row's background drawable depends on whether it is the only, first, last or a
 * middle row.
 */
package com.dortefen.jiazheng.lib.messagelib.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.bean.MenuItem;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

import java.util.List;

public class ToolBoxAdapter extends BaseAdapter {

    private List<MenuItem> mData;
    private boolean show;
    /**
     * setData resets this to false. It becomes the dot state only when a type 3 row is drawn, so
     * it stays false until such a row renders.
     */
    private boolean hasMsg;

    public ToolBoxAdapter() {
    }

    /**
     * No data changes. notifyDataSetChanged makes getView redraw the news row with the new dot
     * visibility.
     */
    public void showDot(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    public boolean isHasMsg() {
        return hasMsg;
    }

    public ToolBoxAdapter(List<MenuItem> data) {
        mData = data;
    }

    public void setData(List<MenuItem> data) {
        mData = data;
        hasMsg = false;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row looks up its child views once and keeps them as its tag. A recycled row
        // reads them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_toolbox_item, parent, false);

            holder = new ViewHolder();
            holder.iconView = (SimpleDraweeView) convertView.findViewById(R.id.icon);
            holder.dotView = convertView.findViewById(R.id.dot);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MenuItem bean = mData.get(position);
        holder.titleView.setText(bean.getTitle());

        if (bean.getRedirectType() == 2) { // homepage 特殊处理
            // "res:/" followed by a resource id is the Fresco URI form for a drawable bundled with
            // the app.
            holder.iconView.setImageURI(Uri.parse("res:/" + R.drawable.tool_home));
            holder.dotView.setVisibility(View.GONE);
        } else if (bean.getRedirectType() == 3) {// news 特殊处理
            holder.iconView.setImageURI(Uri.parse("res:/" + R.drawable.tool_news));
            holder.dotView.setVisibility(show ? View.VISIBLE : View.GONE);
            hasMsg = show;
        } else {
            // The icon string is parsed as given, and no placeholder is set here.
            holder.iconView.setImageURI(Uri.parse(bean.getIcon()));
            holder.dotView.setVisibility(View.GONE);
        }
        if (MessageCenterManager.getInstance().getConfiguration().getCustomTf() != null) {
            MessageCenterManager.getInstance().setTypeFace(holder.titleView);
        }

        // For example, with three items, row 0 gets the top drawable, row 1 the normal one and row
        // 2 the bottom one. A single item gets the all drawable.
        if (mData.size() == 1) {
            convertView.setBackgroundResource(R.drawable.item_tool_menu_all);
        } else if (mData.size() > 1) {
            if (position == 0) {
                convertView.setBackgroundResource(R.drawable.item_tool_menu_top);
            } else if (position == mData.size() - 1) {
                convertView.setBackgroundResource(R.drawable.item_tool_menu_bottom);
            } else {
                convertView.setBackgroundResource(R.drawable.item_tool_menu_normal);
            }
        }

        return convertView;



    }

    /**
     * Caches the three child views of a row so getView skips findViewById on recycled rows.
     */
    static class ViewHolder {
        SimpleDraweeView iconView;
        TextView titleView;
        View dotView;
    }
}
