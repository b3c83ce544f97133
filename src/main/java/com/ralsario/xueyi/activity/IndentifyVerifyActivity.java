/*
 * Shows the status from the extra at once. initData then asks the server for the stored identity,
 * and onHttpResponse fills the name, number and status from the reply. The submit button sends the
 * two fields for review. Both requests carry the user id that customParams reads from
 * DJShareFileUtil, or "" when none is stored.
 */
package com.ralsario.xueyi.activity;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.IdentifyMessageBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.LoginRegisterFactory;
import com.ralsario.xueyi.handler.IdentifyResultHandler;
import com.ralsario.xueyi.handler.IdentifySubmitHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

/**
 * The tutor's identity: real name and ID card number, with the review status ("status" extra,
 * then the server's); they can be sent for review again.
 */
public class IndentifyVerifyActivity extends BaseActivity {
    /**
     * Filled from the server's reply and sent as typed on submit.
     */
    private EditText realNameEdit;
    private EditText idCardEdit;
    private TextView statusText;
    private Button submitButton;

    /** The review states by number, as the identity beans give them. */
    private static final String[] STATUS = {"未认证", "审核中", "审核未通过", "审核通过"};

    @Override
    public void initView() {
        setContentView(R.layout.activity_identify_verify);
    }

    @Override
    public void findViews() {
        statusText = (TextView) findViewById(R.id.txtIdentifyResult);
        realNameEdit = (EditText) findViewById(R.id.editRealName);
        idCardEdit = (EditText) findViewById(R.id.editIdentifyNumber);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        ((TitleView) findViewById(R.id.title)).setLeftBtnClick(v -> finish());
        showStatus(getIntent().getIntExtra("status", 0));
    }

    private void showStatus(int status) {
        // An index outside STATUS shows the raw number: 5 gives the prefix followed by "5", while
        // 2 gives STATUS[2]. A missing extra gives 0, which shows STATUS[0].
        statusText.setText("审核状态：" + (status >= 0 && status < STATUS.length ? STATUS[status] : String.valueOf(status)));
    }

    private RequestParams customParams() {
        RequestParams params = new RequestParams();
        // Without a stored user id, the request still goes out with customId "".
        params.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        return params;
    }

    @Override
    public void initData() {
        LoginRegisterFactory factory = new LoginRegisterFactory();
        RestManager.sendRequest(this, Constants.customIdentityInfoUrl, factory.buildHeaders(null), customParams(),
                new IdentifyResultHandler());
    }

    @Override
    public void loadData() {
    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            // The fields are sent as typed, empty ones included.
            RequestParams params = customParams();
            params.put("realName", realNameEdit.getText().toString());
            params.put("idCard", idCardEdit.getText().toString());
            RestManager.sendRequest(this, Constants.identityCustomUrl, new LoginRegisterFactory().buildHeaders(null),
                    params, new IdentifySubmitHandler());
        }
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {
        // The reply's values replace any text typed before it arrived.
        if (event.requestType == 23 && response instanceof IdentifyMessageBean) {
            IdentifyMessageBean identity = (IdentifyMessageBean) response;
            realNameEdit.setText(identity.realName);
            idCardEdit.setText(identity.idCard);
            showStatus(identity.approvalStatus);
        } else if (event.requestType == 34) {
            ToastUtil.showToast("已提交审核");
            finish();
        }
    }
}
