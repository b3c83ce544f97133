/*
 * Builds the work-cycle request and records both values, each with Constants.sessionKey in front,
 * in a stringParams map that every call replaces.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class ShiJianGuanLiFactory extends BaseFactory {
    public HashMap<String, Object> stringParams;


    public RequestParams workCycleParams(Context context, String customId, String workCycleContent) {
        RequestParams params = new RequestParams();
        stringParams = new HashMap<>();
        params.put("customId", customId);
        // workCycleContent is sent as a single string; this method does not parse or check it.
        params.put("workCycleContent", workCycleContent);
        stringParams.put("customId", Constants.sessionKey +customId);
        stringParams.put("workCycleContent", Constants.sessionKey +workCycleContent);
        return params;
    }
}
