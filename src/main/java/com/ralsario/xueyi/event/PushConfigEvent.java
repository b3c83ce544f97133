package com.ralsario.xueyi.event;

/**
 * 推送开关设置改变是通知主页改变状态
 */
public class PushConfigEvent {
}
