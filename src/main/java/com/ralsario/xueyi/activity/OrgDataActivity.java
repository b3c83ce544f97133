/*
 * initData requests the shop data through GetOrgDataFactory. onHttpResponse, on request type 91
 * with an OrgBean, fills the name, introduction and tip and keeps the portrait URL. The save
 * button sends the edited name and introduction together with that stored portrait URL, so the
 * portrait goes back unchanged. Request type 90 then shows a toast and closes the screen.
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
import com.ralsario.xueyi.bean.OrgBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.GetOrgDataFactory;
import com.ralsario.xueyi.factory.SubmitOrgDataFactory;
import com.ralsario.xueyi.handler.GetOrgDataHandler;
import com.ralsario.xueyi.handler.SubmitOrgDataHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

/**
 * The organization's shop information: its name and introduction, loaded from the server and
 * saved back.
 */
public class OrgDataActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText introduceEdit;
    private TextView tipText;
    private Button saveButton;
    /**
     * Set only from the loaded OrgBean, so it is null if save is tapped before the load returns.
     */
    private String portraitUrl;

    @Override
    public void initView() {
        setContentView(R.layout.activity_org_data);
    }

    @Override
    public void findViews() {
        nameEdit = (EditText) findViewById(R.id.org_name);
        introduceEdit = (EditText) findViewById(R.id.introduce);
        // Shows the tip text the server sends; it is not sent back on save.
        tipText = (TextView) findViewById(R.id.txtIntroduceTip);
        saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(this);
        ((TitleView) findViewById(R.id.title)).setLeftBtnClick(v -> finish());
    }

    @Override
    public void initData() {
        GetOrgDataFactory factory = new GetOrgDataFactory();
        RequestParams params = factory.orgDataParams();
        RestManager.sendRequest(this, Constants.shopInfoUrl, factory.buildHeaders(null), params, new GetOrgDataHandler());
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
        if (v == saveButton) {
            SubmitOrgDataFactory factory = new SubmitOrgDataFactory();
            // The argument order is portrait URL, then introduction, then name.
            RequestParams params = factory.buildSubmitOrgParams(portraitUrl, introduceEdit.getText().toString(),
                    nameEdit.getText().toString());
            RestManager.sendRequest(this, Constants.updateShopInfoUrl, factory.buildHeaders(null), params,
                    new SubmitOrgDataHandler());
        }
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {
        if (event.requestType == 91 && response instanceof OrgBean) {
            OrgBean org = (OrgBean) response;
            // Kept so the save request can send the portrait back as it was loaded.
            portraitUrl = org.portraitUrl;
            nameEdit.setText(org.orgName);
            introduceEdit.setText(org.introduce);
            tipText.setText(org.introduceTip);
        } else if (event.requestType == 90) {
            ToastUtil.showToast("保存成功");
            finish();
        }
    }
}
