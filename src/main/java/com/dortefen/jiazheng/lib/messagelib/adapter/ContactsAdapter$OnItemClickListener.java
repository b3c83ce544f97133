package com.dortefen.jiazheng.lib.messagelib.adapter;

import lib.wuba.im.beans.ContactBean;

public interface ContactsAdapter$OnItemClickListener {
    /**
     * Receives the clicked contact and its adapter position.
     */
    void onItemClick(ContactBean contactBean, int i);
}
