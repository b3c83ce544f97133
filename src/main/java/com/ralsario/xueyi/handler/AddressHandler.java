/*
 * Posts the saved-address list reply as HttpResponseEvents tagged 98; on a success code
 * BaseHandler hands the List<AddressBean> from parseResponse to postSuccess as the payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONObject;

/** 常用地址 */
public class AddressHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(98,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(98,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(98,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// AddressBean items rather than generic maps.
		java.lang.reflect.Type type = new TypeToken<List<AddressBean>>() {}.getType();
		Gson gson = new Gson(); 
		List<AddressBean> addresss = null;
		
		try{
			 // A missing data key makes get throw, and an array Gson cannot map makes fromJson
			 // throw; both are caught and null is returned.
			 addresss = gson.fromJson(responseData.get("data").toString(), type);
		}catch(Exception e){
			e.printStackTrace();
		}

		return addresss;
	}

}
