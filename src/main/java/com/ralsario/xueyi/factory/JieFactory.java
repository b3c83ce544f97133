/*
 * Builds the single-orderId request and records the same orderId, with Constants.sessionKey in
 * front, in the public stringParams map, which each call replaces.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class JieFactory extends BaseFactory  {
    public HashMap<String,Object> stringParams;



    public RequestParams orderIdParams(Context context, String orderId){
        RequestParams params = new RequestParams();
        stringParams = new HashMap<>();
        params.put("orderId", orderId);
        stringParams.put("orderId", Constants.sessionKey +orderId);
        return params;
    }





}
