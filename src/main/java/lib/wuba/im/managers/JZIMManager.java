package lib.wuba.im.managers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2c.ChatInfo;
import com.ralsario.platform.msgchannel.bean.c2c.ChatMessage;
import com.ralsario.platform.msgchannel.bean.pull.PullMsg;
import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.view.ILogicIMNotifyListener;
import com.ralsario.platform.msgchannel.view.ILogicKickOutListener;
import com.ralsario.platform.msgchannel.view.MCLogicCallbackListener;
import com.ralsario.platform.msgchannel.view.MCLogicManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.activities.ContactActivity;
import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.core.MessageBean;
import lib.wuba.im.dao.DBContact;
import lib.wuba.im.dao.SQLiteManager;
import lib.wuba.im.myapplication.R;
import lib.wuba.im.utils.DialogUtil;
import lib.wuba.im.utils.JsonHelper;
import lib.wuba.im.utils.LogHelp;
import lib.wuba.im.utils.ReloginStatusListener;

import com.ralsario.lib.web.ServerAddress;

import org.dortefen.photolib.Control.PhotoTools;

/**
 * des:JZIMManager 代替MyApplication
 */
public class JZIMManager {
    private String TAG = getClass().getSimpleName();
    private static JZIMManager instance;
    private Context context;
    private String clientVersion;
    private String avatar;

    Gson gson = new Gson();
    JZIMConversation mConversation;

    private String token;
    SQLiteManager mSQLiteManager;

    AtomicInteger newNum;
    ContactBean otherContactBean;

    ContactBean contactBean;

    private JZIMManager() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DataErrCallBack getDataErrCallBack() {
        return dataErrCallBack;
    }

    public void setDataErrCallBack(DataErrCallBack dataErrCallBack) {
        this.dataErrCallBack = dataErrCallBack;
    }

    /**
     * 给定一个ContractBean，如果与当前用户的ContactBean不同，跳转到聊天页
     *
     * @param context
     * @param contactBean
     */
    public void jump2Chat(Context context, ContactBean contactBean) {
        if (isKickOut()) {
            showKickOutDialog(context);
        } else {
            // Navigation happens only when a current user exists and the target is a different
            // contact. A null current contactBean means nothing happens.
            if (this.contactBean != null && !this.contactBean.equals(contactBean)) {
                JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.JUMP2NEWCHAT);
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("ContactBean", contactBean);
                context.startActivity(intent);
            }
        }
    }

    public String getNikeName() {
        // The current contact is loaded lazily from the error callback when it is missing. The
        // same pattern recurs in the getters below. Without a contact, the uid and appcode getters
        // return -1.
        if (contactBean == null && dataErrCallBack != null) {
            contactBean = dataErrCallBack.onDataErrCallBack();
        }
        return contactBean == null ? "暂无昵称" : contactBean.getUname();
    }

    public void setNikeName(String nikeName) {
        if (contactBean == null && dataErrCallBack != null) {
            contactBean = dataErrCallBack.onDataErrCallBack();
        }

        if (this.contactBean != null) {
            this.contactBean.setUname(nikeName);
        }
    }

    final long getUid() {
        if (contactBean == null && dataErrCallBack != null) {
            contactBean = dataErrCallBack.onDataErrCallBack();
        }
        return contactBean == null ? -1 : contactBean.getUid();
    }

    final int getAppcode() {
        if (contactBean == null && dataErrCallBack != null) {
            contactBean = dataErrCallBack.onDataErrCallBack();
        }
        return contactBean == null ? -1 : contactBean.getAppcode();
    }

    public JZIMConversation getmConversation() {
        return mConversation;
    }

    public void openConversation(ContactBean contactBean) {
        // Reconnecting comes first if needed. The previous conversation is then closed before the
        // new one is saved as current and replaces it.
        reLogin();

        if (mConversation != null) {
            mConversation.close();
        }

        // The open contact is kept as JSON under KEY_CURCONVERSATION, so it can be read back
        // later.
        DataManager.setString(context, DataManager.KEY_CURCONVERSATION, gson.toJson(contactBean));
        mConversation = new JZIMConversation(contactBean);
    }

    public void closeConversation() {
        mConversation = null;
    }

    /**
     * This is double-checked lazy creation. The instance field is not volatile.
     */
    public static JZIMManager getInstance() {
        if (instance == null) {
            synchronized (JZIMManager.class) {
                if (instance == null) {
                    instance = new JZIMManager();
                }
            }
        }
        return instance;
    }

    public int getNewMsgNum() {
        int new_num = 0;
        // The count includes the extra contact's count, which is not stored in the database. It is
        // 0 before init.
        if (hasInited && mSQLiteManager != null) {
            new_num = getSQLiteManager().getAllUnreadNum();

            if (otherContactBean != null) {
                new_num = new_num + otherContactBean.getCount();
            }
        }
        return new_num;
    }

    public void jump2ContactList(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    String uploadUrl = ServerAddress.of("http://upload.example/api/guest/v34/uploadimg");

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public interface DataErrCallBack {
        ContactBean onDataErrCallBack();
    }

    DataErrCallBack dataErrCallBack;

    public ImageloadManager getImageloadManager() {
        return ImageloadManager.getInstance(context).init(getUid(), uploadUrl);
    }

    public MessageBean buildSendMessage(MessageBean.Type type) {
        MessageBean messageBean;
        if (type == MessageBean.Type.TXT) {
            messageBean = new MessageBean<>();
        } else {
            messageBean = new MessageBean<>();
        }
        messageBean.type = type;
        messageBean.direct = MessageBean.Direct.SEND;
        messageBean.status = MessageBean.Status.INPROGRESS;
        messageBean.setAvatar(getAvatar());
        messageBean.setFrom_uid(getUid());
        messageBean.setFrom_appcode(getAppcode());
        messageBean.setFrom_nikename(getNikeName());
        return messageBean;
    }

    public MessageBean buildSendMessage(MessageBean messageBean) {
        messageBean.direct = MessageBean.Direct.SEND;
        messageBean.status = MessageBean.Status.INPROGRESS;

        messageBean.setFrom_uid(getUid());
        messageBean.setFrom_appcode(getAppcode());
        messageBean.setFrom_nikename(getNikeName());
        messageBean.setAvatar(getAvatar());
        return messageBean;
    }

    ILogicIMNotifyListener logicIMNotifyListener = new ILogicIMNotifyListener() {
        @Override
        public void notifyCallBack(ChatInfo info) {
            LogHelp.writeLog("收到消息:" + (info == null ? "" : info.toString()));
            MessageBean messageBean = null;

            try {
                messageBean = JsonHelper.toMessageBean(info.getContent());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (messageBean == null) {
                return;
            }
            long fromUid = info.getFromUid();
            AppCodeEnum fromAppCodeEnum = info.getFromAppCodeEnum();
            // Echoes of this user's own messages carry the same uid and appcode as the current
            // contact and are dropped here. Both values must match for a message to count as
            // self-sent.
            if (fromUid != getUid() || fromAppCodeEnum.getAppcode() != getAppcode()) {//不是从自己发出去的消息
                // A message from the peer of the open conversation is stored as read, so it never
                // adds to the unread count. Messages from anyone else are stored as new and bump
                // newNum.
                if (mConversation != null && mConversation.getmUserId() == fromUid && mConversation.getmAppcode() == fromAppCodeEnum.getAppcode()) {//收到的消息的contract与现在正在聊天的contract相同，则将消息置为已读
                    messageBean.setRstate(MessageBean.RSTATE_READED);
                } else {//收到的消息的contract与现在正在聊天的contract不同，则将消息置为未读
                    messageBean.setRstate(MessageBean.RSTATE_NEW);
                    // newNum is created only in init. A message that arrives before init has run
                    // will throw here.
                    newNum.incrementAndGet();
                }
                messageBean.setFrom_uid(fromUid);
                messageBean.setFrom_appcode(fromAppCodeEnum.getAppcode());

                messageBean.setTo_uid(getUid());
                messageBean.setTo_appcode(getAppcode());

                messageBean.setDirect(MessageBean.Direct.RECEIVE);
                messageBean.setSenddate(info.getTimestamp());
                ContactBean contactBean1 = messageBean.getFromContact();
                // The sender's contact row is saved before the message, so the contact list can
                // show the message with a name. The null check that follows comes after
                // getSQLiteManager() has already been dereferenced.
                getInstance().getSQLiteManager().saveUserData("TB_USER", contactBean1);
                if (messageBean != null && getInstance().getSQLiteManager() != null) {
                    getInstance().getSQLiteManager().saveMsgData(messageBean);
                }
            }
        }

        public void notifyCallBack(String msg) {
            if (msg != null) {
                MessageBean messageBean = gson.fromJson(msg, MessageBean.class);
                DBContact dbContact = new DBContact();
                ContactBean contactBean1 = messageBean.getFromContact();
                messageBean.setDirect(MessageBean.Direct.RECEIVE);
                getInstance().getSQLiteManager().saveMsgData(messageBean);
                getInstance().getSQLiteManager().saveUserData("TB_USER", contactBean1);
            }
        }
    };

    boolean hasInited = false;

    public boolean isHasInited() {
        return hasInited;
    }

    public void setHasInited(boolean hasInited) {
        this.hasInited = hasInited;
    }

    public void init(Context context, ContactBean contactBean, String clientVersion) throws Exception {
        // An existing connection is logged out first. This drops the old listeners and sets
        // hasInited to false, so that a second init does not leave duplicate notify registrations.
        if (MCLogicManager.getInstance().isConnect()) {//如果当前已经连接，则先登出
            logoutIM();
        }

        this.context = context;
        this.clientVersion = clientVersion;
        // The contact must be set before getAppcode() and getUid() are used below. Otherwise they
        // would fall back to the callback or to -1.
        this.contactBean = contactBean;

        MCLogicManager.getInstance().init(clientVersion,
                AppCodeEnum.getAppByCode(getAppcode()), context, true);

        MCLogicManager.getInstance().registerImNotify(logicIMNotifyListener);


        // On re-init the existing database manager is reopened for the new user's appcode and uid
        // instead of being replaced.
        if (mSQLiteManager != null) {
            mSQLiteManager.reOpen(context, getAppcode(), getUid());
        } else {
            mSQLiteManager = SQLiteManager.getInstance(context, getAppcode(), getUid());
        }

        mSQLiteManager.updateP2F();
        newNum = new AtomicInteger();
        // hasInited is set only after the database is ready, because getSQLiteManager and
        // getNewMsgNum check this flag.
        hasInited = true;

        registerOfflineNotify();
    }

    boolean isKickOut = false;
    boolean isLogin = false;

    /**
     * 保存token并登录
     *
     * @param token
     * @param listener
     */
    public void login(String token, MCLogicCallbackListener listener) {
        this.token = token;
        login(listener);
    }

    public void reLogin() {
        // Relogin happens only when the user has not been kicked out, a contact is known and there
        // is no connection. After a kick-out, only forceLogin, which the dialog calls, logs in
        // again.
        if (!isKickOut && contactBean != null && !MCLogicManager.getInstance().isConnect()) {
            login(token);
        }
    }

    public void forceLogin() {
        login(token);
    }

    public void login(String sign) {
        login(sign, new MCLogicCallbackListener() {
            @Override
            public void responseCallback(BaseCallbackEntity entity) {
                LogHelp.writeLog("login:" + (entity == null ? "" : entity.toString()));
                isLogin = false;
                // These four response codes are all treated as a successful login. Any other code
                // posts LOGIN_FAIL. The entity is dereferenced here even though the log line above
                // allows it to be null.
                if (entity.getResponseCode() == 301000
                        || entity.getResponseCode() == 301003
                        || entity.getResponseCode() == 301002
                        || entity.getResponseCode() == 301001) {
                    // A successful login clears the kick-out flag, which lets reLogin work again.
                    isKickOut = false;
                    // Offline messages are pulled only after a successful login, so messages
                    // missed while disconnected get stored.
                    getInstance().pullOfflineMessage();
                    JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.LOGIN_SUCCESS);
                } else {
                    JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.LOGIN_FAIL);
                }
            }

            @Override
            public void responseErrorCodeCallback(int errorCode) {
                isLogin = false;
                LogHelp.writeLog("login:errorCode:" + errorCode);
            }
        });
    }

    public void login(ReloginStatusListener listener) {
        login(token, new MCLogicCallbackListener() {
            @Override
            public void responseCallback(BaseCallbackEntity entity) {
                LogHelp.writeLog("login:" + (entity == null ? "" : entity.toString()));
                isLogin = false;
                if (entity.getResponseCode() == 301000
                        || entity.getResponseCode() == 301003
                        || entity.getResponseCode() == 301002
                        || entity.getResponseCode() == 301001) {
                    isKickOut = false;
                    getInstance().pullOfflineMessage();
                    JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.LOGIN_SUCCESS);
                    if (listener != null) {
                        listener.onSuccess(entity == null ? "" : entity.toString());
                    }
                } else {
                    JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.LOGIN_FAIL);
                    if (listener != null) {
                        listener.onFail(entity == null ? "" : entity.toString());
                    }
                }
            }

            @Override
            public void responseErrorCodeCallback(int errorCode) {
                isLogin = false;
                LogHelp.writeLog("login:errorCode:" + errorCode);
            }
        });
    }

    /**
     * 获取数据库管理类，未初始化时返回null
     *
     * @return
     */
    public SQLiteManager getSQLiteManager() {
        // This returns null until init has finished, and again after logoutIM clears hasInited.
        if (!isHasInited()) return null;
        if (contactBean == null && dataErrCallBack != null) {
            contactBean = dataErrCallBack.onDataErrCallBack();
        }

        // This fallback is normally skipped, because init already creates the manager.
        if (mSQLiteManager == null) {
            synchronized (JZIMManager.class) {
                if (mSQLiteManager == null) {
                    mSQLiteManager = SQLiteManager.getInstance(context, getAppcode(), getUid());
                }
            }
        }

        return mSQLiteManager;
    }


    public void sendChatMessage(long toUid, String appCode, String content) {
        ChatMessage chatMessage = new ChatMessage();
        MCLogicManager.getInstance().sendChatMessage(chatMessage, new MCLogicCallbackListener() {
            @Override
            public void responseCallback(BaseCallbackEntity responseEntity) {

            }

            @Override
            public void responseErrorCodeCallback(int errCode) {

            }
        });
    }

    public boolean isKickOut() {
        return isKickOut;
    }

    /**
     * 展示被踢后，需要展示的对话框
     *
     * @param context
     */
    public void showKickOutDialog(Context context) {
        DialogUtil.getInstance().setContext(context);
        DialogUtil.getInstance().createAlertDiaog(context.getString(R.string.jzim_dialog_kickout_title),
                context.getString(R.string.jzim_dialog_kickout_content),
                0,
                context.getString(R.string.jzim_dialog_kickout_submit), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismissAlertDialog();
                        forceLogin();
                    }
                }, context.getString(R.string.jzim_dialog_kickout_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.getInstance().dismissAlertDialog();
                    }
                });
    }

    MCLogicCallbackListener OfflineCallback = new MCLogicCallbackListener() {
        @Override
        public void responseCallback(BaseCallbackEntity responseEntity) {
            // This assumes the SDK always hands a PullMsg to the offline pull callback. Any other
            // type throws ClassCastException.
            PullMsg pullMsg = (PullMsg) responseEntity;
            List<ChatInfo> chatInfos = pullMsg.getMsgList();
            saveChatInfoList(chatInfos);
        }

        @Override
        public void responseErrorCodeCallback(int errCode) {

        }
    };

    /*****************************************************************下面是对MCLogicManager的命令逻辑处理*****************************************************************/

    private void registerOfflineNotify() {
        MCLogicManager.getInstance().registerOfflineNotify(new MCLogicCallbackListener() {
            @Override
            public void responseCallback(BaseCallbackEntity responseEntity) {
                LogHelp.writeLog("收到离线消息:" + responseEntity.toString());
                PullMsg pullMsg = (PullMsg) responseEntity;
                List<ChatInfo> chatInfos = pullMsg.getMsgList();
                saveChatInfoList(chatInfos);
            }

            @Override
            public void responseErrorCodeCallback(int errCode) {

            }
        });

        //注册被踢通知
        MCLogicManager.getInstance().registerKickOutNotify(new ILogicKickOutListener() {
            @Override
            public void notifyCallBack(String msg) {
                // Once this flag is set, jump2Chat shows the kick-out dialog instead of
                // navigating, and reLogin does nothing.
                isKickOut = true;
                LogHelp.writeLog("收到踢人消息:" + msg.toString());
            }
        });
    }

    private void login(MCLogicCallbackListener listener) {
        isLogin = true;
        LogHelp.writeLog("IM SDK LOGIN");
        UserLoginRequest userLoginRequest = new UserLoginRequest();
        userLoginRequest.setClientVersion(clientVersion);
        userLoginRequest.setUid(getUid());

        userLoginRequest.setTokenObj(token);

        // The SDK is given 3 as a retry or timeout argument, and the login result comes back
        // asynchronously through listener.
        MCLogicManager.getInstance().login(userLoginRequest, 3, listener);
    }

    public void logout() {
        logoutIM();
        if (mSQLiteManager != null) {
            mSQLiteManager.closeDatabase();
        }
    }

    private void logoutIM() {
        MCLogicManager.getInstance().logout();
        MCLogicManager.getInstance().unregisterImNotify();
        MCLogicManager.getInstance().unregisterKickOutNotify();
        MCLogicManager.getInstance().unRegisterNotify();
        MCLogicManager.getInstance().unregisterOfflineNotify();
        // Clearing the flag makes getSQLiteManager return null until the next init.
        hasInited = false;
    }

    public void pullOfflineMessage() {
        MCLogicManager.getInstance().pullOfflineMessage(OfflineCallback);
    }

    final void saveChatInfoList(List<ChatInfo> chatInfos) {
        if (chatInfos != null && chatInfos.size() != 0) {
            List<MessageBean> messageBeanList = new ArrayList<>();
            List<ContactBean> contactBeanList = new ArrayList<>();
            Set<String> set = new HashSet<>();
            for (ChatInfo info : chatInfos) {
                LogHelp.writeLog("收到离线消息:" + info.toString());
                MessageBean messageBean = null;
                long fromUid = info.getFromUid();
                AppCodeEnum fromAppCodeEnum = info.getFromAppCodeEnum();
                // The key joins uid and appcode so that the same uid under two appcodes stays two
                // contacts. Example: 1001&3.
                String key = fromUid + "&" + fromAppCodeEnum.getAppcode();
                // Offline batches can hold this user's own messages, and those are skipped the
                // same way as in the live listener.
                if (fromUid == getUid() && fromAppCodeEnum.getAppcode() == getAppcode()) {//从自己发出去的消息
                    continue;
                } else {
                    try {
                        messageBean = JsonHelper.toMessageBean(info.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A message whose content cannot be parsed is skipped on its own, and the
                        // rest of the batch is still saved.
                        continue;
                    }
                    if (mConversation != null && mConversation.getmUserId() == fromUid && mConversation.getmAppcode() == fromAppCodeEnum.getAppcode()) {//收到的消息的contract与现在正在聊天的contract相同，则将消息置为已读
                        messageBean.setRstate(MessageBean.RSTATE_READED);
                    } else {//收到的消息的contract与现在正在聊天的contract不同，则将消息置为未读
                        messageBean.setRstate(MessageBean.RSTATE_NEW);
                        newNum.incrementAndGet();
                    }
                    messageBean.setFrom_uid(fromUid);
                    messageBean.setFrom_appcode(fromAppCodeEnum.getAppcode());

                    messageBean.setTo_uid(getUid());
                    messageBean.setTo_appcode(getAppcode());

                    messageBean.setDirect(MessageBean.Direct.RECEIVE);

                    // Only the first message from each sender adds a contact to the batch, so
                    // saveUserList gets no duplicates. Messages from the same sender are all kept.
                    if (!set.contains(key)) {
                        contactBeanList.add(messageBean.getFromContact());
                        set.add(key);
                    }
                    messageBean.setSenddate(info.getTimestamp());
                    messageBeanList.add(messageBean);
                }
            }
            // Contacts are written before messages, in the same order as in the live listener.
            // getSQLiteManager() returns null when not initialised, so an offline batch that
            // arrives after logoutIM throws here.
            getInstance().getSQLiteManager().saveUserList("TB_USER", contactBeanList);
            getInstance().getSQLiteManager().saveMsgList(messageBeanList);
        }
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCacheSize() {
        long result = 0;
        if (isHasInited()) {
            // This is a rough size of 200 bytes per stored message. Example: 500 messages come to
            // 100000 bytes, plus the photo cache.
            result = Long.valueOf(getSQLiteManager().getAllMessageNum()) * 200L;
        }

        // A failure while sizing the photo cache is ignored, and the database estimate is returned
        // alone.
        try {
            result += new PhotoTools().getCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setOtherContact(ContactBean otherContactBean) {
        // MESURI is posted so that unread counts and lists including the extra contact refresh.
        this.otherContactBean = otherContactBean;

        JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.MESURI);
    }

    public void clearCache() {
        if (isHasInited()) {
            getSQLiteManager().clearData();
        }

        new PhotoTools().clearCache();
    }

    public List<ContactBean> getContractList() {
        List<ContactBean> contactBeenList = null;
        // This returns null rather than an empty list before the database manager exists, so
        // callers must check for null.
        if (mSQLiteManager == null) return contactBeenList;
        contactBeenList = mSQLiteManager.getContractList();
        if (otherContactBean != null) {
            if (contactBeenList == null) {
                contactBeenList = new ArrayList<ContactBean>();
                contactBeenList.add(otherContactBean);
            } else {
                // The extra contact is added only to the returned list and is never saved to the
                // database. The search assumes getContractList already returns rows sorted newest
                // first. If they come back in another order the index is still in range but the
                // position is meaningless.
                contactBeenList.add(halfSearch2(contactBeenList, 0, contactBeenList.size() - 1, otherContactBean.getLastSendTime()), otherContactBean);
            }
        }

        return contactBeenList;
    }

    /**
     * 删除额外联系人的对话
     * @param contactBean
     */
    public void deleteOtherContact(ContactBean contactBean) {
        // The contact is matched on appcode and uid only, and listeners are notified only when a
        // removal actually happens.
        if (otherContactBean != null && contactBean != null
                && (contactBean.getAppcode() == otherContactBean.getAppcode()) && contactBean.getUid() == otherContactBean.getUid()) {
            otherContactBean = null;
            JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.MESURI);
            JZIMNotifyManager.getInstance().postNotify(JZIMNotifyManager.REMOVECONTRACT);
        }
    }

    public ContactBean getOtherContactBean() {
        return otherContactBean;
    }

    /**
     * Binary search over a list kept newest first (lastSendTime descending) that returns the
     * insert index for k. A larger k moves left and a smaller k moves right. If the range is empty
     * it returns 0, so an empty list puts the entry at the front.
     */
    public static int halfSearch2(List<ContactBean> a, int low, int high, long k) {
        if (low > high) {
            return 0;
        }
        // 找中间值
        int mid = (low + high) / 2;
        // With two or fewer elements left, mid equals low and the search stops. Example for times
        // [50, 40] and k=30: k is below both, so it returns high+1=2. For k=45 it returns high=1.
        // For k of 50 or more it returns low.
        if (mid == low) {
            if (k < a.get(low).getLastSendTime()) {

                if (k < a.get(high).getLastSendTime()) {
                    return high + 1;
                } else {
                    return high;
                }
            }
            return low;
        }

        // On an equal time the entry goes before the match, so it lands ahead of contacts with the
        // same lastSendTime.
        if (k == a.get(mid).getLastSendTime()) {
            return mid;
        } else if (k > a.get(mid).getLastSendTime()) {
            return halfSearch2(a, low, mid - 1, k);
        } else {
            return halfSearch2(a, mid + 1, high, k);
        }
    }
}
