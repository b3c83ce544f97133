/*
 * Hosts one React Native module inside a native screen with a title bar. onCreate reads the module
 * key, the component name and its props from the launching Intent, resolves that module's JS
 * bundle under the application's bundle directory, builds a ReactInstanceManager over the file and
 * mounts a ReactRootView into the layout, then reports whether loading threw. The lifecycle
 * callbacks and back and menu key handling afterwards forward to that same manager, each guarded
 * by a null check because it is only built when a module extra is present.
 */
package com.ralsario.xueyi.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.rn.manager.RnConfigureManager;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.react.RNChecker;
import com.ralsario.xueyi.react.RNPackage;
import com.ralsario.xueyi.util.DJActivityStackManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

public class OrderRNActivity extends Activity implements DefaultHardwareBackBtnHandler {

    /**
     * Stays null when the Intent carries no "module" extra, so every callback below checks it
     * before use.
     */
    private ReactInstanceManager reactInstanceManager;//RN核心管理类
    private ReactRootView rootView;//RN根视图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DJActivityStackManager.getInstance().addActivity(this);
        //读取RN模块参数
        Intent intent = getIntent();
        // "module" selects the bundle file and the title, while "moduleName" is the component name
        // handed to startReactApplication; the two are read separately.
        String module = intent.getStringExtra("module");
        Bundle props = intent.getBundleExtra("props");
        String moduleName = intent.getStringExtra("moduleName");
        // Without a module key no content view is set and only the status bar color is applied.
        if (module != null) {
            setContentView(R.layout.rn_packaging_activity);
            ImageView back = (ImageView) findViewById(R.id.back);
            TextView title = (TextView) findViewById(R.id.layout_top);
            TextView action = (TextView) findViewById(R.id.action_bar_title);
            String  bundlePath = DJApplication.getInstance().getBundlePath();
            String jsPath = RnConfigureManager.getInstance().getBundlePath(bundlePath, module);
            title.setTextColor(getResources().getColor(R.color.dj_ffffff));
            title.setBackgroundColor(getResources().getColor(R.color.dj_f5a623));
            // Only these three keys show the back icon, set a title and hide the action text; any
            // other key leaves those views as the layout defines them.
            if("historyOrder".equals(module)){
                back.setVisibility(View.VISIBLE);
                title.setText(getText(R.string.my_order_list));
                action.setVisibility(View.GONE);
            }else if("orderDetail".equals(module)){
                back.setVisibility(View.VISIBLE);
                title.setText(getText(R.string.o_order_detail));
                action.setVisibility(View.GONE);
            }else if("refuseOrder".equals(module)){
                back.setVisibility(View.VISIBLE);
                title.setText(getText(R.string.refuse_order_title));
                action.setVisibility(View.GONE);
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // 创建ReactInstanceManager对象
            boolean isSuccess = true;
            try {
                rootView = new ReactRootView(this);
                // The bundle is read from the resolved file path with developer support off, and
                // the instance starts in the RESUMED state.
                reactInstanceManager = ReactInstanceManager.builder().setApplication(getApplication())
                        .setJSBundleFile(jsPath).addPackage(new MainReactPackage()).addPackage(
                                new RNPackage())
                        .setUseDeveloperSupport(false).setInitialLifecycleState(LifecycleState.RESUMED)
                        .build();
                rootView.startReactApplication(reactInstanceManager, moduleName, props);
                RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.action_bar_left);
                linearLayout.addView(rootView);
            }catch (Exception e){
                isSuccess = false;
                throw e;
            }finally {
                /**
                 * 上报组件加载结果："1"为成功，"0"为失败
                 */
                RNChecker.reportLoad(OrderRNActivity.this, module, isSuccess ? "1" : "0");
            }

        }
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.dj_f5a623));
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React calls this when JS leaves a back press unhandled, so it falls through to the
        // platform behavior rather than back into onBackPressed below.
        super.onBackPressed();
    }

    /**
     * 将生命周期及按键事件转发给ReactInstanceManager
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostResume(this, this);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The root view is unmounted before the manager is destroyed, so it detaches from a
        // still-live instance.
        if (rootView != null) {
            rootView.unmountReactApplication();
        }
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostDestroy();
            reactInstanceManager.destroy();
        }

    }
    @Override
    public void onBackPressed() {
        // Back presses go to React first, which calls invokeDefaultOnBackPressed if JS does not
        // consume them.
        if (reactInstanceManager != null) {
            reactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key opens the React developer options dialog and consumes the event; other keys
        // take the default path.
        if (keyCode == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
            reactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
