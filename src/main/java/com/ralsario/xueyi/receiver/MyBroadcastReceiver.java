/*
 * Relays app broadcasts to React Native JavaScript as device events, using the React instance
 * manager passed in at construction. The intent action picks the event form, the "name" extra is
 * the event name and the "body" extra the optional string payload; when no React context is
 * current, the event is dropped with a log line.
 */
package com.ralsario.xueyi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class MyBroadcastReceiver extends BroadcastReceiver {

    ReactInstanceManager reactInstanceManager;

    public MyBroadcastReceiver(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String pageName = intent.getStringExtra("name");
        String params = intent.getStringExtra("body");
        // Other actions are ignored; "notifyJs" sends no payload, while "reactNativeSentEvent"
        // sends the body string, which may itself be null.
        if ("notifyJs".equals(action)) {
            // 发送一个普通事件
            if (reactInstanceManager != null) {
                // The null is cast to WritableMap to select the map overload, since a bare null
                // would match both emitEvent methods.
                emitEvent(reactInstanceManager.getCurrentReactContext(), pageName, (WritableMap) null);
            }
        } else if ("reactNativeSentEvent".equals(action)) {
            // 发送一个带参数的事件
            if (reactInstanceManager != null) {
                emitEvent(reactInstanceManager.getCurrentReactContext(), pageName, params);
            }
        }
    }

    /**
     * 发送事件到JS
     */
    private void emitEvent(ReactContext reactContext, String eventName, @Nullable WritableMap
            params) {
        // The current context is null until React Native has created it, so broadcasts that arrive
        // earlier are only logged.
        if (reactContext == null) {
            Log.i("RN", "reactContext==null");
        } else {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    /**
     * 发送带参数的事件到JS
     */
    private void emitEvent(ReactContext reactContext, String eventName, String params) {
        if (reactContext == null) {
            Log.i("RN", "reactContext==null");
        } else {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }
}
