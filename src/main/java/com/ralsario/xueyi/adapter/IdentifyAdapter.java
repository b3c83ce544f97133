/*
 * A list adapter for identities in which each row shows an IdentifyBean's name and shows the check
 * icon only for beans marked checked.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.IdentifyBean;

import java.util.ArrayList;

/**
 * 我的身份
 */
public class IdentifyAdapter extends BaseAdapter {

    Context context;
    /**
     * Holds the caller's list by reference with no copy, so later changes to that list show up on
     * the next getView.
     */
    private ArrayList<? extends IdentifyBean> items;
    private LayoutInflater inflater;

    public IdentifyAdapter(Context context) {
        this.context = context;
        // The inflater is created once here and reused for every new row.
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * No refresh is requested here, so the caller must notify the adapter after changing the list.
     */
    public void setItems(ArrayList<? extends IdentifyBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.identify_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.identify_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.identify_check);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // A null bean skips binding, so a recycled row keeps its previous name and icon state.
        IdentifyBean bean = items.get(position);
        if (bean != null) {
            String name = bean.name;
            // The concatenation turns a null name into the text "null" instead of failing.
            holder.nameView.setText("" + name);
            // Both branches set visibility so that a recycled row never keeps the previous row's
            // check state.
            if (bean.checked) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else
                holder.checkIcon.setVisibility(View.GONE);

        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        ImageView checkIcon;
    }
}
