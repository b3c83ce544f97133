package com.dortefen.jiazheng.lib.messagelib.adapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ContactsAdapter$2 extends AnimatorListenerAdapter {
    final ContactsAdapter adapter;

    ContactsAdapter$2(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(Animator animation) {
        super.a(animation);
    }

    /**
     * On animation end, marks the slide as done so later binds jump straight to the final offset.
     */
    @Override
    public void b(Animator animation) {
        super.b(animation);
        this.adapter.animated = true;
    }
}
