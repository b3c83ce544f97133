package com.ralsario.xueyi.event;

/**
 *发生改变通知用户类型发生改变
 */
public class NeedChangeSwipStatusEvent {
}
