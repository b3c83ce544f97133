/*
 * Pairs a View with an OrderChildDtoListEntity in two public, mutable fields.
 */
package com.ralsario.xueyi.event;

import android.view.View;

import com.ralsario.xueyi.bean.OrderChildDtoListEntity;

public class ChangeTimeEvent {
    public View view;
    public OrderChildDtoListEntity orderChild;
}
