/*
 * Shows orders grouped by date in an ExpandableListView. Each OrderTimeBean is a group whose
 * dateStr is its header. Each group's orders list supplies the child rows. Children are built with
 * a ViewHolder kept in the view's tag, so reused rows skip the findViewById lookups. Group and
 * child positions index straight into orderTimes and its nested lists, which are read as they are
 * on each call.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.OrderBean;
import com.ralsario.xueyi.bean.OrderTimeBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**按日期分组显示订单的ExpandableListView适配器*/
public class CourserAdapter extends BaseExpandableListAdapter {
    private Context context;

    private ArrayList<OrderTimeBean> orderTimes;

    private ImageLoader imageLoader;

    public CourserAdapter(Context context, ArrayList<OrderTimeBean> orderTimes) {
        super();
        this.context = context;
        this.orderTimes = orderTimes;
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orderTimes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Only the group count checks for a null list; the other lookups assume orderTimes is
        // present.
        return orderTimes == null ? 0 : orderTimes.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled header is reused as it is; only its date text is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.layout_courser_activity_serverdate, parent, false);
        }
        TextView serverTimeView = (TextView) convertView.findViewById(R.id.server_time);//标题
        serverTimeView.setText("" + orderTimes.get(groupPosition).dateStr);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes every group's orders list is non-null; a null list throws here.
        return orderTimes.get(groupPosition).orders.size();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orderTimes.get(groupPosition).orders.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id: group 2, child 3 gives 2*20+3 = 43. Ids stay distinct
        // only while each group has fewer than 20 children; group 0 child 20 and group 1 child 0
        // both give 20.
        return groupPosition * 20 + childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final OrderBean bean = orderTimes.get(groupPosition).orders.get(childPosition);

        final ViewHolder holder;

        // A new row stores its holder in the tag; a recycled row takes the holder back from the
        // tag, so the cast relies on every row coming from this branch.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.layout_courser_activity_list_cell_order_detail, null);
            holder.serviceTimeView = (TextView) convertView.findViewById(R.id.activity_service_time);//服务时间
            holder.userNameView = (TextView) convertView.findViewById(R.id.activity_user_name);//用户名
            holder.productTitleView = (TextView) convertView.findViewById(R.id.activity_product_title);//服务描述
            holder.specView = (TextView) convertView.findViewById(R.id.activity_spec_desc);//规格
            holder.hiddenView = (TextView) convertView.findViewById(R.id.activity_extra_info);
            holder.addressView = (TextView) convertView.findViewById(R.id.activity_address);//地址
            holder.container = (LinearLayout) convertView.findViewById(R.id.lly_bottom);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (bean != null) {
            // The first child of each group gets 30 px of top padding to separate it from the date
            // header. Every child gets 30 px on the right.
            if (childPosition == 0) {
                convertView.setPadding(0, 30, 30, 0);
            } else {
                convertView.setPadding(0, 0, 30, 0);
            }
            holder.serviceTimeView.setText("" + bean.serviceTime);
            holder.userNameView.setText("" + bean.userName);
            holder.productTitleView.setText("" + bean.productTitle);
            holder.specView.setText(bean.specDesc);
            // The extra-info line is always hidden, whatever the order holds.
            holder.hiddenView.setVisibility(View.GONE);
            holder.addressView.setText("" + bean.address);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ViewHolder {
        TextView serviceTimeView;
        TextView userNameView;
        TextView productTitleView;
        TextView specView;
        TextView hiddenView;
        TextView addressView;
        LinearLayout container;
    }
}
