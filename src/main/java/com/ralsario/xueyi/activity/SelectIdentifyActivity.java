/*
 * Lets the user pick an identity from a server list tied to the logged-in user, pre-checking the
 * one whose id the caller passed, and returns the choice as an activity result. findViews reads
 * the stored user id, shows a blocking dialog and sends the request. onHttpResponse fills the
 * adapter with identifyBeans. onItemClick indexes that same list, so a tap maps straight to the
 * bean shown in that row.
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
import com.ralsario.xueyi.bean.IdentifyBaseBean;
import com.ralsario.xueyi.bean.IdentifyBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.MeFactory;
import com.ralsario.xueyi.handler.IdentifyHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class SelectIdentifyActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TitleView titleView;
	private ListView listView;
	private String userId;
	private int identityId;

	private ArrayList<IdentifyBean> identifyBeans = new ArrayList<IdentifyBean>();

	private IdentifyAdapter adapter = null;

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
		setContentView(R.layout.custom_education);
		ScreenUtil.setStatusBarColor(SelectIdentifyActivity.this, getResources().getColor(R.color.app_color));
	}

	@Override
	public void initData() {
  // Is 0 when no identityId extra is given, which then matches only an option whose id is 0.
  identityId = getIntent().getIntExtra("identityId",0);
  }

	@SuppressLint("CutPasteId")
	@Override
	public void findViews() {
		titleView = (TitleView) findViewById(R.id.tilte_simple);
		titleView.setLeftBtnClick(this);

		listView = (ListView) findViewById(R.id.list_identify);
    listView.setOnItemClickListener(this);
    adapter = new IdentifyAdapter(SelectIdentifyActivity.this);
		listView.setAdapter(adapter);
    // Read before requestIdentifies runs so the request can carry it; an empty string is sent when
    // no user id has been saved.
    userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
    showBlockingLoadingDialog();
    requestIdentifies();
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
    // The dialog is closed before the type check, so any response, including one for another
    // request type, ends the blocking wait.
    dismissProgressDialog();
    if (e.requestType == 11) {
      identifyBeans = ((IdentifyBaseBean) resultObj).data;
      // Marking happens before setItems so the adapter shows the preselection on its first draw
      // after the data arrives.
      for(IdentifyBean bean:identifyBeans){
        if(bean.id == identityId){
          bean.checked=true;
        }
      }
      adapter.setItems(identifyBeans);
      adapter.notifyDataSetChanged();
      dismissProgressDialog();
    }
	}

	@Override
	public void onPause() {
		super.onPause();
	}

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    IdentifyBean bean  = identifyBeans.get(position);
    Intent intent = new Intent();
    // Sent back under the key identify together with RESULT_OK, after which the screen is left
    // through handleBackPress.
    intent.putExtra("identify",bean);
    setResult(RESULT_OK, intent);
    handleBackPress();
  }

  public void requestIdentifies(){
    MeFactory meFactory = new MeFactory();
    RequestParams requestParams = meFactory.customParams(this, userId);
    Header[] headers = meFactory.buildHeaders(meFactory.stringParams);
    RestManager.sendRequest(appContext, Constants.customIdentityUrl, headers, requestParams, new IdentifyHandler());
  }
}
