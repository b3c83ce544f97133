package com.ralsario.xueyi.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortefen.jiazheng.lib.messagelib.fragment.ContactsFragment;

/**
 * The main screen's message tab: the notices from the message centre, and the chats with
 * customers.
 */
public class MessageFragment extends Fragment implements View.OnClickListener {
    private TextView noticeTab;
    private TextView chatTab;
    private int containerId;
    private Fragment noticeFragment;
    private Fragment contactsFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(getActivity());
        noticeTab = addTab(tabs, "通知");
        chatTab = addTab(tabs, "消息");
        root.addView(tabs);
        FrameLayout content = new FrameLayout(getActivity());
        containerId = View.generateViewId();
        content.setId(containerId);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView addTab(LinearLayout tabs, String label) {
        TextView tab = new TextView(getActivity());
        tab.setText(label);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(0, pad, 0, pad);
        tab.setOnClickListener(this);
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        show(noticeTab);
    }

    @Override
    public void onClick(View v) {
        show(v);
    }

    private void show(View tab) {
        boolean notices = tab == noticeTab;
        noticeTab.setSelected(notices);
        chatTab.setSelected(!notices);
        if (notices && noticeFragment == null) {
            noticeFragment = new NoticeFragment();
        } else if (!notices && contactsFragment == null) {
            contactsFragment = new ContactsFragment();
        }
        getChildFragmentManager().beginTransaction()
                .replace(containerId, notices ? noticeFragment : contactsFragment)
                .commitAllowingStateLoss();
    }
}
