/*
 * Builds delete-address parameters from customId, addressId and isCommon as given, with no
 * defaults or checks.
 */
package com.ralsario.xueyi.factory;

import com.loopj.android.http.RequestParams;

public class DelAddressFactory extends  BaseFactory{

    public RequestParams deleteAddressParams(String customId, String addressId,int isCommon){
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("addressId", addressId);
        params.put("isCommon", isCommon);
        return  params;
    }

}
