/*
 * Hosts one React Native module inside an Activity, with an optional native header bar above it.
 * onCreate reads the module name, header options, props and a local-service flag from the
 * launching Intent. It then either builds a private ReactInstanceManager or borrows the
 * application-wide one, starts the module in a ReactRootView and reports whether loading
 * succeeded. Lifecycle, back and menu-key events are forwarded to the manager, and pause and
 * resume are also announced to JavaScript as ContainerDisappear and ContainerAppear events.
 * Activity results are routed by request code to callbacks held as static fields of
 * GoodsDispatcher.
 */
package com.ralsario.xueyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralsario.djrnlog.DJRNLogPackage;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.DJBaseConstants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.event.HideHeaderViewEvent;
import com.ralsario.xueyi.react.GoodsDispatcher;
import com.ralsario.xueyi.react.RNChecker;
import com.ralsario.xueyi.react.RNPackage;
import com.ralsario.xueyi.react.TransforUtils;
import com.ralsario.xueyi.receiver.MyBroadcastReceiver;
import com.ralsario.xueyi.util.DJActivityStackManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.facebook.react.shell.MainReactPackage;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class CommonRNActivity extends Activity implements DefaultHardwareBackBtnHandler {

    private ReactRootView rootView;
    private ReactInstanceManager reactInstanceManager;

    /**
     * Passed to startReactApplication and sent as the "module" field of every appear and disappear
     * event, so JavaScript can tell containers apart.
     */
    private String moduleName;// rn模块名
    private View headView;
    private MyBroadcastReceiver broadcastReceiver;
    private boolean showHeadView;
    /**
     * When true, onCreate builds a manager owned by this Activity and onDestroy destroys it; when
     * false the application's shared manager is used and left running.
     */
    private boolean localService;
    /**
     * Zero means no override, so the header keeps the background set in the layout.
     */
    private int headViewColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DJActivityStackManager.getInstance().addActivity(this);
        // Registration is what lets onEventMainThread receive HideHeaderViewEvent; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        moduleName = intent.getStringExtra("module");
        showHeadView = intent.getBooleanExtra("isShowHeadView", false);
        localService = intent.getBooleanExtra("isLocalService", false);
        headViewColor = intent.getIntExtra("headViewColor", 0);
        Bundle propsBundle = intent.getBundleExtra("props");
        setContentView(R.layout.activity_common_rn);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.black_0a0a0a));
        headView = findViewById(R.id.head_view);
        // Only the visible state is set here; otherwise the layout's own visibility stands.
        if (showHeadView) {
            headView.setVisibility(View.VISIBLE);
        }
        if (headViewColor != 0) {
            headView.setBackgroundColor(headViewColor);
        }
        try {
            rootView = new ReactRootView(this);
            if (localService) {
                // Private manager: loads the main JS module named index.ios, registers the stock,
                // app and logging packages, enables developer support only when
                // DJBaseConstants.isDebug is set, and starts in the RESUMED state.
                reactInstanceManager = ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setCurrentActivity(this)
                        .setJSMainModuleName("index.ios")
                        .addPackage(new MainReactPackage())
                        .addPackage(new RNPackage())
                        .addPackage(new DJRNLogPackage())
                        .setUseDeveloperSupport(DJBaseConstants.isDebug)
                        .setInitialLifecycleState(LifecycleState.RESUMED)
                        .build();
            } else {
                reactInstanceManager = DJApplication.getInstance().getReactInstanceManager();
            }
            // The props Bundle becomes the module's initial props; the root view is attached to
            // the layout only after it has been started.
            rootView.startReactApplication(reactInstanceManager, moduleName, propsBundle);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.followViewStatus);
            layout.addView(rootView);
            // RNChecker gets "1" for a successful load; the catch reports "0" and rethrows, so the
            // failure still ends onCreate.
            RNChecker.reportLoad(this, moduleName, "1");
        } catch (Exception e) {
            RNChecker.reportLoad(this, moduleName, "0");
            throw e;
        }
        // The receiver is handed the same manager this screen runs, and listens for the actions
        // notifyJs and reactNativeSentEvent until onDestroy unregisters it.
        broadcastReceiver = new MyBroadcastReceiver(reactInstanceManager);
        IntentFilter filter = new IntentFilter();
        filter.addAction("notifyJs");
        filter.addAction("reactNativeSentEvent");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JavaScript does not consume a back press forwarded by
        // onBackPressed; it falls through to the normal Activity back behaviour.
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            // Forwarding pause keeps the manager's host state in step with this Activity, which
            // matters when the manager is shared.
            reactInstanceManager.onHostPause();
        }
        //发出消失事件
        WritableMap writableMap = Arguments.createMap();
        // JS listeners receive {module: moduleName}, so each container can recognise its own
        // disappear event.
        writableMap.putString("module", moduleName);
        sendReactEvent(reactInstanceManager.getCurrentReactContext(),
                "ContainerDisappear", writableMap);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            // Passing this Activity as the back-button handler is what lets React call
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onHostResume(this, this);
        }
        //发出出现事件
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("module", moduleName);
        sendReactEvent(reactInstanceManager.getCurrentReactContext(),
                "ContainerAppear", writableMap);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("moduleName", moduleName);
        // Logs beginLoadBundle on every resume; hideHeadView logs the matching endLoadBundle once
        // the header is hidden.
        LogCollector.logClickEvent("beginLoadBundle", hashMap, "0", "0");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(broadcastReceiver);
        if (rootView != null) {
            // Unmounts this module's root view before any destroy of the manager.
            rootView.unmountReactApplication();
        }
        // Only a manager built in onCreate is destroyed; the one from DJApplication is shared with
        // other screens started without isLocalService.
        if (localService && reactInstanceManager != null) {
            reactInstanceManager.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            // JavaScript gets the first chance to handle back; if it does not, React calls
            // invokeDefaultOnBackPressed.
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens React's developer options dialog and the key is reported as consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Because the parameter type is Object, EventBus delivers every posted event here on the main
     * thread; only HideHeaderViewEvent is acted on.
     */
    public void onEventMainThread(Object obj) {
        if (obj instanceof HideHeaderViewEvent) {
            hideHeadView();
        }
    }

    public void hideHeadView() {
        // Also logs endLoadBundle, closing the pair begun by the beginLoadBundle log in onResume.
        headView.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        map.put("moduleName", moduleName);
        LogCollector.logClickEvent("endLoadBundle", map, "0", "0");
    }

    /**
     * 发送消息到RN
     *
     * @param reactContext
     * @param eventName
     * @param params
     */
    private void sendReactEvent(ReactContext reactContext,
                                String eventName,
                                @Nullable WritableMap params) {
        // getCurrentReactContext is null until the React context has been created, for example on
        // the first resume while the bundle is still loading; the event is then dropped with only
        // a log line.
        if (reactContext == null) {
            Log.i("RN", "reactContext==null");
        } else {
            reactContext
                    .getJSModule(RCTNativeAppEventEmitter.class)
                    .emit(eventName, params);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == RESULT_OK) {
            WritableArray imageUrlListWritableArray = null;
            String coverUrl = null;
            ArrayList<String> selectImageList;
            ArrayList<AddressBean> addressBeenlist;
            String json = "";
            String html = null;
            AddressBean addressBean = null;
            // Each request code hands its data to a different GoodsDispatcher callback; the locals
            // above are shared by all cases.
            switch (requestCode) {
                case 100:
                    if (data != null) {
                        addressBean = (AddressBean) data.getSerializableExtra("addressBean");
                        if (addressBean != null) {
                            // For example, street "Main St " and doorplate "5" give detailAddress
                            // "Main St 5".
                            addressBean.detailAddress = addressBean.street + addressBean.doorplate;
                        }
                        // The bean is converted to a WritableMap so it reaches JavaScript as an
                        // object.
                        WritableMap addressMap = TransforUtils.toWritableMap(addressBean);
                        GoodsDispatcher.goodsAddressListCallback.invoke(addressMap);
                    }
                    break;
                case 200:
                    if (data != null) {
                        html = data.getStringExtra("html");
                        // Empty or missing html is not forwarded, so the callback is not invoked
                        // at all.
                        if (!TextUtils.isEmpty(html)) {
                            GoodsDispatcher.richEidtorCallback.invoke(html);
                        }
                    }
                    break;
                case 300:
                    if (data != null) {
                        addressBeenlist = (ArrayList<AddressBean>) data.getSerializableExtra("selectAddressBeanList");
                        Gson gson = new Gson();
                        for (int i = 0; i < addressBeenlist.size(); i++) {
                            AddressBean temp = addressBeenlist.get(i);
                            // Each address's detailAddress is replaced by its localAddr; the list
                            // then goes to JavaScript as a Gson JSON string, not as a
                            // WritableArray.
                            temp.detailAddress = temp.localAddr;
                        }
                        json = gson.toJson(addressBeenlist);
                        GoodsDispatcher.addressmultiplechoice.invoke(json);
                    }
                    break;
                case 400:
                    if (data != null) {
                        // A cover URL is passed only when the extra is present and non-empty;
                        // otherwise coverUrl stays null.
                        if (data.hasExtra("Cover_url") && data.getStringExtra("Cover_url") != null && !"".equals(data.getStringExtra("Cover_url"))) {
                            coverUrl = data.getStringExtra("Cover_url");
                        } else {
                            coverUrl = null;
                        }
                        if (data.hasExtra("List_url") && data.getSerializableExtra("List_url") != null) {
                            selectImageList = (ArrayList<String>) data.getSerializableExtra("List_url");
                            // For example, a list of three URLs becomes a three-element
                            // WritableArray of strings; when the extra is absent the array
                            // argument stays null.
                            imageUrlListWritableArray = Arguments.fromArray(selectImageList.toArray(new String[selectImageList.size()]));
                        }
                        // Invoked only when a callback has been registered; otherwise the result
                        // is dropped.
                        if (GoodsDispatcher.goodsPhotoCallback != null) {
                            GoodsDispatcher.goodsPhotoCallback.invoke(coverUrl, imageUrlListWritableArray);
                        }
                    }
                    break;
            }
        }
    }
}
