package com.dortefen.jiazheng.lib.messagelib.activity;

import android.widget.CompoundButton;

import com.dortefen.jiazheng.lib.messagelib.R;

class MessageCenterActivity$2 implements CompoundButton.OnCheckedChangeListener {
    final MessageCenterActivity activity;

    MessageCenterActivity$2(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.btn_edit) {
            // Switches the contacts list into or out of edit mode and slides the delete bar to
            // match.
            this.activity.fragmentAdapter.getContactsFragment().edit(isChecked);
            this.activity.showBottom(isChecked);
        } else if (id == R.id.ck_all) {
            // Select-all is applied to every contact in the contacts fragment.
            this.activity.fragmentAdapter.getContactsFragment().checkAll(isChecked);
        }
    }
}
