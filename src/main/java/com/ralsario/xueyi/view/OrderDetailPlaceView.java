/*
 * Shows the place section of an order detail: customer photo and name, service type, an optional
 * remark, expected time and address, plus chat, call and map actions. The constructors inflate the
 * layout and bind the child views and click handlers once. setData later stores the
 * OrderDetailBean and fills every bound view from it. The click handlers read the stored detail
 * field at tap time, so they act on whichever bean was passed most recently.
 */
package com.ralsario.xueyi.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.MapActivity;
import com.ralsario.xueyi.bean.OrderDetailBean;
import com.ralsario.xueyi.util.JzimInitUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

public class OrderDetailPlaceView extends BaseView implements View.OnClickListener {

    Context context;
    OrderDetailBean detail;

    public OrderDetailPlaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        // getInstance returns the shared Universal Image Loader singleton; it must be assigned
        // before setDesc runs, since the photo is displayed through it.
        imageLoader = ImageLoader.getInstance();
        initViews();
    }

    public OrderDetailPlaceView(Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        initViews();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Keeps the bean for the click handlers and redraws the section; passing null makes setDesc
     * throw a NullPointerException on its first getter.
     */
    @Override
    public void setData(OrderDetailBean detail) {

        this.detail = detail;

        setDesc();

    }

    private RoundImageView photoView;
    private TextView nameView;
    private LinearLayout infoLayout;
    private TextView serviceTypeTitleView;
    private TextView remarkTitleView;
    private TextView serviceTypeDescView;
    private TextView expectTimeTitleView;
    private TextView expectTimeView;
    private TextView addressDescView;
    private TextView addressView;
    private TextView statusView;
    private View container;

    private TextView userTitleView;

    private ImageView iconView;

    /**
     * The user_deflate placeholder appears as the stub, while loading and for an empty URI. Images
     * are cached in memory and on disc and decoded as RGB_565, which uses two bytes per pixel and
     * no alpha.
     */
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.user_deflate).showImageOnLoading(R.drawable.user_deflate).showImageForEmptyUri(R.drawable.user_deflate).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    public ImageLoader imageLoader;

    private void initViews() {

        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls below search those children.
        LayoutInflater.from(context).inflate(R.layout.order_detail_place, this);

        nameView = (TextView) this.findViewById(R.id.tv_name);
        serviceTypeTitleView = (TextView) this.findViewById(R.id.tv_service_title);

        infoLayout = (LinearLayout) this.findViewById(R.id.llyt_satisfation);
        serviceTypeDescView = (TextView) this.findViewById(R.id.tv_type);

        remarkTitleView = (TextView) this.findViewById(R.id.tv_remark_title);
        remarkView = (TextView) this.findViewById(R.id.tv_remark);
        remarkLayout = (LinearLayout) this.findViewById(R.id.llyt_remark);

        serviceTypeDescView = (TextView) this.findViewById(R.id.tv_type);
        expectTimeTitleView = (TextView) this.findViewById(R.id.tv_expect_time_title);
        expectTimeView = (TextView) this.findViewById(R.id.tv_expect_time);
        addressDescView = (TextView) this.findViewById(R.id.tv_address_desc);
        addressView = (TextView) this.findViewById(R.id.tv_address);
        statusView = (TextView) this.findViewById(R.id.tv_arrived);
        container = (View) this.findViewById(R.id.rlyt_container);
        iconView = (ImageView) this.findViewById(R.id.img_comment);
        locationLayout = (RelativeLayout) this.findViewById(R.id.rlyt_location);

        callButton = (ImageView) this.findViewById(R.id.img_call);
        chatButton = (ImageView) this.findViewById(R.id.img_chat);
        chatButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Taps before setData do nothing here. The IM manager is initialised on first use,
                // then a ContactBean built from the order's app code, uid and account name opens
                // the chat screen.
                if (detail != null) {
                    if (!JZIMManager.getInstance().isHasInited()) {
                        JzimInitUtil.init2();
                    }
                    int appcode = detail.getAppcode();
                    String accountName = detail.getAccountName();
                    String uid = detail.getUid();
                    ContactBean bean = new ContactBean();
                    bean.setAppcode(appcode);
                    // uid must be a decimal string; a null or non-numeric uid makes Long.parseLong
                    // throw NumberFormatException.
                    bean.setUid(Long.parseLong(uid));
                    bean.setUname(accountName);
                    JZIMManager.getInstance().jump2Chat(context, bean);

                }

            }
        });

        callButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirmation dialog titled with the customer phone. Only the positive button
                // places the call, and both buttons dismiss the dialog.
                final com.ralsario.xueyi.view.MyAlertDialog dialog = new MyAlertDialog(context);
                dialog.setTitleText(detail.getUserPhone());
                dialog.setNegativeButton("取消", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                dialog.setPositiveButton("呼叫", new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials at once instead of opening the dialer, and Android
                        // requires the CALL_PHONE permission for it.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + detail.getUserPhone()));
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

        locationLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Passes the raw location and address strings to MapActivity as the extras
                // "location" and "address"; setDesc shows this row only for service type 2.
                Intent intent = new Intent(context, MapActivity.class);
                intent.putExtra("location", detail.getLocation());
                intent.putExtra("address", detail.getAddress());
                context.startActivity(intent);
            }
        });

        userTitleView = (TextView) this.findViewById(R.id.tv_user_title);
        photoView = (RoundImageView) this.findViewById(R.id.round_photo);

    }

    private ImageView callButton;
    private ImageView chatButton;
    private LinearLayout remarkLayout;
    private TextView remarkView;
    private RelativeLayout locationLayout;

    /**
     * Copies each text field from the stored detail and sets the visibility of the remark,
     * location and action rows; it assumes initViews has already bound every view.
     */
    private void setDesc() {

        serviceTypeTitleView.setText(detail.getServiceTypeTitle());
        String remark = detail.getRemark();
        // A null or empty remark hides the whole remark row. Nothing in this class makes
        // remarkLayout visible again, so once a bean without a remark has been shown, later beans
        // keep the row hidden.
        if (!TextUtils.isEmpty(remark)) {
            remarkView.setText(detail.getRemark());
            remarkTitleView.setText(detail.getRemarkTitle());
        } else {
            remarkLayout.setVisibility(View.GONE);
        }

        serviceTypeDescView.setText(detail.getServiceTypeDesc());

        // Loads the photo URL asynchronously into the round view; the options above put the
        // placeholder in place for a missing URL.
        imageLoader.displayImage(detail.getPhoto(), photoView, displayOptions);

        userTitleView.setText(detail.getUserTitleDesc());
        nameView.setText(detail.getName());

        expectTimeTitleView.setText(detail.getExpectTimeTitle());
        expectTimeView.setText(detail.getExpectTime());
        addressDescView.setText(detail.getAddressDesc());
        addressView.setText(detail.getAddress());

        // The location row is shown only for service type 2; any other value hides it.
        if (detail.getServiceType() == 2) {
            locationLayout.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
        }

        int communicationStatus = detail.getCommunicationStatus();
        // Operate flag 2 hides both call and chat. Otherwise chat is shown only when the
        // communication status is 1, and the call button keeps its current visibility. For
        // example, operateEnable 1 with communicationStatus 0 hides chat and leaves call
        // unchanged.
        if (detail.getOperateEnable() == 2) {
            callButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.GONE);
        } else {
            if (communicationStatus == 1) {
                chatButton.setVisibility(View.VISIBLE);
            } else {

                chatButton.setVisibility(View.GONE);
            }

        }

    }
}
