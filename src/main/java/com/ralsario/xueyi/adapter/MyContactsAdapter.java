package com.ralsario.xueyi.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.view.SwipeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.utils.DateUtil;
import lib.wuba.im.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

/**
 * Adapter for the contact list: shows unread counts, avatars and last messages, keeps a checked
 * flag per row and allows swipe-to-delete.
 */
public class MyContactsAdapter extends RecyclerView.Adapter {


    /**
     * 正常模式
     */
    public static int MODE_NORMAL = 0;
    public static int MODE_ADD = -1;
    public static int MODE_EDIT = 1;

    public interface OnItemClickListener {
        void onItemClick(ContactBean bean, int position);

    }

    List<ContactBean> contacts;
    private int mode = MODE_NORMAL;
    private boolean hasUserChecked = false;
    OnItemClickListener itemClickListener;
    private HashMap<Integer, Boolean> checkedStates;
    boolean animationFinished = false;
    List<SwipeItemLayout> openSwipeLayouts = new ArrayList<>();


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContactViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactViewHolder(parent, viewType);
    }

    public ViewHolder createContactViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycontactitem, parent, false);
        return new ViewHolder(view);
    }
    public void bindContactViewHolder(ViewHolder vh, final int position) {
        final ContactBean bean = contacts.get(position);
        if (mode != MODE_NORMAL){
            // Runs on every bind while the mode is not normal. Once one animation has finished or
            // the user has checked a row, the duration becomes 0, so rebound rows jump to the
            // offset instead of sliding again.
            animateButtons(vh.itemView.getContext(), mode == MODE_EDIT, vh.checkBox, vh.contentLayout, vh.nameText, vh.lastContentText,vh.divider);
        }
        String unread_count_text;
        if (bean.getCount() > 99) {
            vh.unreadCount.setVisibility(View.VISIBLE);
            vh.unreadCount.setText("99+");
        } else if (bean.getCount() == 0) {
            vh.unreadCount.setVisibility(View.GONE);
        } else {
            vh.unreadCount.setVisibility(View.VISIBLE);
            vh.unreadCount.setText("" + bean.getCount());
        }
        // Repeats the text chosen above. A count of 0 still sets "0", but the view stays GONE from
        // the branch above.
        unread_count_text = bean.getCount() > 99 ? "99+" : ""
                + bean.getCount();

        vh.unreadCount.setText(unread_count_text);

        vh.nameText.setText(bean.getUname());
        vh.nameText.setSelected(true);
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            vh.avatar.setImageURI(Uri.parse(bean.getAvatar()));
        } else {
            vh.avatar.setImageURI("");
        }
        // A negative appcode replaces any avatar set above with the bundled drawable.
        if (bean.getAppcode() < 0) {
            vh.avatar.setImageURI(Uri.parse("res:/" + R.drawable.normal));
        }
        vh.lastContentText.setText(bean.getLastContent());
        vh.timeText.setText(DateUtil.getTimeStr(bean.getLastSendTime()));
        // checkedStates holds one entry per index from the last setContacts/resetContacts call;
        // unboxing a missing key here throws, so the map must stay as long as contacts.
        vh.checkBox.setChecked(checkedStates.get(position));
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean, position);
                }
            }
        });

        SwipeItemLayout swipeLayout = vh.swipeLayout;
        swipeLayout.setSwipeAble(true);
        swipeLayout.setDelegate(new SwipeItemLayout.SwipeItemLayoutDelegate() {
            @Override
            public void onSwipeItemOpened(SwipeItemLayout swipeItemLayout) {
                // Only one swipe row is open at a time. The others close before this one is
                // recorded as open.
                closeAllSwipes();
                openSwipeLayouts.add(swipeItemLayout);
            }

            @Override
            public void onSwipeItemClosed(SwipeItemLayout swipeItemLayout) {
                openSwipeLayouts.remove(swipeItemLayout);
            }

            @Override
            public void onSwipeItemStartOpen(SwipeItemLayout swipeItemLayout) {
                closeAllSwipes();
            }
        });

        vh.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time. Removing an item and calling
                // notifyDataSetChanged rebinds every row so that the indices match again.
                // checkedStates keeps its old keys, so the last key no longer has a contact.
                JZIMManager.getInstance().getSQLiteManager().deleteContact(contacts.get(position));
                contacts.remove(position);
                closeAllSwipes();
                notifyDataSetChanged();
            }
        });

    }

    public void setContacts(List<ContactBean> contacts) {
        // Ignored in edit mode so the checked indices still refer to the same rows; resetContacts
        // replaces the list without this guard.
        if (mode == MODE_EDIT) return;
        this.contacts = contacts;
        // Every index starts unchecked. A null or empty list leaves the map empty.
        checkedStates = new HashMap<>();
        if (this.contacts != null && !this.contacts.isEmpty()) {
            for (int i = 0; i < this.contacts.size(); i++) {
                checkedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    public void resetContacts(List<ContactBean> contacts) {
        this.contacts = contacts;
        checkedStates = new HashMap<>();
        if (this.contacts != null && !this.contacts.isEmpty()) {
            for (int i = 0; i < this.contacts.size(); i++) {
                checkedStates.put(i, false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public boolean isEditMode() {
        return mode == MODE_EDIT;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setChecked(int position, boolean checked) {
        checkedStates.put(position, checked);
        hasUserChecked = true;
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        // Throws on unboxing for an index that was never put in the map.
        return checkedStates.get(position);
    }


    /**
     * Moves every given view by 45dp, forward when toVisbility is true and back otherwise. An
     * empty views array would leave anim null and throw on the listener call below.
     */
    private void animateButtons(Context context, boolean toVisbility, View... views) {
        ObjectAnimator anim = null;
        for (View view : views) {
            if (toVisbility) {
                anim = ObjectAnimator.ofFloat(view, "translationX", 0, DisplayUtil.dip2px(context, 45));
                anim.setDuration(animationFinished || hasUserChecked ? 0:300);
            } else {
                anim = ObjectAnimator.ofFloat(view, "translationX", DisplayUtil.dip2px(context, 45), 0);
                anim.setDuration(animationFinished || hasUserChecked ? 0:300);
            }
            anim.start();
        }

        // The listener is attached only to the last view's animator, after start has already been
        // called, and its end callback sets animationFinished.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animationFinished = true;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView unreadCount;
        public TextView nameText;
        public TextView lastContentText;
        public TextView timeText;
        public SimpleDraweeView avatar;
        public View divider;
        public SwipeItemLayout swipeLayout;
        public TextView deleteButton;
        public RelativeLayout contentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            contentLayout= (RelativeLayout) itemView.findViewById(R.id.user_relative);
            unreadCount = (TextView) itemView.findViewById(R.id.unread_count);
            nameText = (TextView) itemView.findViewById(R.id.last_from_name);
            lastContentText = (TextView) itemView.findViewById(R.id.last_content);
            timeText = (TextView) itemView.findViewById(R.id.last_date);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            divider= itemView.findViewById(R.id.line);
            swipeLayout = (SwipeItemLayout) itemView.findViewById(R.id.content_layout);
            deleteButton =  (TextView) itemView.findViewById(R.id.delete_button);
            if(MessageCenterManager.getInstance().getConfiguration().getCustomTf()!=null){
                MessageCenterManager.getInstance().setTypeFace(checkBox
                        ,lastContentText
                        ,unreadCount
                        ,nameText
                        ,timeText);
            }
        }
    }

    /**
     * Closes the open rows, then clears the list so stale layouts are not closed again.
     */
    public void closeAllSwipes(){
        for(SwipeItemLayout layout : openSwipeLayouts){
            layout.closeWithAnim();
        }
        openSwipeLayouts.clear();
    }

}
