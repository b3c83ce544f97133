/*
 * Hosts a Cordova web page in a WebView, adding a loading overlay, a close button in the
 * second-left slot and an app tag in the user agent. It answers the utilities plugin's
 * "sharefunction" call by opening a share dialog and reporting the outcome through the Cordova
 * callback. The isshareing flag is shared between the posted request and the dialog callbacks, so
 * only one share dialog runs at a time.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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

public class PersonHomeCodovaWebManager extends CDWebViewManager
{
    /**
     * Created in findView, so ShowStatus and HideStatus work only after findView has run.
     */
    private RequestLoadingWeb loadingWeb;
    /**
     * True from when a share dialog is opened until its success or failure callback; set and
     * checked inside the runnable posted to the WebView.
     */
    boolean isshareing = false;
  Context context;

    public PersonHomeCodovaWebManager(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void findView()
    {
        super.findView();
        // Wraps the view built by super.findView, so it must come after that call.
        loadingWeb = new RequestLoadingWeb(view);
        loadingWeb.setOnStatusClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap on the overlay's status area calls OnStatusClick with a null status.
                OnStatusClick(null);
            }
        });
        loadingWeb.hide();
        // The "iconclose" type is handled by createSecondLeftBtn below, which builds the close
        // button.
        doCreateSecontleftBtn("iconclose",null);

        String userAgent = webView.getSettings().getUserAgentString();
        // Appends " dj_shangjia/ " and the app's version name, so the version follows a space
        // after the slash.
        userAgent = userAgent + " dj_shangjia/ " + AndroidUtil.getVersionName(context);
        webView.getSettings().setUserAgentString(userAgent);
    }

    @Override
    public void onGoBack() {
    }

    @Override
    public void ShowStatus(JSONObject status) {
        // The status object is ignored; the overlay is shown the same way for every status.
        loadingWeb.show();
    }

    @Override
    public void HideStatus(){
        loadingWeb.hide();
    }

    @Override
    public void createSecondLeftBtn(String type, String url,RelativeLayout.LayoutParams params) {
        // Only "iconclose" is built here; any other type goes to the base class, and a null type
        // throws.
        if(type.equals("iconclose")){
            ImageButton closeBtn = new ImageButton(mContext);
            closeBtn.setLayoutParams(params);
            closeBtn.setImageResource(R.drawable.web_back_and_close_icon_selector);
            closeBtn.setBackgroundColor(Color.TRANSPARENT);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    dealBack();
                }
            });
            // Stored in the inherited field rather than returned.
            secondleftButton = closeBtn;
        }else{
            super.createSecondLeftBtn(type,url,params);
        }
    }

    @Override
    protected void resetSecondLeftButton() {
    }

    @Override
    public Boolean CD58UtilsPlugin_utilCall(final CD58BasePlugin plugin, final JSONArray array, final CallbackContext callback) {
        // Expects [functionName, argument]; a shorter array gets a parameter error at once, and
        // true is returned on every path.
        if (array.length() < 2) {
            plugin.errorParams(callback);
            return true;
        }
        // The work runs later on the WebView's thread, so results reach the page only through
        // callback, not through the return value.
        webView.post(new Runnable() {
            @Override
            public void run()
            {
                String functionName = array.optString(0);
                if (StringUtils.isEmpty(functionName)) {
                    plugin.errorParams(callback);
                    return;
                }
                if (functionName.equals("sharefunction"))
                {
                    // ignore new share requests while a share dialog is in progress
                    if (isshareing) {
                        return;
                    }
                    isshareing = true;
                    // The share data must be a JSONObject; its string form is handed to the
                    // dialog.
                    Object object = array.opt(1);
                    if (object instanceof JSONObject) {
                        JSONObject obj = (JSONObject)object;
                        ShareLib.showShareDialog(mContext, obj.toString(), new ShareCallBack() {
                            @Override
                            public void onSuccess(String str) {
                                isshareing = false;
                                if (!TextUtils.isEmpty(str)) {
                                    try {
                                        // An unparsable result string is only logged, and an empty
                                        // one skips the success call; in both cases the page gets
                                        // no reply, but the dialog is still closed.
                                        plugin.success(callback, new JSONObject(str));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                ShareLib.closeShareDialog();
                            }

                            @Override
                            public void onFailed(String str) {
                                isshareing = false;
                                if (!TextUtils.isEmpty(str)) {
                                    // A failure with an empty message leaves the callback without
                                    // any reply.
                                    plugin.errorWithMSG(callback, str, null);
                                }
                            }
                        }, new ShareLibListener() {
                            @Override
                            public void showToast(Context context, String str) {
                                // The toast is shown only when context is non-null and the message
                                // is non-empty.
                                if (context != null) {
                                    if (!TextUtils.isEmpty(str)) {
                                        ToastUtil.showToast(str);
                                    }
                                }
                            }

                            @Override
                            public void onWriteLog(Context context, String tag, String log) {
                            }
                        });
                    } else {
                        // No dialog was opened, so the flag is cleared to let the next share
                        // request through.
                        isshareing = false;
                        plugin.errorParams(callback);
                    }
                }else{
                    // Any function name other than "sharefunction" is answered as not supported.
                    plugin.errorNotSupport(callback);
                }
            }
        });
        return true;
    }

    @Override
    public void resume() {
        super.resume();
    }
}
