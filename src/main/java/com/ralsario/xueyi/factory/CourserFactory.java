/*
 * Builds RequestParams for course listing, listing status changes, saving, kind lookup and detail
 * requests. A few methods also rebuild the public stringParams map, which copies selected values
 * with Constants.sessionKey in front. The other methods leave the map as the previous call set it,
 * so it reflects only the last resetting call on this instance.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.bean.ServiceTypValBean;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

public class CourserFactory extends BaseFactory {
    /**
     * Each entry maps a parameter name to Constants.sessionKey concatenated with its value, so
     * pageNum 2 becomes sessionKey + "2".
     */
    public HashMap<String, Object> stringParams;


    @Override
    public RequestParams createParams(Context context) {
        RequestParams params = new RequestParams();
        // Overrides the base version so that starting a new request also discards the previous
        // stringParams.
        stringParams = new HashMap<>();
        return params;
    }

    /**
     * 分页请求我的课程列表
     *
     * @param context
     * @param customId
     * @param pageNum
     * @param pageSize
     * @return
     */
    public RequestParams pagedCourserParams(Context context, String customId, int pageNum, int pageSize) {
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // The map is replaced rather than cleared, so a reference taken from an earlier call keeps
        // its old entries.
        stringParams = new HashMap<>();
        stringParams.put("customId", Constants.sessionKey + customId);
        stringParams.put("pageSize", Constants.sessionKey + pageSize);
        stringParams.put("pageNum", Constants.sessionKey + pageNum);
        return params;
    }

    /**
     * 上下架请求参数
     * validStatus =1：上架 validStatus =0：下架
     */
    public RequestParams productStatusParams(long productId, int validStatus) {
        // Does not touch stringParams, which keeps whatever the last resetting method stored.
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        params.put("validStatus", validStatus);
        return params;
    }

    /**
     * #productKind:#{productKind},
     #serviceId:#{serviceId},
     #title:#{title},
     #introduce:#{introduce},
     #productCover:#{productCover},
     #schedule:#{schedule},
     #unitLimit:#{unitLimit},
     #totalUnit:#{totalUnit},
     #location:#{location},
     #cityId:#{cityId},
     #cityName:#{cityName},
     #addressId:#{addressId},
     #detailAddress:#{detailAddress},
     #serviceList:#{serviceList}
     */
    public RequestParams productSaveParams(String customId, long productId,
                                           long serviceId, String title, String introduce,
                                           ArrayList<String> photoList,String productCover,
                                           ArrayList<ServiceTypValBean> serviceList, int productKind,
                                           int unitLimit, int totalUnit, long addressId,
                                           long cityId, String cityName, String location,
                                           String detailAddress, String schedule
    ) {
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        // Every scalar argument is sent exactly as passed; nothing is checked or defaulted here.
        params.put("productId", productId);
        params.put("serviceId", serviceId);
        params.put("title", title);
        params.put("introduce", introduce);
        params.put("productKind", productKind);
        params.put("productCover", productCover);
        params.put("unitLimit", unitLimit);
        params.put("totalUnit", totalUnit);
        params.put("addressId", addressId);
        params.put("cityId", cityId);
        params.put("cityName", cityName);
        params.put("location", location);
        params.put("detailAddress", detailAddress);
        params.put("productAddressId ", detailAddress);
        params.put("schedule", schedule);

        // Only the two lists are serialized, each by Gson into a single JSON array string.
        Gson gson = new Gson();
        params.put("productPhotos",gson.toJson(photoList));
        params.put("serviceList", gson.toJson(serviceList));
        return params;
    }

    /**
     *
      customId, Long productKind
     */
    public RequestParams productKindParams(int productKind, String customId) {
        // Sends only productKind and customId and leaves stringParams unchanged.
        RequestParams params = new RequestParams();
        params.put("productKind", productKind);
        params.put("customId", customId);
        return params;
    }

    /**
     * 空
     */
    public RequestParams emptyParams() {
        // Resets stringParams to empty and returns empty request parameters, like createParams but
        // without a context.
        RequestParams params = new RequestParams();
        stringParams = new HashMap<>();
        return params;
    }

    /**
     * 课程管理
     *
     */
    public RequestParams productDetailParams(String customId, long productId, int productKind) {
        // Sends productId, productKind and customId and leaves stringParams unchanged.
        RequestParams params = new RequestParams();
        params.put("productId", productId);
        params.put("productKind", productKind);
        params.put("customId", customId);
        return params;
    }
}
