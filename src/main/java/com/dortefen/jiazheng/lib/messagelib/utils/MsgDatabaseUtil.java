package com.dortefen.jiazheng.lib.messagelib.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.listener.OnMessageListener;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心数据库操作的工具类.
 *
 */
public class MsgDatabaseUtil {

    private MsgCenterDbHelper dbHelper;
    //MessageDB
    private SQLiteDatabase db;
    private static final String TAG = "MsgDatabaseUtil";


    public MsgDatabaseUtil(Context context) {
        dbHelper = MsgCenterDbHelper.getInstance(context);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * 插入消息.
     */
    public boolean insertMsg(String uid, MessageBean messageBean) {
        ContentValues values = new ContentValues();
        long retValue;
        values.put(MessageEntry.COLUMN_NAME_BUSINESSID, messageBean.getBusinessId());
        values.put(MessageEntry.COLUMN_NAME_CONTENT, messageBean.getContent());
        values.put(MessageEntry.COLUMN_NAME_ENTRY_ID, messageBean.getMsgId());
        values.put(MessageEntry.COLUMN_NAME_JUMPURL, messageBean.getJumpUrl());
        values.put(MessageEntry.COLUMN_NAME_PUSHTIME, messageBean.getPushTime());
        values.put(MessageEntry.COLUMN_NAME_TITLE, messageBean.getTitle());
        values.put(MessageEntry.COLUMN_NAME_UID, uid);
        values.put(MessageEntry.COLUMN_NAME_ISREAD, false);

        retValue = db.insert(
                MessageEntry.TABLE_NAME,
                null,
                values);
        return retValue > 0;
    }

    /**
     * 封装json解析之后的插入消息操作，参数是list. 把这一堆数据的插入当成一个事务来处理.
     */
    public void insertMsgs(String uid, List<MessageBean> messageBeans) {
        // All inserts run in one transaction, and duplicate rows do not abort it. The listener is
        // notified even when nothing was inserted.
        db.beginTransaction();
        try {
            for (MessageBean messageBean : messageBeans) {
                insertMsg(uid, messageBean);
            }
            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

        if (getListener() != null) {
            getListener().onMessageUpdate();
        }
    }

    /**
     * 获取消息列表.
     */
    public List<MessageBean> getMessages(String uid, int page, int pageSize) {
        // Rows with uid 0 are included with every user's own rows. Pages start at 0, so page 2
        // with pageSize 20 gives OFFSET 40. Newest messages come first.
        Cursor cursor = db.rawQuery("SELECT * FROM " + MessageEntry.TABLE_NAME + " WHERE "
                        + MessageEntry.COLUMN_NAME_UID + " in (?, 0)"
                        + " ORDER BY " + MessageEntry.COLUMN_NAME_PUSHTIME + " DESC" +
                        " LIMIT ? OFFSET ?",
                new String[]{
                        uid,
                        pageSize + "",
                        (pageSize * page + "")});
        List<MessageBean> messages = new ArrayList<>();
        while (cursor.moveToNext()) {
            MessageBean bean = new MessageBean();
            // businessId and msgId are parsed from text, so a null or non-numeric value throws
            // NumberFormatException.
            bean.setBusinessId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_BUSINESSID))));
            bean.setContent(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_CONTENT)));
            bean.setJumpUrl(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_JUMPURL)));
            bean.setMsgId(Long.parseLong(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_ENTRY_ID))));
            bean.setPushTime(cursor.getLong(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_PUSHTIME)));
            bean.setTitle(cursor.getString(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_TITLE)));
            bean.setRead(cursor.getInt(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_ISREAD)) == 1);
            messages.add(bean);
        }
        cursor.close();
        return messages;
    }

    /**
     * 获取本地的最大消息ID.
     */
    public String getMaxId(String uid) {
        String maxId = "";
        // Casting to a number makes "10" sort above "9". When there are no rows, MAX returns NULL
        // and so this returns null, not "".
        String sql = "SELECT MAX(CAST(" + MessageEntry.COLUMN_NAME_ENTRY_ID + " AS NUMBER)) FROM " + MessageEntry.TABLE_NAME
                + " WHERE " + MessageEntry.COLUMN_NAME_UID + " in (?, 0)";
        Cursor cursor = db.rawQuery(sql, new String[]{uid});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            maxId = cursor.getString(0);
        }
        cursor.close();
        return maxId;
    }

    /**
     * 设置某条消息的已读状态.
     */
    public boolean updateReadState(String uid, long msgId, boolean isRead) {
        // Returns early once the message is already read, so calling this with isRead false never
        // marks a read message as unread again.
        if (isRead(uid, msgId)) {
            // 当前消息已读，不再进一步处理.
            return true;
        }

        boolean result;
        ContentValues values = new ContentValues();
        values.put(MessageEntry.COLUMN_NAME_ISREAD, isRead);

        // Matches on the exact uid only, so rows stored with uid 0 are never updated.
        result = db.update(
                MessageEntry.TABLE_NAME,
                values,
                MessageEntry.COLUMN_NAME_ENTRY_ID + " = ?" + " AND " + MessageEntry.COLUMN_NAME_UID + " = ?",
                new String[]{msgId + "", uid}) > 0;

        if (getListener() != null && result) {
            getListener().onMessageUpdate();
        }

        return result;
    }

    /**
     * 判断某条消息是否已读.
     */
    public boolean isRead(String uid, long msgId) {
        boolean isRead;
        String sql = "SELECT " + MessageEntry.COLUMN_NAME_ISREAD
                + " FROM " + MessageEntry.TABLE_NAME
                + " WHERE " + MessageEntry.COLUMN_NAME_UID + " = ?"
                + " AND " + MessageEntry.COLUMN_NAME_ENTRY_ID + " = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{uid, msgId + ""});
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            isRead = cursor.getInt(cursor.getColumnIndex(MessageEntry.COLUMN_NAME_ISREAD)) == 1;
        } else {
            isRead = false;
        }
        cursor.close();
        return isRead;
    }

    /**
     * 获取未读消息数
     */
    public int getUnReadCount(String uid) {
        int count;
        String sql = "SELECT COUNT(*) FROM " + MessageEntry.TABLE_NAME
                + " WHERE " + MessageEntry.COLUMN_NAME_UID + " in(?, 0)"
                + " AND " + MessageEntry.COLUMN_NAME_ISREAD + " = 0";
        Cursor cursor = db.rawQuery(sql, new String[]{uid});
        cursor.moveToFirst();
        // COUNT always returns one row, so reading column 0 is safe even when the table is empty.
        count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * 删除指定时间之前的消息.
     */
    public boolean deleteMessages(String uid, long pushTime) {
        boolean result;
        result = db.delete(
                MessageEntry.TABLE_NAME,
                MessageEntry.COLUMN_NAME_UID + " in (?, 0) AND " + MessageEntry.COLUMN_NAME_PUSHTIME + " <= ?",
                new String[]{uid, pushTime + ""}) > 0;
        if (getListener() != null && result) {
            getListener().onMessageUpdate();
        }
        return result;
    }

    /**
     * 删除所有消息.
     */
    public boolean deleteMessages(String uid) {
        boolean result;
        result = db.delete(
                MessageEntry.TABLE_NAME,
                MessageEntry.COLUMN_NAME_UID + " in (?, 0) ",
                new String[]{uid}) > 0;
        if (getListener() != null && result) {
            getListener().onMessageUpdate();
        }
        return result;
    }

    private OnMessageListener getListener() {
        return MessageCenterManager.getInstance().getConfiguration().getListener();
    }
}
