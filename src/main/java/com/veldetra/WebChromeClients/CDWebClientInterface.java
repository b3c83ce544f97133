/*
 * A listener that receives events forwarded by the chrome client (progress, console, title) and by
 * the view client (page start, finish, error and URL override).
 */
package com.veldetra.WebChromeClients;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

public interface CDWebClientInterface {

    void onProgressChanged(WebView view, int newProgress);

    boolean onConsoleMessage(ConsoleMessage consoleMessage);

    //WebViewClient中的方法
    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    /**
     * ret holds Cordova's decision, and the returned value becomes the final one.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url, boolean ret);

    void onReceivedTitle(WebView view, String titile);
}
