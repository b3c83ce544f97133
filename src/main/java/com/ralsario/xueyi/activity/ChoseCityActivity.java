/*
 * Shows the list of service cities fetched from the server and returns the tapped city to the
 * caller. initData reads the previous choice from the "choseId" extra and starts the city request
 * behind a blocking loading dialog. When onHttpResponse gets type 95, it builds the adapter, marks
 * the previous choice, and sizes the list to its rows. Tapping a row finishes with result code 100
 * and the extras cityId and cityName; both the back button and a pick close with a slide-down
 * animation.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ChoseCityAdapter;
import com.ralsario.xueyi.bean.CityBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.TimeFactory;
import com.ralsario.xueyi.handler.CityHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ListViewUtil;
import com.ralsario.xueyi.util.ScreenUtil;

import java.util.List;

import org.apache.http.Header;

public class ChoseCityActivity extends BaseActivity {

	private ListView cityListView;
	private ImageView backButton;

	private ChoseCityAdapter adapter;
	List<CityBean> cities;
	/**
	 * Stays 0 when the intent has no extras, and is -100 when there are extras without "choseId";
	 * it is passed to the adapter as the highlighted id.
	 */
	private long selectedId;

	@Override
	public void onHttpResponse(HttpResponseEvent httpResponse,
			Object result) {
		// The dialog is dismissed for every response, before the type is checked.
		dismissProgressDialog();
		if (httpResponse.requestType == 95) {
			cities = (List<CityBean>) result;
			// With a null or empty list, the method returns before any adapter is set, so the list
			// stays empty.
			if (cities == null || cities.size() == 0) {
				return;
			}
			adapter = new ChoseCityAdapter(this);
			adapter.setCities(cities);
			adapter.setSelectedId(selectedId);
			cityListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// The height is set after the adapter, so the measurement covers the rows just loaded.
			ListViewUtil.setListViewHeight(cityListView);
		}

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_chosecity);
		ScreenUtil.setStatusBarColor(
				this,
				getResources().getColor(R.color.bg_red));
	}

	@Override
	public void initData() {
		Intent data = getIntent();
		if (data != null && data.getExtras() != null) {
			selectedId = data.getExtras().getLong("choseId", -100);
		}

		loadCities();
	}

	@Override
	public void findViews() {
		backButton = (ImageView) findViewById(R.id.btn_back);
		cityListView = (ListView) findViewById(R.id.chosecity_list);

		backButton.setOnClickListener(this);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes cities directly, which works because this list has no header
				// views.
				returnCityResult(cities.get(position).id, cities.get(position).name);
			}
		});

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
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.slide_out_down, 0);
			break;
		default:
			break;
		}

	}

	private void returnCityResult(long id, String name) {
		Intent intent = new Intent();
		Bundle data = new Bundle();
		data.putLong("cityId", id);
		data.putString("cityName", name);
		intent.putExtras(data);
		// The result uses code 100 instead of RESULT_OK, so callers must check for 100.
		setResult(100, intent);
		finish();
		overridePendingTransition(R.anim.slide_out_down, 0);
	}

	private void loadCities() {
		showBlockingLoadingDialog();
		TimeFactory factory = new TimeFactory();
		Header[] headers = factory.buildHeaders(null);
		// No request parameters are sent; CityHandler turns the reply into the List<CityBean> that
		// onHttpResponse casts.
		RestManager.sendRequest(appContext, Constants.serviceCityUrl,
				headers, null, new CityHandler());
	}

}
