/*
 * Exposes logging to React Native JavaScript under the module name DJRNLog and forwards calls to
 * LogCollector. initLogger initializes the collector and sets the user id, and it logs any
 * exception instead of rethrowing it. error reports a named error event with fixed values.
 */
package com.ralsario.djrnlog;

import android.util.Log;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;



public class DJRNLogModule extends ReactContextBaseJavaModule {

    private final String TAG = "DJRNLogModule";

    ReactApplicationContext reactContext;

    public DJRNLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "DJRNLog";
    }

    @ReactMethod
    public void initLogger(String projectedcode, String appcode, String platform, String userid) {
        try {
            // Passes platform before appcode, which is the reverse of this method's own parameter
            // order.
            LogCollector.initCollector(reactContext, projectedcode, platform, appcode);
            LogCollector.setUserId(userid);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @ReactMethod
    public void error(String eventName) {
        LogCollector.logErrorEvent(eventName, null, "0", "0");
    }

}
