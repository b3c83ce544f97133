/*
 * Same flow as the bank picker, but for cities: fetch the list, check the city whose id matches
 * the "cityId" extra, and return the tapped CityBean with RESULT_OK under Constants.cityBeanKey.
 * The request is sent with headers built from no parameters, and the back button goes through
 * handleBackPress.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.CityAdapter;
import com.ralsario.xueyi.bean.CityBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.CityListHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class SelectCityActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private TitleView titleView;
	private ImageView backButton;
	private ListView cityListView;
	private ArrayList<CityBean> cityList = new ArrayList<CityBean>();
	private CityAdapter cityAdapter;
	/**
	 * Id of the city to check in advance; 0 when the extra is missing.
	 */
	private int cityId;

	@Override
	public void initView() {
		setContentView(R.layout.activity_selectcity);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.ColorRed));
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		cityId = intent.getIntExtra("cityId", 0);
	}

	@Override
	@SuppressLint("CutPasteId")
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setLeftBtnClick(this);

		backButton = (ImageView) findViewById(R.id.leftButton_iv);
		backButton.setImageResource(R.drawable.arrow_back);

		cityListView = (ListView) findViewById(R.id.cityListView);
		cityAdapter = new CityAdapter(this);
		cityListView.setOnItemClickListener(this);

		cityListView.setAdapter(cityAdapter);

		showBlockingLoadingDialog();
		requestCityList();

	}

	@Override
	public void loadData() {

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
		case R.id.leftButton_iv:
			handleBackPress();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object pojoObject) {
		// The dialog is closed for every response type before the switch, so it does not stay up
		// when the type is not 50.
		dismissProgressDialog();
		switch (event.requestType) {
		case 50:
			// For type 50 the parsed object is used as a list of CityBean and becomes cityList, so
			// tapped positions match the adapter's rows.
			ArrayList<CityBean> list = (ArrayList<CityBean>) pojoObject;
			cityList = list;
			for (CityBean bean : list) {
				if (bean.id == cityId) {
					bean.checked = true;
				}
			}
			cityAdapter.setData(list);
			cityAdapter.notifyDataSetChanged();
			dismissProgressDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void requestCityList() {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.createParams(this);
		// Casting null selects the buildHeaders overload that takes a HashMap, so the headers are
		// built with no parameters.
		Header[] headers = factory.buildHeaders((HashMap<String, Object>) null);
		RestManager.sendRequest(appContext, Constants.cityListBankUrl, headers, params, new CityListHandler());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Indexes cityList, the list last set by onHttpResponse.
		CityBean bean = cityList.get(position);

		Intent intent = new Intent(this, BindBankCardActivity.class);
		intent.putExtra(Constants.cityBeanKey, bean);

		// As in the bank picker, the caller receives the CityBean through the result intent; the
		// class named in it does not route the result.
		setResult(RESULT_OK, intent);
		finish();

	}
}
