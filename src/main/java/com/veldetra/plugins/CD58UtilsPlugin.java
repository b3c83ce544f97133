/*
 * Forwards the title, button, back-intercept and generic utilCall actions from the page to the
 * native handler interface. For all actions except setRightButtons, a missing handler reference or
 * a false return is answered with a nosupport error. setRightButtons sends that error only when no
 * handler reference is found. Unknown actions and caught exceptions go to the default
 * CordovaPlugin handling.
 */
package com.veldetra.plugins;

import android.util.Log;

import java.lang.ref.WeakReference;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

public class CD58UtilsPlugin extends CD58BasePlugin {
    private static final String LOG_TAG = "CD58UtilsPlugin";

    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        try{
            // The handler reference is looked up on each call, and the base class caches it after
            // the first non-null answer.
            WeakReference<CD58BasePluginInterface> basepluginsInterface = getBasepluginsInterface();
            // Each branch returns true once it has dispatched, so Cordova treats the action as
            // recognised even when the answer is an error.
            if ("setTitle".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58UtilsPlugin_setTitle(this, data, callbackContext);
                }
                if(!success){
                    errorNotSupport(callbackContext);
                }
                return true;
            } else if ("setBackButtonIntercept".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58UtilsPlugin_setBackButtonIntercept(this, data, callbackContext);
                }
                if(!success){
                    errorNotSupport(callbackContext);
                }
                return true;
            } else if ("setSecondLeftButton".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58UtilsPlugin_setSecondLeftButton(this, data, callbackContext);
                }
                if(!success){
                    errorNotSupport(callbackContext);
                }
                return true;
            } else if ("setRightButtons".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    // Only a missing interface counts as unsupported here
                    success  = true;
                    // The handler's return value only decides whether a debug line is logged. When
                    // it returns false, no result is sent from here at all.
                    if (basepluginsInterface.get().CD58UtilsPlugin_setRightButtons(this, data, callbackContext)) {
                        Log.d(LOG_TAG, "dev is here now hahahaha");
                    }
                }
                // True only when the lookup found no handler reference.
                if(!success){
                    errorNotSupport(callbackContext);
                }
                return true;
            } else if ("utilCall".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58UtilsPlugin_utilCall(this, data, callbackContext);
                }
                if(!success){
                    errorNotSupport(callbackContext);
                }
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return super.execute(action, data, callbackContext);
    }
}
