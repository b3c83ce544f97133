/*
 * Wraps a single public long, messageTime, with no behavior of its own.
 */
package com.ralsario.xueyi.event;

/**
 * 点击的推送消息时间
 */
public class MessagePointEvent {
    public long messageTime;
}
