package com.dortefen.jiazheng.lib.messagelib.adapter;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ContactsAdapter$2 extends AnimatorListenerAdapter {
    final ContactsAdapter adapter;

    ContactsAdapter$2(ContactsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    /**
     * On animation end, marks the slide as done so later binds jump straight to the final offset.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.adapter.animated = true;
    }
}
