/*
 * Entry activity for results from the WeChat SDK. onCreate creates the API handle and passes the
 * launching intent to handleIntent, which calls back into onReq or onResp. Requests are ignored,
 * and responses go to ShareLib only when a share callback is registered.
 */
package com.ralsario.xueyi.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralsario.sharelib.ShareLib;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (ShareLib.getCallBack() != null) {
            ShareLib.handleWxCallBack(this, baseResp);
        }
        // Finishes whether or not ShareLib handled the response, so this activity never stays on
        // screen.
        finish();

    }
}
