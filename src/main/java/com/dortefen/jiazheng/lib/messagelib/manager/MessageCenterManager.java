/*
 * Lazily created singleton that reaches the server through HttpTask and local storage through the
 * MsgDatabaseUtil held by its MessageConfiguration, keyed by the configured uid. init must run
 * before any instance method, since each reads configuration. Server calls register or unregister
 * the device, fetch system messages newer than the largest stored id, mark messages read, and
 * fetch per-type unread counts. Fetched system messages are written on a thread pool. Results
 * reach the configured OnMessageListener when one is set. destroy closes the database helper and
 * cancels pending requests.
 */
package com.dortefen.jiazheng.lib.messagelib.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.jiazheng.lib.messagelib.activity.MessageCenterActivity;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.network.HttpTask;
import com.dortefen.jiazheng.lib.messagelib.utils.MsgCenterDbHelper;
import org.dortefen.photolib.util.ThreadPoolManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MessageCenterManager {
    MessageConfiguration configuration;
    public static MessageCenterManager instance;
    private static final String TAG = "MessageCenterManager";
    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private MessageCenterManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static MessageCenterManager getInstance() {
        if (instance == null) {
            synchronized (MessageCenterManager.class) {
                if (instance == null) {
                    instance = new MessageCenterManager();
                }
            }
        }
        return instance;
    }

    public void init(MessageConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * 注册或注销消息服务
     * @param mContext 上下文
     * @param isRegister true为注册，false为注销
     */
    public void register(Context mContext,final boolean isRegister){
        // Host and path are joined with no separator added, so exactly one of them must supply the
        // slash.
        String url=configuration.getWebHost()+configuration.getRegisterUrl();
        Map<String, String> params = configuration.getRegisterParam();
        // Writes into the configuration's own register map, not a copy: "1" registers and "2"
        // unregisters, and the key stays in that map afterwards.
        params.put("status",isRegister?"1":"2");
        HttpTask.getInstance(mContext).doGetRequest(url, params, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, JSONObject result) {
                // The outcome is only logged; nothing is retried or reported to the caller.
                if (isSuccess){//成功
                    Log.i(TAG,isRegister?"注册成功":"注销成功");
                }else {//失败
                    Log.i(TAG,isRegister?"注册失败":"注销失败");
                }
            }
        });
    }

    /**
     * Static, so it works before init. An application context is not an Activity, so
     * FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed from it.
     */
    public static void goMessageCenter(Context context) {
        Intent intent = new Intent();
        Context mContext=context.getApplicationContext();
        intent.setClass(mContext, MessageCenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void setTypeFace(View... views) {
        // Only TextView instances and their subclasses, such as Button, get the configured
        // typeface; other views are skipped.
        for (View v : views) {
            if (v instanceof TextView) {
                ((TextView) v).setTypeface(configuration.getCustomTf());
            }
        }
    }

    public MessageConfiguration getConfiguration() {
        return configuration;
    }


    public int getUnreadNum() {
        return configuration.getDbUtil().getUnReadCount(configuration.getUid());
    }

    /**
     * Returns the insert result, and the listener is notified only when the insert succeeded.
     */
    public boolean recieveMsg(MessageBean msgBean) {
        boolean isSuccess = configuration.getDbUtil().insertMsg(configuration.getUid(), msgBean);
        if (isSuccess && configuration.getListener() != null)
            configuration.getListener().onMessageUpdate();
        return isSuccess;
    }

    public boolean readMsg(long id) {
        // Ids of zero or below are rejected without touching the database.
        if (id <= 0) return false;
        return configuration.getDbUtil().updateReadState(configuration.getUid(), id, true);
    }

    public boolean clearMsgs() {
        return configuration.getDbUtil().deleteMessages(configuration.getUid());
    }

    public void destroy(Context mContext) {
        MsgCenterDbHelper.getInstance(mContext).close();
        HttpTask.getInstance(mContext).cancelRequests();
    }

    public void getData(Context mContext) {
        String url = configuration.getWebHost() + "api/signalbomb/push/systemMsgList";
        Map<String, String> params = MessageCenterManager.getInstance().getConfiguration().getParams();
        // Largest stored message id for this uid; an empty or null result means nothing is stored
        // and msgid is left off.
        String id = configuration.getDbUtil().getMaxId(configuration.getUid());
        if (!TextUtils.isEmpty(id)) {
            // This put goes into the shared configuration map, so msgid stays on every later
            // request built from getParams until it is overwritten.
            params.put("msgid", id);
        }
        HttpTask.getInstance(mContext).doGetRequest(url, params, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, JSONObject result) {
                if (isSuccess) {
                    Log.i(TAG,"onResponse: "+result.toString());
                    Type type = new TypeToken<List<MessageBean>>() {
                    }.getType();
                    try {
                        // An empty dataList returns with nothing saved. A missing data or dataList
                        // throws JSONException, which is printed and ignored.
                        if(result.getJSONObject("data").getJSONArray("dataList").length()==0)
                            return;
                        // Gson parses the array's JSON text into MessageBean objects.
                        List<MessageBean> list = new Gson().fromJson(result.getJSONObject("data").getString("dataList"), type);
                        saveMessages(list);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The database insert runs on the thread pool, so this returns at once. No listener is
     * notified after the write, and null or empty lists are dropped before any task is queued.
     */
    final void saveMessages(final List<MessageBean> list) {
        if (list == null || list.isEmpty()) return;
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                configuration.getDbUtil().insertMsgs(getInstance().getConfiguration().getUid(), list);
            }
        });
    }

    public void setReadStateAll(final Context mContext, final int msgType){
        String url = configuration.getWebHost() + "api/push/setreadstate";
        final Map<String, String> params = MessageCenterManager.getInstance().getConfiguration().getParams();
        // Stored in the shared configuration map, so msgtype also rides on later requests built
        // from that map, including the copy made by setReadStateSingle.
        params.put("msgtype",""+msgType);
        HttpTask.getInstance(mContext).doGetRequest(url, params, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, JSONObject result) {
                if (isSuccess){
                    // Reads msgtype back from the shared map, which a later call may already have
                    // overwritten; the listener is only called when set.
                    if (configuration.getListener() != null)
                        configuration.getListener().onNewMessageUpdate(Integer.parseInt(params.get("msgtype")),0);
                } else {
                    // On failure the user sees a toast, and the listener is not called.
                    Toast.makeText(mContext,"设置状态失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Adds "mid" to a copy of the shared map, so later requests don't carry it; any earlier
     * "msgtype" stays, so the request can carry both keys.
     */
    public void setReadStateSingle(final Context context,final long id,final int msgType) {
        String url = configuration.getWebHost() + "api/push/setreadstate";
        final Map<String, String> params = new java.util.HashMap<String, String>(MessageCenterManager.getInstance().getConfiguration().getParams());
        params.put("mid", id+"");
        HttpTask.getInstance(context).doGetRequest(url, params, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, JSONObject result) {
                if (isSuccess){
                    // Unlike the all-read variant, msgType comes from the captured argument, so
                    // later calls cannot change it. An unread count of 0 is reported for that
                    // type.
                    if (configuration.getListener() != null)
                        configuration.getListener().onNewMessageUpdate(msgType,0);
                } else {
                    Toast.makeText(context,"设置状态失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sends the caller's map as given. It must hold a numeric "msgtype", because parseInt on a
     * missing or non-numeric value throws, and only JSONException is caught.
     */
    public void getData(Context mContext,final Map<String, String> params1){
        String url = configuration.getWebHost() + "api/push/msglist";
        HttpTask.getInstance(mContext).doGetRequest(url, params1, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, JSONObject result) {
                if (isSuccess) {
                    Log.i(TAG,"onResponse: "+result.toString());
                    Type type = new TypeToken<List<MessageBean>>() {
                    }.getType();
                    try {
                        JSONObject data = result.getJSONObject("data");
                        if (data!=null){
                            // Only the "toread" count is used from this response. It is passed to
                            // onNewMessageUpdate together with the request's msgtype; for example
                            // msgtype "3" and toread 5 give (3, 5).
                            long unreadnum = data.getLong("toread");
                            if (configuration.getListener()!=null){
                                configuration.getListener().onNewMessageUpdate(Integer.parseInt(params1.get("msgtype")),unreadnum);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
