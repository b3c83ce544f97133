/*
 * Holds one boolean flag, selected, which starts as false.
 */
package com.ralsario.xueyi.event;

/**
 * 当前主界面发生改变
 */
public class TabWidgetEvent {
    public boolean selected = false;//false,表示重复点击tab，需要刷新数据
}
