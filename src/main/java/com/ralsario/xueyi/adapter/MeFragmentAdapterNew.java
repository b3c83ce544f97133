/*
 * Lays out the profile page as a vertical list of sections, each a title above a GridView of
 * icons, built from the three groups (shop, customer and other management) carried by a
 * PersonDataBean. Until setPersonData is called the section list is empty, so nothing is shown.
 * Each getView call then builds a fresh MefragmentItemAdapter for that section's grid, passing the
 * section position as its layout type and the whole PersonDataBean for the data its click handler
 * needs.
 */
package com.ralsario.xueyi.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.IconBean;
import com.ralsario.xueyi.bean.PersonDataBean;
import com.ralsario.xueyi.util.DensityUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class MeFragmentAdapterNew extends BaseAdapter {

    private ArrayList<IconBean> icons = new ArrayList<IconBean>();

    private Context context;
    private ImageLoader imageLoader;
    private int userType;
    PersonDataBean personData;

    public MeFragmentAdapterNew(Context context) {
        this.context = context;
        this.imageLoader = ImageLoader.getInstance();
        // Seeds the user type from saved authority data; setPersonData later overwrites it with
        // the bean's customType.
        userType = SaveAuthorityUtils.getAuthority(Constants.customerTypeKey);
    }

    /**
     * Rebuilds the three sections in a fixed order (shop, customer, other), so the third section
     * always sits at position 2, the value MefragmentItemAdapter treats as its alternate layout. A
     * null bean throws on the first field access.
     */
    public void setPersonData(PersonDataBean personData) {
        this.personData = personData;
        icons.clear();
        icons.add(personData.shopManage);
        icons.add(personData.customManage);
        icons.add(personData.otherManage);

        userType = personData.customType;
    }

    @Override
    public int getCount() {
        return icons != null ? icons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return icons != null ? icons.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder(this);
            convertView = View.inflate(context, R.layout.adapter_me_fragment_item, null);
            mHolder.titleView = (TextView) convertView.findViewById(R.id.me_fragment_title);
            mHolder.gridView = (GridView) convertView.findViewById(R.id.me_fragment_gridview);
            // The grid size is set only when the row is first inflated: a section with more than
            // four icons gets a screen-wide grid 140dp high placed below me_line (five icons
            // trigger it, four do not). A recycled row keeps whatever params it was inflated with.
            if (icons.get(position).baseInfo != null && icons.get(position).baseInfo.size() > 4) {
                int height = DensityUtil.dip2px(context, 140.0F);
                int width = ScreenUtil.getScreenWidth(context);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                params.addRule(RelativeLayout.BELOW, R.id.me_line);
                mHolder.gridView.setLayoutParams(params);
            }
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        // 先设置数据
        String title = icons.get(position).title;
        // A section whose title is empty or equals "其他" hides the title view entirely, so its grid
        // has no heading.
        if (!TextUtils.isEmpty(title) && !title.equals("其他")) {
            mHolder.titleView.setText("" + title);
            mHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            mHolder.titleView.setVisibility(View.GONE);
        }


        // A new child adapter is created on every bind; its layout type is the section position,
        // so only the third section (position 2) uses the second item layout.
        if (position < icons.size()) {
            MefragmentItemAdapter adapter = new MefragmentItemAdapter(context, position);
            adapter.bindData(icons.get(position).baseInfo, this.personData);

            mHolder.gridView.setAdapter(adapter);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    static class ViewHolder {
        final MeFragmentAdapterNew adapter;
        TextView titleView;
        GridView gridView;

        ViewHolder(MeFragmentAdapterNew adapter) {
            this.adapter = adapter;
        }
    }
}
