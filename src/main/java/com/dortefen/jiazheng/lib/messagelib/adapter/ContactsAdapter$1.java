package com.dortefen.jiazheng.lib.messagelib.adapter;

import android.view.View;

import lib.wuba.im.beans.ContactBean;

/**
 * Row click handler that captures the bean and position at bind time.
 */
class ContactsAdapter$1 implements View.OnClickListener {
    final ContactsAdapter adapter;
    final ContactBean bean;
    final int position;

    ContactsAdapter$1(ContactsAdapter adapter, ContactBean contactBean, int position) {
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
