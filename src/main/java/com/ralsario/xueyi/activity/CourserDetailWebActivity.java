/*
 * Shows a course's detail page in a WebView and lets a teacher take the course off sale or put it
 * back on sale. initData reads the course bean, permission flags and URL from the intent and
 * preferences, then loads the page with identity headers. It also sets the status button's label
 * and visibility from productStatus. Clicking the button calls updateProductStatus, and
 * onHttpResponse flips the cached productStatus and relabels the button. Back navigation walks the
 * WebView history before leaving the activity.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.CourserFactory;
import com.ralsario.xueyi.handler.CourserUpDownHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJNetworkUtil;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.TXSysInfoUtils;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * 老师上下架课程的webView详情页
 *
 */
@Deprecated
public class CourserDetailWebActivity extends BaseActivity implements DownloadListener {

    /**
     * Keys for the intent extras read in initData.
     */
    public static String EXTRA_TITLE = "webview_title";
    public static String EXTRA_RIGHT_TEXT;
    public static String EXTRA_URL = "web_url";
    public static String EXTRA_BACKUP_URL = "web_url";

    private WebView webView;
    private TitleView titleView;
    private String titleValue;
    private String rightTextValue;

    private String url;
    private String backupUrl;

    // 顶部
    private TextView rightText;
    // 中间
    private TextView statusButton;
    private TextView addButton;

    // 底部
    private LinearLayout bottomLayout;

    // 课程bean
    public CourserBean courserBean;
    /**
     * Stays -1 when the intent has no "position" extra. It is only forwarded to
     * AddNewCourserActivity.
     */
    private int position = -1;

    // 权限值
    private int downlineAllowed;
    /**
     * Each flag permits its action when it equals 1. initData loads them from DJShareFileUtil with
     * a default of 1, so a missing preference permits the action.
     */
    private int uplineAllowed;
    private int editAllowed;


    /**
     * Handles a response of request type 52 by flipping the cached productStatus between 1 and 2
     * rather than reading a status from resultObj. It then gives the button the label for the next
     * possible action and shows it only when that action is permitted.
     */
    @Override
    public void onHttpResponse(HttpResponseEvent event, Object resultObj) {
        if (event.requestType == 52) {
            // Example: status 1 becomes 2, the button reads "上架", and it is visible only if
            // uplineAllowed is 1.
            int productStatus = this.courserBean.productStatus;
            if (productStatus == 1) {
                this.courserBean.productStatus = 2;
                statusButton.setText("上架");
                if (uplineAllowed == 1) {
                    statusButton.setVisibility(View.VISIBLE);
                } else {
                    statusButton.setVisibility(View.GONE);
                }
            } else if (productStatus == 2) {
                this.courserBean.productStatus = 1;
                statusButton.setText("下架");
                if (downlineAllowed == 1) {
                    statusButton.setVisibility(View.VISIBLE);
                } else {
                    statusButton.setVisibility(View.GONE);
                }
            } else if (productStatus == 0) {
                statusButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Must run before initData, which uses titleText, webView, statusButton and bottomLayout found
     * here.
     */
    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.titleview);
        titleText = (TextView) titleView.findViewById(R.id.textview_title);
        titleView.setLeftBtnClick(this);
        rightText = (TextView) titleView.findViewById(R.id.text_right);

        reloadView = (TextView) findViewById(R.id.reload);
        reloadView.setOnClickListener(this);

        statusButton = (TextView) findViewById(R.id.status);
        statusButton.setOnClickListener(this);
        addButton = (TextView) findViewById(R.id.add);
        addButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webview);
        // JavaScript is enabled, and the wide viewport with overview mode scales the page to the
        // screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.setDownloadListener(this);

        // The cache mode is chosen once, from the connectivity at this moment. When offline,
        // cached content is used even if it is stale.
        if (DJNetworkUtil.isNetworkAvailable(this)) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                DJDebug.log(new Exception(), "url = " + url);
                // Only links on the same host as the starting URL get the imei, token and uid
                // headers. Other hosts are loaded without them.
                if (isSameHost(url)) {
                    view.loadUrl(url, getRequestHeaders());
                } else {
                    view.loadUrl(url);
                }
                // Returning true keeps every link inside this WebView instead of handing it to
                // another app.
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                DJDebug.log(new Exception(), "url = " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                DJDebug.log(new Exception(), "url = " + url);
                // Drops any pending what-0 message, so the timeout toast in handleMessage does not
                // show after the page has loaded.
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
                // Replaces the WebView's built-in error page with a blank page, leaving the reload
                // view as the only error UI.
                view.loadData("", "text/html; charset=UTF-8", null);
                reloadView.setVisibility(View.VISIBLE);
            }
        });

        bottomLayout= (LinearLayout) findViewById(R.id.layout_bottom);
    }

    View reloadView;
    TextView titleText;
    /**
     * Copies the page's own title into the title bar. initData installs it only when no title
     * extra was passed.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleText.setText(title);
        }

    };

    /**
     * Reads the permission flags, course bean, title and URLs, starts the first page load, and
     * sets the status button to match the current productStatus.
     */
    @Override
    public void initData() {
        // A missing preference counts as allowed, because the default is 1.
        editAllowed = DJShareFileUtil.getInstance().getInt(Constants.productUpdateKey, 1);
        downlineAllowed = DJShareFileUtil.getInstance().getInt(Constants.productDownlineKey, 1);
        uplineAllowed = DJShareFileUtil.getInstance().getInt(Constants.productOnlineKey, 1);

        // The "courseBean" extra must be present, because its productStatus is read below without
        // a null check.
        courserBean = (CourserBean) getIntent().getSerializableExtra("courseBean");
        position = getIntent().getIntExtra("position", -1);

        titleValue = getIntent().getStringExtra(EXTRA_TITLE);
        rightTextValue = getIntent().getStringExtra(EXTRA_RIGHT_TEXT);

        url = getIntent().getStringExtra(EXTRA_URL);
        backupUrl = getIntent().getStringExtra(EXTRA_BACKUP_URL);

        titleText.setText(titleValue);

        if (this.titleValue == null) {
            webView.setWebChromeClient(webChromeClient);
        }

        if (!TextUtils.isEmpty(this.rightTextValue)) {
            this.rightText.setText(rightTextValue);
            this.rightText.setVisibility(View.VISIBLE);
            this.rightText.setOnClickListener(this);
        }
        // The dialog is closed by onPageFinished, onReceivedError or the what-0 timeout message,
        // whichever comes first.
        showLoadingDialog();
        webView.loadUrl(url, getRequestHeaders());

        // Status 1 offers "下架" and status 2 offers "上架", each gated by its permission flag. Status
        // 0 hides the button. Any other value leaves the button as the layout defined it.
        int productStatus = this.courserBean.productStatus;
        if (productStatus == 1) {
            statusButton.setText("下架");
            if (this.downlineAllowed == 1) {
                statusButton.setVisibility(View.VISIBLE);
            } else {
                statusButton.setVisibility(View.GONE);
            }
        } else if (productStatus == 2) {
            statusButton.setText("上架");
            if (this.uplineAllowed == 1) {
                statusButton.setVisibility(View.VISIBLE);
            } else {
                statusButton.setVisibility(View.GONE);
            }
        } else if (productStatus == 0) {
            statusButton.setVisibility(View.GONE);
        }

        // The bottom bar is always hidden on this page.
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Opens a download URL with ACTION_VIEW, so another app installed on the device handles the
     * file.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

	/**
	 * Goes back through the WebView history first and leaves the activity only when there is no
	 * history left.
	 */
	@Override
	public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            handleBackPress();
        }
    }

	/**
	 * Returning true consumes the back key whenever the WebView can go back, so the activity stays
	 * open.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

    /**
     * what 0 is the network-timeout message. It shows a toast and closes the loading dialog.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                ToastUtil.showToast("网络超时");
                dismissProgressDialog();
            }
            break;
            default:
                break;
        }
        return false;
    }

    // 改变状态
    public void updateProductStatus(long productId, int status) {
        // The new status is sent to changeProductLineUrl, and the result goes to
        // CourserUpDownHandler. Callers show the blocking dialog before calling this.
        CourserFactory courserFactory = new CourserFactory();
        RequestParams params = courserFactory.productStatusParams(productId, status);
        Header[] headers = courserFactory.buildHeaders(null);
        RestManager.sendRequest(appContext, Constants.changeProductLineUrl, headers, params, new CourserUpDownHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.left: {
                handleBackPress();
            }
            break;
            // Reloads the starting URL, not the page that failed, and hides the reload view again.
            case R.id.reload: {
                webView.loadUrl(url, getRequestHeaders());
                reloadView.setVisibility(View.GONE);
            }
            break;
            case R.id.status: {
                final long productId = courserBean.productId;
                // Going from status 1 to 2 first asks for confirmation. Any other status sends 1
                // at once, without a dialog.
                if (this.courserBean.productStatus == 1) {
                    final MyAlertDialog dialog = new MyAlertDialog(this);
                    dialog.setTitleText("提示");
                    dialog.setMessageText("下架后学生将不能找到本课程，您还可以随时重新上架，是否确定下架课程？");
                    dialog.setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            showBlockingLoadingDialog();
                            updateProductStatus(productId, 2);
                        }
                    });
                    dialog.setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    // Touching outside the dialog does not close it, so only the two buttons can
                    // close it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                } else {
                    showBlockingLoadingDialog();
                    updateProductStatus(productId, 1);
                }
            }
            break;
            // Passes the same course bean and list position on to AddNewCourserActivity.
            case R.id.add: {
                Intent it = new Intent(CourserDetailWebActivity.this, AddNewCourserActivity.class);
                it.putExtra("courseBean", courserBean);
                it.putExtra("position", position);
                startActivity(it);
            }
            break;
            default:
                break;
        }
    }


    @Override
    public boolean processMessage(Message arg0) {
        return false;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_courser_detail_webview);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.titleview_blue));
    }

    /**
     * Compares hosts without regard to case. A null target, a target with no host, or a null
     * starting URL gives false.
     */
    private boolean isSameHost(String target) {
        String host = target == null ? null : Uri.parse(target).getHost();
        return host != null && url != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * A missing token or uid is sent as an empty string. The imei comes from the application
     * context, not from this activity.
     */
    public Map<String, String> getRequestHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("imei", TXSysInfoUtils.getImei(DJApplication.getInstance()));
        headers.put("token", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));
        headers.put("uid", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        return headers;
    }
}
