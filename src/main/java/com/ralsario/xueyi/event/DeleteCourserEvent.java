package com.ralsario.xueyi.event;

/**
 * 当课程下架或者转让以后，通知管理课程页面刷新
 */
public class DeleteCourserEvent {
}
