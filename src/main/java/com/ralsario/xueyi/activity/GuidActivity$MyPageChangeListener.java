package com.ralsario.xueyi.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralsario.xueyi.R;

class GuidActivity$MyPageChangeListener
    implements ViewPager.OnPageChangeListener
{

    GuidActivity$MyPageChangeListener(GuidActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int arg0)
    {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2)
    {
    }

    /**
     * Assumes indicators has one entry per page, so index is always a valid slot.
     */
    public void onPageSelected(int index)
    {  //滑动到某一页时
        for (int i = 0; i < activity.indicators.length; i++)
        {
            if (index == i)
            {
                activity.indicators[index].setBackgroundResource(R.drawable.page_control_selected); //当前页的指示条图片
            } else
            {
                activity.indicators[i].setBackgroundResource(R.drawable.page_control_unselect); //非当前页的指示条图片
            }
        }
         // The start button shows only on the last page; the skip button stays hidden on every
         // page.
         if (index < activity.indicators.length - 1) {
            activity.skipButton.setVisibility(View.GONE);
             activity.startButton.setVisibility(View.GONE);
        } else  {
             activity.skipButton.setVisibility(View.GONE);
             activity.startButton.setVisibility(View.VISIBLE);
        }
    }

    final GuidActivity activity;
}
