/*
 * Runs a four-page swipeable onboarding guide with a row of dot indicators, then hands off to the
 * main or login screen. initView sets the layout, so findViews, which looks up views in it, has to
 * run after initView. findViews inflates the pages, attaches the adapter and page listener, and
 * builds one dot per page. As pages change, the listener highlights the matching dot and shows the
 * start button only on the last page, and a start tap calls enterApp, which finishes this screen.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.InitProjectUtil;

import java.util.ArrayList;
import java.util.List;
import android.support.v4.view.PagerAdapter;

//新手指导 Activity
public class GuidActivity extends BaseActivity {
    private ViewPager viewPager;  //用于左右滑动切换的视图容器
    private ViewGroup indicatorContainer = null;
    private List<View> pageViews;  //用于存放滑动视图的页面
    /**
     * One dot per page, filled by addIndicators; the nested page listener reads this array and the
     * two buttons directly.
     */
    ImageView[] indicators = null;  //imageview数组,用来表示页面的当前状态
    Button startButton;  // “立即体验”按钮
    Button skipButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_start:    //滑动到最后一张时显示的start按钮图片
                enterApp();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty so the back key does not close the guide.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Picks the next screen from the stored user id: a non-empty id runs InitProjectUtil.init and
     * opens MainActivity, while a missing id (default "") opens LoginActivity. Either way finish()
     * takes the guide off the back stack.
     */
    private void enterApp() {
        String userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        if (userId.length() > 0) {
            InitProjectUtil.init(this);
            Intent intent = new Intent();
            intent.setClass(GuidActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(GuidActivity.this, LoginActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void findViews() {
        viewPager = (ViewPager) findViewById(R.id.vpGuide);
        indicatorContainer = (ViewGroup) findViewById(R.id.rlIndicator);
        startButton = (Button) findViewById(R.id.guide_start);  // “立即体验”按钮
        startButton.setOnClickListener(this);
        skipButton = (Button)findViewById(R.id.btn_skip);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View view1 = inflater.inflate(R.layout.guide_tab1, null);
        View view2 = inflater.inflate(R.layout.guide_tab2, null);
        View view3 = inflater.inflate(R.layout.guide_tab3, null);
        View view4 = inflater.inflate(R.layout.guide_tab4, null);
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
        // The adapter gets the page list, and the listener holds this activity to reach the
        // indicators and buttons.
        viewPager.setAdapter(new LeadPagerAdapter(this, pageViews));
        viewPager.addOnPageChangeListener(new MyPageChangeListener(this));
        // Dots come from the page count, so a fifth page added above gets a fifth dot, and the
        // last-page check in the listener follows along.
        addIndicators(pageViews.size());
    }

    /**
     * Builds count dots in indicatorContainer. With count 4, dot 0 starts selected and dots 1 to 3
     * start unselected, and each dot after the first gets a 9-pixel left margin.
     */
    private void addIndicators(int count) {
        indicators = new ImageView[count];
        ImageView imageView = null;   // 此处的图片是下面的小点上的图片
        int size = indicators.length;
        for (int i = 0; i < size; i++) {
            imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i != 0)
                params.setMargins(9, 0, 0, 0);
            imageView.setLayoutParams(params);
            indicators[i] = imageView;
            if (i == 0) {
                indicators[i].setBackgroundResource(R.drawable.page_control_selected);
            } else {
                indicators[i].setBackgroundResource(R.drawable.page_control_unselect);
            }
            indicatorContainer.addView(indicators[i]);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_guid);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.guide_bar_color));
    }

    @Override
    public void initData() {
        // Writes true under the first-run key in shared storage; nothing in this class reads it
        // back.
        DJShareFileUtil.getInstance().putBoolean(Constants.isFirstKey, true);
    }

    @Override
    public void onHttpResponse(HttpResponseEvent hre, Object data) {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    //引导界面的适配器
    public static class LeadPagerAdapter extends PagerAdapter
    {
        /**
         * The same view objects are added to the pager, removed from it and returned as page keys.
         */
        public List<View> pages;

        public LeadPagerAdapter(GuidActivity activity, List pages)
        {
            super();
            this.activity = activity;
            this.pages = pages;
        }

        /**
         * Removes the page's view when the pager drops it; instantiateItem adds the same view back
         * when the page is needed again.
         */
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager)container).removeView((View)pages.get(position));
        }

        public int getCount()
        {
            // A null list yields zero pages instead of a NullPointerException.
            return pages != null ? pages.size() : 0;
        }

        public Object instantiateItem(View container, int position)
        {
            View v = (View)pages.get(position);
            ((ViewPager)container).addView(v);
            // Returns the view itself as the page key, which is why isViewFromObject can compare
            // by identity.
            return pages.get(position);
        }

        public boolean isViewFromObject(View arg0, Object arg1)
        {
            return arg0 == arg1;
        }

        final GuidActivity activity;
    }

    static class MyPageChangeListener
        implements ViewPager.OnPageChangeListener
    {

        MyPageChangeListener(GuidActivity activity)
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
         * Marks only the dot at index as selected and resets the rest. With 4 dots, indexes 0 to 2
         * hide the start button and index 3 (length - 1) shows it; skipButton is set to GONE in
         * both branches.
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
}
