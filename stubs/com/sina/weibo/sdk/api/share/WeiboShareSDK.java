/* Stand-in for the Weibo SDK (it hands over to the Weibo app): only what the app calls. */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stands for the Weibo app: it takes every request and keeps it in SENT. */
public class WeiboShareSDK {
    public static final List<BaseRequest> SENT = new ArrayList<>();
    /** The API level of the Weibo app it stands for; above 10351 takes multi messages. */
    public static final int SUPPORT_API = 10352;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean isWeiboAppInstalled() {
                // Always true here; the Weibo SDK checks the device.
                return true;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return true;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return SUPPORT_API;
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                SENT.add(request);
                return true;
            }
        };
    }
}
