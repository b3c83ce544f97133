/*
 * Supplies headers and cookies for a CDWebView by overriding CDJsloadHelper. Each map is built on
 * its first request, and the same map is returned afterwards.
 */
package com.ralsario.xueyi.util;

import com.veldetra.webmanager.CDJsloadHelper;
import com.veldetra.webview.CDWebView;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;

import java.util.HashMap;
import java.util.Map;

public class MyJsLoadeHelper extends CDJsloadHelper {
    private Map<String, String> headerMap = null;
    private Map<String, String> cookieMap = null;

    public MyJsLoadeHelper(CDWebView cdWebView) {
        super(cdWebView);
    }

    @Override
    public Map<String, String> getHeadMap()
    {
        if (this.headerMap == null) {
            this.headerMap = SystemParamsUtil.getHeaders();
        }
        return this.headerMap;
    }

    @Override
    public Map<String, String> getCookies()
    {
        // Values are read only once, so a token or user id saved later is not seen by this helper.
        // The cookies carry the device IMEI, the stored token and user id (empty when absent), and
        // a fixed platform name.
        if (this.cookieMap == null) {
            this.cookieMap = new HashMap();
            this.cookieMap.put("cd_imei_cd", TXSysInfoUtils.getImei(DJApplication.getInstance()));
            this.cookieMap.put("cd_token_cd", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));
            this.cookieMap.put("cd_uid_cd", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
            this.cookieMap.put("cd_platform_cd", "xueyi");
        }
        return this.cookieMap;
    }
}
