/*
 * Collects free-text feedback and submits it. A TextWatcher on contentEdit makes the submit view
 * clickable and styled only while the trimmed text is non-empty, and it keeps a length counter
 * current. submitFeedback shows a non-cancelable progress dialog, builds params and headers with
 * YiJianFanKuiFactory and sends them to feedBackUrl. onHttpResponse for type 42 dismisses the
 * dialog, finishes on success, and reports each outcome.
 */
package com.ralsario.xueyi.activity;

import android.app.ProgressDialog;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.YiJianFanKuiFactory;
import com.ralsario.xueyi.handler.YiJianFanKuiHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.MyToast;
import com.ralsario.xueyi.util.ScreenUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public class YiJianFanKuiActivity extends BaseActivity {

    EditText contentEdit;
    TextView submitView;
    /**
     * Created once in findViews and reused for every submit; within this file, only the type 42
     * response dismisses it.
     */
    private ProgressDialog progressDialog4;
    private ImageView backIcon;
    TextView countView;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_icon:
                finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object obj) {
        if (event.requestType == 42) {
            // Dismissed before the null check, so a null response also releases the screen and
            // shows a system error toast.
            progressDialog4.dismiss();
            if (obj == null) {
                Toast.makeText(YiJianFanKuiActivity.this, "系统异常", Toast.LENGTH_SHORT).show();
            } else {
                JieOrJuBean bean;
                bean = (JieOrJuBean) obj;
                if (bean.getStatus()) {
                    // On success the screen closes and a success toast is shown; on failure the
                    // screen stays so the text can be sent again.
                    finish();
                    MyToast.showToast(YiJianFanKuiActivity.this, "提交成功", true);
                } else {
                    MyToast.showToast(YiJianFanKuiActivity.this, "提交失败", false);
                }
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.xueyi_activity_yijianfankui);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.actionbar_color));
    }

    @Override
    public void initData() {

    }

    @Override
    public void findViews() {
        contentEdit = (EditText) findViewById(R.id.content_edit);
        submitView = (TextView) findViewById(R.id.bar_title_btn4);
        backIcon = (ImageView) findViewById(R.id.back_icon);
        progressDialog4 = new ProgressDialog(this);
        backIcon.setOnClickListener(this);
        countView = (TextView) findViewById(R.id.count_view);
        submitView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                submitFeedback();
            }
        });
        // Must follow setOnClickListener, which makes a view clickable; the watcher sets it
        // clickable again once text is typed.
        submitView.setClickable(false);

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Whitespace-only text counts as empty, so it cannot be submitted.
                if (contentEdit.getText().toString().trim().length() != 0) {
                    submitView.setTextColor(getResources().getColor(R.color.font_color_white));
                    submitView.setClickable(true);
                    submitView.setBackgroundResource(R.drawable.qu_shape);
                } else {
                    submitView.setTextColor(getResources().getColor(R.color.font_color_grey));
                    submitView.setClickable(false);
                    submitView.setBackgroundResource(R.drawable.make_shape);
                }
                // The counter shows the trimmed length, so text of two spaces, then ab, then a
                // space shows 2/200.
                countView.setText(contentEdit.getText().toString().trim().length() + "/200");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    final void submitFeedback() {
        progressDialog4.setMessage("提交中");
        // Not cancelable, so the user cannot dismiss it while the request is pending.
        progressDialog4.setCancelable(false);
        progressDialog4.show();
        YiJianFanKuiFactory factory = new YiJianFanKuiFactory();
        // The untrimmed text is sent, so surrounding spaces go with it, along with the stored uid
        // or an empty string.
        RequestParams params =
                factory.buildFeedbackParams(this,
                        DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""),
                        contentEdit.getText().toString());
        // Headers are built from map, which is assumed to have been filled by
        // buildFeedbackParams just above, so the order matters.
        Header[] headers = factory.buildHeaders(factory.map);
        RestManager.sendRequest(YiJianFanKuiActivity.this, Constants.feedBackUrl, headers, params,
                new YiJianFanKuiHandler());
    }

    @Override
    public void loadData() {


    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }
}
