package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.CourserTypeBean;

import java.util.List;

/**
 * The product types offered in the pop-up, one name per row.
 */
public class CourserTypeAdapter extends AbsAdapter<CourserTypeBean> {
    public CourserTypeAdapter(Context context) {
        super(context);
    }

    public void setItems(List<CourserTypeBean> types) {
        this.items = types;
    }

    @Override
    protected String text(CourserTypeBean item) {
        return item.name;
    }
}
