/*
 * Builds the company search request, which carries only customId.
 */
package com.ralsario.xueyi.factory;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.loopj.android.http.RequestParams;

/**
 * Description: 公司搜索
 */
public class SearchIdentityOrgFactory extends BaseFactory {
    /**
     *
     * @return
     */
    public RequestParams searchOrgParams(){
        RequestParams params = new RequestParams();
        // The id comes from stored preferences, with a fixed default used when none is saved.
        params.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "50000000000000"));
        return params;
    }

}
