package com.dortefen.jiazheng.lib.messagelib.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ObjectAnimator;
import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.utils.DateUtil;
import lib.wuba.im.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.wuba.im.beans.ContactBean;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

/**
 * Contact list adapter with an edit mode that slides the row content 45dp right to show
 * checkboxes. Selection is kept by row position, so it is rebuilt whenever the data changes.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {
    public static int TYPE_NORMAL = 0;
    /**
     * showType: TYPE_NORMAL before any edit toggle, then TYPE_SHOW or TYPE_HIDE.
     */
    public static int TYPE_HIDE = -1;
    public static int TYPE_SHOW = 1;
    ContactsAdapter.OnItemClickListener listener;
    boolean animated = false;
    private List<ContactBean> mData;
    private HashMap<Integer, Boolean> selectedMap;
    private int showType = 0;
    private boolean isSelect = false;

    public ContactsAdapter() {
    }

    public ContactsAdapter(List<ContactBean> data) {
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_contacts_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ContactBean bean = (ContactBean) this.mData.get(position);
        // Every bind after the first edit toggle runs the slide; the flags below make it instant
        // after the first pass.
        if (this.showType != TYPE_NORMAL) {
            animateView(holder.itemView.getContext(), this.showType == TYPE_SHOW, holder.checkBox, holder.layoutAvatar, holder.tvUname, holder.tvMsg, holder.divider);
        }
        // Counts above 99 show as "99+", and a count of 0 hides the badge.
        if (bean.getCount() > 99) {
            holder.tvMsgCount.setVisibility(View.VISIBLE);
            holder.tvMsgCount.setText("99+");
        } else if (bean.getCount() == 0) {
            holder.tvMsgCount.setVisibility(View.GONE);
        } else {
            holder.tvMsgCount.setVisibility(View.VISIBLE);
            holder.tvMsgCount.setText("" + bean.getCount());
        }
        // Sets the badge text again unconditionally, including for 0, where the badge is hidden.
        holder.tvMsgCount.setText(((bean.getCount() > 99 ? "99+" : "" + bean.getCount())));
        holder.tvUname.setText(bean.getUname());
        holder.tvUname.setSelected(true);
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            holder.imgAvatar.setImageURI(Uri.parse(bean.getAvatar()));
        } else {
            holder.imgAvatar.setImageURI("");
        }
        // A negative app code selects the bundled service avatar over any URL.
        if (bean.getAppcode() < 0) {
            holder.imgAvatar.setImageURI(Uri.parse("res:/" + R.drawable.kf_avatar));
        }
        holder.tvMsg.setText(bean.getLastContent());
        holder.tvTime.setText(DateUtil.getTimeStr(bean.getLastSendTime()));
        // Requires selectedMap to have an entry for this position; binding before setData or
        // update would throw.
        holder.checkBox.setChecked(((Boolean) this.selectedMap.get(Integer.valueOf(position))).booleanValue());
        holder.itemView.setOnClickListener(new RowClickListener(this, bean, position));
    }

    public void setData(List<ContactBean> data) {
        // New data is ignored while checkboxes show, so positions in the selection map stay valid
        // during editing.
        if (this.showType != TYPE_SHOW) {
            this.mData = data;
            this.selectedMap = new HashMap();
            if (!(this.mData == null || this.mData.isEmpty())) {
                for (int i = 0; i < this.mData.size(); i++) {
                    this.selectedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Like setData, but it also replaces the data and clears the selection during edit mode.
     */
    public void update(List<ContactBean> data) {
        this.mData = data;
        this.selectedMap = new HashMap();
        if (!(this.mData == null || this.mData.isEmpty())) {
            for (int i = 0; i < this.mData.size(); i++) {
                this.selectedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mData == null ? 0 : this.mData.size();
    }

    /**
     * Resets both animation flags so the next bind pass slides once at 300 ms.
     */
    public void setShowCheck(boolean show) {
        this.showType = show ? TYPE_SHOW : TYPE_HIDE;
        this.animated = false;
        this.isSelect = false;
        notifyDataSetChanged();
    }

    public boolean isShowCheck() {
        return this.showType == TYPE_SHOW;
    }

    public void setListener(ContactsAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<ContactBean> getCheckedItems() {
        List<ContactBean> data = new ArrayList();
        // Positions are resolved against the current list, so the map and list must come from the
        // same setData or update call.
        for (Integer pos : this.selectedMap.keySet()) {
            if (((Boolean) this.selectedMap.get(pos)).booleanValue()) {
                data.add(this.mData.get(pos.intValue()));
            }
        }
        return data;
    }

    public void selectAll(boolean selected) {
        for (int i = 0; i < this.mData.size(); i++) {
            this.selectedMap.put(Integer.valueOf(i), Boolean.valueOf(selected));
        }
        // Marking a selection makes the following rebind snap rows into place instead of replaying
        // the slide.
        this.isSelect = true;
        notifyDataSetChanged();
    }

    public void selectPos(int position, boolean selected) {
        this.selectedMap.put(Integer.valueOf(position), Boolean.valueOf(selected));
        this.isSelect = true;
        notifyDataSetChanged();
    }

    public boolean getChecked(int position) {
        return ((Boolean) this.selectedMap.get(Integer.valueOf(position))).booleanValue();
    }

    /**
     * Slides each view 0 to 45dp (show) or back; duration is 300 ms only on the first pass with no
     * selection made, else 0. Only the last animator gets the listener that sets animated.
     */
    private void animateView(Context context, boolean show, View... view) {
        ObjectAnimator animator = null;
        for (View v : view) {
            if (show) {
                animator = ObjectAnimator.ofFloat(v, "translationX", new float[]{0.0f, (float) DisplayUtil.dip2px(context, 45.0f)}).setDuration(!this.animated && !this.isSelect ? 300 : 0);
            } else {
                animator = ObjectAnimator.ofFloat(v, "translationX", new float[]{(float) DisplayUtil.dip2px(context, 45.0f), 0.0f}).setDuration(!this.animated && !this.isSelect ? 300 : 0);
            }
            // Starts this view's animator.
            animator.start();
        }
        animator.addListener(new SlideEndListener(this));
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked contact and its adapter position.
         */
        void onItemClick(ContactBean contactBean, int i);
    }

    /**
     * Row click handler that captures the bean and position at bind time.
     */
    static class RowClickListener implements View.OnClickListener {
        final ContactsAdapter adapter;
        final ContactBean bean;
        final int position;

        RowClickListener(ContactsAdapter adapter, ContactBean contactBean, int position) {
            this.adapter = adapter;
            this.bean = contactBean;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped while no listener is set.
            if (this.adapter.listener != null) {
                this.adapter.listener.onItemClick(this.bean, this.position);
            }
        }
    }

    static class SlideEndListener extends AnimatorListenerAdapter {
        final ContactsAdapter adapter;

        SlideEndListener(ContactsAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        /**
         * On animation end, marks the slide as done so later binds jump straight to the final offset.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            this.adapter.animated = true;
        }
    }

    /**
     * Caches the contact row's child views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public RelativeLayout layoutAvatar;
        public TextView tvUname;
        public TextView tvMsg;
        public TextView tvMsgCount;
        public TextView tvTime;
        public SimpleDraweeView imgAvatar;
        public View divider;

        public ViewHolder(View view) {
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
}
