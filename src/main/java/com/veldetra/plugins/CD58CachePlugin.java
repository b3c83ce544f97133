/*
 * Handles the saveData and getData actions by passing them unchanged to the native handler
 * interface. When no handler reference is found or the handler returns false, the call is answered
 * with a nosupport error.
 */
package com.veldetra.plugins;

import java.lang.ref.WeakReference;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

public class CD58CachePlugin  extends CD58BasePlugin {
    private static final String LOG_TAG = "CD58CachePlugin";
    @Override
    public boolean execute(final String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        // Any exception thrown while dispatching is printed, and the action then falls through to
        // super.execute instead of getting a nosupport error.
        try{
            WeakReference<CD58BasePluginInterface> basepluginsInterface = getBasepluginsInterface();
            if ("saveData".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58CachePlugin_saveData(this, data, callbackContext);
                }
                if(!success){
                    errorNotSupport(callbackContext);
                }
                // Returning true tells Cordova the action was recognised, whichever result was
                // sent.
                return true;
            }
            if ("getData".equals(action)) {
                boolean success = false;
                if (basepluginsInterface != null) {
                    success = basepluginsInterface.get().CD58CachePlugin_getData(this, data, callbackContext);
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
