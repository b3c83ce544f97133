/*
 * Backs an ExpandableListView with a fixed size of 10 groups, each with 10 children. getGroup and
 * getChild read from the items list and each item's data list. The views are inflated layouts with
 * no data bound to them. The counts never read items, so the list reports the same shape whatever
 * items holds.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.CourserBaseBean;

import java.util.ArrayList;

public class CourserManagerAdapter  extends BaseExpandableListAdapter {

    private Context context;

    private ArrayList<CourserBaseBean> items;

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Always 10, whatever items holds; getGroup fails for positions past the end of items.
        return 10;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled header and otherwise inflates course_list_row with no parent attached.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.course_list_row, null);
        }

        TextView titleView = (TextView) convertView.findViewById(R.id.server_time);//标题

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 10;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the child from the group's data list; the list shape, though, comes from the fixed
        // counts.
        return items.get(groupPosition).data.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Uses the same packing as the date-grouped order adapter: group 1, child 4 gives 24. Ids
        // are distinct only while each group has fewer than 20 children.
        return groupPosition * 20 + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflates a new order-detail row on every call, ignoring convertView, and binds no data
        // to it.
        return View.inflate(parent.getContext(), R.layout.layout_courser_activity_list_cell_order_detail, null);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
