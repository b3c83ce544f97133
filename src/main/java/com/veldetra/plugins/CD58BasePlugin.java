/*
 * Shared base for the bridge plugins. It redirects requests for the Cordova scripts and for the
 * local file scheme to files under the app's cordova/bundle assets, and it looks up the native
 * handler interface through the Cordova message channel. It formats every callback result as a
 * JSON object with a msgKey and an optional msgData. Subclasses call getBasepluginsInterface in
 * execute and report back through success and the error helpers.
 */
package com.veldetra.plugins;

import android.net.Uri;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

public class CD58BasePlugin  extends CordovaPlugin{
    private static final String LOG_TAG = "Cordova58BasePlugin";
    private static final String LocalFileScheme = "nacodovafile://";
    private static final String LocalSuffixScheme = "#nacodovafile";
    /**
     * Static, so every plugin instance shares it; the router plugin sets or clears it before
     * finishing the activity.
     */
    public static JSONObject refreshData = null;
    private WeakReference<CD58BasePluginInterface> basepluginsInterface = null;

    /**
     * Asks the Cordova host for the handler with the findpluginsInterface message and caches the
     * answer. A null answer is not cached, so the lookup is repeated on the next call.
     */
    public WeakReference<CD58BasePluginInterface> getBasepluginsInterface() {
        if (basepluginsInterface == null) {
            basepluginsInterface = (WeakReference<CD58BasePluginInterface>) cordova.onMessage("findpluginsInterface", null);
        }
        return basepluginsInterface;
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        Log.d(LOG_TAG, "devallowNav:" + url);
        return super.shouldAllowNavigation(url);
    }
    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        Log.d(LOG_TAG, "devallow:" + url);
        return super.shouldAllowBridgeAccess(url);
    }


    @Override
    public Boolean shouldAllowRequest(String url) {
        // Any URL that remapUri redirects is allowed outright, without consulting super.
        if (remapUri(Uri.parse(url)) != null) {
            return true;
        }
        return super.shouldAllowRequest(url);
    }

    @Override
    public Uri remapUri(Uri uri) {
        String url = uri.toString();
        if (url.endsWith("cordova_plugins.js")) {
            String path = "js/cordova_plugins.js";
            if (path != null) {
                return Uri.parse("file:///android_asset/cordova/bundle/" + path);
            }

        } else if (url.endsWith("nacodovafile/js/cordova.js")) {
            String path = "js/cordova.js";
            if (path != null) {
                return Uri.parse("file:///android_asset/cordova/bundle/" + path);
            }

        } else if (url.endsWith("nacodovafile/js/cdplugins.js")) {
            String path = "js/cdplugins.js";
            if (path != null) {
                return Uri.parse("file:///android_asset/cordova/bundle/" + path);
            }

        } else if (url.endsWith("#nacodovafile")) {
            String path = null;
            if (url.indexOf("/cordova") > -1) {
                path = "js/cordova.js";
            }
            else if (url.indexOf("/cdplugins") > -1) {
                path = "js/cdplugins.js";
            }
            else if (url.indexOf("/index") > -1) {
                path = "js/index.js";
            }
            if (path != null) {
                return Uri.parse("file:///android_asset/cordova/bundle/" + path);
            }

        }
        else if (url.startsWith(LocalFileScheme)) {
            return Uri.parse("file:///android_asset/cordova/bundle/" + url.substring(LocalFileScheme.length()));
        }
        return super.remapUri(uri);
    }
    /**
     * 发送消息并带有操作结果
     * @param ctx
     * @param message
     * @param data
     */
    private void resultWithMessage(CallbackContext ctx, String message, Object data, PluginResult.Status status)
    {
        // A null message sends nothing, which leaves the callback without a result.
        if (message != null)
        {
            JSONObject obj = new JSONObject();

            // A failed put is ignored and the object is sent as far as it was built; for example,
            // errorNotSupport produces {"msgKey":"nosupport"} with status ERROR.
            try
            {
                if(data != null)
                {
                    obj.put("msgKey", message);
                    obj.put("msgData", data);
                }
                else
                {
                    obj.put("msgKey", message);
                }
            }
            catch (Exception e)
            {

            }
            ctx.sendPluginResult(new PluginResult(status, obj));
        }
    }

    /**
     * 消息代号（带数据）,只有需要操作成功时才使用此函数
     * @param ctx
     * @param key
     * @param data
     */
    public void successWithMSG(CallbackContext ctx, String key, Object data)
    {
        resultWithMessage(ctx, key, data, PluginResult.Status.OK);
    }

    /**
     * 错误代号（带数据）,通知数据或状态错误
     * @param ctx
     * @param key
     * @param data
     */
    public void errorWithMSG(CallbackContext ctx, String key, Object data)
    {
        resultWithMessage(ctx, key, data, PluginResult.Status.ERROR);
    }

    /**
     * 当前环境不支持该功能
     * @param ctx
     */
    public void errorNotSupport(CallbackContext ctx)
    {
        errorWithMSG(ctx, "nosupport", null);
    }

    /**
     * 用户取消操作
     * @param ctx
     */
    public void errorUserCancel(CallbackContext ctx)
    {
        errorWithMSG(ctx, "usercancel", null);
    }

    /**
     * 参数错误
     * @param ctx
     */
    public void errorParams(CallbackContext ctx)
    {
        errorWithMSG(ctx, "paramserror", null);
    }

    /**
     * VC操作错误
     * @param ctx
     */
    public void errorVC(CallbackContext ctx)
    {
        errorWithMSG(ctx, "vcerror", null);
    }

    /**
     * 无可操作数据，如定位,获取设备环境信息
     * @param ctx
     */
    public void errorNoData(CallbackContext ctx)
    {
        errorWithMSG(ctx, "nodata", null);
    }

    /**
     * 功能结果回调
     * @param ctx
     * @param data
     */
    public void success(CallbackContext ctx, JSONObject data)
    {
        // Sends {"msgKey":"success","msgData":data} with status OK, or only msgKey when data is
        // null.
        successWithMSG(ctx, "success", data);
    }

}
