/*
 * Supplies a list widget with one text row per ListGridNavigationBean, showing the bean's name and
 * using its getId() as the row id. Rows are inflated from the left-item layout once and then
 * recycled through a ViewHolder kept in the view's tag, so later calls only rebind the text.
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

public class ListGridNavigationLeftAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list; the two-argument constructor replaces it by reference, so later
     * edits to the caller's list are what getCount and getView read.
     */
    List<ListGridNavigationBean> items = new ArrayList<ListGridNavigationBean>();


    public ListGridNavigationLeftAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public ListGridNavigationLeftAdapter(Context context, List<ListGridNavigationBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so no rows are laid out.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed Integer 0 rather than a bean; otherwise the bean
        // passes through a Serializable cast, which needs the bean type to implement Serializable
        // at run time.
        return items == null ? 0 : (Serializable) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items == null ? 0 : items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row gets a new holder; a recycled row brings its holder back
        // through the tag set below, which avoids repeating the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = inflater.inflate(R.layout.adapter_list_grid_navigation_left_item, parent, false);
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
        final ListGridNavigationLeftAdapter adapter;
        TextView textView;

        ViewHolder(ListGridNavigationLeftAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
