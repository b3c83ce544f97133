/*
 * Hosts a web fragment that shows a course preview page, with a bottom bar whose button opens the
 * goods form for that course. initData reads the course bean from the intent and builds the page
 * url from merchantBaseUrl plus its previewUri. It then adds a CDFragment configured with custom
 * web manager and JS loader classes. Back presses and resumes are forwarded to the fragment.
 */
package com.ralsario.xueyi.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.bean.demoWebBundle;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.fragment.CDFragment;
import com.ralsario.xueyi.manager.CourserCodovaWebManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;
import com.ralsario.xueyi.util.MyJsLoadeHelper;
import com.ralsario.xueyi.util.ScreenUtil;

public class CourserWebLibActivity extends BaseActivity {
    protected CDBaseWebFragment webFragment;
    private int cachedFlagZ;
    private int cachedFlagY;
    /**
     * A value of 1 shows the jump button; it is read from productUpdateKey and defaults to 1.
     */
    private int showBottomButton;
    private TextView jumpButton;
    private LinearLayout bottomLayout;
    private String previewUrl;
    public CourserBean courseBean;
    /**
     * Passed to the web bundle unchanged in initData.
     */
    public int type = -1;
    private int position = -1;


    @Override
    public void onBackPressed() {
        // Back is handed entirely to the fragment and super is not called, so the activity closes
        // only if the fragment's back handling does so.
        webFragment.back();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // webFragment is created only in initData, so it may still be null here.
        if (webFragment != null) {
            webFragment.resume();
        }

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_lib);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.titlebar_bg_color));
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object data) {

        switch (event.requestType) {
            case 52:
                break;
        }
    }

    @Override
    public void initData() {
        showBottomButton = DJShareFileUtil.getInstance().getInt(Constants.productUpdateKey, 1);//是否显示按钮 1显示
        cachedFlagY = DJShareFileUtil.getInstance().getInt(Constants.productOnlineKey, 1);
        cachedFlagZ = DJShareFileUtil.getInstance().getInt(Constants.productDownlineKey, 1);
        // The intent must carry a "courseBean" extra, because previewUri and isShowBt are read
        // from it without a check.
        courseBean = (CourserBean) getIntent().getSerializableExtra("courseBean");
        previewUrl = courseBean.previewUri;
        position = getIntent().getIntExtra("position", -1);
        String courseId = "";
        Bundle bundle = new Bundle();
        String url = Constants.merchantBaseUrl + previewUrl;

        demoWebBundle webBundle = new demoWebBundle(courseId, url);
        webBundle.setStyle("1");
        webBundle.setType(type);
        bundle.putSerializable("webkey", webBundle);
        // Settings and arguments are set before the fragment is added to web_container.
        // commitAllowingStateLoss lets the commit go through even after the activity's state has
        // been saved.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        webFragment = new CDFragment();
        CDWebManSettings settings = new CDWebManSettings();
        // 自定义类设置
        settings.fourthClass = CourserCodovaWebManager.class;
        settings.mode = R.layout.view_webframelayout;
        settings.firstClass = MyJsLoadeHelper.class;
        webFragment.setSettings(settings);

        webFragment.setArguments(bundle);
        ft.add(R.id.web_container, webFragment, "base");
        ft.commitAllowingStateLoss();
        // The button shows only when productUpdateKey is 1 and courseBean.isShowBt is 1. The
        // isShowBt check runs last and hides the bar whatever the first check chose. When the
        // button is shown, the bottom layout keeps its layout visibility.
        if (showBottomButton == 1) {
            jumpButton.setVisibility(View.VISIBLE);
        } else {
            jumpButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        if (courseBean.isShowBt != 1) {
            jumpButton.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void loadData() {
    }


    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void findViews() {
        jumpButton = (TextView) findViewById(R.id.jump_button);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_submit);
        jumpButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jump_button:
                // When both the fragment and its web manager exist, isbackload is set on the
                // manager before the goods form for the current course is opened.
                if (webFragment != null && ((CDBaseWebFragment) webFragment).webManager != null) {
                    ((CDBaseWebFragment) webFragment).webManager.isbackload = true;
                }
                JumpUtils.openGoodsForm(this, courseBean);
                break;

            default:
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is not saved.
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
