/*
 * Sets the income entries and renders each one as a single line.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.AccountMoneyBean;

import java.util.List;

/**
 * The wallet's income list: each entry's title, date and amount.
 */
public class AccountMoneyAdapter extends AbsAdapter<AccountMoneyBean> {

    public AccountMoneyAdapter(Context context) {
        super(context);
    }

    public void setBeans(List<AccountMoneyBean> items) {
        this.items = items;
    }

    @Override
    protected String text(AccountMoneyBean item) {
        // Example: title "Lesson", date "2020", amount 50 gives "Lesson  2020  50", with two
        // spaces between parts.
        return item.title + "  " + item.earnDate + "  " + item.earnMoney;
    }
}
