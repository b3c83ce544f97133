/*
 * Fills its fields over several steps. Tapping the city row opens a picker for a result, and
 * tapping the address row opens a place search seeded with the chosen city. Each result lands in
 * onActivityResult, which stores the values and shows them. Submitting checks that a city and a
 * place are set, builds the parameters with AddAddressFactory and sends them through RestManager
 * with a loading dialog up. onHttpResponse, on request type 94, closes that dialog, posts the
 * event and finishes.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.AddressEvent;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.AddAddressFactory;
import com.ralsario.xueyi.handler.AddAddressHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.TitleView;

import de.greenrobot.event.EventBus;

/**
 * Adds a service address: the city comes from ChoseCityActivity, the place from SearchPOIActivity,
 * the door number is typed in, and the whole is saved to the server; the address list reloads on
 * the AddressEvent that follows.
 */
public class AddAddressActivity extends BaseActivity {
    private TextView cityView;
    private TextView addressView;
    private TextView addressDetailView;
    private EditText doorplateEdit;
    /**
     * Filled from the city picker's result; stays 0 until one arrives.
     */
    private long cityId;
    private String cityName;
    /**
     * location, addressName and localAddr come from the place search; location is also passed to
     * the next search.
     */
    private String location;
    private String addressName;
    private String localAddr;

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_address);
    }

    @Override
    public void findViews() {
        ((TitleView) findViewById(R.id.titleView)).setLeftBtnClick(v -> finish());
        cityView = (TextView) findViewById(R.id.city);
        addressView = (TextView) findViewById(R.id.address);
        addressDetailView = (TextView) findViewById(R.id.address_detail);
        doorplateEdit = (EditText) findViewById(R.id.menpai);
        findViewById(R.id.add_city).setOnClickListener(this);
        findViewById(R.id.add_address).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
    }

    @Override
    public void initData() {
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
        switch (v.getId()) {
            case R.id.add_city:
                startActivityForResult(new Intent(this, ChoseCityActivity.class), 100);
                break;
            case R.id.add_address:
                // The place search is refused until a city is chosen; location may still be null
                // on the first search.
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtil.showToast("请先选择城市");
                    break;
                }
                Intent intent = new Intent(this, SearchPOIActivity.class);
                intent.putExtra("cityName", cityName);
                intent.putExtra("location", location);
                startActivityForResult(intent, 200);
                break;
            case R.id.submit:
                submit();
                break;
            default:
                finish();
                break;
        }
    }

    private void submit() {
        // Only the city and place are checked; the door number is sent as typed, even when empty.
        if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(location)) {
            ToastUtil.showToast("请选择城市和地址");
            return;
        }
        AddAddressFactory factory = new AddAddressFactory();
        RequestParams params = factory.addAddressParams(0, cityId, cityName, doorplateEdit.getText().toString(),
                addressName, location, localAddr, 0);
        showLoadingDialog();
        RestManager.sendRequest(this, Constants.editCustomAddressUrl, factory.buildHeaders(null), params,
                new AddAddressHandler());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result gives null data, and earlier choices then stay.
        if (data == null) {
            return;
        }
        // The branch is picked by resultCode: 100 carries the city fields, 200 the place fields,
        // and any other code is ignored.
        if (resultCode == 100) {
            cityId = data.getLongExtra("cityId", 0);
            cityName = data.getStringExtra("cityName");
            cityView.setText(cityName);
        } else if (resultCode == 200) {
            location = data.getStringExtra("location");
            addressName = data.getStringExtra("addressName");
            localAddr = data.getStringExtra("localAddr");
            addressView.setText(addressName);
            addressDetailView.setText(localAddr);
        }
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object response) {
        if (event.requestType == 94) {
            // Closes the dialog opened in submit before the screen leaves.
            dismissProgressDialog();
            EventBus.getDefault().post(new AddressEvent());
            finish();
        }
    }
}
