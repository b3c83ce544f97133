/*
 * Shows the share choices as a bottom-anchored popup. onCreate registers this activity as
 * ShareLib.shareDialog so that ShareLib.closeShareDialog can finish it. It then lays out the
 * window and builds the title and grid from the ShareBean parsed from the "json" extra. Taps on
 * items go to EventHelper with this bean. Cancel, back and outside taps each finish the popup and
 * call CallBackUtils.handleCloseSharelib. onDestroy clears ShareLib's callback.
 */
package com.ralsario.sharelib;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsario.sharelib.bean.ShareBean;
import com.ralsario.sharelib.bean.ShareItem;
import com.ralsario.sharelib.listener.ShareItemClickListener;
import com.ralsario.sharelib.utils.CallBackUtils;
import com.ralsario.sharelib.utils.EventHelper;
import com.ralsario.sharelib.utils.Utils;

import java.util.ArrayList;

/**
 * 定义Dialog处理
 */
public class ShareDialogActivity extends AppCompatActivity {

    private TextView mTvTitle;
    private GridView mGridView;
    ShareBean mShareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any layout work, so ShareLib can close this dialog as soon as it
        // exists.
        ShareLib.shareDialog = this;
        setContentView(R.layout.activity_share_dialog);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The callback set by showShareDialog is cleared whenever this dialog is destroyed,
        // however it was closed.
        ShareLib.setCallBack(null);
        super.onDestroy();
    }

    private void initData() {
        String json = getIntent().getStringExtra("json");
        // When the json does not parse, the title and grid stay empty.
        mShareBean = Utils.parseShareBean(json);
        if (mShareBean != null) {
            String title = mShareBean.getTitle();
            String content = mShareBean.getContent();
            // For example, logkey "abc" becomes "_abc", and a missing logkey becomes "". The
            // result is kept in ShareLib for later event keys.
            ShareLib.logKey = TextUtils.isEmpty(mShareBean.getLogkey())?"":"_"+mShareBean.getLogkey();
            if (!TextUtils.isEmpty(title)) {
                String titleString = title;
                if (!TextUtils.isEmpty(content)) {
                    // Title "Share" with content "Shop" shows "Share-Shop". A content with no
                    // title shows nothing.
                    titleString = title + "-" + content;
                }
                mTvTitle.setText(titleString);
            }
            ArrayList<ShareItem> list = Utils.getShareItems(this, mShareBean);
            // Caps the columns at 5: 3 items give 3 columns, while 8 items give 5 columns over two
            // rows.
            mGridView.setNumColumns(list.size() > 5 ? 5 : list.size());
            GridAdapter adapter = new GridAdapter(this, list, new ShareItemClickListener() {
                @Override
                public void onItemClick(ShareItem item) {
                    EventHelper.handleShareDialogItemEvent(ShareDialogActivity.this, getClass().getSimpleName(), item, mShareBean);
                }
            });
            mGridView.setAdapter(adapter);

        }

    }


    /**
     * 初始化view
     */
    private void initViews() {
        Window window = getWindow();
        // The window sits at the bottom of the screen, spans the full width, and wraps its
        // content's height.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mGridView = (GridView) findViewById(R.id.gridView);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Zero animation ids remove the transition animation when the dialog leaves the screen.
        overridePendingTransition(0, 0);
    }

    /**
     * 点击取消分享
     */
    public void cancelShare(View view) {
        finish();
        CallBackUtils.handleCloseSharelib();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CallBackUtils.handleCloseSharelib();
    }

    /**
     * 控制点击外部消失框
     */
    public void onTouchOutSide(View view) {
        finish();
        CallBackUtils.handleCloseSharelib();
    }
}
