/*
 * Shows the outcome of a successful withdraw from the WithdrawResultBean extra that
 * WithdrawActivity puts before finishing: a message, a tip and an icon loaded from the bean's url.
 * Both the back button and the device back key start WalletActivity and finish this screen, so
 * leaving never returns to the withdraw form.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.WithdrawResultBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;

public class WithdrawResultActivity extends BaseActivity {
    private TitleView titleView;
    private ImageView iconView;
    private TextView resultMsgView;
    private TextView tipView;
    private Button backButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                Intent intent = new Intent(WithdrawResultActivity.this, WalletActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.xueyi_activity_withdraw_result);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.actionbar_color));
    }

    @Override
    public void initData() {
        // get data from last activity
        Intent intent = getIntent();

        WithdrawResultBean bean =
                (WithdrawResultBean) intent.getSerializableExtra("withdrawResultBean");
        // Without the extra, the views keep what the layout defines.
        if (bean != null) {
            resultMsgView.setText(bean.resultMsg);
            tipView.setText(bean.tip);
            // The bean's url is used as the image address for the result icon.
            imageLoader.displayImage(bean.url, iconView, displayOptions);
        }
    }

    @SuppressLint("CutPasteId")
    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.titleView);
        // The title's left icon is hidden, so the only exits are back_button and the back key.
        titleView.findViewById(R.id.titleLeftIcon).setVisibility(View.GONE);
        iconView = (ImageView) findViewById(R.id.withdraw_result_icon);
        resultMsgView = (TextView) findViewById(R.id.withdraw_result_msg);
        tipView = (TextView) findViewById(R.id.withdraw_result_tip);
        backButton = (Button) findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object rsp) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts a new WalletActivity instead of popping the stack. super.onKeyDown is never
        // called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(WithdrawResultActivity.this, WalletActivity.class);
            startActivity(intent);
            finish();
        }
        return false;
    }

}
