/*
 * Lists the reasons to refuse an order, one name per row; the row layout itself supplies any check
 * mark.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.ReasonBean;

import java.util.List;

/**
 * The reasons to refuse an order, one name per row; the row's check mark starts hidden.
 */
public class ReasonListAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReasonBean> reasons;

    public ReasonListAdapter(Context context, List<ReasonBean> reasons) {
        this.context = context;
        // The list is held by reference, so the caller's later changes show after a refresh.
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return reasons != null ? reasons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when there is no recycled view to reuse; the name is set on
            // every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.reason_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(reasons.get(position).getName());
        return convertView;
    }
}
