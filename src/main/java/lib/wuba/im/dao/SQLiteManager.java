package lib.wuba.im.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.beans.ImageMessageBody;
import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.core.MessageBean;
import lib.wuba.im.core.MessageBean.ChatType;
import lib.wuba.im.core.MessageBean.Direct;
import lib.wuba.im.core.MessageBean.Status;
import lib.wuba.im.core.MessageBean.Type;
import lib.wuba.im.managers.JZIMNotifyManager;

/**
 * 管理数据库操作的类
 */
public final class SQLiteManager extends AbstractSQLManager {

    public final String LOGTAG = SQLiteManager.class.getSimpleName();
    public static final String dbName = "DB_JZIM_UID.db";
    private static SQLiteManager instance = null;
    private long uid;
    Gson gson = new Gson();

    private SQLiteManager(Context context, int appcode, long uid) {
        super(context, getDbName(appcode, uid));
        this.uid = uid;
        createConstractView();
    }

    private static String getDbName(int appcode, long uid) {
        return dbName.replace("UID", "" + appcode + "_" + uid);
    }

    public long getUid() {
        return uid;
    }

    public void reOpen(Context context, int appcode, long uid) {
        super.reOpen(context, getDbName(appcode, uid));
    }

    public static SQLiteManager getInstance(Context context, int appcode, long uid) {
        if (instance == null) {
            synchronized (SQLiteManager.class) {
                if (instance == null) {
                    instance = new SQLiteManager(context, appcode, uid);
                }
            }
        }
        return instance;
    }


    /**
     * 保存用户数据
     *
     * @param table
     * @param bean
     * @return
     */
    public synchronized long saveUserData(String table, ContactBean bean) {
        getWriteDB().beginTransaction();
        long id;
        try {
            id = saveSingleUserData(table, bean);
            getWriteDB().setTransactionSuccessful();
        } finally {
            getWriteDB().endTransaction();
        }
        dbChanged(bean);
        return id;
    }

    private long saveSingleUserData(String table, ContactBean bean) {
        ContentValues values = new ContentValues();
        values.put(ColEnum.COL_USER_ID.getColName(), bean.getUid());
        values.put(ColEnum.COL_USER_APPCODE.getColName(), bean.getAppcode());
        values.put(ColEnum.COL_USER_AVATAR.getColName(), bean.getAvatar());
        values.put(ColEnum.COL_USER_MOBILE.getColName(), bean.getMobile());
        values.put(ColEnum.COL_USER_NAME.getColName(), bean.getUname());
        values.put(ColEnum.COL_USER_REMARKS.getColName(), bean.getRemarks());
        long id = getWriteDB().replaceOrThrow(table, null, values);
        return id;
    }

    /**
     * 保存数据
     *
     * @param msgBean
     */
    public synchronized void saveMsgData(MessageBean msgBean) {
        saveMsgData(msgBean, true);
    }

    /**
     * 保存数据
     *
     * @param msgBean
     * @param notice
     * @return 是否为新消息
     */
    public synchronized boolean saveMsgData(MessageBean msgBean, boolean notice) {
        boolean result = false;
        boolean isNewMessage = false;
        long id;
        ContentValues cvs = new ContentValues();
        cvs.put(ColEnum.COL_MESSAGE_ID.getColName(), msgBean.getMsgid());
        cvs.put(ColEnum.COL_MESSAGE_TYPE.getColName(), msgBean.getType().getType());
        cvs.put(ColEnum.COL_MESSAGE_DIRECT.getColName(), msgBean.getDirect().getDirect());
        cvs.put(ColEnum.COL_MESSAGE_FROM_UID.getColName(), msgBean.getFrom_uid());
        cvs.put(ColEnum.COL_MESSAGE_SENDDATE.getColName(), msgBean.getSenddate());
        cvs.put(ColEnum.COL_MESSAGE_FROM_APPCODE.getColName(), msgBean.getFrom_appcode());
        cvs.put(ColEnum.COL_MESSAGE_TO_UID.getColName(), msgBean.getTo_uid());
        cvs.put(ColEnum.COL_MESSAGE_TO_APPCODE.getColName(), msgBean.getTo_appcode());

        if (msgBean.getDirect() == Direct.RECEIVE) {
            cvs.put(ColEnum.COL_MESSAGE_RSTATE.getColName(), msgBean.getRstate());
            cvs.put(ColEnum.COL_MESSAGE_SSTATE.getColName(), Status.NORMAL.getStatus());
            cvs.put(ColEnum.COL_MESSAGE_CONTENT.getColName(), msgBean.getBody().getAllString());
            isNewMessage = true;
        } else {
            cvs.put(ColEnum.COL_MESSAGE_RSTATE.getColName(), MessageBean.RSTATE_READED);
            cvs.put(ColEnum.COL_MESSAGE_SSTATE.getColName(), msgBean.getStatus().getStatus());
            if (msgBean.getType() == Type.TXT) {
                cvs.put(ColEnum.COL_MESSAGE_CONTENT.getColName(), msgBean.getBody().toString());
            } else {
                cvs.put(ColEnum.COL_MESSAGE_CONTENT.getColName(), msgBean.getBody().getAllString());
            }
        }
        String sql = "select * from TB_MESSAGE where " +
                "MSGID=" + msgBean.getMsgid() + " and " +
                "SENDDATE=" + msgBean.getSenddate() + " and " +
                "TO_APPCODE=" + msgBean.getTo_appcode() + " and " +
                "TO_UID=" + msgBean.getTo_uid() + " and " +
                "FROM_UID=" + msgBean.getFrom_uid() + " and " +
                "FROM_APPCODE=" + msgBean.getFrom_appcode();
        Cursor cursor = getWriteDB().rawQuery(sql, null);
        int dataid = 0;
        while (cursor.moveToNext()) {
            dataid = cursor.getInt(7);
        }
        cursor.close();
        // 只有尚未保存过的消息才写入
        if (dataid <= 0) {
            id = getWriteDB().replaceOrThrow("TB_MESSAGE", null, cvs);
            if (notice) {
                if (id != -1) {
                    dbChanged(JZIMNotifyManager.MESURI);
                    if (isNewMessage) {
                        dbChanged(JZIMNotifyManager.NEWMESURI);
                    }
                }
            }
            result = isNewMessage;
        }
        return result;
    }

    /**
     * 更新数据
     *
     * @param msgid
     * @param msgBean
     */
    public synchronized void updateMsgData(long msgid, MessageBean msgBean) {
        StringBuilder sb = new StringBuilder();
        sb.append("FROM_APPCODE=").append(msgBean.getFrom_appcode())
                .append(" and FROM_UID=").append(msgBean.getFrom_uid()).append(" and ")
                .append(ColEnum.COL_MESSAGE_ID.getColName()).append(" = ").append(msgid);
        ContentValues cv = new ContentValues();
        cv.put(ColEnum.COL_MESSAGE_SENDDATE.getColName(), msgBean.getSenddate());
        if (msgBean.getDirect() == Direct.RECEIVE) {
            cv.put(ColEnum.COL_MESSAGE_RSTATE.getColName(), msgBean.getRstate());
            cv.put(ColEnum.COL_MESSAGE_SSTATE.getColName(), Status.NORMAL.getStatus());
        } else {
            cv.put(ColEnum.COL_MESSAGE_RSTATE.getColName(), MessageBean.RSTATE_READED);
            cv.put(ColEnum.COL_MESSAGE_SSTATE.getColName(), msgBean.getStatus().getStatus());
        }
        getWriteDB().update("TB_MESSAGE", cv, sb.toString(), null);
    }

    /**
     * 删除联系人
     *
     * @param msgBean
     * @return
     */
    public synchronized boolean deleteContact(ContactBean msgBean) {
        int i = getWriteDB().delete("TB_USER",
                ColEnum.COL_USER_APPCODE.getColName() + "=" + msgBean.getAppcode() + " and " + ColEnum.COL_USER_ID.getColName() + " = " + msgBean.getUid(), null);
        String fappcode1 = ColEnum.COL_MESSAGE_FROM_APPCODE.getColName();
        int fappcode2 = msgBean.getAppcode();
        String fuid1 = ColEnum.COL_MESSAGE_FROM_UID.getColName();
        long fuid2 = msgBean.getUid();
        String tappcode1 = ColEnum.COL_MESSAGE_TO_APPCODE.getColName();
        int tappcode2 = msgBean.getAppcode();
        String tuid1 = ColEnum.COL_MESSAGE_TO_UID.getColName();
        long tuid2 = msgBean.getUid();
        getWriteDB().delete("TB_MESSAGE", "(" + fappcode1 + "=" + fappcode2 +
                " and " + fuid1 + "=" + fuid2 + ") or (" + tappcode1 + "=" + tappcode2 +
                " and " + tuid1 + "=" + tuid2 + ")", null);
        boolean result;
        if (i != -1) {
            dbChanged(JZIMNotifyManager.MESURI);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 保存用户列表
     *
     * @param table
     * @param userList
     * @return
     */
    public synchronized long saveUserList(String table, List<ContactBean> userList) {
        long id = -1;
        // 设置事务标志为开始
        if (userList != null) {
            getWriteDB().beginTransaction();
            for (int i = 0; i < userList.size(); i++) {
                ContactBean bean = userList.get(i);
                id = saveSingleUserData(table, bean);
            }
            getWriteDB().setTransactionSuccessful();
            getWriteDB().endTransaction();
        }
        return id;
    }

    /**
     * 保存消息列表
     *
     * @param msgList
     */
    public synchronized long saveMsgList(List<MessageBean> msgList) {
        long id = -1;
        // 设置事务标志为开始
        if (msgList != null) {
            getWriteDB().beginTransaction();
            boolean isNewMessage = false;
            try {
                for (int i = 0; i < msgList.size(); i++) {
                    MessageBean bean = msgList.get(i);
                    if (saveMsgData(bean, false)) {
                        isNewMessage = true;
                    }
                }
                getWriteDB().setTransactionSuccessful();
            } finally {
                getWriteDB().endTransaction();
            }
            dbChanged(JZIMNotifyManager.MESURI);
            if (isNewMessage) {
                dbChanged(JZIMNotifyManager.NEWMESURI);
            }
        }
        return id;
    }

    /**
     * 删除消息
     *
     * @param msgId
     */
    public synchronized void deleteMessage(int msgId) {
        getWriteDB().delete("TB_MESSAGE", ColEnum.COL_ID.getColName() + "=" + msgId, null);
        dbChanged(JZIMNotifyManager.MESURI);
    }

    /**
     * 获得消息
     *
     * @param cursor
     * @return
     */
    private MessageBean getMessageBean(Cursor cursor) {
        MessageBean msgBean;
        Type type = Type.getType(cursor.getInt(2));
        String content = cursor.getString(9);
        if (type == Type.TXT) {
            msgBean = new MessageBean();
            TextMessageBody textMessageBody = gson.fromJson(content, TextMessageBody.class);
            msgBean.addBody(textMessageBody);
        } else {
            msgBean = new MessageBean();
            ImageMessageBody imageMessageBody = gson.fromJson(content, ImageMessageBody.class);
            msgBean.addBody(imageMessageBody);
        }
        msgBean.setChatType(ChatType.Chat);
        msgBean.set_id(cursor.getInt(0));
        msgBean.setMsgid(cursor.getLong(1));
        msgBean.setType(type);
        msgBean.setDirect(Direct.getDirect(cursor.getInt(3)));
        msgBean.setTo_uid(cursor.getLong(4));
        msgBean.setTo_appcode(cursor.getInt(5));
        msgBean.setFrom_uid(cursor.getLong(6));
        msgBean.setFrom_appcode(cursor.getInt(7));
        msgBean.setStatus(Status.getStatus(cursor.getInt(11)));
        msgBean.setSenddate(cursor.getLong(8));
        return msgBean;
    }


    /**
     * 获得联系人
     *
     * @param cursor
     * @return
     */
    private ContactBean getContactBean2(Cursor cursor) {
        ContactBean contactBean = new ContactBean();
        contactBean.setUname(cursor.getString(3));
        contactBean.setUid(cursor.getLong(1));
        contactBean.setAppcode(cursor.getInt(2));
        contactBean.setAvatar(cursor.getString(4));
        String lastContent = cursor.getString(8);
        if (lastContent != null && !lastContent.equals("")) {
            contactBean.setLastContent(lastContent);
        }
        contactBean.setLastSendTime(cursor.getLong(9));
        String count = cursor.getString(7);
        if (count == null || count.equals("") || count.equals("null") || count.equals("NULL")) {
            contactBean.setCount(0);
        } else {
            contactBean.setCount(Integer.valueOf(count));
        }
        return contactBean;
    }

    /**
     * 获得联系人
     *
     * @param cursor
     * @return
     */
    private ContactBean getContactBean(Cursor cursor) {
        ContactBean contactBean = new ContactBean();
        contactBean.set_id(cursor.getInt(0));
        contactBean.setUname(cursor.getString(3));
        contactBean.setUid(cursor.getLong(1));
        contactBean.setAppcode(cursor.getInt(2));
        contactBean.setAvatar(cursor.getString(4));
        contactBean.setLastContent(cursor.getString(6));
        contactBean.setLastSendTime(cursor.getLong(7));
        contactBean.setCount(cursor.getInt(5));
        return contactBean;
    }

    /**
     * 将接收的消息的读取状态更改为已读
     *
     * @param msgId
     * @param fromAppcode
     * @param type
     */
    public synchronized void updateRstate(long msgId, int fromAppcode, int type) {
        ContentValues cv = new ContentValues();
        cv.put(ColEnum.COL_MESSAGE_RSTATE.getColName(), 1);
        getWriteDB().update("TB_MESSAGE", cv,
                "FROM_APPCODE=" + fromAppcode + " and FROM_UID=" + msgId, null);
        dbChanged(JZIMNotifyManager.MESURI);
    }

    /**
     * 更新发送状态
     *
     * @param msgid
     * @param appcode
     * @param dbid
     * @param sstate
     */
    public synchronized void updateSstate(long msgid, int appcode, long dbid, int sstate) {
        String value = ColEnum.COL_MESSAGE_ID.getColName();
        ContentValues cv = new ContentValues();
        cv.put(ColEnum.COL_MESSAGE_SSTATE.getColName(), sstate);
        getWriteDB().update("TB_MESSAGE", cv, value + "=" + dbid, null);
        dbChanged(JZIMNotifyManager.MESSAGESTATECHANGEURI);
    }

    /**
     * 将应用退出前状态为正在发送的消息更改为发送失败
     */
    public synchronized void updateP2F() {
        String value = ColEnum.COL_MESSAGE_SSTATE.getColName();
        int key = Status.INPROGRESS.getStatus();
        ContentValues cv = new ContentValues();
        cv.put(ColEnum.COL_MESSAGE_SSTATE.getColName(), Status.FAIL.getStatus());
        getWriteDB().update("TB_MESSAGE", cv, value + "=" + key, null);
    }

    /**
     * 替换消息
     *
     * @param message
     */
    public synchronized void replaceMsg(MessageBean message) {
        if (message.getStatus() == Status.NORMAL) {
            int fromAppcode = message.getFrom_appcode();
            long fromUid = message.getFrom_uid();
            String value = ColEnum.COL_MESSAGE_ID.getColName();
            long key = message.getMsgid();
            getWriteDB().delete("TB_MESSAGE", "FROM_APPCODE=" + fromAppcode + " and FROM_UID=" + fromUid + " and " + value + " = " + key, null);
            dbChanged(JZIMNotifyManager.MESSAGESTATECHANGEURI);
            saveMsgData(message);
        } else {
            updateMsgData(message.getMsgid(), message);
            dbChanged(JZIMNotifyManager.MESSAGESTATECHANGEURI);
        }

    }

    /**
     * 删除消息
     *
     * @param message
     */
    public synchronized void deleteMsg(MessageBean message) {
        int fromAppcode = message.getFrom_appcode();
        long fromUid = message.getFrom_uid();
        String value = ColEnum.COL_MESSAGE_ID.getColName();
        long key = message.getMsgid();
        getWriteDB().delete("TB_MESSAGE", "FROM_APPCODE=" + fromAppcode + " and FROM_UID=" + fromUid + " and " + value + " = " + key, null);
        dbChanged(JZIMNotifyManager.MESSAGESTATECHANGEURI);
    }

    /**
     * 获得所有未读消息总数
     *
     * @return
     */
    public int getAllUnreadNum() {
        int totalUnread = 0;
        String value1 = ColEnum.COL_ID.getColName();
        String value2 = ColEnum.COL_MESSAGE_RSTATE.getColName();
        Cursor cursor = getReadDB()
                .rawQuery(
                        "select count(" + value1 + ") from TB_MESSAGE where " + value2 + " <> 1 ", null);
        while (cursor.moveToNext()) {
            totalUnread = cursor.getInt(0);
        }
        if (cursor != null)
            cursor.close();
        return totalUnread;
    }

    /**
     * 获得所有消息总数
     *
     * @return
     */
    public int getAllMessageNum() {
        int totalUnread = 0;
        String value1 = ColEnum.COL_ID.getColName();
        Cursor cursor = getReadDB()
                .rawQuery(
                        "select count(" + value1 + ") from TB_MESSAGE", null);
        while (cursor.moveToNext()) {
            totalUnread = cursor.getInt(0);
        }
        if (cursor != null)
            cursor.close();
        return totalUnread;
    }


    /**
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy
     * @param having
     * @param orderBy
     * @return
     */
    public Cursor getCursor(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return getReadDB().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /*
     * 创建消息view
     */
    public synchronized void createView(String viewName, int fromAppcode, long fromId) {
        String fappcode1 = ColEnum.COL_MESSAGE_FROM_APPCODE.getColName();
        String fuid1 = ColEnum.COL_MESSAGE_FROM_UID.getColName();
        String tappcode1 = ColEnum.COL_MESSAGE_TO_APPCODE.getColName();
        String tuid1 = ColEnum.COL_MESSAGE_TO_UID.getColName();
        String orderBy = ColEnum.COL_ID.getColName();
        getWriteDB().execSQL(" create TEMP view  IF NOT EXISTS " + viewName + "  as" +
                " select * from TB_MESSAGE where " +
                "(" + fappcode1 + "=" + fromAppcode + " and " + fuid1 + "=" + fromId + ")" +
                " or (" + tappcode1 + "=" + fromAppcode + " and " + tuid1 + "=" + fromId + ")" +
                " order by " + orderBy);
    }

    /**
     * 删除视图
     *
     * @param viewName
     */
    public synchronized void dropView(String viewName) {
        getWriteDB().execSQL(" DROP VIEW " + viewName);
    }

    public synchronized void createConstractView() {
    }


    //查询消息列表
    public synchronized List<ContactBean> getContractList() {
        List<ContactBean> userList = new ArrayList<ContactBean>();
        StringBuilder builder = new StringBuilder();
        // 每个联系人取最后一条消息及未读数
        builder.append("select tx._id,tq.uid,tq.appcode,tq.uname,tq.avatar,tq.count,tx.MSGCONTENT,tx.senddate from (")
                .append("SELECT  tu.UID,tu.APPCODE,tu.UNAME,tu.AVATAR,IFNULL(SUM(CASE WHEN (tm.RSTATE<>1) then 1 ELSE 0 end),0) as COUNT,max(tm.SENDDATE) as maxtime ")
                .append(" FROM TB_USER tu ")
                .append("LEFT JOIN TB_MESSAGE tm ON (tu.UID=tm.FROM_UID and tu.APPCODE=tm.FROM_APPCODE) ")
                .append("or (tu.UID=tm.TO_UID and tu.APPCODE=tm.TO_APPCODE)")
                .append(" GROUP BY tu.UID,tu.APPCODE) tq left join TB_MESSAGE tx on tx.senddate=tq.maxtime")
                .append(" group by tq.uid,tq.appcode ")
                .append(" ORDER BY  tx._id DESC");

        Cursor cursor = getReadDB().rawQuery(builder.toString(), null);
        while (cursor.moveToNext()) {
            ContactBean contactBean = getContactBean(cursor);
            userList.add(contactBean);
        }
        if (cursor != null) {
            cursor.close();
        }
        return userList;
    }

    /**
     * 分页读取视图中的消息，出错时返回null
     */
    public List<MessageBean> getMsgListFromView(String viewName, int num, int offset) {
        List<MessageBean> messageBeens = new ArrayList<MessageBean>();
        StringBuilder builder = new StringBuilder();
        builder.append("select * from ").append(viewName)
                .append(" limit ").append(num).append(" offset ").append(offset);
        Cursor cursor = null;
        try {
            cursor = getReadDB().rawQuery(builder.toString(), null);
            while (cursor.moveToNext()) {
                MessageBean messageBean = getMessageBean(cursor);
                messageBeens.add(messageBean);
            }
        } catch (Exception e) {
            messageBeens = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageBeens;
    }

    /**
     * 获取视图中的消息数量
     */
    public int getMsgViewCount(String viewName) {
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        builder.append("select count(*)").append(" from ").append(viewName);
        int count = 0;
        try {
            cursor = getReadDB().rawQuery(builder.toString(), null);
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
                return count;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 获取最大消息ID
     *
     * @return
     */
    public Long getMaxMsgIdCount() {
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        builder.append("select max(").append(ColEnum.COL_MESSAGE_ID.getColName()).append(")").append(" from ").append("TB_MESSAGE");
        try {
            cursor = getReadDB().rawQuery(builder.toString(), null);
            while (cursor.moveToNext()) {
                Long count = cursor.getLong(0);
                return count;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0l;
    }

    /**
     * 获取最新发送时间
     *
     * @return
     */
    public Long getMaxSendTime() {
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        builder.append("select max(").append(ColEnum.COL_MESSAGE_SENDDATE.getColName()).append(")").append(" from ").append("TB_MESSAGE");
        try {
            cursor = getReadDB().rawQuery(builder.toString(), null);
            while (cursor.moveToNext()) {
                Long count = cursor.getLong(0);
                return count;
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0l;
    }

    /**
     * 清空数据表
     */
    public void clearData() {
        getReadDB().delete("TB_USER", null, null);
        getReadDB().delete("TB_MESSAGE", null, null);
        dbChanged(JZIMNotifyManager.MESURI);
    }
}
