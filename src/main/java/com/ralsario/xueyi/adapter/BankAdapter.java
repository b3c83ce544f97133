/*
 * Shows each bank as its name alone.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.BankBean;

import java.util.List;

/**
 * The banks a card can be bound from.
 */
public class BankAdapter extends AbsAdapter<BankBean> {

    public BankAdapter(Context context) {
        super(context);
    }

    public void setData(List<BankBean> items) {
        this.items = items;
    }

    @Override
    protected String text(BankBean item) {
        // A bank with a null name shows as "null".
        return item.name;
    }
}
