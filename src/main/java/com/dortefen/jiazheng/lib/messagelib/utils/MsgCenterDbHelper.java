/*
 * Owns the single SQLite helper for the message database and creates the message table from the
 * MessageEntry column names. getInstance keeps one helper per process, built on the application
 * context, so every caller shares the same database. SQLiteOpenHelper calls onCreate only when no
 * database file with this name exists yet. It calls onUpgrade when DATABASE_VERSION is higher than
 * the version stored in the file.
 */
package com.dortefen.jiazheng.lib.messagelib.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 数据库的创建和更新版本管理.
 *
 */
public class MsgCenterDbHelper extends SQLiteOpenHelper {
    private static final String TAG = "MsgCenterDbHelper";
    private static MsgCenterDbHelper instance;

    public static final String DATABASE_NAME = "WubaMessage.db";
    /**
     * Compared with the version stored in the database file to choose between onCreate and
     * onUpgrade.
     */
    public static final int DATABASE_VERSION = 1;

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    private static final String INTEGER_TYPE = " INTEGER";
    /**
     * The table gets _ID as INTEGER PRIMARY KEY and msgId as TEXT UNIQUE. Push time and the read
     * flag are INTEGER columns, and title, content, business id, jump url and uid are TEXT.
     */
    private static final String SQL_CREATE =
            "CREATE TABLE " + MessageEntry.TABLE_NAME + " (" +
                    MessageEntry._ID + " INTEGER PRIMARY KEY," +
                    MessageEntry.COLUMN_NAME_ENTRY_ID + TEXT_TYPE + " UNIQUE" + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_TITLE + TEXT_TYPE + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_CONTENT + TEXT_TYPE + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_PUSHTIME + INTEGER_TYPE + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_BUSINESSID + TEXT_TYPE + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_JUMPURL + TEXT_TYPE + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_UID + TEXT_TYPE + COMMA_SEP +
                    MessageEntry.COLUMN_NAME_ISREAD + INTEGER_TYPE +
                    // 完成表的创建
                    " )";
    private static final String SQL_DELETE =
            "DROP TABLE IF EXISTS " + MessageEntry.TABLE_NAME;

    private MsgCenterDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static MsgCenterDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MsgCenterDbHelper.class) {
                if (instance == null) {
                    // The application context keeps this process-wide helper from holding on to an
                    // Activity.
                    instance = new MsgCenterDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "onCreate: " + SQL_CREATE);
        // Runs once, when the database file is first created; an existing database never reruns
        // it, so schema edits here do not reach it.
        db.execSQL(SQL_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
