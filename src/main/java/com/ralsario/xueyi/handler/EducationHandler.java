/*
 * Posts education-level replies as HttpResponseEvents tagged 10, with an EducationBaseBean as the
 * success payload.
 */
package com.ralsario.xueyi.handler;

import com.ralsario.xueyi.bean.EducationBaseBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/** 学历 */
public class EducationHandler extends BaseHandler {

	@Override
	public void postSuccess(Object result) {
		EventBus.getDefault().post(new HttpResponseEvent(10,200,result));
	}

	@Override
	public void postError(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(10,customCode,errorInfo));
	}

	@Override
	public void postFailure(int customCode, String errorInfo) {
		EventBus.getDefault().post(new HttpResponseEvent(10,customCode,errorInfo));
	}

	@Override
	public Object parseResponse(JSONObject responseData) {
		EducationBaseBean educationBeans = null;

		Gson gson = new Gson();
		
		try{
			// The whole reply, not only data, goes to Gson, so EducationBaseBean's fields are
			// matched against the top-level keys; a parse error is logged and null is returned.
			educationBeans = gson.fromJson(responseData.toString(), EducationBaseBean.class);
		}catch(Exception e){
			e.printStackTrace();
			DJDebug.log("===========", e.toString());
		}

		return educationBeans;
	}

}
