/*
 * Builds a message center screen with a ViewPager and a linked TabLayout that uses custom tab
 * views. The pager always holds a contacts page and, only when the configuration enables system
 * messages, a second system-message page. The edit toggle puts the contacts fragment into edit
 * mode and slides a delete bar in or out. The select-all box and the delete button forward to that
 * same fragment through the adapter. The fragment reports back through onContactsLoadFinished, so
 * an empty list hides the edit controls. The static nested listeners keep a reference to the
 * activity and reach its package-visible fields directly.
 */
package com.dortefen.jiazheng.lib.messagelib.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.fragment.ContactsFragment;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageConfiguration;
import android.view.animation.Animation;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import com.dortefen.jiazheng.lib.messagelib.fragment.SystemMsgFragment;

public class MessageCenterActivity extends AppCompatActivity implements View.OnClickListener,
        ContactsFragment.FragmentActionListener {
    public CheckBox checkAll;
    public ToggleButton btnEdit;
    public View layoutDelete;
    MessageFragmentAdapter fragmentAdapter;
    /**
     * Read from the singleton once, when the activity object is built and before onCreate runs;
     * onCreate, the adapter constructor and getCount all rely on this same instance.
     */
    MessageConfiguration configuration = MessageCenterManager.getInstance().getConfiguration();
    private ImageView imgBack;
    private Button btnDelete;
    private ViewPager pager;
    private TabLayout tab;
    private TextView tvTitle;
    /**
     * One listener is shared by the edit toggle and the select-all box, and it tells them apart by
     * view id.
     */
    CompoundButton.OnCheckedChangeListener onCheck = new CheckedChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        tab = (TabLayout) findViewById(R.id.tab);
        // With system messages off there is only one page, so the tab strip is hidden.
        if (configuration.isShowSystemMsg()) {
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
        }
        pager = (ViewPager) findViewById(R.id.content);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        // Creating the adapter also creates the contacts fragment, which the click and check
        // handlers later reach only through this adapter.
        fragmentAdapter = new MessageFragmentAdapter(this, getSupportFragmentManager());
        pager.setAdapter(fragmentAdapter);

        layoutDelete = findViewById(R.id.layout_delete);
        btnEdit = (ToggleButton) findViewById(R.id.btn_edit);
        btnEdit.setOnCheckedChangeListener(onCheck);
        checkAll = (CheckBox) findViewById(R.id.ck_all);
        checkAll.setOnCheckedChangeListener(onCheck);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(configuration.getTitle())) {
            tvTitle.setText(configuration.getTitle());
        }
        if (MessageCenterManager.getInstance().getConfiguration().getCustomTf() != null) {
            MessageCenterManager.getInstance().setTypeFace(btnDelete, btnEdit, checkAll, tvTitle);
        }
        // setupWithViewPager creates one tab per adapter page, so the custom views can only be
        // attached after it; with a single page, that tab is also the last one and getTabView
        // hides its divider.
        tab.setupWithViewPager(pager);
        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setCustomView(fragmentAdapter.getTabView(i));
        }
        pager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_delete) {
            // Selection and deletion are handled by the contacts fragment, and the activity only
            // forwards the press.
            fragmentAdapter.getContactsFragment().deleteContacts();
        }
    }

    @Override
    public void onContactsLoadFinished(boolean isEmpty) {
        // An empty list clears select-all and hides both the delete bar and the edit toggle; a
        // non-empty list only brings the toggle back and leaves the bar as it was.
        if (isEmpty) {
            checkAll.setChecked(false);
            layoutDelete.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
        } else {
            btnEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Slides the delete bar vertically by its own height. Showing moves it from one height below
     * into place, and hiding moves it from its place to one height below. For example, with a
     * 120-pixel bar, showing starts 120 pixels down and ends at 0.
     */
    final void showBottom(final boolean show) {
        TranslateAnimation animation;
        if (show) {
            animation = new TranslateAnimation(0, 0, layoutDelete.getHeight(), 0);

        } else {
            animation = new TranslateAnimation(0, 0, 0, layoutDelete.getHeight());
        }
        animation.setDuration(300);
        layoutDelete.startAnimation(animation);
        animation.setAnimationListener(new DeleteBarAnimationListener(this, show));
    }

    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        final MessageCenterActivity activity;

        PageChangeListener(MessageCenterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Page 1 is the system-message page, which has no edit mode, so the edit toggle is
            // hidden there and shown again on page 0.
            if (position == 1) {
                this.activity.btnEdit.setVisibility(View.GONE);
            } else {
                this.activity.btnEdit.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    static class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        final MessageCenterActivity activity;

        CheckedChangeListener(MessageCenterActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            // Checking the toggle enters edit mode in the contacts fragment and slides the bar in;
            // unchecking it leaves edit mode and slides the bar out.
            if (id == R.id.btn_edit) {
                this.activity.fragmentAdapter.getContactsFragment().edit(isChecked);
                this.activity.showBottom(isChecked);
            } else if (id == R.id.ck_all) {
                this.activity.fragmentAdapter.getContactsFragment().checkAll(isChecked);
            }
        }
    }

    static class DeleteBarAnimationListener implements Animation.AnimationListener {
        final MessageCenterActivity activity;
        final boolean show;

        DeleteBarAnimationListener(MessageCenterActivity activity, boolean show) {
            this.activity = activity;
            this.show = show;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The bar is made visible for both directions, because it has to stay on screen while
            // it slides out.
            this.activity.layoutDelete.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only a hiding slide ends with the bar removed from layout; after a showing slide it
            // stays visible.
            if (!this.show) {
                this.activity.layoutDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    static class MessageFragmentAdapter extends FragmentPagerAdapter {
        final MessageCenterActivity activity;
        /**
         * getTabView indexes this array by page position; it has two titles, which matches the
         * most pages getCount can return.
         */
        private String[] titles = new String[]{"联系人", "系统消息"};
        /**
         * Built eagerly with the adapter, so getContactsFragment returns this one instance for the
         * whole life of the adapter.
         */
        private ContactsFragment contactsFragment = new ContactsFragment();
        /**
         * Stays null when system messages are off.
         */
        private SystemMsgFragment systemMsgFragment;

        public MessageFragmentAdapter(MessageCenterActivity activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
            if (activity.configuration.isShowSystemMsg()) {
                this.systemMsgFragment = new SystemMsgFragment();
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the contacts page and any other position is the system page. With
            // system messages off, getCount is 1, so 0 is the only position in range.
            return position == 0 ? this.contactsFragment : this.systemMsgFragment;
        }

        @Override
        public int getCount() {
            return this.activity.configuration.isShowSystemMsg() ? 2 : 1;
        }

        public View getTabView(int position) {
            // Inflated without a parent because the tab attaches the custom view itself.
            View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_tab_item, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            View dot = view.findViewById(R.id.dot);
            View line = view.findViewById(R.id.line);
            // The divider line is hidden on the last tab only; with two pages, tab 1 loses it and
            // tab 0 keeps it.
            if (position == getCount() - 1) {
                line.setVisibility(View.GONE);
            }
            tv.setText(this.titles[position]);
            return view;
        }

        public ContactsFragment getContactsFragment() {
            return this.contactsFragment;
        }
    }
}
