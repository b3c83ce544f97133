package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsario.xueyi.bean.MyOrderBean;

class HistoryOrderActivity$1
    implements AdapterView.OnItemClickListener
{

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Positions are offset by one for the list's header row, so the footer sits at
        // orders.size() + 1 and order rows use position - 1.
        if (position == activity.orders.size() + 1)
        {
            // A footer tap loads more only when the count is a multiple of 10, meaning the last
            // page came back full; for example 20 rows loads page 3, while 17 does nothing.
            if (activity.orders.size() % 10 == 0)
                activity.onPullUpToRefresh(activity.listView);
        } else
        {
            Intent intent = new Intent(activity.appContext, OrderDetailActivity.class);
            intent.putExtra("orderId", ((MyOrderBean)activity.orders.get(position - 1)).getOrderId());
            intent.putExtra("payStatus", ((MyOrderBean)activity.orders.get(position - 1)).getPayStatus());
            intent.putExtra("orderStatus", activity.orderStatus);
            // The detail screen is opened for a result with request code 1000; from is set to 2
            // and intoDetail to 20.
            intent.putExtra("from", 2);
            intent.putExtra("intoDetail", 20);
            activity.startActivityForResult(intent, 1000);
        }
    }

    HistoryOrderActivity$1(HistoryOrderActivity activity)
    {
        super();
        this.activity = activity;
    }

    final HistoryOrderActivity activity;
}
