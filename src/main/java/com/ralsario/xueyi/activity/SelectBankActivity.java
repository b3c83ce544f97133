/*
 * Fetches the bank list from the server and lets the user pick one bank to hand back. findViews
 * shows a blocking dialog and sends the request, then onHttpResponse fills the list and checks the
 * bank whose id equals the "bankCardTypeId" extra. Tapping a row ends the screen with RESULT_OK
 * and the chosen BankBean.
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
import com.ralsario.xueyi.adapter.BankAdapter;
import com.ralsario.xueyi.bean.BankBaseBean;
import com.ralsario.xueyi.bean.BankBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.BankListHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class SelectBankActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private TitleView titleView;
	private ImageView backButton;
	private ListView bankListView;
	private ArrayList<BankBean> bankList = new ArrayList<BankBean>();
	private BankAdapter bankAdapter;
	/**
	 * Id of the bank to check in advance; 0 when the extra is missing.
	 */
	private int bankCardTypeId;

	@Override
	public void initView() {
		setContentView(R.layout.activity_selectbank);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.ColorRed));
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		bankCardTypeId = intent.getIntExtra("bankCardTypeId", 0);
	}

	@Override
	@SuppressLint("CutPasteId")
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.titleView);
		titleView.setLeftBtnClick(this);

		backButton = (ImageView) findViewById(R.id.leftButton_iv);
		backButton.setImageResource(R.drawable.icon_top_back_white);
		bankAdapter = new BankAdapter(this);
		bankListView = (ListView) findViewById(R.id.bankListView);
		bankListView.setOnItemClickListener(this);
		bankListView.setAdapter(bankAdapter);

		// This dialog is closed in onHttpResponse once the list arrives.
		showBlockingLoadingDialog();
		requestBankList();
	}

	@Override
	public void loadData() {

	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
		case R.id.leftButton_iv:
			finish();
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

	public void requestBankList() {
		MeFactory factory = new MeFactory();
		RequestParams params = factory.createParams(this);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(appContext, Constants.bankListWithdrawUrl, headers, params, new BankListHandler());
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object pojoObject) {
		switch (event.requestType) {
		case 20:
			BankBaseBean bankListBean = (BankBaseBean) pojoObject;
			// bankList is replaced by the server list so the positions in onItemClick index the
			// same rows the adapter shows. Every bean with a matching id is checked, so duplicate
			// ids would all be marked.
			bankList = bankListBean.data;
			for (BankBean bean : bankList) {
				if (bean.id == bankCardTypeId) {
					bean.checked = true;
				}
			}
			bankAdapter.setData(bankList);
			bankAdapter.notifyDataSetChanged();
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position comes from the list view, so it lines up with bankList as set in
		// onHttpResponse.
		BankBean bean = bankList.get(position);

		Intent intent = new Intent(this, BindBankCardActivity.class);
		intent.putExtra(Constants.bankBeanKey, bean);

		// The result goes to the activity that started this one for a result; only the extra
		// matters here, because the class named in the intent does not route it.
		setResult(RESULT_OK, intent);
		finish();

	}

}
