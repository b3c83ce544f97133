/*
 * Tracks which push message ids have already been handled, with a bounded in-memory queue in front
 * of the database. isMsgPushed checks the queue first and falls back to DBDao. insertMsg records a
 * new id in both. Both are static but use a DBDao that only the constructor creates, so an
 * instance must be built before either is called.
 */
package com.ralsario.pushUtils;

import android.content.Context;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 消息队列管理工具类
 * 
 */
public class MessageQueueUtils {
    /**
     * Shared by every caller and holds at most MAX_NUM ids, oldest first.
     */
    private static Queue<String> mMsgQueue = new LinkedList<String>();
    private static DBDao mDBDao;
    private static final int MAX_NUM = 1000;

    /**
     * Each construction replaces the shared DBDao.
     */
    public MessageQueueUtils(Context context) {
        mDBDao = new DBDao();

    }

    /**
     * 判断消息是否执行过
     * 
     * @param msg_id
     * @return true该消息已经执行过 false该消息未执行
     */
    public static synchronized Boolean isMsgPushed(Context context, String msg_id) {
        // A queue hit returns without touching the database. Ids pushed out of the queue are still
        // found through the database lookup.
        if (mMsgQueue.contains(msg_id)) {
            return true;
        } else {
            if (mDBDao.isCheckHaveMsg(context, msg_id)) {
                return true;
            }
            return false;
        }
    }

    /**
     * 将传入的消息插入队列和数据库
     * 
     * @param msg_id
     * @param msg_time
     */
    public static synchronized void insertMsg(Context context, String msg_id, Long msg_time) {
        if (!mMsgQueue.contains(msg_id)) {
            // At 1000 entries the oldest id is removed before adding, so the size stays at 1000.
            if (mMsgQueue.size() == MAX_NUM) {

                mMsgQueue.poll();
            }
            mMsgQueue.add(msg_id);
            mDBDao.savePushMsg(context, msg_id, msg_time);
        }

    }

}
