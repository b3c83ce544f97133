/*
 * Dispatches navigation actions to the native handler interface. For navigateToWebView and
 * navigateBack it falls back to built-in handling when no handler reference exists or the handler
 * returns false; navigateToAPP and backNavigateToWebView fall back to a nosupport error instead.
 * Going back finishes the host activity and leaves any refresh data in the shared static
 * refreshData field.
 */
package com.veldetra.plugins;

import java.lang.ref.WeakReference;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CD58RouterPlugin  extends CD58BasePlugin {
    private static final String LOG_TAG = "CD58RouterPlugin";

    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        try{

            WeakReference<CD58BasePluginInterface> basepluginsInterface = getBasepluginsInterface();
            if ("navigateToWebView".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58RouterPlugin_navigateToWebView(this, data, callbackContext);
                }
                if(!success){
                    // Expects the URL at index 0 and a JSON object at index 1. A missing or
                    // non-object second element throws, and the catch turns that into a
                    // fall-through to super.execute. Success is reported as {"msgKey":"success"}
                    // with no data.
                    String url = data.optString(0);
                    JSONObject params = data.getJSONObject(1);
                    this.navigateToWebView(url, params);
                    success(callbackContext, null);
                }
                return true;
            } else if ("navigateBack".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58RouterPlugin_navigateBack(this, data, callbackContext);
                }
                if(!success){
                    // This local shadows the static field. An empty array means a plain back that
                    // clears refreshData. A first element that is not a JSON object throws, and
                    // the finish is skipped.
                    JSONObject refreshData = null;
                    if(data.length() >= 1) {
                        refreshData = data.getJSONObject(0);
                    }
                    if(refreshData == null) {
                        this.navigateBack();
                    } else {
                        this.navigateBack(refreshData);
                    }
                    success(callbackContext, null);
                }
                return true;
            } else if ("navigateToAPP".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58RouterPlugin_navigateToAPP(this, data, callbackContext);
                }
                if(!success){
                    this.errorNotSupport(callbackContext);
                }
                return true;
            } else if ("backNavigateToWebView".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58RouterPlugin_backNavigateToWebView(this, data, callbackContext);
                }
                if(!success){
                    this.errorNotSupport(callbackContext);
                }
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return super.execute(action, data, callbackContext);
    }

    private void navigateToWebView(String url, JSONObject params){
    }

    private void navigateBack(){

        refreshData = null;
        cordova.getActivity().finish();
    }

    private void navigateBack(JSONObject refreshData){
        // Qualified because the parameter shadows the static field; being static, the value
        // outlives the finished activity.
        CD58BasePlugin.refreshData = refreshData;
        cordova.getActivity().finish();
    }

}
