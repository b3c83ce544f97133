package com.ralsario.xueyi.event;

/**
 * 左边侧滑菜单打开之后，然后通知哪一些头部信息显示和隐藏
 */
public class HideHeaderViewEvent {
}
