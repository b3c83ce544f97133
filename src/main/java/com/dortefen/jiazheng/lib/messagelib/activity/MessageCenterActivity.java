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

/**
 * Message center screen: a contacts tab plus an optional system-message tab, with an edit toggle
 * that slides in a bottom bar for select-all and delete.
 */
public class MessageCenterActivity extends AppCompatActivity implements View.OnClickListener,
        ContactsFragment.FragmentActionListener {
    public CheckBox checkAll;
    public ToggleButton btnEdit;
    public View layoutDelete;
    MessageCenterActivity$MessageFragmentAdapter fragmentAdapter;
    MessageConfiguration configuration = MessageCenterManager.getInstance().getConfiguration();
    private ImageView imgBack;
    private Button btnDelete;
    private ViewPager pager;
    private TabLayout tab;
    private TextView tvTitle;
    CompoundButton.OnCheckedChangeListener onCheck = new MessageCenterActivity$2(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        tab = (TabLayout) findViewById(R.id.tab);
        // The tab strip is hidden when system messages are off, since the adapter then exposes
        // only the contacts page.
        if (configuration.isShowSystemMsg()) {
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
        }
        pager = (ViewPager) findViewById(R.id.content);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgBack.setOnClickListener(this);
        fragmentAdapter = new MessageCenterActivity$MessageFragmentAdapter(this, getSupportFragmentManager());
        pager.setAdapter(fragmentAdapter);

        layoutDelete = findViewById(R.id.layout_delete);
        btnEdit = (ToggleButton) findViewById(R.id.btn_edit);
        // The edit toggle and the select-all box share one listener, which tells them apart by
        // view id.
        btnEdit.setOnCheckedChangeListener(onCheck);
        checkAll = (CheckBox) findViewById(R.id.ck_all);
        checkAll.setOnCheckedChangeListener(onCheck);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.title);
        if (!TextUtils.isEmpty(configuration.getTitle())) {
            tvTitle.setText(configuration.getTitle());
        }
        // The custom typeface is applied only when the configuration supplies one.
        if (MessageCenterManager.getInstance().getConfiguration().getCustomTf() != null) {
            MessageCenterManager.getInstance().setTypeFace(btnDelete, btnEdit, checkAll, tvTitle);
        }
        // setupWithViewPager rebuilds the tabs from the adapter, so custom tab views must be set
        // after it or they would be replaced.
        tab.setupWithViewPager(pager);
        for (int i = 0; i < tab.getTabCount(); i++) {
            tab.getTabAt(i).setCustomView(fragmentAdapter.getTabView(i));
        }
        pager.addOnPageChangeListener(new MessageCenterActivity$1(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.btn_delete) {
            // Delete always acts on the contacts fragment, whichever page is showing.
            fragmentAdapter.getContactsFragment().deleteContacts();
        }
    }

    @Override
    public void onContactsLoadFinished(boolean isEmpty) {
        // With no contacts, the edit mode is cleared and its controls are hidden so no empty
        // selection can be acted on.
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
        // The super call already finishes the activity; finish is then called again.
        super.onBackPressed();
        finish();
    }

    /**
     * Slides the delete bar in from its own height below (show) or out to it (hide) over 300 ms;
     * the listener sets the visibility.
     */
    final void showBottom(final boolean show) {
        TranslateAnimation animation;
        if (show) {
            // Uses the measured height, so before layout this is 0 and the slide has no distance.
            animation = new TranslateAnimation(0, 0, layoutDelete.getHeight(), 0);

        } else {
            animation = new TranslateAnimation(0, 0, 0, layoutDelete.getHeight());
        }
        animation.setDuration(300);
        layoutDelete.startAnimation(animation);
        animation.setAnimationListener(new MessageCenterActivity$3(this, show));
    }
}
