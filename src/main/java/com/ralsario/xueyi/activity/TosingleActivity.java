/*
 * Screen for refusing an order with a reason. On start it reads the order id and a flag from the
 * intent, shows a loading dialog and fetches the reason list, which fills a list view when the
 * reply arrives. Tapping a row marks it with a check icon; the last row stands for a free-text
 * reason and keeps submit disabled until text is typed. Submitting sends the order id, reason id
 * and reason text. On success it returns result code 1000 with an order status chosen from the
 * flag, then closes.
 */
package com.ralsario.xueyi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ReasonListAdapter;
import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.bean.ReasonBean;
import com.ralsario.xueyi.bean.ReasonListBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.JuFactory;
import com.ralsario.xueyi.handler.JuHandler;
import com.ralsario.xueyi.handler.ReasonListHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.MostHeidhtListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.apache.http.Header;

public class TosingleActivity extends BaseActivity {
private MostHeidhtListView reasonList;
LinearLayout otherInputLayout;
TextView submitButton;
EditText otherInput;
TextView countView;
private ImageView backButton;
/**
 * Filled from the reason-list reply; its last entry is treated as the free-text choice.
 */
ArrayList<ReasonBean> reasons;
/**
 * Check icon of the currently selected row, hidden again when another row is picked.
 */
ImageView selectedIcon;
private String orderId;
private ProgressDialog progressDialog3; 
/**
 * Stays -1 until a row is tapped, and submit stays unclickable until then.
 */
int selectedIndex = -1;
/**
 * Read from the intent with default 1000; it only decides the orderStatus extra returned on
 * success.
 */
private int flag = 1000;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.submit:
			progressDialog3 = new ProgressDialog(TosingleActivity.this);
			progressDialog3.setMessage("请稍后");
			progressDialog3.setCancelable(false);
			progressDialog3.show();
			// For the last row the typed text is sent, untrimmed, instead of the row's name; with
			// four reasons, index 3 takes the input text.
			ReasonBean bean = reasons.get(selectedIndex);
			if (selectedIndex != reasons.size() - 1) {
				submitRefuse(orderId, bean.getId(),
						bean.getName());
			} else {
				submitRefuse(orderId, bean.getId(),
						otherInput.getText().toString());
			}

			break;
		default:
			break;
		}

	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onHttpError(HttpResponseEvent event, String error) {
		super.onHttpError(event, error);
		// Both the base loading dialog and the submit dialog are closed; the submit dialog only
		// exists after a submit, hence the null check.
		dismissProgressDialog();
		if (progressDialog3 != null && progressDialog3.isShowing()) {
			progressDialog3.dismiss();
		}
	}

	@Override
	public void onHttpResponse(HttpResponseEvent event, Object result) {
		// Replies tagged 16 carry the reason list and replies tagged 27 the refusal result; each
		// branch dismisses its own dialog first.
		if (event.requestType == 16) {
			dismissProgressDialog();
			// 如果为空，一般为系统异常
			if (null == result) {
				dismissProgressDialog();
				Toast.makeText(TosingleActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
				return;
			}

			ReasonListBean bean = (ReasonListBean) result;
			reasons = bean.getData();
			
			// A fresh adapter replaces the list contents each time a reason reply arrives.
			ReasonListAdapter adapter = new ReasonListAdapter(this, reasons);
			reasonList.setAdapter(adapter);
		}
		
		if (event.requestType == 27) {
			progressDialog3.dismiss();
			// 如果为空，一般为系统异常
			if (null == result) {
				progressDialog3.dismiss();
				Toast.makeText(TosingleActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
				return;
			}

			JieOrJuBean bean = (JieOrJuBean) result;
			if (bean.getStatus()) {
				Toast.makeText(TosingleActivity.this, "拒单成功", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// The default flag 1000 yields orderStatus 1; any other flag yields 5.
				if (flag == 1000) {
					intent.putExtra("orderStatus", 1);
				} else {
					intent.putExtra("orderStatus", 5);
				}

				setResult(1000, intent);
				finish();
			} else {
				Toast.makeText(TosingleActivity.this, "拒单失败", Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_to_single);
		ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.top_bg_green));
	}

	@Override
	public void initData() {
		
		// Intent extras are read here, before the reason request, so submitRefuse later has the
		// order id.
		flag = getIntent().getIntExtra("flag", 1000);
		orderId = getIntent().getStringExtra("orderId");
		
		showLoadingDialog();
		// 获取拒单原因
		loadReasons();
	}

	@Override
	public void findViews() {
		reasonList = (MostHeidhtListView) this.findViewById(R.id.reason_list);
		otherInputLayout = (LinearLayout) this.findViewById(R.id.otherInput);
		submitButton = (TextView) this.findViewById(R.id.submit);
		otherInput = (EditText) this.findViewById(R.id.other);
		backButton = (ImageView) this.findViewById(R.id.back);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// Must follow setOnClickListener, which marks the view clickable; this keeps submit
		// disabled until a reason is chosen.
		submitButton.setClickable(false);
		countView = (TextView) this.findViewById(R.id.count);

		
		reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Tapping the already selected row does nothing.
				if (selectedIndex != position) {
					selectedIndex = position;
					ImageView select = (ImageView) view
							.findViewById(R.id.select);
					if (selectedIcon != null) {
						selectedIcon.setVisibility(View.GONE);
					}
					select.setVisibility(View.VISIBLE);
					selectedIcon = select;

					// Choosing the last row reveals the text input and disables submit until text
					// exists; any other row hides the input and enables submit at once.
					if (position == reasons.size() - 1) {// 点击了其他
						submitButton.setTextColor(getResources().getColor(
								R.color.button_uncheck));
						submitButton.setClickable(false);
						submitButton
								.setBackgroundResource(R.drawable.not_allow_point_origin_shape);
						otherInputLayout.setVisibility(View.VISIBLE);
					} else {
						submitButton.setTextColor(getResources().getColor(
								R.color.bottom_tabbar_normalcolor));
						submitButton.setClickable(true);
						submitButton
								.setBackgroundResource(R.drawable.refuse_bottom_button_shape);
						otherInputLayout.setVisibility(View.GONE);
					}
				}

			}

		});

		otherInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Length is taken without trimming, so "ab " counts as 3 and shows "3/50"; any
				// non-empty text enables submit.
				if (otherInput.getText().toString().length() != 0) {
					submitButton.setTextColor(getResources().getColor(
							R.color.bottom_tabbar_normalcolor));
					submitButton.setClickable(true);
					submitButton
							.setBackgroundResource(R.drawable.refuse_bottom_button_shape);
				} else {
					submitButton.setTextColor(getResources().getColor(
							R.color.button_uncheck));
					submitButton.setClickable(false);
					submitButton
							.setBackgroundResource(R.drawable.not_allow_point_origin_shape);
				}
				countView.setText(otherInput.getText().toString().length()
						+ "/50");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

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

	private void loadReasons() {
		JuFactory factory = new JuFactory();
		// The reason-list request carries no parameters.
		RequestParams params = factory.emptyParams();
		Header[] headers = factory.buildHeaders(factory.stringParams);
		
		RestManager.sendRequest(this, Constants.cancelReasonUrl, headers,
				params, new ReasonListHandler());
	}
	
	private void submitRefuse(String orderNo,String reasonid, String reason) {
		JuFactory factory = new JuFactory();
		// Headers come from the same factory instance's stringParams, read after the refusal
		// params are built.
		RequestParams params = factory.refundParams(this, orderNo,reasonid, reason);
		Header[] headers = factory.buildHeaders(factory.stringParams);
		RestManager.sendRequest(this, Constants.cancelOrderUrl, headers, params,
				new JuHandler());
	}

}
