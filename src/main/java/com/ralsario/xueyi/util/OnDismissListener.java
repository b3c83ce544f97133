/*
 * Single-method callback interface that passes one Object to onDismiss.
 */
package com.ralsario.xueyi.util;

public interface OnDismissListener {
    void onDismiss (Object object);
}
