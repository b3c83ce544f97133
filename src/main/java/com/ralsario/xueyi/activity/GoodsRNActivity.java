/*
 * Hosts one React Native screen for goods and course management inside a native title bar. The
 * module extra picks the title text and the right-hand action, and the props bundle becomes the
 * initial props of the Goods component from the index.ios bundle. Native actions reach JavaScript
 * as events through emitEvent: back, batch edit and list refresh. Results from other activities
 * come back in onActivityResult and are handed to static callbacks held by GoodsDispatcher. Host
 * lifecycle, the back key and the menu key are forwarded to the ReactInstanceManager, which is
 * built only when a module is given.
 */
package com.ralsario.xueyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.react.GoodsDispatcher;
import com.ralsario.xueyi.react.RNChecker;
import com.ralsario.xueyi.react.RNPackage;
import com.ralsario.xueyi.react.TransforUtils;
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
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import com.ralsario.xueyi.view.MyAlertDialog;

/**
 * react native RN 页面
 */
@Deprecated
public class GoodsRNActivity extends Activity implements DefaultHardwareBackBtnHandler {

    private ReactRootView reactRootView;
    /**
     * Null when no module extra was given, which is why the lifecycle and key handlers check it
     * before use.
     */
    ReactInstanceManager reactInstanceManager;
    String module;
    /**
     * 0 opens the course tips page and 1 asks JavaScript to start batch editing of class times;
     * modules that hide the action leave it at 0.
     */
    int actionMode;
    /**
     * Last address returned for request code 100.
     */
    private AddressBean address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DJActivityStackManager.getInstance().addActivity(this);
        Intent intent = getIntent();
        module = intent.getStringExtra("module");
        //初始化 props
        Bundle props = intent.getBundleExtra("props");
        // Without a module, no layout or React view is created; only the status bar color is set.
        if (module != null) {
            setContentView(R.layout.activity_goodsrn);
            ImageView backIcon = (ImageView) findViewById(R.id.button_titleLeft);
            TextView title = (TextView) findViewById(R.id.title);
            TextView action = (TextView) findViewById(R.id.button_titleRight);
            if ("goodsList".equals(module)) {
                backIcon.setVisibility(View.VISIBLE);
                title.setText("商品管理");
                action.setVisibility(View.GONE);
            } else if ("goodsCategory".equals(module)) {
                backIcon.setVisibility(View.VISIBLE);
                title.setText("选择商品类目");
                action.setVisibility(View.GONE);
            } else if ("addCourse".equals(module) || "updateCourse".equals(module)) {
                String titleText = "";
                // productKind is read as a double for addCourse and as an int for updateCourse. A
                // value of 1 gives the trial-course title, 2 gives the course title, and any other
                // value leaves the title empty.
                if ("addCourse".equals(module) && props.getDouble("productKind") == 1) {
                    titleText = "添加体验课";
                } else if ("addCourse".equals(module) && props.getDouble("productKind") == 2) {
                    titleText = "添加课程";
                } else if ("updateCourse".equals(module) && props.getInt("productKind") == 1) {
                    titleText = "编辑体验课";
                } else if ("updateCourse".equals(module) && props.getInt("productKind") == 2) {
                    titleText = "编辑课程";
                }
                backIcon.setVisibility(View.VISIBLE);
                title.setText(titleText);
                action.setVisibility(View.VISIBLE);
                action.setText("开课小贴士");
                actionMode = 0;
            } else if ("courseIntro".equals(module)) {
                backIcon.setVisibility(View.VISIBLE);
                title.setText("编辑课程介绍");
                action.setVisibility(View.GONE);
            } else if ("classTime".equals(module)) {
                backIcon.setVisibility(View.VISIBLE);
                title.setText("编辑可授课时间");
                action.setVisibility(View.VISIBLE);
                action.setText("批量编辑");
                actionMode = 1;
            }
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For the editing modules JavaScript decides whether and how to leave, so the
                    // native back icon only sends the BackAciton event.
                    if ("addCourse".equals(module) || "updateCourse".equals(module)
                            || "classTime".equals(module)) {
                        // 返回由RN端处理
                        emitEvent(reactInstanceManager.getCurrentReactContext(), "BackAciton", null);

                    } else {
                        finish();
                    }
                }
            });
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (actionMode) {
                        case 0:
                            Intent intent = new Intent(GoodsRNActivity.this, WebViewActivity.class);
                            intent.putExtra(WebViewActivity.TITLE_KEY, "小贴士");
                            intent.putExtra(WebViewActivity.URL_KEY, Constants.classTipsUrl);
                            startActivity(intent);
                            break;
                        case 1:
                            if (reactInstanceManager != null) {
                                //编辑可上课时间
                                emitEvent(reactInstanceManager.getCurrentReactContext(), "BatchEditClassTime", null);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

            try {
                reactRootView = new ReactRootView(this);
                // The bundle module index.ios and the component name Goods must match what the
                // JavaScript side registers.
                reactInstanceManager = ReactInstanceManager.builder().setApplication(getApplication()).
                        setJSMainModuleName("index.ios")
                        .addPackage(new MainReactPackage())
                        .addPackage(new com.ralsario.xueyi.react.RNPackage())
                        .setUseDeveloperSupport(true)
                        .setInitialLifecycleState(LifecycleState.RESUMED)
                        .build();
                reactRootView.startReactApplication(reactInstanceManager, "Goods", props);
                RelativeLayout container = (RelativeLayout) findViewById(R.id.id_reactview);
                container.addView(reactRootView);
                // Reports a successful load as 1; on any exception it reports 0 and rethrows, so
                // onCreate still fails.
                RNChecker.reportLoad(this, module, "1");
            } catch (Exception e) {
                RNChecker.reportLoad(this, module, "0");
                throw e;
            }
        }
        //设置statusbar背景
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.common_text_color_blue));
    }

    /**
     * Sends a named event through RCTDeviceEventEmitter; when the React context does not exist
     * yet, the event is dropped and only a log line is written.
     */
    final void emitEvent(ReactContext reactContext, String eventName, @Nullable WritableMap data) {
        if (reactContext == null) {
            Log.i("RN", "reactContext==null");
        } else {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, data);
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            // Host pause and resume keep the React instance's lifecycle in step with this
            // Activity.
            reactInstanceManager.onHostPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }
        // Runs on every resume of the goods list, so returning from another screen refreshes it.
        // If the context is not ready yet, emitEvent only logs.
        if (!TextUtils.isEmpty(module) && "goodsList".equals(module)) {
            // 通知RN端刷新商品列表
            emitEvent(reactInstanceManager.getCurrentReactContext(), "GoodsListRefresh", null);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DJActivityStackManager.getInstance().removeActivity(this);
        if (reactRootView != null) {
            // The root view is unmounted before the manager is destroyed.
            reactRootView.unmountReactApplication();
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy();
            reactInstanceManager.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (reactInstanceManager != null) {
            // Back is routed to JavaScript first; invokeDefaultOnBackPressed supplies the
            // fallback.
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React Native developer menu.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // 外部activity回退处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 数据带出处理
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 带出选中的地址
                    // 处理成Rn可用的可写map形式
                    if (data != null) {
                        address = (AddressBean) data.getSerializableExtra("addressBean");
                        if (address != null) {
                            // detailAddress is rebuilt as street followed by doorplate with no
                            // separator, so street A and doorplate 12 give A12.
                            address.detailAddress = ((address.street) + (address.doorplate));
                        }
                        WritableMap writableMap = TransforUtils.toWritableMap(address);
                        // 直接使用callback
                        GoodsDispatcher.goodsAddressListCallback.invoke(writableMap);
                    }
                    break;
                case 400:
                    if (data != null) {
                        String cover = null;
                        WritableArray arg1 = null;
                        // cover stays null unless Cover_url is present and non-empty, and arg1
                        // stays null unless List_url holds a list, so the callback can receive
                        // null for either argument.
                        if (data.hasExtra("Cover_url") && data.getStringExtra("Cover_url") != null
                                && !"".equals(data.getStringExtra("Cover_url"))) {
                            cover = data.getStringExtra("Cover_url");
                        }
                        if (data.hasExtra("List_url") && data.getSerializableExtra("List_url") != null) {
                            ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("List_url");
                            arg1 = Arguments.fromArray(list.toArray(new String[list.size()]));
                        }
                        GoodsDispatcher.goodsPhotoCallback.invoke(cover, arg1);
                    }

                    break;
                default:
                    break;

            }
        }
    }

    /**
     * Listener that only dismisses its dialog; the dialog field must be assigned before a click.
     */
    static class DismissClick implements View.OnClickListener {
        MyAlertDialog dialog;

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses its dialog and then finishes the activity; both fields must be set before a click.
     */
    static class DismissAndFinishClick implements View.OnClickListener {
        MyAlertDialog dialog;
        GoodsRNActivity activity;

        @Override
        public void onClick(View v) {
            dialog.dismiss();
            activity.finish();
        }
    }
}
