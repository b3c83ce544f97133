package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralsario.xueyi.bean.CourserTypeBean;

import java.util.ArrayList;

/**
 * Picking a course type opens the add screen with that type's id and name. The popup is dismissed
 * after the new screen starts.
 */
class CourserManagerActivity$2 implements AdapterView.OnItemClickListener {
	ArrayList types;
	CourserManagerActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes types directly, so the popup list must have no header row.
		int typeId = ((CourserTypeBean) types.get(position)).id;
		String typeName = ((CourserTypeBean) types.get(position)).name;
		Intent intent = new Intent(activity, AddNewCourserActivity.class);
		intent.putExtra("productTypeId", typeId);
		intent.putExtra("productTypeName", typeName);
		activity.startActivity(intent);
		activity.typePopup.dismiss();
	}
}
