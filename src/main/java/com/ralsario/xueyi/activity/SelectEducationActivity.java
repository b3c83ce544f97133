/*
 * Shows a server-fetched list of education options, marks the one whose id came in the launching
 * intent, and hands the tapped option back to the caller as an activity result. initData reads the
 * current id, and findViews wires the list and immediately sends the request. onHttpResponse fills
 * the adapter with the returned list. onItemClick looks the tapped row up in that same
 * educationBeans list, so list positions and adapter rows line up one to one.
 */
package com.ralsario.xueyi.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.IdentifyAdapter;
import com.ralsario.xueyi.bean.EducationBaseBean;
import com.ralsario.xueyi.bean.EducationBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.EducationHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class SelectEducationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TitleView titleView;
	private ListView listView;

	/**
	 * Empty until the response arrives, so no row can be tapped before then; onHttpResponse
	 * replaces it wholesale with the server list.
	 */
	private ArrayList<EducationBean> educationBeans = new ArrayList<EducationBean>();

	IdentifyAdapter adapter = null;
	private int educationId;

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.leftButton:
		case R.id.tv_title_left:
			handleBackPress();
			break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void initView() {
		setContentView(R.layout.custom_identify);
		ScreenUtil.setStatusBarColor(SelectEducationActivity.this, getResources().getColor(R.color.app_color));
	}

	@Override
	public void initData() {
    // Defaults to 0 when the caller passes no id, so no row is pre-checked unless the server
    // returns an option whose id is 0.
    educationId = getIntent().getIntExtra("educationId",0);
	}

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.tilte_simple);
		titleView.setLeftBtnClick(this);

		listView = (ListView) findViewById(R.id.list_identify);
    listView.setOnItemClickListener(this);
		adapter = new IdentifyAdapter(SelectEducationActivity.this);
		listView.setAdapter(adapter);

    // The dialog is shown before the request is sent, so it stays up until the response handler
    // dismisses it.
    showBlockingLoadingDialog();
    requestEducations();
	}

	@Override
	public void loadData() {

	}

	@Override
	public boolean processMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpResponse(HttpResponseEvent e, Object resultObj) {
    // Only type 10 responses belong to this screen; BaseActivity has already closed the dialog for
    // every response, a failed one too.
    if (e.requestType == 10) {
      dismissProgressDialog();
      educationBeans =((EducationBaseBean) resultObj).data;
      for(EducationBean bean:educationBeans){
        // Every bean whose id equals educationId is marked, so duplicate ids would all show as
        // checked.
        if(bean.id == educationId){
          bean.checked=true;
        }
      }
      adapter.setItems(educationBeans);
      adapter.notifyDataSetChanged();
    }
	}

	@Override
	public void onPause() {
		super.onPause();
	}

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    EducationBean bean  = educationBeans.get(position);
    Intent intent = new Intent();
    // The whole bean goes back under the key education, together with RESULT_OK, and the screen is
    // then left through handleBackPress.
    intent.putExtra("education",bean);
    setResult(RESULT_OK,intent);
    handleBackPress();
  }

  public void requestEducations(){
    MeFactory meFactory = new MeFactory();
    RequestParams requestParams = meFactory.createParams(this);
    Header[] headers = meFactory.buildHeaders(meFactory.stringParams);
    RestManager.sendRequest(appContext, Constants.customEducationUrl, headers, requestParams, new EducationHandler());
  }
}
