package com.ralsario.xueyi.util;

public interface OnItemSelectedListener {
    void onItemSelected (int index);
}
