/*
 * Fills each profile-page icon grid: every cell shows a BaseInfo's icon and title, and a tap
 * routes by the item's fieldName to an activity, a JumpUtils screen, a dialog or a toast. The
 * owning list adapter creates one instance per section, passes the section index as layoutType to
 * pick the cell layout, and calls bindData with the section's items and the PersonDataBean.
 * bindData copies that bean's phone, tip texts, contract type and identity status into fields that
 * the click handler reads later. Images are loaded through PhotoLogicManager with a loading
 * placeholder.
 */
package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.AddresActivity;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.IndentifyVerifyActivity;
import com.ralsario.xueyi.activity.MePhotoActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.activity.PersonDataActivity;
import com.ralsario.xueyi.activity.SettingActivity;
import com.ralsario.xueyi.activity.ShiJianActivity;
import com.ralsario.xueyi.activity.WalletActivity;
import com.ralsario.xueyi.activity.WebViewActivity;
import com.ralsario.xueyi.activity.YiJianFanKuiActivity;
import com.ralsario.xueyi.bean.BaseInfo;
import com.ralsario.xueyi.bean.PersonDataBean;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JumpUtils;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.dortefen.photolib.Control.PhotoLogicManager;

public class MefragmentItemAdapter extends AbsAdapter {

    /**
     * Replaced by reference in bindData; a null list gives zero cells.
     */
    ArrayList<BaseInfo> infos = new ArrayList<>();
    private LayoutInflater inflater;
    Context context;

    /**
     * Image-loader display options with a default square placeholder for stub, loading and
     * empty-URI states, memory and disc caching, and RGB_565 bitmaps at two bytes per pixel.
     */
    public DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.default_square)
            .showImageOnLoading(R.drawable.default_square)
            .showImageForEmptyUri(R.drawable.default_square)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Index of the owning section; the value 2 selects the waiter_mefragment_new_item2 layout, and
     * any other value selects the default one.
     */
    int layoutType;

    public MefragmentItemAdapter(Context context, int layoutType) {
        super(context);
        this.context = context;
        this.layoutType = layoutType;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Snapshots of PersonDataBean fields set by bindData; customPhone and the two tips go to the
     * settings screen, while contractType and identityStatus gate the later click cases.
     */
    String customPhone;
    String modifyCpTip;
    String noAuthMcpTip;
    int contractType;
    int identityStatus;

    /**
     * Has to run before the grid is displayed, because the click handler reads these fields; a
     * null bean throws here.
     */
    public void bindData(ArrayList<BaseInfo> infos, PersonDataBean bean) {
        this.infos = infos;

        customPhone = bean.customPhone;
        modifyCpTip = bean.modifyCpTip;
        noAuthMcpTip = bean.noAuthMcpTip;
        contractType = bean.contractType;
        identityStatus = bean.identityStatus;

    }

    @Override
    public int getCount() {
        return infos == null ? 0 : infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos != null ? infos.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows a two-button dialog with the phone number; confirming dismisses it and starts an
     * ACTION_CALL intent for tel:<phone>, which Android only carries out when the app holds the
     * CALL_PHONE permission.
     */
    final void showCallDialog(final String phone) {
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setTitleText("联系客服");
        dialog.setMessageText(phone);
        dialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("呼叫", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(("tel:" + phone)));
                context.startActivity(intent);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Single-button notice used when an organization entry reports status 2; it only dismisses and
     * starts nothing.
     */
    final void showNoContractDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(context);
        dialog.setTitleText("提示");
        dialog.setMessageText("您未与任何机构签约");
        dialog.setSingleButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Icon, title and click listener are bound on every call, including for a passed-in view.
        if (convertView == null) {
            // The layout is chosen only at inflation time, so a recycled cell keeps the layout it
            // was built with; all cells of one instance share one layoutType.
            if (layoutType == 2) {
                convertView = inflater.inflate(
                        R.layout.waiter_mefragment_new_item2, parent, false);
            } else {
                convertView = inflater.inflate(
                        R.layout.waiter_mefragment_new_item, parent, false);
            }
            ViewHolder holder = new ViewHolder(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.waiter_mefragment_new_item_img);
            holder.titleView = (TextView) convertView.findViewById(R.id.waiter_mefragment_new_item_title);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
            PhotoLogicManager.getInstance(context).setPic2View(holder.imageView,
                    infos.get(position).icon, R.drawable.image_loading);
            holder.titleView.setText(infos.get(position).title);
            // The listener captures position, so it is replaced on every bind to keep a recycled
            // cell pointing at its current item; infos is read again at click time, so a later
            // bindData changes which item that position resolves to.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    BaseInfo info = infos.get(position);
                    // Null items and items without a fieldName do nothing when tapped.
                    if (info == null) {
                        return;
                    }
                    String fieldName = info.fieldName;
                    if (TextUtils.isEmpty(fieldName)) {
                        return;
                    }
                    if (fieldName.equals("identityOrg")) {
                        intent = new Intent(context, CDWebActivity.class);
                        intent.putExtra("url", info.personality.url);
                    } else if (fieldName.equals("personalInfo")) {
                        intent = new Intent(context, PersonDataActivity.class);
                    } else if (fieldName.equals("myWallet")) {
                        intent = new Intent(context, WalletActivity.class);
                    } else if (fieldName.equals("dateManage")) {
                        intent = new Intent(context, ShiJianActivity.class);
                    } else if (fieldName.equals("myPhoto")) {
                        intent = new Intent(context, MePhotoActivity.class);
                        // maxCount arrives as a string and is parsed here; a non-numeric value
                        // throws NumberFormatException on the tap.
                        intent.putExtra("maxCount", Integer.parseInt(infos
                                .get(position).personality.maxCount));
                    } else if (fieldName.equals("commentManage")) {
                        // commentType 1 opens the comment detail page in WebViewActivity; any
                        // other value hands off to JumpUtils.openComment and returns, since no
                        // intent is built.
                        if (info.personality.commentType == 1) {
                            intent = new Intent(context, WebViewActivity.class);
                            intent.putExtra(WebViewActivity.TITLE_KEY, "我的评价");
                            intent.putExtra(WebViewActivity.URL_KEY, Constants.commentDetailUrl);
                        } else {
                            JumpUtils.openComment(context);
                            return;
                        }
                    } else if (fieldName.equals("identity")) {
                        intent = new Intent(context, IndentifyVerifyActivity.class);
                        intent.putExtra("status", info.personality.status);
                    } else if (fieldName.equals("management")) {
                        return;
                    } else if (fieldName.equals("problem")) {
                        return;
                    } else if (fieldName.equals("setting")) {
                        intent = new Intent(context, SettingActivity.class);
                        intent.putExtra("phone", customPhone);
                        intent.putExtra("modifyCpTip", modifyCpTip);
                        intent.putExtra("noAuthMcpTip", noAuthMcpTip);
                    } else if (fieldName.equals("suggestion")) {
                        intent = new Intent(context, YiJianFanKuiActivity.class);
                    } else if (fieldName.equals("connectwaiter")) {
                        showCallDialog(info.personality.waiterPhone);
                        return;
                    } else if (fieldName.equals("organization")) {
                        // Status 2 stops at the no-contract dialog; otherwise the organization
                        // page URL is the base URL, a "/" and the saved user id, e.g. user id 42
                        // gives <base>/42.
                        if (info.personality.status == 2) {
                            showNoContractDialog();
                            return;
                        }
                        intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra(WebViewActivity.TITLE_KEY, "我的机构");
                        intent.putExtra(WebViewActivity.URL_KEY, Constants.customOrganizationUrl + "/"
                                + DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
                    } else if (fieldName.equals("activityManage")) {
                        JumpUtils.openActivityList(context);
                        return;
                    } else if (fieldName.equals("help")) {
                        intent = new Intent(context, CDWebActivity.class);
                        intent.putExtra("url", info.personality.url);
                    } else if(contractType == 2 && identityStatus != 7){
                        ToastUtil.showToast("请先完成认证签约");
                        return;
                    } else if (fieldName.equals("productManage")) {
                        JumpUtils.openGoodsList(context);
                        return;
                    } else if (fieldName.equals("orgInfo")) {
                        intent = new Intent(context, OrgDataActivity.class);
                    } else if (fieldName.equals("addressManage")) {
                        intent = new Intent(context, AddresActivity.class);
                        // Location extras come straight from the item's personality block under
                        // these keys.
                        intent.putExtra("latitude", infos.get(position).personality.latitude);
                        intent.putExtra("longitude", infos.get(position).personality.longitude);
                        intent.putExtra("attrVal", infos.get(position).personality.cityName);
                    }
                    // Branches that only show a dialog, a toast or a JumpUtils screen return
                    // early, and an unmatched fieldName leaves intent null, so nothing starts.
                    if (intent != null) {
                        context.startActivity(intent);
                    }

                }
            });
        return convertView;
    }

    public static class ViewHolder {
        final MefragmentItemAdapter adapter;
        public ImageView imageView;
        public TextView titleView;

        public ViewHolder(MefragmentItemAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
