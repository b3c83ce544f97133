/*
 * Fragment that shows the React Native module named by the "module" argument and keeps the React
 * host in step with its own lifecycle. onCreateView builds a private ReactInstanceManager when
 * isLocalService is set, and otherwise borrows the application's shared one. It then starts the
 * module with the "props" bundle, reports whether the load succeeded, and registers a broadcast
 * receiver. onResume and onPause pass on host resume and pause and send ContainerAppear and
 * ContainerDisappear to JavaScript. onDestroyView unregisters the receiver and tears down only a
 * manager it built itself. Back presses that JavaScript does not consume go to the activity.
 */
package com.ralsario.xueyi.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralsario.djrnlog.DJRNLogPackage;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.DJBaseConstants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.react.RNChecker;
import com.ralsario.xueyi.react.RNPackage;
import com.ralsario.xueyi.receiver.MyBroadcastReceiver;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.facebook.react.shell.MainReactPackage;

import java.util.HashMap;
import java.util.Map;

public class CommonRNFragment extends Fragment implements
        DefaultHardwareBackBtnHandler {

    private ReactInstanceManager reactInstanceManager;
    private ReactRootView reactRootView;
    private String moduleName;
    private MyBroadcastReceiver receiver;//声明一个自定义的broadcast

    @Override
    public void invokeDefaultOnBackPressed() {
        getActivity().onBackPressed();
    }

    private View headView;
    private boolean showHeadView;
    private boolean isLocalService;
    private int headViewColor;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View displayView = inflater.inflate(R.layout.fragment_rn, null);
        Activity context = getActivity();
        Bundle bundle = this.getArguments();
        // The arguments bundle must be present; "module" names the JS component to start.
        moduleName = bundle.getString("module");
        showHeadView = bundle.getBoolean("isShowHeadView",false);
        isLocalService = bundle.getBoolean("isLocalService",false);
        // A color of 0 keeps the layout's own head background.
        headViewColor = bundle.getInt("headViewColor",0);
        Bundle props= bundle.getBundle("props");
        headView = displayView.findViewById(R.id.rl_head);
        // The head view is only ever made visible here; when false, it keeps its visibility from
        // the layout.
        if (showHeadView){
            headView.setVisibility(View.VISIBLE);
        }
        if (headViewColor != 0){
            headView.setBackgroundColor(headViewColor);
        }
        try {
            reactRootView = new ReactRootView(getActivity());
                // A private manager loads the "index.ios" main module, adds the app's own
                // packages, turns on developer support in debug builds and starts in the RESUMED
                // state.
                if (isLocalService){
                    reactInstanceManager = ReactInstanceManager.builder()
                            .setApplication(getActivity().getApplication())
                            .setCurrentActivity(getActivity())
                            .setJSMainModuleName("index.ios")
                            .addPackage(new MainReactPackage())
                            .addPackage(new RNPackage())
                            .addPackage(new DJRNLogPackage())
                            .setUseDeveloperSupport(DJBaseConstants.isDebug)
                            .setInitialLifecycleState(LifecycleState.RESUMED)
                            .build();
                }else {
                    // The shared manager belongs to the application, so this fragment never
                    // destroys it.
                    reactInstanceManager = DJApplication.getInstance().getReactInstanceManager();
                }
            reactRootView.startReactApplication(reactInstanceManager, moduleName, props);
            // Marks the host as resumed, with this fragment as the back-button handler.
            reactInstanceManager.onHostResume(getActivity(),this);
            RelativeLayout reactRoot = (RelativeLayout)displayView.findViewById(R.id.rl_react_root);
            reactRoot.addView(reactRootView);
            // "1" is reported only after the view is attached. Any exception reports "0" and is
            // rethrown, so view creation fails rather than showing an empty container.
            RNChecker.reportLoad(getActivity(),moduleName,"1");
        }catch (Exception e){
            RNChecker.reportLoad(getActivity(),moduleName,"0");
            throw e;
        }
        // built once the manager is known, so the broadcasts reach this tab's React context
        receiver =new MyBroadcastReceiver(reactInstanceManager);//建立对象
        IntentFilter filter =new IntentFilter();
        filter.addAction("notifyJs");
        filter.addAction("reactNativeSentEvent");
        getActivity().registerReceiver(receiver, filter);

        return displayView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause is passed on first, then the disappear event is sent with the module name, so JS
        // can tell which container left.
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putString("module", moduleName);
        emitEvent(reactInstanceManager.getCurrentReactContext(), "ContainerDisappear", eventData);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(getActivity(),this);
        }
        WritableMap eventData = Arguments.createMap();
        eventData.putString("module", moduleName);
        emitEvent(reactInstanceManager.getCurrentReactContext(), "ContainerAppear", eventData);
        // Every resume also logs a beginLoadBundle click event tagged with the module name.
        Map<String, String> params = new HashMap<>();
        params.put("moduleName", moduleName);
        LogCollector.logClickEvent("beginLoadBundle", params,"0","0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver that was registered in onCreateView; the two have to stay paired.
        getActivity().unregisterReceiver(receiver);
        // Only a manager built by this fragment is unmounted and destroyed; the shared application
        // manager stays alive.
        if (isLocalService && reactInstanceManager != null) {
            reactRootView.unmountReactApplication();
            reactInstanceManager.destroy();
        }
    }


    //RN刷新事件
    public void refresh(){
        // Sends a "refresh" event with no payload; does nothing when there is no manager.
        if (reactInstanceManager != null) {
            emitEvent(reactInstanceManager.getCurrentReactContext(), "refresh",null);
        }
    }

    private void emitEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {
        // Before a React context exists, events are logged and dropped, not queued.
        if ( reactContext== null){
            Log.i("RN","reactContext==null");
        }else {
            reactContext.getJSModule(RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}
