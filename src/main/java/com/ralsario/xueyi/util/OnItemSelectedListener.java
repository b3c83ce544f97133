/*
 * Extends the pickerview library listener and declares onItemSelected with an int index.
 */
package com.ralsario.xueyi.util;

public interface OnItemSelectedListener extends com.bigkoo.pickerview.listener.OnItemSelectedListener {
    void onItemSelected (int index);
}
