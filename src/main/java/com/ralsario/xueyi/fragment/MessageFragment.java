/*
 * Builds a two-tab screen in code: a row of two equal-width tab labels sits above a frame that
 * shows either a notice list or the contacts list as a child fragment. It registers as the message
 * centre's listener in onCreate, and each unread-count callback is turned into a MessagePointEvent
 * on the default event bus. A tapped message is marked read on its own, and its jump link, if any,
 * is handed to SystemParamsUtil.handleSchemeUrl.
 */
package com.ralsario.xueyi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.fragment.ContactsFragment;
import com.dortefen.jiazheng.lib.messagelib.listener.OnMessageListener;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.ralsario.xueyi.event.MessagePointEvent;
import com.ralsario.xueyi.util.SystemParamsUtil;

import de.greenrobot.event.EventBus;

/**
 * The main screen's message tab: the notices from the message centre, and the chats with
 * customers. It listens to the message centre: unread counts mark the tab (MessagePointEvent), and a
 * tapped message is marked read and followed to its link.
 */
public class MessageFragment extends Fragment implements View.OnClickListener, OnMessageListener {
    private TextView noticeTab;
    private TextView chatTab;
    /**
     * Generated while the view is built so the child transactions have a container to fill; it
     * changes each time the view is rebuilt.
     */
    private int containerId;
    /**
     * Each child fragment is created on its first selection and reused on later switches, so
     * switching back does not make a new instance.
     */
    private Fragment noticeFragment;
    private Fragment contactsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on the message centre reports updates and clicks to this fragment.
        MessageCenterManager.getInstance().getConfiguration().setListener(this);
    }

    @Override
    public void onMessageUpdate() {
        // A general update reads the total unread count back from the manager.
        showUnread(MessageCenterManager.getInstance().getUnreadNum());
    }

    @Override
    public void onMessageClick(MessageBean message, int pos) {
        // Marking read comes first and does not depend on the link, so a message without a jump
        // link is still marked read.
        MessageCenterManager.getInstance().setReadStateSingle(getActivity(), message.getMsgId(), message.getMsgtype());
        if (!TextUtils.isEmpty(message.getJumpUrl())) {
            SystemParamsUtil.handleSchemeUrl(getActivity(), message.getJumpUrl());
        }
    }

    @Override
    public void onNewMessageUpdate(int msgtype, long count) {
        // A new-message callback passes its count on unchanged, whatever msgtype it came with.
        showUnread(count);
    }

    private void showUnread(long count) {
        MessagePointEvent event = new MessagePointEvent();
        // The count travels in the messageTime field and reaches any subscriber to
        // MessagePointEvent on the default bus.
        event.messageTime = count;
        EventBus.getDefault().post(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(getActivity());
        noticeTab = addTab(tabs, "通知");
        chatTab = addTab(tabs, "消息");
        root.addView(tabs);
        FrameLayout content = new FrameLayout(getActivity());
        // generateViewId gives an id that cannot clash with layout ids, which lets the child
        // transactions find this frame.
        containerId = View.generateViewId();
        content.setId(containerId);
        // Height 0 with weight 1 makes the frame take all the height left under the tab row.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView addTab(LinearLayout tabs, String label) {
        TextView tab = new TextView(getActivity());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        // 12dp of vertical padding in pixels, truncated by the cast: at density 2.0 this is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        tab.setOnClickListener(this);
        // Width 0 with weight 1 gives each tab an equal share of the row.
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so both tabs already exist when the notice tab is shown first.
        show(noticeTab);
    }

    @Override
    public void onClick(View v) {
        show(v);
    }

    private void show(View tab) {
        // Only the two tabs use this as their click listener, so any view other than the notice
        // tab selects the chat tab.
        boolean notices = tab == noticeTab;
        noticeTab.setSelected(notices);
        chatTab.setSelected(!notices);
        if (notices && noticeFragment == null) {
            noticeFragment = new NoticeFragment();
        } else if (!notices && contactsFragment == null) {
            contactsFragment = new ContactsFragment();
        }
        // replace removes whichever child was in the frame, and commitAllowingStateLoss lets the
        // switch go through even after state is saved, at the cost of it being lost if that state
        // is restored.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, notices ? noticeFragment : contactsFragment)
                .commitAllowingStateLoss();
    }
}
