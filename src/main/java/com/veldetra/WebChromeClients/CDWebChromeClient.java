/*
 * Extends Cordova's system chrome client. It forwards console, progress and title events to an
 * optional listener. It also grants geolocation to pages and enlarges the database quota. Console
 * and progress events reach the listener before the base handling, and title events reach it
 * after.
 */
package com.veldetra.WebChromeClients;

import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebView;

import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class CDWebChromeClient extends SystemWebChromeClient {

    protected CDWebClientInterface myInterface = null;

    public CDWebChromeClient(SystemWebViewEngine parentEngine) {
        super(parentEngine);
    }

    public void setCDWebClientInterface(CDWebClientInterface inteface) {
        myInterface = inteface;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (null != myInterface) {
            // The listener's boolean result is discarded, and the return value comes from the base
            // class.
            myInterface.onConsoleMessage(consoleMessage);
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (null != myInterface) {
            myInterface.onProgressChanged(view, newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view,title);
        if (null != myInterface) {
            myInterface.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        //cordova实现
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        //允许网页程序使用手机当前的地址.
        callback.invoke(origin, true, false);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        //cordova实现
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                        long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        //允许H5数据库
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }
}
