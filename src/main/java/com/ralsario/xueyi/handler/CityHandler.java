/*
 * Posts city replies as HttpResponseEvents tagged 95; on a success code the payload is the data
 * array, mapped by Gson into a List<CityBean>.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.CityBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/** 城市 */
public class CityHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(95,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(95,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(95,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		java.lang.reflect.Type type = new TypeToken<List<CityBean>>() {}.getType();
		Gson gson = new Gson(); 
		List<CityBean> cityBeanList = null;
		
		try{
			 // A missing data key or an array Gson cannot map is caught, and null is returned
			 // rather than an empty list.
			 cityBeanList = gson.fromJson(responseData.get("data").toString(), type);
		}catch(Exception e){
			e.printStackTrace();
		}

		return cityBeanList;
	}

}
