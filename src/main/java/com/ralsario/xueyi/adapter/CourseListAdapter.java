/*
 * Shows courses as swipeable list rows and turns row actions into callbacks and events. The
 * constructor reads four integer flags from DJShareFileUtil. The swipe flag and the two
 * shelf-action flags decide whether swiping and the take-down and put-up buttons are available.
 * The binding override fills one inflated row from the CourserBean at that position. It sends the
 * delete button to the registered OnItemDeleteClickListener and posts the shelf action as a
 * CourserUpDownEvent on the default EventBus. Row positions are indexes into the courses list
 * given to the constructor, which getCount also reads.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.event.CourserUpDownEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CourseListAdapter extends BaseSwipeAdapter {
    private Context context;
    private ArrayList<CourserBean> courses;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Stub, loading and empty-URI cases all show course_image_default. Images are cached in memory
     * and on disk and decoded as RGB_565. RoundedBitmapDisplayer(0) uses a corner radius of 0, so
     * corners stay square.
     */
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.course_image_default).showImageOnLoading(R.drawable.course_image_default)
            .showImageForEmptyUri(R.drawable.course_image_default).cacheInMemory(true).cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(0)).build();
    private int swipeEnabled;
    private int showFlag;
    private int offShelfVisible;
    private int onShelfVisible;

    public CourseListAdapter(Context ctx, ArrayList<CourserBean> courses) {
        this.context = ctx;
        this.courses = courses;
        this.inflater = LayoutInflater.from(ctx);
        imageLoader = ImageLoader.getInstance();
        // Each flag is read only once, here, and defaults to 1 when nothing is stored. A value
        // stored later reaches only adapters built after it.
        swipeEnabled = DJShareFileUtil.getInstance().getInt(Constants.productDelKey, 1);
        showFlag = DJShareFileUtil.getInstance().getInt(Constants.productUpdateKey, 1);
        offShelfVisible = DJShareFileUtil.getInstance().getInt(Constants.productDownlineKey, 1);
        onShelfVisible = DJShareFileUtil.getInstance().getInt(Constants.productOnlineKey, 1);
    }

    /**
     * Returns the id of the SwipeLayout inside a row; the binding method calls this too, to find
     * that layout.
     */
    @Override
    public int a(int position) {
        return R.id.swipe;
    }

    /**
     * Inflates a new course_list_row against parent without attaching it; no data is bound at this
     * step.
     */
    @Override
    public View a(int position, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.course_list_row, parent, false);
    }

    /**
     * Receives the position of the row whose delete button was pressed; it is set only through the
     * setter below.
     */
    OnItemDeleteClickListener onItemDeleteClickListener;

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    @Override
    public void a(final int position, View convertView) {
        final SwipeLayout swipeLayout = (SwipeLayout) convertView
                .findViewById(a(position));

        // A stored value of 1 allows swiping; any other value locks the row closed, so the delete
        // button underneath cannot be reached by swiping.
        if (swipeEnabled == 1) {
            swipeLayout.setSwipeEnabled(true);
        } else {
            swipeLayout.setSwipeEnabled(false);
        }
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void a(SwipeLayout layout) {
            }
        });

        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void a(SwipeLayout layout, boolean surface) {
            }
        });

        // Passes the position captured when this row was bound, then closes the swipe layer so the
        // row slides back.
        convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemDeleteClickListener.onItemDelete(position);
                swipeLayout.close();
            }
        });

        final CourserBean bean = courses.get(position);

        TextView titleView = (TextView) convertView.findViewById(R.id.course_title);//标题
        ImageView approvalIcon = (ImageView) convertView.findViewById(R.id.approvalIcon);//图标(认证图标)
        TextView price1View = (TextView) convertView.findViewById(R.id.item_price);//价格1
        TextView price2View = (TextView) convertView.findViewById(R.id.item_price2);//价格2

        ImageView picView = (ImageView) convertView.findViewById(R.id.course_pic);//图片

        TextView desc1View = (TextView) convertView.findViewById(R.id.item_des);//描述1
        TextView desc2View = (TextView) convertView.findViewById(R.id.item_des2);//描述2

        RelativeLayout serviceLayout = (RelativeLayout) convertView.findViewById(R.id.item_service);
        TextView statusView = (TextView) convertView.findViewById(R.id.item_status);//售卖状态
        TextView actionView = (TextView) convertView.findViewById(R.id.action);//下架或者上架
        TextView kindView = (TextView) convertView.findViewById(R.id.item_kind);
        ImageView kindIcon = (ImageView) convertView.findViewById(R.id.icon_one_dollar_carry);

        // productStatus 1 offers 下架 (take down), gated by offShelfVisible; 2 offers 上架 (put up),
        // gated by onShelfVisible; 0 hides the action. Any other value leaves the text and
        // visibility as they already were on this view.
        int ps = bean.productStatus;

        if (ps == 1) {
            actionView.setText("下架");
            if (offShelfVisible == 1) {
                actionView.setVisibility(View.VISIBLE);
            } else {
                actionView.setVisibility(View.GONE);
            }
        } else if (ps == 2) {
            actionView.setText("上架");
            if (onShelfVisible == 1) {
                actionView.setVisibility(View.VISIBLE);
            } else {
                actionView.setVisibility(View.GONE);
            }
        } else if (ps == 0) {
            actionView.setVisibility(View.GONE);
        }

        // The click only posts an event: productId goes in the time field and the current
        // productStatus in direction. The row and bean are not changed here, so the label stays
        // the same until the data is bound again.
        actionView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CourserUpDownEvent event = new CourserUpDownEvent();
                event.time = bean.productId;
                event.direction = bean.productStatus;
                EventBus.getDefault().post(event);
            }
        });

        statusView.setText("商品状态：" + bean.productStatusDesc);

        kindView.setText(bean.productKindDesc);

        // The small kind icon appears only for productKind 1.
        if (bean.productKind == 1) {
            kindIcon.setVisibility(View.VISIBLE);
        } else {
            kindIcon.setVisibility(View.GONE);
        }

        titleView.setText("" + bean.title);

        // First resets to the one-service layout, so a view bound earlier with two services does
        // not keep its second line.
        desc1View.setVisibility(View.VISIBLE);
        price1View.setVisibility(View.VISIBLE);

        desc2View.setVisibility(View.GONE);
        price2View.setVisibility(View.GONE);

        if (bean != null && bean.serviceList != null && bean.serviceList.size() > 0) {
            // Only the text before the first "-" is shown; for example, "Piano-60min" becomes
            // "Piano". A description without "-" is shown whole.
            desc1View.setText(bean.serviceList.get(0).desc.split("-")[0]);
            price1View.setText(bean.serviceList.get(0).price + "元");

            // The second line appears only when the list has exactly two entries; with three or
            // more, only the first service is shown.
            if (bean.serviceList.size() == 2) {
                desc2View.setVisibility(View.VISIBLE);
                desc2View.setText(bean.serviceList.get(1).desc.split("-")[0]);
                price2View.setVisibility(View.VISIBLE);
                // The second price is also cut at the first "-" before 元 is added; for example,
                // "100-200" shows as "100元". The first price is shown in full.
                price2View.setText(bean.serviceList.get(1).price.split("-")[0] + "元");
            }
        }

        // Loads bean.pic asynchronously with the shared options above; the default image shows
        // until the load finishes.
        imageLoader.displayImage(bean.pic, picView, displayOptions);

        // approvalStatus 1 shows the approving icon, 2 hides the icon and 3 shows the other
        // approval icon. Any other value leaves the icon as it was.
        if (bean.approvalStatus == 1) {
            approvalIcon.setVisibility(View.VISIBLE);
            approvalIcon.setBackgroundResource(R.drawable.icon_course_approving);
        } else if (bean.approvalStatus == 2) {
            approvalIcon.setVisibility(View.GONE);
        } else if (bean.approvalStatus == 3) {
            approvalIcon.setVisibility(View.VISIBLE);
            approvalIcon.setBackgroundResource(R.drawable.icon_approved_non);
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return courses != null ? courses.size() : 0;
    }

    /**
     * Returns the position itself, not the CourserBean; callers must index into the courses list
     * themselves.
     */
    @Override
    public Object getItem(int arg0) {
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    public interface OnItemDeleteClickListener {

        public abstract void onItemDelete(int position);

    }
}
