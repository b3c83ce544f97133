/*
 * Exposes two methods that React Native JavaScript can call on the Android side. jump reads
 * navigation options from a JSON string and starts CommonRNActivity from the current activity,
 * passing the module name, the raw JSON and two flags. setTabWidgetStatus forwards a boolean to
 * EventBus subscribers as a TabWidgetEvent.
 */
package com.ralsario.xueyi.react;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.event.TabWidgetEvent;
import com.ralsario.xueyi.util.DJDebug;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import org.json.JSONObject;

public class NativeContainer extends ReactContextBaseJavaModule {

    ReactApplicationContext reactContext;
    public NativeContainer(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {

        // Returns "NativeContainer", the name under which JavaScript finds this module, so
        // renaming the class changes that name.
        return this.getClass().getSimpleName();
    }

    @ReactMethod
    public void jump(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            String module = jsonObject.getString("module");
            // getInt throws when a key is missing, so JSON without module, showHead or
            // localService only logs the error and starts nothing.
            int isHead = jsonObject.getInt("showHead");
            int isLocal = jsonObject.getInt("localService");

            Activity act = getCurrentActivity();
            Intent intent = new Intent(act,CommonRNActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("values",json);
            intent.putExtra("module",module);
            intent.putExtra("props",bundle);
            // Any non-zero value means true, so showHead 2 gives true and only 0 gives false.
            intent.putExtra("isShowHeadView",isHead==0?false:true);
            intent.putExtra("isLocalService",isLocal==0?false:true);
            act.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DJDebug.log("=======",e.toString()+"=======");
        }
    }

    @ReactMethod
    public void setTabWidgetStatus(boolean isFinish) {
        TabWidgetEvent event = new TabWidgetEvent();
        event.selected = isFinish;
        // The event goes to the default EventBus, so only subscribers registered on that bus
        // receive it.
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
