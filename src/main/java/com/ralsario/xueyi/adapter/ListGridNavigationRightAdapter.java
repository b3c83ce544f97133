/*
 * Backs a list or grid with one text cell per ListGridNavigationBean using the right-item layout,
 * and unlike the left-hand adapter its data is swapped after construction through setItems. Cells
 * are recycled through a ViewHolder kept in the view tag, so only the name text is rebound on
 * reuse.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.ListGridNavigationBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListGridNavigationRightAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    List<ListGridNavigationBean> items = new ArrayList<ListGridNavigationBean>();

    /**
     * Replaces the list reference without calling notifyDataSetChanged, so the caller has to
     * trigger a refresh for the new rows to appear; a null list makes getCount return 0.
     */
    public void setItems(List<ListGridNavigationBean> items) {
        this.items = items;
    }

    public ListGridNavigationRightAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed Integer 0 for a null list, otherwise the bean cast to Serializable.
        return items == null ? 0 : (Serializable) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.adapter_list_grid_navigation_right_item, parent, false);
            holder.textView = (TextView) convertView.findViewById(R.id.adapter_list_grid_navigation_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ListGridNavigationBean entity = items.get(position);
        holder.textView.setText(entity.getName());
        return convertView;
    }

    static class ViewHolder {
        final ListGridNavigationRightAdapter adapter;
        TextView textView;

        ViewHolder(ListGridNavigationRightAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
