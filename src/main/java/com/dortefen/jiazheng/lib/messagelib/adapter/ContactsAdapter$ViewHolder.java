package com.dortefen.jiazheng.lib.messagelib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

/**
 * Caches the contact row's child views once per inflated row.
 */
class ContactsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public RelativeLayout layoutAvatar;
    public TextView tvUname;
    public TextView tvMsg;
    public TextView tvMsgCount;
    public TextView tvTime;
    public SimpleDraweeView imgAvatar;
    public View divider;

    public ContactsAdapter$ViewHolder(View view) {
        super(view);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        this.layoutAvatar = (RelativeLayout) view.findViewById(R.id.layout_avatar);
        this.tvMsgCount = (TextView) view.findViewById(R.id.tv_msg_count);
        this.tvUname = (TextView) view.findViewById(R.id.tv_uname);
        this.tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        this.tvTime = (TextView) view.findViewById(R.id.tv_time);
        this.imgAvatar = (SimpleDraweeView) view.findViewById(R.id.img_avatar);
        this.divider = view.findViewById(R.id.line);
        // Applies the configured custom typeface to the row's text views only when one is set.
        if (MessageCenterManager.getInstance().getConfiguration().getCustomTf() != null) {
            MessageCenterManager.getInstance().setTypeFace(this.checkBox, this.tvMsg, this.tvMsgCount, this.tvUname, this.tvTime);
        }
    }
}
