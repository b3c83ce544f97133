/*
 * Builds the parameters for fetching the current user's company verification data.
 */
package com.ralsario.xueyi.factory;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.loopj.android.http.RequestParams;

/**
 * Description: 公司认证获取当前公司认证信息
 */
public class GetOrgDataFactory extends  BaseFactory{

    public RequestParams orgDataParams(){
        RequestParams params = new RequestParams();
        // customId comes from stored preferences, with a fixed default when none is stored.
        params.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "5000000000000"));
        return  params;
    }
}
