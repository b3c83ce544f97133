/*
 * Handles Xiaomi Mi Push SDK callbacks and forwards two kinds of result as in-app broadcasts with
 * the action "com.ralsario.pushlib". Pass-through message content goes out on channel 1. A
 * set-alias command result goes out as small JSON on channel 0, which MessageIntentService turns
 * into a registration result. Notification clicks, arrivals, register results and the register
 * command are only logged. A successful register keeps the reg id in a field of this instance.
 */
package com.ralsario.pushlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoMiMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.e("-------", "onReceivePassThroughMessage is called. " + message.toString());
        sendMessage(context, message.getContent(), 1);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.e("-------", "onNotificationMessageClicked is called. " + message.toString());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.e("-------", "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.e("-------", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list leaves these null rather than throwing.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 means success.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.e("mi---", context.getString(R.string.register_success) + "   " + mRegId);
            } else {
                Log.e("mi---", context.getString(R.string.register_fail));
                /**注册失败**/

            }
        } else if ("set-alias".equals(command)) {
            // 0 means success and 1 means failure. MessageIntentService sets registerSuccess only
            // when this value equals 0.
            int isSuccess = 1;
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                isSuccess = 0;
            }
            try {
                JSONObject jsonSus = new JSONObject();
                JSONObject jsonRegister = new JSONObject();
                jsonRegister.put("set-alias", isSuccess);
                // If cmdArg1 is null, org.json's put removes the "name" key. MessageIntentService
                // then ignores the message, because it requires both keys.
                jsonRegister.put("name", cmdArg1);
                jsonSus = (jsonRegister);
                sendMessage(context, jsonSus.toString(), 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.e("小米===", message.toString());
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // The pattern "hh" is a 12-hour clock, and there is no AM/PM marker, so morning and
        // evening times look the same.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

    /**
     * 发送信息
     */
    private void sendMessage(Context context, String message, int MsgChannel) {
        Intent intent = new Intent();
        intent.putExtra("message_result", message);
        intent.putExtra("msgChannel", MsgChannel);
        intent.setAction("com.ralsario.pushlib");
        // As in GetuiIntentService, the broadcast is limited to this app's package, so only this
        // app's receivers for the action get it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
        Log.e("===========小米收到的消息----", message);
    }
}
