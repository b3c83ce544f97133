/*
 * Shows the evaluation screen's layout with a colored status bar and a title bar that reports
 * clicks to this activity. Only the left button acts, and it finishes the activity; data loading,
 * messages and results are left empty.
 */
package com.ralsario.xueyi.activity;

import com.ralsario.xueyi.R;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.ralsario.xueyi.event.HideLoadingEvent;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.TitleView;

public class MyEvaluateActivity extends BaseActivity
{
  private TitleView titleView;

  @Override
  public void findViews()
  {
    this.titleView = ((TitleView)findViewById(R.id.titleView));
    // The right text is wired to this activity, but onClick's default branch ignores it, so
    // tapping it does nothing.
    this.titleView.setRightTextClick(this);
    this.titleView.setLeftBtnClick(this);
  }

  @Override
  public void onOtherEvent(Object event)
  {
    // Only HideLoadingEvent is handled; this screen sends no requests of its own, so
    // onHttpResponse stays empty.
    if ((event instanceof HideLoadingEvent))
    {
      dismissProgressDialog();
    }
  }

  @Override
  public void onHttpResponse(HttpResponseEvent event, Object result)
  {
  }

  @Override
  public void initData()
  {
  }

  @Override
  public void initView()
  {
    setContentView(R.layout.activity_my_evaluate);
    ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.color_e6454a));
  }

  @Override
  public boolean processMessage(Message message)
  {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // No request codes are handled here; the call only forwards to the base class.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void loadData()
  {
  }

  @Override
  public boolean handleMessage(Message message)
  {
    return false;
  }

  @Override
  public void onClick(View view)
  {
    // Any id other than leftButton returns without effect.
    switch (view.getId())
    {
    case R.id.leftButton:
      finish();
      return;
    default:
      return;
    }
  }
}
