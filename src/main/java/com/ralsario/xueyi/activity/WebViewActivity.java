/*
 * Shows a web page whose address, title and optional subtitle come from intent extras, and sends
 * the stored imei, token and uid headers only to targets on the starting page's scheme and host. A
 * WebViewClient routes every link. It catches one custom upload-image URL, hands it to
 * EvaluateImageManager, and returns the result to the page by calling a JavaScript callback.
 * findViews configures the WebView and must run before initData, which reads the extras and starts
 * the load. Back navigation walks the web history before leaving the screen, and downloads are
 * handed to another app.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.manager.DjImageLoaderManager;
import com.ralsario.xueyi.manager.EvaluateImageManager;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJNetworkUtil;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.DjUrlUitl;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.TXSysInfoUtils;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements DownloadListener {

    WebView webView;
    View errorView;
    /**
     * 其他页面向webview传递参数使用的键
     */
    public static String TITLE_KEY = "webview_title";
    public static String SUBTITLE_KEY;
    public static String URL_KEY = "web_url";
    /**
     * Holds the same string as URL_KEY, so originUrl is read from the same extra as url.
     */
    public static String ORIGIN_URL_KEY = "web_url";
    private String title;
    private String subtitle;
    private String url;
    private String originUrl;

    private TitleView titleView;
    TextView titleText;
    private TextView rightText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry from the error view reloads the starting url with headers and hides the error
            // view.
            case R.id.btn_error_item_layout:
                webView.loadUrl(url, getRequestHeaders());
                errorView.setVisibility(View.GONE);
                break;
            case R.id.leftButton:
            case R.id.back_button:
                handleBackPress();
                break;
            // Opens a second WebViewActivity with originUrl and a fixed title; the text is only
            // clickable when a subtitle was passed in.
            case R.id.right_text:
                Intent originUrlIntent = new Intent(this, WebViewActivity.class);
                originUrlIntent.putExtra(ORIGIN_URL_KEY, originUrl);
                originUrlIntent.putExtra(TITLE_KEY, "我的评价");
                startActivity(originUrlIntent);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Message 0 is treated as a network timeout, which shows a toast and drops the loading
            // dialog. onPageFinished removes any pending message 0 from uiHandler.
            case 0:
                ToastUtil.showToast("网络超时");
                dismissProgressDialog();
                break;
        }
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_webview);
        ScreenUtil.setStatusBarColor(this, this.getResources().getColor(R.color.dj_blue_bg));
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra(TITLE_KEY);
        subtitle = getIntent().getStringExtra(SUBTITLE_KEY);
        url = getIntent().getStringExtra(URL_KEY);
        originUrl = getIntent().getStringExtra(ORIGIN_URL_KEY);

        // Needs titleText from findViews. With no title extra, chromeClient is installed so the
        // page's own title fills the header instead.
        titleText.setText(title);

        if (title == null) {
            webView.setWebChromeClient(chromeClient);
        }
        if (!TextUtils.isEmpty(subtitle)) {
            rightText.setText(subtitle);
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(this);
        }
        // Dismissed by onPageFinished, onReceivedError or the timeout message.
        showLoadingDialog();
        webView.loadUrl(url, getRequestHeaders());
    }

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        titleText = (TextView) titleView.findViewById(R.id.title_text);// 标题
        titleView.setLeftBtnClick(WebViewActivity.this);
        rightText = (TextView) titleView.findViewById(R.id.right_text);

        errorView = (TextView) findViewById(R.id.btn_error_item_layout);
        errorView.setOnClickListener(WebViewActivity.this);

        webView = (WebView) findViewById(R.id.web_view);

        // JavaScript is needed for the upload callback that is later injected as a javascript:
        // URL. A wide viewport with overview mode fits wide pages to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setSupportZoom(true);// 设置是否支持缩放
        webView.setDownloadListener(this);

        // 无网络情况下优先使用缓存
        if (DJNetworkUtil.isNetworkAvailable(WebViewActivity.this)) {
            // 缓存模式如下：
            // LOAD_CACHE_ONLY: 不使用网络，只读取本地缓存数据
            // LOAD_DEFAULT: （默认）根据cache-control决定是否从网络上取数据。
            // LOAD_NO_CACHE:不使用缓存，只从网络获取数据.
            // LOAD_CACHE_ELSE_NETWORK，只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。

            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 根据cache-control决定是否从网络上取数据
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 没网 读取缓存
        }
        // Every navigation is handled here and true is returned, so the WebView never loads a link
        // by itself, and the code below decides whether headers are added.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                DJDebug.log(new Exception(), "url = " + url);
                // For the custom upload-image URL, the watermark and quality query parameters
                // default to 0 when absent.
                if (url.startsWith("ralsario://uploadImage/achieveFuncational")) {// 表明是需要上传照片的js
                    String watermark = DjUrlUitl.getUrlParam(url, "watermark");
                    int watermarkInt = 0;
                    if (!TextUtils.isEmpty(watermark)) {
                        watermarkInt = Integer.parseInt(DjUrlUitl.getUrlParam(url, "watermark"));
                    }
                    int typeInt = 0;

                    // imgcount and clip are only read when quality is present. imgcount sets the
                    // maximum number of images picked, 3 if missing, and clip equal to 1 then
                    // overrides this to one cropped image. For example, quality=2, imgcount=5,
                    // clip=1 ends with a maximum of 1, crop on and quality 2.
                    String type = DjUrlUitl.getUrlParam(url, "quality");
                    if (!TextUtils.isEmpty(type)) {
                        typeInt = Integer.parseInt(DjUrlUitl.getUrlParam(url, "quality"));

                        String imgcount = DjUrlUitl.getUrlParam(url, "imgcount");
                        if (!TextUtils.isEmpty(imgcount)) {
                            int maxImages = Integer.parseInt(DjUrlUitl.getUrlParam(url, "imgcount"));
                            DjImageLoaderManager.getInstance(appContext).setMaxCount(maxImages).setQuality(typeInt);
                        } else {
                            DjImageLoaderManager.getInstance(appContext).setMaxCount(3).setQuality(typeInt);
                        }

                        String clip = DjUrlUitl.getUrlParam(url, "clip");
                        if (!TextUtils.isEmpty(clip) && Integer.parseInt(DjUrlUitl.getUrlParam(url, "clip")) == 1) {
                            DjImageLoaderManager.getInstance(appContext).setMaxCount(1).setCrop(true).setQuality(typeInt);

                        }
                    }


                    // EvaluateImageManager picks and uploads the images, and the callback passes
                    // the result string back into the page.
                    EvaluateImageManager.chooseImages(WebViewActivity.this, webView, typeInt, watermarkInt, new EvaluateImageManager.webLoadCallback() {
                        @Override
                        public void onUploadResult(String result) {
                            // 转义后再拼入脚本
                            String uploadResult = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'");
                            // Backslashes are escaped before single quotes so that the backslashes
                            // added for quotes are not doubled; a result of a'b\c becomes a\'b\\c
                            // inside the quoted JS argument. A null result reaches the script as
                            // the text null. The image loader's selection is cleared once the
                            // script is loaded.
                            try {
                                String script = "javascript:uploadImageCallBack('" + uploadResult + "')";
                                webView.loadUrl(script);
                                DjImageLoaderManager.getInstance(WebViewActivity.this).clear();
                            } catch (Exception e) {
                            }
                        }
                    });
                } else if (isSameOrigin(url)) {
                    // A target with the same scheme and host as the starting url gets the imei,
                    // token and uid headers; other sites are loaded without any of them.
                    view.loadUrl(url, getRequestHeaders());
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                DJDebug.log(new Exception(), "url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DJDebug.log(new Exception(), "url = " + url);
                // Drops any pending timeout message so handleMessage does not show its toast after
                // a successful load.
                uiHandler.removeMessages(0);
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
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dismissProgressDialog();
                // Blanks the WebView so the failed page's content is not shown behind the retry
                // view.
                view.loadData("", "text/html; charset=UTF-8", null);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }


    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleText.setText(title);
        }
    };

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object object) {

    }

    @Override
    public void onBackPressed() {
//       具有返回功能的H5
        if (webView.canGoBack()) {
            // Walks back through the web history first; only when there is none does
            // handleBackPress leave the screen.
            webView.goBack();
            return;
        } else {
            handleBackPress();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same web-history route, and returning true consumes the
        // key so the activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        // Downloads are not handled in-app; the URL goes to whatever app handles ACTION_VIEW for
        // it.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    /**
     * 判断跳转地址是否与当前页面地址属于同一站点
     */
    private boolean isSameOrigin(String target) {
        // Compares only scheme and host, ignoring case, against the starting url; ports and paths
        // are not compared. For example, an http target on the same host as an https start page is
        // not the same origin. Null inputs, or a base with no scheme or host, give false.
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri next = Uri.parse(target);
        return base.getHost() != null && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(next.getScheme())
                && base.getHost().equalsIgnoreCase(next.getHost());
    }

    /**
     * 添加默认头参数
     */
    public Map<String, String> getRequestHeaders() {
        // A new map is built on each call, so the stored token and uid are read fresh each time;
        // missing values are sent as empty strings.
        Map<String, String> headers = new HashMap<>();

        headers.put("imei", TXSysInfoUtils.getImei(DJApplication.getInstance()));
        headers.put("token", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));
        headers.put("uid", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        return headers;
    }
}
