/*
 * Receives Getui push SDK callbacks in a service the SDK starts. Only transmitted messages produce
 * output: the payload bytes become a String and go out as an in-app broadcast. Client id, service
 * pid, online state and command results are only logged. Command results are also routed by action
 * code to two handlers whose bodies are empty. The `cnt` field is never read or written here.
 */
package com.ralsario.pushlib;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

/**
 * Getui callback service; payloads are re-broadcast on channel 2 so they reach
 * MessageIntentService through RalsarioPushReceiver.
 */
public class GetuiIntentService extends GTIntentService {

    private static final String TAG = "Getui-------";
    private static int cnt;

    public GetuiIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // A message without payload is logged and dropped, so no broadcast is sent and
        // MessageIntentService is never started for it.
        if (payload == null) {
            Log.e(TAG, "receiver payload = null");
        } else {
            // This uses the platform default charset, which is UTF-8 on Android, so the sender
            // must encode the payload the same way.
            String data = new String(payload);
            sendMessage(data);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e(TAG, "onReceiveClientId -> " + "clientid = "
                + clientid);
    }


    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d(TAG, "onReceiveOnlineState -> "
                + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        // 10009: set-tag result, 10006: third-party feedback
        if (action == 10009) {
            // The downcast depends on the SDK pairing action 10009 with SetTagCmdMessage and 10006
            // with FeedbackCmdMessage. Any other action code is only logged above.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10006) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }


    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
    }

    // 发送过来的反馈数据
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
    }

    /**
     * 消息转发
     */
    private void sendMessage(String message) {
        Intent intent = new Intent();
        intent.putExtra("message_result", message);
        // In MessageIntentService, channel 2 leads to assembleMessage. That parses the text as a
        // PushMessageBean and de-duplicates it by message id.
        intent.putExtra("msgChannel", 2);
        intent.setAction("com.ralsario.pushlib");
        // Restricting the broadcast to this app's package keeps other apps from receiving it. It
        // reaches only receivers in this package that register for the action
        // "com.ralsario.pushlib".
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        Log.e("=============个推接收信息===", message);
    }
}
