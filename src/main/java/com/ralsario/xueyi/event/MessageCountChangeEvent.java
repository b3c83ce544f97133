package com.ralsario.xueyi.event;

/**
 * 未读消息数量
 */
public class MessageCountChangeEvent {
}
