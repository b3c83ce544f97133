/*
 * Lists addresses, each row showing its text() line and two buttons. Both buttons build their
 * request from the stored user id and the row's addressId, then go through send. send shows the
 * host screen's progress dialog and posts the request. Button visibility follows the stored
 * authority values, and the context must be a DJAbsActivity for getProgressDialog to work.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.DJAbsActivity;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.factory.BaseFactory;
import com.ralsario.xueyi.factory.DelAddressFactory;
import com.ralsario.xueyi.factory.SetCommonAddressFactory;
import com.ralsario.xueyi.handler.BaseHandler;
import com.ralsario.xueyi.handler.DelAddressHandler;
import com.ralsario.xueyi.handler.SetCommonAddressHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJProgressDialog;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;

import java.util.List;

/**
 * The address list; the common address is marked. Each row sets its address as the common one or
 * deletes it, as the user's authority allows (2 withholds it); the screen's progress dialog shows
 * while the change is sent, and the screen reloads on the reply.
 */
public class AddressAdapter extends AbsAdapter<AddressBean> {

    public AddressAdapter(Context context) {
        super(context);
    }

    public void setBeans(List<AddressBean> beans) {
        this.items = beans;
    }

    public DJProgressDialog getProgressDialog() {
        // This casts the context, so an adapter built on any other Context throws here when a
        // button is tapped.
        return ((DJAbsActivity) mContext).progressDialog;
    }

    @Override
    protected String text(AddressBean item) {
        // Example: isCommon 1 with description "Home" gives "[Home] city detail"; any other
        // isCommon value drops the bracketed prefix.
        return (item.isCommon == 1 ? "[" + item.commonAddressDesc + "] " : "") + item.cityName + " " + item.detailAddress;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_address_list, parent, false);
        final AddressBean item = items.get(position);
        // The user id is read from shared storage on every bind; if none is stored, "" is sent.
        final String customId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        ((TextView) row.findViewById(R.id.address_text)).setText(text(item));
        View setCommon = row.findViewById(R.id.address_set_common);
        // Set-common is hidden for the address that is already common, and hidden for every row
        // when the update authority is 2.
        setCommon.setVisibility(item.isCommon == 1 || SaveAuthorityUtils.getAuthority(Constants.addressUpdateKey) == 2
                ? View.GONE : View.VISIBLE);
        setCommon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCommonAddressFactory factory = new SetCommonAddressFactory();
                send(Constants.setCommonAddressUrl, factory,
                        factory.commonAddressParams(customId, String.valueOf(item.addressId)), new SetCommonAddressHandler());
            }
        });
        View delete = row.findViewById(R.id.address_delete);
        // When the delete authority is 2, the delete button is hidden on every row.
        delete.setVisibility(SaveAuthorityUtils.getAuthority(Constants.addressDelKey) == 2 ? View.GONE : View.VISIBLE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelAddressFactory factory = new DelAddressFactory();
                // The row's isCommon value is sent along with the delete request.
                send(Constants.delAddressUrl, factory,
                        factory.deleteAddressParams(customId, String.valueOf(item.addressId), item.isCommon), new DelAddressHandler());
            }
        });
        return row;
    }

    private void send(String url, BaseFactory factory, RequestParams params, BaseHandler handler) {
        // The dialog is shown before the request goes out; nothing here hides it.
        getProgressDialog().show();
        RestManager.sendRequest(mContext, url, factory.buildHeaders(null), params, handler);
    }
}
