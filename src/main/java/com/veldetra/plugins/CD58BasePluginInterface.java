/*
 * Native handlers that the bridge plugins delegate to, with one method per plugin and action,
 * named Plugin_action. Each one receives the calling plugin, the raw JS arguments and the
 * callback. Returning true means the call was handled and the implementation must send the result
 * itself through ctx. For most actions, false makes the plugin send its fallback instead: a
 * nosupport error or, for navigateToWebView and navigateBack, the router's built-in handling.
 */
package com.veldetra.plugins;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;

public interface CD58BasePluginInterface {
    Boolean CD58UtilsPlugin_setTitle(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58UtilsPlugin_setRightButtons(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58UtilsPlugin_setSecondLeftButton(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58UtilsPlugin_setBackButtonIntercept(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58UtilsPlugin_utilCall(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);

    Boolean CD58RouterPlugin_navigateToWebView(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58RouterPlugin_navigateBack(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58RouterPlugin_navigateToAPP(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58RouterPlugin_backNavigateToWebView(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    
    Boolean CD58CachePlugin_saveData(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    Boolean CD58CachePlugin_getData(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
    
    Boolean CD58LoaderPlugin_fetchData(CD58BasePlugin plugin,JSONArray data, CallbackContext ctx);
    
    Boolean CD58LogPlugin_logEvent(CD58BasePlugin plugin, JSONArray data, CallbackContext ctx);
}
