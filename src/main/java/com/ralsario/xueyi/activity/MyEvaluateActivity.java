package com.ralsario.xueyi.activity;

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
    this.titleView = ((TitleView)findViewById(2131624103));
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
    setContentView(2130903099);
    ScreenUtil.setStatusBarColor(this, getResources().getColor(2131558481));
  }

  @Override
  public boolean processMessage(Message message)
  {
    return false;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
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
    // No view id is matched, so taps registered on the title bar do nothing here.
    switch (view.getId())
    {
    default:
      return;
    }
  }
}
