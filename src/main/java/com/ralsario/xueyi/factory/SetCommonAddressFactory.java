/*
 * Builds the parameters for marking an address as common, sending customId and addressId exactly
 * as passed.
 */
package com.ralsario.xueyi.factory;

import com.loopj.android.http.RequestParams;

public class SetCommonAddressFactory extends BaseFactory{

    public RequestParams commonAddressParams(String customId,String addressId){
        RequestParams params = new RequestParams();
        params.put("customId", customId);
        params.put("addressId", addressId);
        return params;
    }



}
