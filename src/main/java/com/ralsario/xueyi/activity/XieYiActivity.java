/*
 * Shows an agreement page in a WebView and offers a button to OrgRegisterActivity once the page
 * has loaded. Requests to the agreement host carry the imei, token and uid headers that
 * getWebParams builds. The blocking loading dialog shown in findViews is cleared by
 * onPageFinished, by onReceivedError, or by message what 0 in processMessage. A load error swaps
 * the WebView for errorView, and tapping errorView reloads the page and swaps them back.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJNetworkUtil;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.TXSysInfoUtils;
import com.ralsario.xueyi.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class XieYiActivity extends BaseActivity {

    WebView webView;
    private ImageView backIcon;
    /**
     * Found by the add_button id. It opens OrgRegisterActivity and is visible only after a page
     * finishes loading.
     */
    TextView openRegisterView;

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object rsp) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.xueyi_activity_xieyi);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.actionbar_color));
    }

    @Override
    public void initData() {

    }

    /**
     * The error_view TextView, held as a plain View because only its visibility and clicks are
     * used.
     */
    View errorView;

    @Override
    public void findViews() {
        showBlockingLoadingDialog();
        backIcon = (ImageView) findViewById(R.id.back_icon);
        openRegisterView = (TextView) findViewById(R.id.add_button);
        webView = (WebView) findViewById(R.id.webView);

        backIcon.setOnClickListener(this);
        openRegisterView.setOnClickListener(this);
        openRegisterView.setVisibility(View.GONE);
        errorView = (TextView) findViewById(R.id.error_view);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(this);
        // JavaScript is enabled, wide viewport with overview mode fits the page to the screen
        // width, and zoom is allowed.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        // When the network is available, normal cache rules apply. When it is not, cached copies
        // are used even if stale, so a page seen before can still load.
        if (DJNetworkUtil.isNetworkAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                DJDebug.log(new Exception(), "url = " + url);
                // Links on the agreement host are reloaded here so the imei, token and uid headers
                // go with each request to it, not only with the first; other hosts get none.
                String host = Uri.parse(url).getHost();
                // A url whose host cannot be parsed also gets false, and the WebView then loads it
                // by itself.
                if (host != null && host.equalsIgnoreCase(Uri.parse(Constants.agreementAltUrl).getHost())) {
                    view.loadUrl(url, getWebParams());
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                DJDebug.log(new Exception(), "url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DJDebug.log(new Exception(), "url = " + url);
                // Drops any queued what 0 message on uiHandler, the code processMessage turns into
                // the timeout toast, because the page has arrived.
                uiHandler.removeMessages(0);
                openRegisterView.setVisibility(View.VISIBLE);
                dismissProgressDialog();
            }

            @Override
            public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
                DJDebug.log(new Exception(), "event = " + event);
                super.onUnhandledKeyEvent(view, event);
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                DJDebug.log(new Exception(), "event = " + event);
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                dismissProgressDialog();
                openRegisterView.setVisibility(View.GONE);
                // A blank page replaces the WebView's own error content before the view is hidden
                // and errorView shown.
                view.loadData("", "text/html; charset=UTF-8", null);
                webView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
        webView.loadUrl(Constants.agreementAltUrl, getWebParams());
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        switch (msg.what) {
            // What 0 shows a network timeout toast and clears the loading dialog.
            case 0:
                ToastUtil.showToast("网络超时");
                dismissProgressDialog();
                break;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
                break;
            case R.id.add_button:
                // Registration opens on top of this screen, which stays in the stack.
                intent = new Intent(this, OrgRegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.error_view:
                // A retry loads the agreement url again.
                webView.loadUrl(Constants.agreementAltUrl, getWebParams());
                webView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Builds a new header map on each call. A missing stored token or uid is sent as an empty
     * string, and imei is read for the application instance.
     */
    public Map<String, String> getWebParams() {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        extraHeaders.put("imei", TXSysInfoUtils.getImei(DJApplication.getInstance()));
        extraHeaders.put("token",
                DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));

        extraHeaders.put("uid",
                DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        return extraHeaders;
    }

}
