/*
 * Names the message table and its columns; implementing BaseColumns adds the inherited _ID column,
 * which the table uses as its integer primary key.
 */
package com.dortefen.jiazheng.lib.messagelib.utils;

import android.provider.BaseColumns;

/**
 * 数据库结构定义.
 *
 */
public class MessageEntry implements BaseColumns {
    public static final String TABLE_NAME = "message";
    /**
     * Declared UNIQUE in the table, so a second row with the same message id breaks the
     * constraint.
     */
    public static final String COLUMN_NAME_ENTRY_ID = "msgId";
    public static final String COLUMN_NAME_TITLE = "title";
    public static final String COLUMN_NAME_CONTENT = "content";
    public static final String COLUMN_NAME_PUSHTIME = "pushTime";
    public static final String COLUMN_NAME_BUSINESSID = "businessId";
    public static final String COLUMN_NAME_JUMPURL = "jumpUrl";
    public static final String COLUMN_NAME_UID = "uid";
    public static final String COLUMN_NAME_ISREAD = "isRead";

}
