package com.dortefen.jiazheng.lib.messagelib.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.fragment.ContactsFragment;
import com.dortefen.jiazheng.lib.messagelib.fragment.SystemMsgFragment;

/**
 * Pages: 0 is contacts, 1 is system messages, present only when the configuration enables it.
 */
class MessageCenterActivity$MessageFragmentAdapter extends FragmentPagerAdapter {
    final MessageCenterActivity activity;
    private String[] titles = new String[]{"联系人", "系统消息"};
    private ContactsFragment contactsFragment = new ContactsFragment();
    private SystemMsgFragment systemMsgFragment;

    public MessageCenterActivity$MessageFragmentAdapter(MessageCenterActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        if (activity.configuration.isShowSystemMsg()) {
            this.systemMsgFragment = new SystemMsgFragment();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Any non-zero position maps to the system fragment, which is null when system messages
        // are off; getCount keeps that page out of reach.
        return position == 0 ? this.contactsFragment : this.systemMsgFragment;
    }

    @Override
    public int getCount() {
        return this.activity.configuration.isShowSystemMsg() ? 2 : 1;
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        View dot = view.findViewById(R.id.dot);
        View line = view.findViewById(R.id.line);
        // The divider line is hidden on the last tab, so only tabs between others show a
        // separator.
        if (position == getCount() - 1) {
            line.setVisibility(8);
        }
        tv.setText(this.titles[position]);
        return view;
    }

    public ContactsFragment getContactsFragment() {
        return this.contactsFragment;
    }
}
