/*
 * Lists an order's lessons from its product table: a heading with the table's description, then
 * one line per child order giving number, date, amount and status. Lines for editable children
 * carry an extra label and post a ChangeTimeEvent with the tapped view and child on the default
 * EventBus.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralsario.xueyi.bean.OrderChildDtoListEntity;
import com.ralsario.xueyi.bean.OrderDetailBean;
import com.ralsario.xueyi.event.ChangeTimeEvent;

import de.greenrobot.event.EventBus;

/**
 * The lessons of an order, one line per child order; an editable lesson's line posts a
 * ChangeTimeEvent when tapped, which the detail screen answers with its time picker.
 */
public class OrderDetailClassView extends BaseView {
    private String orderId;

    public OrderDetailClassView(Context context) {
        super(context);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setData(OrderDetailBean detail) {
        // Clearing first makes repeated setData calls rebuild the list rather than add lines below
        // the old ones.
        removeAllViews();
        TextView titleView = new TextView(getContext());
        titleView.setText(detail.getProductTable().getDesc());
        addView(titleView);
        for (final OrderChildDtoListEntity child : detail.getProductTable().getOrderChildDtoList()) {
            TextView lineView = new TextView(getContext());
            // These are raw pixels, not dp, so the spacing looks smaller on denser screens.
            lineView.setPadding(0, 16, 0, 16);
            String text = child.getNum() + "  " + child.getProductDate() + "  " + child.getProductNumDesc() + "  "
                    + child.getChildOrderStatusDesc();
            // Only an isEdit value of exactly 1 makes a line tappable; any other value shows plain
            // text.
            if (child.getIsEdit() == 1) {
                lineView.setText(text + "  修改时间");
                lineView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event carries the tapped view and its child order, so the subscriber
                        // knows which lesson to change and where the tap was.
                        ChangeTimeEvent event = new ChangeTimeEvent();
                        event.view = v;
                        event.orderChild = child;
                        // Any subscriber registered on the default bus receives the event; this
                        // view holds no reference to the screen that answers it.
                        EventBus.getDefault().post(event);
                    }
                });
            } else {
                lineView.setText(text);
            }
            addView(lineView);
        }
    }
}
