/*
 * Settings screen that shows the stored contact phone and the app version, with entries to change
 * the password, change the contact phone and log out. Logout is confirmed in a dialog, after which
 * requestLogout sends the user id. onHttpResponse and onHttpError handle request type 24, and a
 * true reply clears the session through InitProjectUtil, marks the IM manager as not initialised
 * and opens the login screen. Returning from the phone-change screen with RESULT_OK re-reads the
 * stored phone.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.LogOutHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.InitProjectUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import lib.wuba.im.managers.JZIMManager;

import org.apache.http.Header;

public class SettingActivity extends BaseActivity {

    private Button logoutButton;
    private RelativeLayout changePasswordLayout;
    private RelativeLayout changeMobileLayout;
    private TitleView titleView;
    private TextView mobileText;
    private String mobile;
    private String modifyTip;
    private int authority;
    private String noAuthTip;
    private TextView versionText;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.tv_title_left:
                handleBackPress();
                break;
            /**
             * 退出登录
             */
            case R.id.super_man_all_logout:
                final MyAlertDialog dialog = new MyAlertDialog(this);
                dialog.setMessageText("是否确认退出登录？");
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showLoadingDialog();
                        // The stored user id string is parsed as a long, falling back to 0 when
                        // none is saved; a non-numeric value would throw NumberFormatException
                        // here.
                        requestLogout(Long.valueOf(DJShareFileUtil.getInstance().getString(Constants.userIdKey, "0")));
                        dialog.dismiss();
                    }
                });
                // Touching outside does not close the dialog, so only its two buttons end it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            case R.id.rl_me_change_password:
                Intent intent = new Intent();
                intent.setClass(appContext, FindPassActivity.class);
                intent.putExtra("titleStr", "修改密码");
                intent.putExtra("flag", 2);
                intent.putExtra("phone", mobile);
                startActivity(intent);
                break;
            case R.id.rl_setting_change_mobile:
                Intent modifyIntent = new Intent(this, ChangeContactMobileActivity.class);
                modifyIntent.putExtra("modifyCpTip", modifyTip);
                // Request code 100 is not checked on return; onActivityResult reacts to RESULT_OK
                // alone.
                startActivityForResult(modifyIntent,100);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * 调用登出接口服务器返回结果处理成功处理
     */
    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {
        if (event.requestType == 24) {
            dismissProgressDialog();
            // Logout goes ahead only when the reply object equals the string true; any other reply
            // just closes the dialog and leaves the session in place.
            if (response.equals("true")) {
                InitProjectUtil.logout(SettingActivity.this);
                JZIMManager.getInstance().setHasInited(false);
                Intent intent = new Intent();
                // The login screen is started as a new task, and this method does not finish the
                // settings activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClass(SettingActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 调用登出接口服务器返回结果处理失败的处理
     */
    @Override
    public void onHttpError(HttpResponseEvent e, String errMsg) {
        // The base handling runs first, and then a type 24 failure shows the server message as a
        // toast.
        super.onHttpError(e, errMsg);
        if (e.requestType == 24) {
            ToastUtil.showToast(errMsg);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_super_man_all_setting);
        ScreenUtil.setStatusBarColor(SettingActivity.this, getResources().getColor(R.color.app_color));
    }

    @Override
    public void initData() {
        mobile = DJShareFileUtil.getInstance().getString(Constants.contactPhoneKey, "");
        modifyTip = getIntent().getStringExtra("modifyCpTip");
        noAuthTip = getIntent().getStringExtra("noAuthMcpTip");
        String versionName = AndroidUtil.getVersionName(DJApplication.getInstance());
        String version = versionName.substring(0, versionName.length() - 2);
        // versionText and mobileText are assigned in findViews, so findViews must run before
        // initData.
        versionText.setText("" + version);
        authority = SaveAuthorityUtils.getAuthority(Constants.modifyContactPhoneKey);

        mobileText.setText(mobile);
    }

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.tilte_simple);
        titleView.setLeftBtnClick(SettingActivity.this);
        logoutButton = (Button) findViewById(R.id.super_man_all_logout);
        changePasswordLayout = (RelativeLayout) findViewById(R.id.rl_me_change_password);
        logoutButton.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        changeMobileLayout = (RelativeLayout) findViewById(R.id.rl_setting_change_mobile);
        mobileText = (TextView)findViewById(R.id.tv_mobile);
        versionText = (TextView)findViewById(R.id.tv_version);
        changeMobileLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    /**
     * 调用登出接口
     */
    private void requestLogout(long userId) {
        LoginRegisterFactory loginFactory = new LoginRegisterFactory();
        RequestParams backParams = loginFactory.customIdParams(SettingActivity.this, userId);
        Header[] headers = loginFactory.buildHeaders(loginFactory.stringParams);
        RestManager.sendRequest(SettingActivity.this, Constants.logoutUrl, headers, backParams, new LogOutHandler());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child screen returning RESULT_OK makes this
        // screen re-read the phone from shared storage rather than from the returned intent.
        switch(resultCode){
            case RESULT_OK:
                mobile = DJShareFileUtil.getInstance().getString(Constants.contactPhoneKey, "");
                mobileText.setText(mobile);
                break;
        }
    }

}
