package com.ralsario.xueyi.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Context from the latest click or arrival callback, used for the message list request.
     */
    private Context lastContext;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        DJDebug.log("xxxxxxxxxxxxxxx", message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        DJDebug.log("xxxxxxxxxxxxxxx", message.toString());
        lastContext = context;
        String msgStr = message.getContent();
        if (msgStr != null) {
            String url = "";
            long msgId = 0;
            Intent intent = null;
            String userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
            //未登录
            if (TextUtils.isEmpty(userId)) {
                intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } else {
                // Malformed JSON or a non-numeric mid throws here, so no activity starts. Example:
                // {"url":"a","mid":"42"} starts MainActivity with url a and mid 42; a missing mid
                // leaves it 0.
                try {
                    JSONObject jsonObject = new JSONObject(msgStr);
                    url = jsonObject.optString("url");
                    String mid = jsonObject.optString("mid");
                    if (!TextUtils.isEmpty(mid)) {
                        msgId = Long.parseLong(mid);
                    }
                    intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("isMipush", true);
                    intent.putExtra("url", url);
                    intent.putExtra("mid", msgId);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        MiPushClient.setLocalNotificationType(context,
                -1);
        DJDebug.log("xxxxxxxxxxxxxxx", message.toString());
        lastContext = context;
        String msgStr = message.getContent();
        if (msgStr != null) {
            String url = "";
            String title = "";
            String desc = "";
            long pushTime = 0;
            long msgId = 0;
            // Fields are assigned in order, so a failure stops partway: if pt is missing, getLong
            // throws after mid, title and description are read, leaving pushTime 0 and url empty.
            try {
                JSONObject jsonObject = new JSONObject(msgStr);
                String mid = jsonObject.optString("mid");

                desc = message.getDescription();
                title = message.getTitle();
                if (!TextUtils.isEmpty(mid)) {
                    msgId = Long.parseLong(mid);
                }
                pushTime = jsonObject.getLong("pt");
                url = jsonObject.optString("url");
            } catch (Exception e) {
            }

            // An empty url passes this check, so in the trace above a message with mid 7 and no pt
            // still proceeds with an empty jump url.
            if (!url.startsWith("ralsario://djim") && msgId > 0) {
                MessageBean messageBean = new MessageBean();
                messageBean.setContent(desc);
                messageBean.setTitle(title);
                messageBean.setJumpUrl(url);
                messageBean.setMsgId(msgId);
                messageBean.setPushTime(pushTime);
                // The type is read from a bean this code never assigns a type to, so the branch
                // follows MessageBean's own initial value.
                if (messageBean.getMsgtype() == 1) {
                    MessageCenterManager.getInstance().recieveMsg(messageBean);
                } else {
                    //通知消息中心请求更新消息列表
                    Map<String, String> param = MessageCenterManager.getInstance()
                            .getConfiguration
                                    ().getParams();
                    // Writes state 2, device 1, page 1 and type 2 into the configuration's
                    // parameter map before requesting the list.
                    param.put("state", "2");
                    param.put("device", "1");
                    param.put("page", "1");
                    param.put("msgtype", "2");
                    MessageCenterManager.getInstance()
                            .getData(lastContext, param);
                }

            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        DJDebug.log("xxxxxxxxxxxxxxx", message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        DJDebug.log("xxxxxxxxxxxxxxx", message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();

        if ("set-alias".equals(command)) {
            // Result code 0 means success, and the first command argument is the alias that was
            // set.
            if (message.getResultCode() == 0L) {
                String alias = arguments.get(0);
                Log.d("xxxxx", alias);
            }
        }
    }
}
