/*
 * Builds order-list and category parameters; both methods reset stringParams to an empty map
 * rather than recording values.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * Description: 订单列表
 */
public class OrderFactory extends BaseFactory {
    public HashMap<String, Object> stringParams;

    public RequestParams orderListParams(Context context, String customId, String pageNum,String orderStatus) {
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        // Page size is fixed at 10 whatever the caller wants, and pageNum is sent as the string
        // passed in.
        params.put("pageSize", 10);
        params.put("pageNum", pageNum);
        params.put("orderStatus", orderStatus);
        stringParams = new HashMap<>();
        return params;
    }

    /**
     * 订单确定页下单接口
     *
     * @param categoryId
     * @return
     */
    public RequestParams categoryParams(String categoryId) {
        RequestParams params = new RequestParams();
        params.put("categoryId", categoryId);
        stringParams = new HashMap<>();
        return params;
    }


}
