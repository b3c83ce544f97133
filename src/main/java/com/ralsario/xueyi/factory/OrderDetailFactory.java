/*
 * Builds order-detail parameters and records customId and orderId, each with Constants.sessionKey
 * in front, in a newly created stringParams map.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * Description:订单详情
 */
public class OrderDetailFactory extends BaseFactory  {
    public HashMap<String,Object> stringParams;

    public RequestParams orderDetailParams(Context context,String customId,String orderId){
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("orderId", orderId);
        // A new map per call keeps entries from an earlier order out of this one.
        stringParams = new HashMap<>();
        stringParams.put("customId", Constants.sessionKey +customId);
        stringParams.put("orderId", Constants.sessionKey +orderId);
        return params;
    }
}
