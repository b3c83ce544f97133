/*
 * A grid adapter for workbench shortcuts that shows each WorkTable's name and icon. Tapping a cell
 * logs a click event named after the item's field name, then routes on that name: some names start
 * an activity, some call JumpUtils helpers, and an empty name opens the item's H5 URL in the web
 * activity. Each click listener is attached once per inflated cell and finds its item through the
 * holder's position field, which getView rewrites on every bind so that recycled cells act on the
 * item they currently show.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.activity.PersonDataActivity;
import com.ralsario.xueyi.activity.ShiJianActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.bean.WorkTable;
import com.ralsario.xueyi.util.JumpUtils;

import java.util.ArrayList;
import java.util.List;

import org.dortefen.photolib.Control.PhotoLogicManager;

public class HomeFunctionGridAdapter extends BaseAdapter {
    /**
     * Null until setItems receives a non-empty list, which keeps getCount at 0.
     */
    ArrayList<WorkTable> items;
    Context context;

    public HomeFunctionGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty input is ignored and the existing list is kept; otherwise the list is copied
     * and a refresh is requested.
     */
    public void setItems(List<WorkTable> items) {
        if (items != null && items.size() > 0) {
            this.items = new ArrayList<WorkTable>();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.function_grid_item, parent, false);
            // The listener is attached only when the cell is first inflated; because a recycled
            // cell keeps it, the listener must look up its item through the tag instead of
            // capturing the position parameter.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This local shadows the parameter and holds the position last written by
                    // getView for this cell.
                    int position = ((ViewHolder) v.getTag()).position;

                    if (items.get(position) != null) {

                        Intent intent = null;
                        String logName = items.get(position).getFieldName();
                        if (!TextUtils.isEmpty(logName)) {
                            // The event name is the field name with a prefix; for example,
                            // myWallet logs "workbench_click_myWallet".
                            LogCollector.logClickEvent("workbench_click_" + logName, null, "-", "-");

                            // identityOrg opens the item's H5 URL; myService, shopManage,
                            // commentManage and activityManage navigate through JumpUtils and
                            // leave intent null; the rest build an activity Intent. An unmatched
                            // name is logged but goes nowhere.
                            if (logName.equals("identityOrg")) {
                                intent = new Intent(context, CDWebActivity.class);
                                intent.putExtra("url", items.get(position).getH5Url());
                            } else if (logName.equals("myService")) {
                                JumpUtils.openGoodsList(context);
                            } else if (logName.equals("shopManage")) {
                                JumpUtils.openShopManage(context);
                            } else if (logName.equals("personalInfo")) {
                                intent = new Intent(context, PersonDataActivity.class);
                            } else if (logName.equals("myWallet")) {
                                intent = new Intent(context, WalletActivity.class);
                            } else if (logName.equals("dateManage")) {
                                intent = new Intent(context, ShiJianActivity.class);
                            } else if (logName.equals("commentManage")) {
                                JumpUtils.openComment(context);
                            } else if (logName.equals("activityManage")) {
                                JumpUtils.openActivityList(context);
                            } else if (logName.equals("orgInfo")) {
                                intent = new Intent(context, OrgDataActivity.class);
                            }
                            // Only branches that built an Intent reach this start, because
                            // JumpUtils branches have already navigated.
                            if (intent != null)
                                context.startActivity(intent);
                        } else {

                            // Items with no field name are treated as plain web links and open
                            // their H5 URL.
                            intent = new Intent(context, CDWebActivity.class);
                            intent.putExtra("url", items.get(position).getH5Url());
                            context.startActivity(intent);
                        }
                    }
                }
            });

            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.grid_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.function_bg);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This must be refreshed on every bind, including recycled cells, because the click
        // listener reads it at tap time.
        holder.position = position;
        holder.nameView.setText(items.get(position).getName());
        // Passes the icon value and a drawable resource id to PhotoLogicManager, which fills
        // iconView.
        PhotoLogicManager.getInstance(context).setPic2View(holder.iconView, items.get(position).getIcon(), com.ralsario.xueyi.R.drawable.new_order_spring);

        return convertView;
    }


    /**
     * Besides the views, this holder records the adapter position that the click listener needs.
     */
    class ViewHolder {
        ImageView iconView;
        TextView nameView;
        int position;
    }
}
