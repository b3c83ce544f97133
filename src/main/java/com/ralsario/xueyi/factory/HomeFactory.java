/*
 * Builds home-screen, message-list and paging parameters; only homeParams refreshes the
 * stringParams map.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class HomeFactory extends BaseFactory {
    public HashMap<String, Object> stringParams;


    public RequestParams homeParams(Context context, String id) {
        RequestParams params = new RequestParams();
        params.put("customId", id);
        // Created anew on each call, holding customId as Constants.sessionKey + id.
        stringParams = new HashMap<>();
        stringParams.put("customId", Constants.sessionKey +id);
        return params;
    }

    public RequestParams messageListParams(String  uid,int page){
        // Apart from uid and page, every value here is a fixed constant, and stringParams is not
        // modified.
        RequestParams params = new RequestParams();
        params.put("appcode",501);
        params.put("uid",uid);
        params.put("msgtype",2);
        params.put("state",2);
        params.put("device", 1);
        params.put("page",page);
        return params;
    }

    public RequestParams pagedParams(int pageSize, int pageNum){
        // Carries paging values only, with no customId.
        RequestParams params = new RequestParams();
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        return params;
    }
}
