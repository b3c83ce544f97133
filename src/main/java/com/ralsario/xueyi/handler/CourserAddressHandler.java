/*
 * Posts course-address replies as HttpResponseEvents tagged 106; on a success code the payload is
 * the data array mapped into a List<AddressBean>, the same element type AddressHandler builds.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/** 课程地址 */
public class CourserAddressHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(106,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(106,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(106,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		java.lang.reflect.Type type = new TypeToken<List<AddressBean>>() {}.getType();
		Gson gson = new Gson(); 
		List<AddressBean> addresss = null;
		
		try{
			 // get throws if data is absent, and Gson throws on an array it cannot map; either way
			 // the error is printed and logged through DJDebug, and null is returned.
			 addresss = gson.fromJson(responseData.get("data").toString(), type);
		}catch(Exception e){
			e.printStackTrace();
			DJDebug.log("===========", e.toString());
		}

		return addresss;
	}

}
