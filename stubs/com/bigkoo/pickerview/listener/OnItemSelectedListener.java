/* Stand-in for the Android-PickerView fork (not served): only what the app calls. */
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
