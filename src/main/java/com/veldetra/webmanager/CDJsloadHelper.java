/*
 * Calls named JavaScript functions in a page by building javascript: URLs and loading them into
 * the CDWebView given to the constructor. Each webJs method formats one function call. String
 * arguments pass through escapeJs so they stay inside single-quoted literals. Every call then goes
 * through loadUrl, which sets cookies only for page URLs and forwards the URL and header map to
 * the view. As shown, getHeadMap and getCookies return null, so no headers are sent and
 * setup58cookie does nothing.
 */
package com.veldetra.webmanager;

import android.util.Log;

import com.veldetra.webview.CDWebView;

import java.util.Map;

public class CDJsloadHelper {

    private Map<String,String> headMap = null;
    private CDWebView urlWeb = null;

    /**
     * Every later call dereferences this view, so it must be non-null.
     */
    public CDJsloadHelper(CDWebView myurlWeb){
        this.urlWeb = myurlWeb;
    }

    //当需要特殊的header head信息时，来具体补充。
    public Map<String, String> getHeadMap() {
        // A null map means loads carry no extra HTTP headers.
        return null;
    }

    public Map<String, String> getCookies() {
        // setup58cookie skips a null map, so no cookies are set through this helper.
        return null;
    }

    /**
     * The url must be non-null. Cookie setup runs only for page URLs because setup58cookie parses
     * a host out of the URL, which a javascript: URL does not have.
     */
    public void loadUrl(String url) {
        if (!url.startsWith("javascript:")){
            urlWeb.setup58cookie(url,getCookies());
        }
        urlWeb.loadUrl(url,
                getHeadMap()
        );


    }

    /**
     * 点击右上角按钮的方法（rightButtonClicked()）
     */
    public void webJsClickRightButton() {
        loadUrl("javascript:rightButtonClicked()");
    }

    /**未读消息的个数*/
    public void webJssetUnReadNum(int num) {
        String suurl = "javascript:setUnReadNum(" + num + ")";
        loadUrl(suurl);
    }

    /**
     * 用户点击NavigationBar上的返回按钮时的回调
     */
    public void webJsBackButtonClicked() {
        String suurl = "javascript:backButtonClicked()";

        loadUrl(suurl);
    }


    public void webJsBackUploadImgClicked(String imagurl) {
        // Escaping keeps the value inside the quoted literal, even when a path contains quotes or
        // slashes.
        String suurl = "javascript:uploadImageCallBack('" + escapeJs(imagurl) + "')";
        Log.d("xxx", "webJsBackUploadImgClicked:" + suurl);
        loadUrl(suurl);
    }

    /**
     * 返回分享的成功的信息。
     *
     */
    public void webJsBackShare(String result) {

        // shareSuccess receives the escaped result followed by two fixed '0' arguments.
        String url = "javascript:shareSuccess('" + escapeJs(result) + "','0','0')";
        loadUrl(url);
    }


    public void webJsReceivingLatandLongitude(String lat, String lan) {
        // Each value is escaped on its own, so "30.5" passes through unchanged.
        String suurl = "javascript:dj_receivelatAndlng('" + escapeJs(lat) + "','" + escapeJs(lan) + "')";
        loadUrl(suurl);
    }

    public void webJsChangecolstate(String cityID) {
        String suurl = "javascript:changecolstate('" + escapeJs(cityID) + "')";
        loadUrl(suurl);
    }

    public void webJsmjSearch(String ke) {
        String suurl = "javascript:gjzsearch('" + escapeJs(ke) + "')";
        loadUrl(suurl);
    }

    /**
     * 检查GPS
     */
    public void webJsCheckGps() {
        String suurl = "javascript:checkGps()";
        loadUrl(suurl);
    }

    /**
     * 当页面再次出现时调用（包括Back）
     */
    public void webJsDidAppear() {
        String suurl = "javascript:webViewDidAppear()";
        loadUrl(suurl);
    }

    /**
     * 获得Title
     */
    public void webJsGetTitle() {
        // The page title is handed back through window.ralsario.onGetTitle; this throws in the page
        // if it has no title element.
        String suurl = "javascript:window.ralsario.onGetTitle(document.getElementsByTagName('title')[0].innerHTML);";
        loadUrl(suurl);
    }

    /**
     * 登陆提示信息
     */
    public void webJsLogin(String msgs,
                           String type) {
        String suurl = "javascript:logintip('" + escapeJs(msgs) + "','" + escapeJs(type) + "')";
        loadUrl(suurl);
    }

    public void webJsRightTitle() {
        String suurl = "javascript:titleForRightButton()";
        loadUrl(suurl);
    }

    /**
     * 当页面再次出现时调用（包括Back）
     */
    public void webJswebViewDidAppear() {
        String suurl = "javascript:ViewDidAppear()";
        loadUrl(suurl);
    }


    /**
     * 要取消的收藏的商家id，多个用逗号分隔
     */
    public void webJsCancelCollection(String shopId) {
        // An empty string still splits into one element, which yields [''].
        String[] idsArr = shopId.split(",");
        String idsStr;
        idsStr = "javascript:changescstate([";
        for (String anIdsArr : idsArr) {
            idsStr += "'" + escapeJs(anIdsArr) + "',";
        }

        // For "1,2" the string is "javascript:changescstate(['1','2'," here. Every element appends
        // a comma, so the trailing one is cut, leaving ['1','2'] before "]);" is added.
        int i = idsStr.indexOf(",");

        if (i >= 0) {
            idsStr = idsStr.substring(0, idsStr.length() - 1);
        }

        loadUrl(idsStr + "]);");
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == '.' || c == ',' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

}
