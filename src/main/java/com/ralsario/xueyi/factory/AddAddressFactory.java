/*
 * Builds the request parameters for saving an address, and takes customId from stored preferences
 * rather than from an argument.
 */
package com.ralsario.xueyi.factory;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.loopj.android.http.RequestParams;

public class AddAddressFactory  extends  BaseFactory{

    public RequestParams addAddressParams(long addressId,long cityId,String cityName,String doorplate,String street ,String location,String localAddr, int isCommon){
        RequestParams params = new RequestParams();
        // When no user id is stored, a fixed default id string is sent instead.
        params.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "50000000000000"));
        params.put("addressId", addressId);
        params.put("cityId", cityId);
        params.put("cityName", cityName);
        params.put("doorplate", doorplate);
        params.put("street", street);
        params.put("location", location);
        params.put("localAddr", localAddr);
        params.put("isCommon", isCommon);
        return  params;
    }

}
