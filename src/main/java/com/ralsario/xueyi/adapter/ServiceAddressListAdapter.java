/*
 * Lists service addresses through AbsAdapter, which takes each row's label from text; setAddresses
 * swaps the held list without refreshing the view.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.AddressBean;

import java.util.List;

/**
 * The service addresses; a checked one is marked.
 */
public class ServiceAddressListAdapter extends AbsAdapter<AddressBean> {

    public ServiceAddressListAdapter(Context context) {
        super(context);
    }

    public void setAddresses(List<AddressBean> items) {
        this.items = items;
    }

    @Override
    protected String text(AddressBean item) {
        // A checked address gets a check mark and a space before its detail address; an unchecked
        // one shows the detail address alone.
        return (item.isChecked ? "✓ " : "") + item.detailAddress;
    }
}
