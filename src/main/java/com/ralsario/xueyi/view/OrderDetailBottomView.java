package com.ralsario.xueyi.view;

import android.content.Context;
import android.widget.TextView;

import com.ralsario.xueyi.bean.OrderDetailBean;

/**
 * The foot of an order detail: the tutor's actual income from the order.
 */
public class OrderDetailBottomView extends BaseView {
    private final TextView incomeView;

    public OrderDetailBottomView(Context context) {
        super(context);
        incomeView = new TextView(context);
        addView(incomeView);
    }

    @Override
    public void setData(OrderDetailBean detail) {
        // The income is shown as getActualIncome returns it, with no formatting.
        incomeView.setText("实际收入：" + detail.getActualIncome());
    }
}
