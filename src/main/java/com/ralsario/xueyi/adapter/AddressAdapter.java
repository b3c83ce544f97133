package com.ralsario.xueyi.adapter;

import android.content.Context;

import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.util.DJProgressDialog;

import java.util.List;

/**
 * The address list; the common address is marked. Its progress dialog shows while a change to an
 * address is being sent.
 */
public class AddressAdapter extends AbsAdapter<AddressBean> {
    private DJProgressDialog progressDialog;

    public AddressAdapter(Context context) {
        super(context);
    }

    public void setBeans(List<AddressBean> beans) {
        this.items = beans;
    }

    public DJProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = DJProgressDialog.create(mContext);
        }
        return progressDialog;
    }

    @Override
    protected String text(AddressBean item) {
        return (item.isCommon == 1 ? "[" + item.commonAddressDesc + "] " : "") + item.cityName + " " + item.detailAddress;
    }
}
