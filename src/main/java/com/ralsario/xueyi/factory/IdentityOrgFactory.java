/*
 * Builds the company identity verification request. customId comes from stored preferences, and
 * the picture list is serialized to JSON.
 */
package com.ralsario.xueyi.factory;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Map;

public class IdentityOrgFactory extends  BaseFactory{

    public RequestParams identityOrgParams(String cityName,String name ,String contactName ,
                                         String orgMail , int orgIdentity ,String orgCode,
                                         /*多租户*/String reserved,long cityId ,/*公司个人*/String idCard ,String businessShopName,
                                           String businessPersonName,ArrayList<Map> pictureList ){
        RequestParams params = new RequestParams();
        // A fixed default id is sent when no user id has been stored.
        params.put("customId",DJShareFileUtil.getInstance().getString(Constants.userIdKey, "50000000000000"));
        params.put("cityName", cityName);
        params.put("name", name);
        params.put("contactName", contactName);
        params.put("orgMail", orgMail);
        // orgIdentity and cityId are sent as numbers; the remaining fields are strings passed
        // through unchanged.
        params.put("orgIdentity", orgIdentity);
        params.put("cityId", cityId);
        params.put("idCard", idCard);
        params.put("businessShopName", businessShopName);
        params.put("businessPersonName", businessPersonName);
        params.put("orgCode", orgCode);
        // Gson turns each Map in pictureList into a JSON object inside one array string, and an
        // empty list becomes "[]".
        Gson gson =new Gson();
        params.put("pictureList", gson.toJson(pictureList));
        return  params;
    }
}
