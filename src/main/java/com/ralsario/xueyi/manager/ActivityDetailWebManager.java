/*
 * Customizes a CDWebViewManager page with a loading overlay, a second left button keyed
 * "iconclose", an extended user agent and a status label, and answers the web page's utility
 * plugin call. That call supports only the "sharefunction" mode, which opens a ShareLib share
 * dialog on the web view's thread and reports the result through the plugin callbacks. The
 * isshareing flag is shared between the call and the share callbacks. findView must run before
 * setCheckStatus, because findView looks up the label.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.wuba.im.utils.StringUtils;
import com.veldetra.plugins.CD58BasePlugin;
import com.veldetra.webmanager.CDWebViewManager;
import com.ralsario.sharelib.ShareCallBack;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.listener.ShareLibListener;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.RequestLoadingWeb;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailWebManager extends CDWebViewManager {

    Context context;
    private RequestLoadingWeb loadingWeb;
    boolean isshareing = false;
    /**
     * Looked up in findView; calling setCheckStatus before then throws a NullPointerException.
     */
    TextView tv_check_status;

    public ActivityDetailWebManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void findView() {
        super.findView();
        // The overlay starts hidden, and its status click calls OnStatusClick with a null
        // argument.
        loadingWeb = new RequestLoadingWeb(view);
        loadingWeb.setOnStatusClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnStatusClick(null);
            }
        });
        loadingWeb.hide();
        doCreateSecontleftBtn("iconclose", null);
        tv_check_status = (TextView) view.findViewById(R.id.tv_check_status);

        // Appends the " dj_shangjia/ " token and then the app version name to the WebView's
        // default user agent; the space after the slash is part of the string.
        String ua = webView.getSettings().getUserAgentString() + " dj_shangjia/ " + AndroidUtil.getVersionName(context);

        webView.getSettings().setUserAgentString(ua);
    }

    @Override
    public void ShowStatus(JSONObject json) {
        loadingWeb.show();
    }

    @Override
    public void HideStatus() {
        loadingWeb.hide();
    }

    @Override
    protected void resetSecondLeftButton() {
    }

    @Override
    public void createSecondLeftBtn(String key, String title, RelativeLayout.LayoutParams rbp) {
        // key must be non-null, since equals is called on it; any other key falls through to the
        // base implementation.
        if (key.equals("iconclose")) {
            secondleftButton = new ImageButton(mContext);
            secondleftButton.setLayoutParams(rbp);
            ((ImageButton) secondleftButton).setImageResource(R.drawable.xml_header_back);
            secondleftButton.setBackgroundColor(Color.TRANSPARENT);
            secondleftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // The button shows the xml_header_back drawable and calls dealBack when
                    // clicked.
                    dealBack();
                }
            });
        } else {
            super.createSecondLeftBtn(key, title, rbp);
        }
    }

    @Override
    public void onGoBack() {
    }

    @Override
    public Boolean CD58UtilsPlugin_utilCall(final CD58BasePlugin plugin, final JSONArray array, final CallbackContext context) {
        // Fewer than two arguments are rejected at once; otherwise the work is queued on the web
        // view's thread and true is returned before it runs.
        if (array.length() < 2) {
            plugin.errorParams(context);
        } else {
            webView.post(new Runnable() {

                @Override
                public void run() {
                    // optString gives an empty string when index 0 is missing, and the empty check
                    // reports that as a parameter error.
                    final String mode = array.optString(0);

                    if (StringUtils.isEmpty(mode)) {
                        plugin.errorParams(context);
                    } else {
                        if (mode.equals("sharefunction")) {
                            // Guards against a second share dialog opening while one is still
                            // running; the flag is cleared in the share callbacks or on an
                            // argument error.
                            if (isshareing) {
                                // Returns without any plugin callback, so the repeated request
                                // gets no reply.
                                return;
                            }
                            isshareing = true;
                            Object params = array.opt(1);
                            // The second argument must be a JSON object and is passed to ShareLib
                            // as its string form; anything else clears the flag and reports a
                            // parameter error.
                            if (params instanceof JSONObject) {
                                JSONObject json = (JSONObject) params;

                                ShareLib.showShareDialog(mContext, json.toString(), new ShareCallBack() {

                                    @Override
                                    public void onSuccess(String s) {
                                        isshareing = false;
                                        // An empty result, or one that fails to parse as JSON,
                                        // sends no reply to the page; the dialog is closed in
                                        // every success case.
                                        if (!TextUtils.isEmpty(s)) {
                                            try {
                                                JSONObject json = new JSONObject(s);

                                                plugin.success(context, json);

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                        }
                                        ShareLib.closeShareDialog();
                                    }

                                    @Override
                                    public void onFailed(String s) {
                                        isshareing = false;
                                        // An empty failure message sends no error callback, and
                                        // the dialog is not closed here.
                                        if (!TextUtils.isEmpty(s)) {
                                            plugin.errorWithMSG(context, s, null);
                                        }
                                    }
                                }, new ShareLibListener() {
                                    @Override
                                    public void onWriteLog(Context arg0, String arg1, String arg2) {
                                    }

                                    @Override
                                    public void showToast(Context arg0, String arg1) {
                                        // Toasts appear only for a non-null context and non-empty
                                        // text, and log writes are dropped.
                                        if (arg0 != null && !TextUtils.isEmpty(arg1)) {
                                            ToastUtil.showToast(arg1);
                                        }
                                    }
                                });
                            } else {
                                isshareing = false;
                                plugin.errorParams(context);
                            }
                        } else {
                            plugin.errorNotSupport(context);
                        }
                    }
                }
            });
        }

        return true;
    }

    @Override
    public void resume() {
        super.resume();

    }


    /**
     * The text is set on every call, and status_num only picks the styling: 0 and 1 use
     * colortextblueB2 and 1 also hides the label, 2 uses colorReddian, and other values keep the
     * current color. No branch makes the label visible again, so after a 1 it stays hidden.
     */
    public void setCheckStatus(String status, int status_num) {
        switch (status_num) {
            case 0:
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.colortextblueB2));


                break;
            case 1:
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.colortextblueB2));
                tv_check_status.setVisibility(View.GONE);
                break;
            case 2:
                tv_check_status.setTextColor(mContext.getResources().getColor(R.color.colorReddian));
                break;
            default:
                break;
        }
        tv_check_status.setText(status);
    }
}
