package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.CityBean;

import java.util.List;

/**
 * The cities a bank card can be opened in.
 */
public class CityAdapter extends AbsAdapter<CityBean> {

    public CityAdapter(Context context) {
        super(context);
    }

    public void setData(List<CityBean> items) {
        this.items = items;
    }

    @Override
    protected String text(CityBean item) {
        return item.name;
    }
}
