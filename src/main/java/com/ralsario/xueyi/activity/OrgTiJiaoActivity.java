/*
 * Builds the organisation verification form in code, loads whatever was submitted before, lets the
 * user pick a city, and submits the whole form. initView creates every view. findViews then
 * attaches click handling, which relies on those views already existing. initData asks for the
 * stored record. When a reply of type 93 carrying an OrgRenZhengBean arrives, onHttpResponse
 * copies it into the fields and into the shared state (cityId, cityName, orgIdentity, pictures).
 * The submit branch of onClick reads that same state back, and a reply of type 92 closes the
 * screen.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.bean.OrgRenZhengBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.IdentityOrgFactory;
import com.ralsario.xueyi.factory.SearchIdentityOrgFactory;
import com.ralsario.xueyi.handler.IdentityOrgHandler;
import com.ralsario.xueyi.handler.SearchIdentityOrgHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * The organisation's verification form, opened after an organisation registers: what was sent
 * before is loaded, the city is chosen in ChoseCityActivity, and the form is submitted for review.
 */
public class OrgTiJiaoActivity extends BaseActivity {
    private TextView statusText;
    private TextView cityText;
    private EditText nameEdit;
    private EditText contactNameEdit;
    private EditText mailEdit;
    private EditText orgCodeEdit;
    private EditText idCardEdit;
    private EditText shopNameEdit;
    private EditText personNameEdit;
    private Button submitButton;
    /**
     * Comes either from ChoseCityActivity's result or from the loaded record; cityName stays null
     * until one of them sets it, and a null cityName blocks submitting.
     */
    private long cityId;
    private String cityName;
    /**
     * Sent as 1 unless the loaded record carries a non-zero identity.
     */
    private int orgIdentity = 1;
    /**
     * Holds the loaded record's pictures; they are sent back unchanged on submit, and the list is
     * empty if the record had none.
     */
    private ArrayList<Map> pictures = new ArrayList<Map>();

    @Override
    public void initView() {
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        statusText = new TextView(this);
        form.addView(statusText);
        cityText = new TextView(this);
        cityText.setText("选择城市");
        cityText.setPadding(0, 24, 0, 24);
        form.addView(cityText);
        nameEdit = field(form, "机构名称");
        contactNameEdit = field(form, "联系人");
        mailEdit = field(form, "邮箱");
        orgCodeEdit = field(form, "机构代码");
        idCardEdit = field(form, "身份证号");
        shopNameEdit = field(form, "店铺名称");
        personNameEdit = field(form, "负责人");
        submitButton = new Button(this);
        submitButton.setText("提交");
        form.addView(submitButton);
        ScrollView root = new ScrollView(this);
        root.addView(form);
        setContentView(root);
    }

    /**
     * Appends a hinted EditText to the form, so the order of the field calls in initView is the
     * order on screen.
     */
    private EditText field(LinearLayout form, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        form.addView(edit);
        return edit;
    }

    @Override
    public void findViews() {
        // Both clicks reach onClick, which tells the views apart by identity.
        cityText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The record is shown once the reply comes back through onHttpResponse; nothing is filled
        // in before then.
        SearchIdentityOrgFactory factory = new SearchIdentityOrgFactory();
        RequestParams params = factory.searchOrgParams();
        RestManager.sendRequest(this, Constants.searchIdentityOrgUrl, factory.buildHeaders(null), params,
                new SearchIdentityOrgHandler());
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
        if (v == cityText) {
            // Request code 100; note that onActivityResult tests the result code for 100, not this
            // request code.
            startActivityForResult(new Intent(this, ChoseCityActivity.class), 100);
        } else if (v == submitButton) {
            // Only the city and the name are required; every other field may be sent empty.
            if (cityName == null || nameEdit.getText().length() == 0) {
                ToastUtil.showToast("请填写机构名称并选择城市");
                return;
            }
            IdentityOrgFactory factory = new IdentityOrgFactory();
            RequestParams params = factory.identityOrgParams(cityName, text(nameEdit), text(contactNameEdit),
                    text(mailEdit), orgIdentity, text(orgCodeEdit), "", cityId, text(idCardEdit),
                    text(shopNameEdit), text(personNameEdit), pictures);
            // The dialog stays up until a type 92 reply arrives.
            showLoadingDialog();
            RestManager.sendRequest(this, Constants.identityOrgUrl, factory.buildHeaders(null), params,
                    new IdentityOrgHandler());
        }
    }

    private static String text(EditText edit) {
        return edit.getText().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the cityId extra is missing, it falls back to 0.
        if (resultCode == 100 && data != null) {
            cityId = data.getLongExtra("cityId", 0);
            cityName = data.getStringExtra("cityName");
            cityText.setText(cityName);
        }
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {
        // If the record has no city, the current choice is kept; otherwise the record's city
        // replaces any city already picked.
        if (event.requestType == 93 && response instanceof OrgRenZhengBean) {
            OrgRenZhengBean org = (OrgRenZhengBean) response;
            statusText.setText(org.approvalStatusDesc);
            if (org.cityName != null) {
                cityId = org.cityId;
                cityName = org.cityName;
                cityText.setText(cityName);
            }
            // A zero identity counts as unset and keeps the current value.
            if (org.orgIdentity != 0) {
                orgIdentity = org.orgIdentity;
            }
            nameEdit.setText(org.name);
            contactNameEdit.setText(org.contactName);
            mailEdit.setText(org.orgMail);
            orgCodeEdit.setText(org.orgCode);
            idCardEdit.setText(org.idCard);
            shopNameEdit.setText(org.businessShopName);
            personNameEdit.setText(org.businessPersonName);
            // The picture list is copied into a new list, so later submits send this copy.
            if (org.pictureDtoList != null) {
                pictures = new ArrayList<Map>(org.pictureDtoList);
            }
        } else if (event.requestType == 92) {
            dismissProgressDialog();
            ToastUtil.showToast(String.valueOf(response));
            finish();
        }
    }
}
