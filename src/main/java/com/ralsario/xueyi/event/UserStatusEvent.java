/*
 * Groups the token, customId and status strings as plain public fields, none initialized.
 */
package com.ralsario.xueyi.event;

/**
 * 用户状态发生改变
 */
public class UserStatusEvent {
    public String token;
    public String customId;
    public String status;
}
