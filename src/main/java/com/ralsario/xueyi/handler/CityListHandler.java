/*
 * Posts city-list replies as HttpResponseEvents tagged 50. parseResponse builds the CityBean list
 * by hand from the data array instead of with Gson, reading only two keys per entry.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CityBean;
import com.ralsario.xueyi.event.HttpResponseEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

/** 城市列表 */
public class CityListHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(50,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(50,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(50,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		java.util.ArrayList<CityBean> list = new java.util.ArrayList<CityBean>();

		JSONArray data = responseData.optJSONArray("data");
		
		for(int i=0; i<data.length(); i++){
			CityBean bean = new CityBean();
			
			JSONObject item = data.optJSONObject(i);
			// Each entry's cityId and cityName fill id and name; a key absent from an entry falls
			// back to the optInt and optString defaults instead of throwing.
			bean.id = item.optInt("cityId");
			bean.name = item.optString("cityName");
			
			list.add(bean);
			
		}
		return list;
	}

}
