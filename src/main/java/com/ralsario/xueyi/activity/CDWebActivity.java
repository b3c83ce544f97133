/*
 * Hosts a web page inside a CDBaseWebFragment. initData reads the title and url extras,
 * substitutes a default when the url is empty, and prefixes merchantBaseUrl to any url not
 * starting with "http". It wraps them in a demoWebBundle under "webkey" and adds the fragment to
 * base_frame. The fragment's settings name CodovaWebManager and MyJsLoadeHelper. Back presses go
 * to the fragment, and finish always sets result code 679.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.demoWebBundle;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.manager.CodovaWebManager;
import com.ralsario.xueyi.util.MyJsLoadeHelper;
import com.ralsario.xueyi.util.ScreenUtil;

public class CDWebActivity extends BaseActivity {
    /**
     * fragment
     */
    protected CDBaseWebFragment webFragment;
    private String title;
    private String url;
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_web);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.red));
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment; the activity does not finish itself here.
        webFragment.back();
    }

    @Override
    public void onResume() {
        super.onResume();
        // webFragment is created in initData, and this check skips resume while it is still null.
        if(webFragment !=null){
            webFragment.resume();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
         title = intent.getStringExtra("title");
         url = intent.getStringExtra("url");
        Bundle bundle = new Bundle();
        if(TextUtils.isEmpty(url)){
            url = "https://web.example";
        }else if(!url.startsWith("http")){
            url=Constants.merchantBaseUrl+url;
        }
		// A missing title becomes an empty string.
		demoWebBundle demoBundle = new demoWebBundle(title==null?"":title,url);
        demoBundle.setStyle("1");
        demoBundle.setType(-1);
		bundle.putSerializable("webkey", demoBundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        webFragment = new CDBaseWebFragment();
        CDWebManSettings settings = new CDWebManSettings();
        settings.fourthClass= CodovaWebManager.class;
        settings.mode = R.layout.view_webframelayout;
        settings.firstClass= MyJsLoadeHelper.class;
        webFragment.setSettings(settings);
        webFragment.setArguments(bundle);
        transaction.add(R.id.base_frame, webFragment, "base");
        // Allows the commit even after state has been saved, at the risk of losing it on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }
    @Override
    public void onClick(View v) {

    }

    @Override
    public void finish() {
        // Sets result code 679 for the caller before the result is delivered.
        setResult(679);
        super.finish();
    }
}
