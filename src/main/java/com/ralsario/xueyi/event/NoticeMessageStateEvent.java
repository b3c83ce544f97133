/*
 * Wraps a single public long, messageId; it has no methods.
 */
package com.ralsario.xueyi.event;

/**
 * 通知已读
 */
public class NoticeMessageStateEvent {
    public long messageId;
}
