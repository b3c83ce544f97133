/*
 * Lists addresses, marking the common one and the checked one. The list is supplied through
 * setAddresses after construction. Until it is set, getCount reports zero rows, but getItem and
 * getView would fail. Each getView call inflates and fills a new row for the AddressBean at that
 * position.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.AddressBean;

import java.util.List;

public class CourserAddressListAdapter extends BaseAdapter {

	/**
	 * Shared across calls and replaced on every getView, so it only ever refers to the most
	 * recently built row.
	 */
	private ViewHolder holder = null;

	private LayoutInflater inflater;

	Context context;

	private List<AddressBean> addresses;

	public CourserAddressListAdapter(Context ctx) {
		this.context = ctx;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Stores the list reference as given; nothing here refreshes the view, so the caller must
	 * notify the adapter.
	 */
	public void setAddresses(List<AddressBean> addresses) {
		this.addresses = addresses;
	}

	@Override
	public int getCount() {
		return addresses != null ? addresses.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AddressBean bean = addresses.get(position);
		holder = new ViewHolder();

		// convertView is ignored, and a new row is inflated on each call, so no state from a
		// recycled row can carry over.
		convertView = inflater.inflate(R.layout.address_listview_row, parent,
				false);
		holder.commonTagView = (TextView) convertView
				.findViewById(R.id.address_tag);
		holder.streetView = (TextView) convertView
				.findViewById(R.id.address_content);
		holder.localAddrView = (TextView) convertView
				.findViewById(R.id.location_address);
		holder.checkedIcon = (ImageView) convertView
				.findViewById(R.id.location_select_icon);
		convertView.setTag(holder);

		holder.commonTagView.setVisibility(View.GONE);

		// The tag shows only when isCommon is 1.
		if (bean.isCommon == 1) {
			holder.commonTagView.setVisibility(View.VISIBLE);
		} else {
			holder.commonTagView.setVisibility(View.GONE);
		}
		holder.streetView.setText(bean.street + " " + bean.doorplate);
		holder.localAddrView.setText(bean.localAddr);
		// INVISIBLE keeps the icon's space, so checked and unchecked rows stay aligned.
		if (bean.isChecked) {
			holder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			holder.checkedIcon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView commonTagView;
		TextView streetView;
		TextView localAddrView;
		ImageView checkedIcon;
	}
}
