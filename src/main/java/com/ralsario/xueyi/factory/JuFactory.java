/*
 * Builds refund and reschedule parameters for an order. Each call refreshes the public
 * stringParams map with sessionKey-prefixed copies of whatever was sent.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * Description: 拒绝退款
 */
public class JuFactory extends BaseFactory  {
    /**
     * Each method replaces this map, so it holds only the entries of the latest call.
     */
    public HashMap<String,Object> stringParams;

    /**
     *
     * @param context
     * @param orderId
     * @param reasonType 退款原因类型
     * @param reasonTxt 退款原因描述
     * @return
     */
    public RequestParams refundParams(Context context, String orderId, String reasonType,String reasonTxt){
        RequestParams params = new RequestParams();
        stringParams = new HashMap<>();
        //退款原因描述（非必填）
        params.put("orderId", orderId);
        // The two reason fields are sent only together; if either is null, neither reaches params
        // or stringParams, and only orderId is used.
        if(reasonType!=null&&reasonTxt!=null){
            params.put("reasonType", reasonType);
            params.put("reasonTxt", reasonTxt);
            stringParams.put("reasonType", Constants.sessionKey + reasonType);
            stringParams.put("reasonTxt", Constants.sessionKey + reasonTxt);
        }
        stringParams.put("orderId", Constants.sessionKey +orderId);
        return params;
    }
    /**
     * 空
     */
    public RequestParams emptyParams(){
        // Clears stringParams when a request needs no arguments.
        RequestParams params = new RequestParams();
        stringParams = new HashMap<>();
        return params;
    }

    /**
     *学生端改期
     */
    public RequestParams changeTimeParams(Context context, String orderId, String expectTime,String productNum){
        RequestParams params = new RequestParams();
        stringParams = new HashMap<>();
        //预约服务时间
        //预约条目数 改期为1
        params.put("orderId", orderId);
        // Same all-or-nothing rule: a null expectTime or productNum drops both, which leaves just
        // orderId.
        if(expectTime!=null&&productNum!=null){
            params.put("expectTime", expectTime);
            params.put("productNum", productNum);
            stringParams.put("expectTime", Constants.sessionKey + expectTime);
            stringParams.put("productNum", Constants.sessionKey + productNum);
        }
        stringParams.put("orderId", Constants.sessionKey +orderId);
        return params;
    }
}
