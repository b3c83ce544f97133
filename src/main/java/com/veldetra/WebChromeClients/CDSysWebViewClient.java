/*
 * Extends Cordova's system web view client. Page start, finish, error and URL-override callbacks
 * first run Cordova's own handling and are then forwarded to an optional listener. Without a
 * listener it behaves exactly like the base class.
 */
package com.veldetra.WebChromeClients;

import android.graphics.Bitmap;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CDSysWebViewClient extends SystemWebViewClient {
    protected CDWebClientInterface webClientInterface = null;

    public CDSysWebViewClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    /**
     * The listener can be set or replaced at any time, and null turns forwarding off.
     */
    public void setWebClientInterface(CDWebClientInterface clientInterface) {
        webClientInterface = clientInterface;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        //cordova开始加载页面
        super.onPageStarted(view, url, favicon);
        if (null != webClientInterface) {
            webClientInterface.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        //cordova，页面加载完成
        super.onPageFinished(view, url);
        if (null != webClientInterface) {
            webClientInterface.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //cordova，页面接收错误
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (null != webClientInterface) {
            webClientInterface.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //cordova,页面是否被重写
        boolean ret = super.shouldOverrideUrlLoading(view, url);
        if (null != webClientInterface) {
            // The listener receives Cordova's decision as ret, and its return value replaces that
            // decision. It can keep or reverse whether the load is overridden.
            ret = webClientInterface.shouldOverrideUrlLoading(view, url, ret);
        }
        return ret;
    }
}
