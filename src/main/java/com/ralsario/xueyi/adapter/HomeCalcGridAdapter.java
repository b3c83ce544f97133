/*
 * A grid adapter that fills one calc_grid_item cell per CountTable, showing its name and count.
 * HomeAdapter builds a new instance each time it binds a statistics row and passes in that row's
 * list.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.CountTable;

import java.util.ArrayList;
import java.util.List;

public class HomeCalcGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stays null until setItems receives a non-empty list; getCount then reports 0.
     */
    private ArrayList<CountTable> items;

    public HomeCalcGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty list is ignored, so the previous list (or none) is kept and no refresh is
     * requested.
     */
    public void setItems(List<CountTable> items) {
        if (items != null && items.size() > 0) {
            this.items = new ArrayList<CountTable>();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new cell is inflated and its holder stored in the tag; a recycled cell reuses its tag
        // holder, so both text views are always rewritten below.
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.calc_grid_item, parent, false);

            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.calc_name);
            holder.countView = (TextView) convertView.findViewById(R.id.calc_sum);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getName());
        holder.countView.setText(items.get(position).getCount());

        return convertView;
    }


    class ViewHolder {
        TextView nameView;
        TextView countView;
    }
}
