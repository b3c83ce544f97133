/*
 * Builds paged address-list parameters for a customer, with an optional service filter.
 */
package com.ralsario.xueyi.factory;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

/**
 * Description:公共地址请求组装类
 */
public class AddressFactory extends BaseFactory {

    public RequestParams pagedParamsWithService(String customId, int pageSize, int pageNum ,String serviceId){
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // serviceId is added only when non-empty, so null and "" both give just customId, pageSize
        // and pageNum, the same result as pagedParams.
        if(!TextUtils.isEmpty(serviceId)){
            params.put("serviceId", serviceId);
        }

        return  params;
    }
    public RequestParams pagedParams(String customId, int pageSize, int pageNum) {
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        return params;
    }
}
