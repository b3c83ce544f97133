package com.ralsario.xueyi.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

//引导界面的适配器
public class GuidActivity$LeadPagerAdapter extends PagerAdapter
{
    public List<View> pages;

    /**
     * The pages list is kept as passed, not copied, so later changes to it show up in the pager.
     */
    public GuidActivity$LeadPagerAdapter(GuidActivity activity, List pages)
    {
        super();
        this.activity = activity;
        this.pages = pages;
    }

    /**
     * Removes the same view instance that instantiateItem added for this position.
     */
    public void destroyItem(View container, int position, Object object)
    {
        ((ViewPager)container).removeView((View)pages.get(position));
    }

    public int getCount()
    {
        // A null page list counts as zero pages.
        return pages != null ? pages.size() : 0;
    }

    public Object instantiateItem(View container, int position)
    {
        View v = (View)pages.get(position);
        ((ViewPager)container).addView(v);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity.
        return pages.get(position);
    }

    public boolean isViewFromObject(View arg0, Object arg1)
    {
        return arg0 == arg1;
    }

    final GuidActivity activity;
}
