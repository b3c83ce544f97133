/*
 * Shows a share card built from one PanelDataBean: title, price, text, a content image, a logo, a
 * QR code for the link URL and a grid of share targets. newInstance passes the bean as a
 * Parcelable argument, onCreate reads it back, and the first onCreateView inflates the layout,
 * binds the views and fills them in initData. Images load asynchronously through ImageLoadTask
 * callbacks that write into the package-private view fields and imgLoadState, which the grid's
 * click listener reads when a target is tapped.
 */
package com.ralsario.sharelib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsario.sharelib.GridAdapter;
import com.ralsario.sharelib.R;
import com.ralsario.sharelib.bean.ModDataBean;
import com.ralsario.sharelib.bean.PanelDataBean;
import com.ralsario.sharelib.bean.ShareItem;
import com.ralsario.sharelib.utils.ImageLoadTask;
import com.ralsario.sharelib.utils.Utils;

import java.util.ArrayList;

/**
 * 模板1
 */
public class Template1Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM_DATA = "data";
    ImageView mIvLogo;
    String mLinkUrl;//二维码URL
    ImageView mIvContent;
    ImageView mIvQRCode;
    LinearLayout mLayoutContent;
    private TextView mTvTitle;
    private TextView mTvPrice;
    private TextView mTvContent;
    private TextView mTvQRCodeDesc;
    private View mView;
    private PanelDataBean mPanelDataBean;

    /**
     * Set by Template1ContentImageCallback and read by the click listener at tap time, so a tap
     * before the content image arrives passes 0.
     */
    int imgLoadState = 0; //0 未加载，1 加载失败，2 加载成功

    private GridView mGridView;

    /**
     * The bean goes into the arguments Bundle so it survives the framework recreating the fragment
     * through the empty constructor.
     */
    public static Template1Fragment newInstance(PanelDataBean panelDataBean) {
        Template1Fragment fragment = new Template1Fragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, panelDataBean);
        fragment.setArguments(args);
        return fragment;
    }

    public Template1Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mPanelDataBean stays null, and initData then skips all text, images
        // and the QR code.
        if (getArguments() != null) {
            mPanelDataBean = getArguments().getParcelable(ARG_PARAM_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is cached, so initViews and initData run only once per instance even
        // when onCreateView is called again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_template1, container, false);
            initViews(mView);
            initData();
        }
        // A cached view can still be attached to its old container; detaching it first stops the
        // framework from rejecting a child that already has a parent.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    private void initViews(View view) {
        mLayoutContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mGridView = (GridView) view.findViewById(R.id.gridView);
        mIvLogo = (ImageView) view.findViewById(R.id.iv_logo);
        mIvContent = (ImageView) view.findViewById(R.id.iv_content);
        mIvQRCode = (ImageView) view.findViewById(R.id.iv_qrCode);
        mLayoutContent = (LinearLayout) view.findViewById(R.id.ll_content);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvPrice = (TextView) view.findViewById(R.id.tv_price);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvQRCodeDesc = (TextView) view.findViewById(R.id.tv_qrCode_desc);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
    }


    private void initData() {
        if (mPanelDataBean != null) {
            ModDataBean modData = mPanelDataBean.getModData();
            if (modData != null) {
                mLinkUrl = modData.getLinkUrl();
                String title = modData.getTitle();
                String price = modData.getPrice();
                String imgUrl = modData.getImageUrl();
                String logoUrl = modData.getIconUrl();
                String content = modData.getContent();
                String qrCodeDesc = modData.getQrDesc();

                // TextUtils.isEmpty also treats null as empty, so missing fields keep the text the
                // layout defines.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
                if (!TextUtils.isEmpty(price)) {
                    mTvPrice.setText(price);
                }
                if (!TextUtils.isEmpty(content)) {
                    mTvContent.setText(content);
                }
                if (!TextUtils.isEmpty(qrCodeDesc)) {
                    mTvQRCodeDesc.setText(qrCodeDesc);
                }
                // If no image URL is given, imgLoadState stays 0 for the life of the fragment.
                if (!TextUtils.isEmpty(imgUrl)) {
                    new ImageLoadTask(new Template1ContentImageCallback(this))
                            .execute(imgUrl);
                }
                Utils.generateQrCode(mIvQRCode, mLinkUrl);
                if (!TextUtils.isEmpty(logoUrl)) {
                    new ImageLoadTask(new Template1LogoImageCallback(this))
                            .execute(logoUrl);
                }
            }
        }
        // Runs even when mPanelDataBean is null; a null list leaves the grid with no adapter.
        ArrayList<ShareItem> shareItemsOfQRCode = Utils.getShareItemsOfQRCode(getActivity(), mPanelDataBean);

        if (shareItemsOfQRCode != null) {
            // At most four columns: 3 items give 3 columns, and 7 items give 4 columns over two
            // rows.
            int numColumns = shareItemsOfQRCode.size() <= 4 ? shareItemsOfQRCode.size() : 4;
            mGridView.setNumColumns(numColumns);
            GridAdapter adapter = new GridAdapter(getActivity(), shareItemsOfQRCode, new Template1ShareItemClickListener(Template1Fragment.this));
            mGridView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Finishes the whole hosting Activity, not just this fragment.
        if (v.getId() == R.id.iv_close) {
            getActivity().finish();
        }
    }

}
