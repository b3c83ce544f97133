package com.dortefen.jiazheng.lib.messagelib.activity;

import android.support.v4.view.ViewPager;

class MessageCenterActivity$1 implements ViewPager.OnPageChangeListener {
    final MessageCenterActivity activity;

    MessageCenterActivity$1(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 is the system-message page, which has no edit mode, so the toggle is hidden
        // there.
        if (position == 1) {
            this.activity.btnEdit.setVisibility(8);
        } else {
            this.activity.btnEdit.setVisibility(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
