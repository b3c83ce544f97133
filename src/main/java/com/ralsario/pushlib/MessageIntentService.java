/*
 * Runs one queued push event per service start, on IntentService's worker thread.
 * RalsarioPushReceiver adds a job holding the broadcast Intent and the receiver instance, then
 * starts this service. onHandleIntent takes one job and branches on its "msgChannel" extra.
 * Channels 0, 3 and 5 report registration results. Channels 1, 2 and 4 parse a push message,
 * de-duplicate it by hashed id and deliver it. Channel 7 forwards a keep-alive call. Every outcome
 * is delivered through callbacks on the receiver that took the broadcast. The Intent that starts
 * the service only has to be non-null; its content is ignored.
 */
package com.ralsario.pushlib;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ralsario.entities.PushMessageBean;
import com.ralsario.entities.PushRegisterBean;
import com.ralsario.http.PushTrack;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.pushUtils.MD5Utils;
import com.ralsario.pushUtils.MessageQueueUtils;
import com.ralsario.pushUtils.NotificationCallback;
import com.ralsario.pushUtils.ReleaseConfig;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageIntentService extends IntentService implements NotificationCallback {

    /**
     * Static, so the receiver can enqueue without a service instance. Concurrent because add runs
     * on the main thread while poll runs on the worker thread.
     */
    private static ConcurrentLinkedQueue<pushMessage> messageQueue = new ConcurrentLinkedQueue<pushMessage>();

    public static void addJob(pushMessage message) {
        if (message != null) {
            messageQueue.add(message);
        }
    }

    /**
     * Jobs come out in FIFO order. The result is null when the queue is empty.
     */
    private pushMessage job() {
        return messageQueue.poll();
    }


    public MessageIntentService() {
        super(MessageIntentService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent serviceIntent) {
        // Returning here leaves the queue untouched, so a pending job waits for the next start.
        if (serviceIntent == null) {
            return;
        }
        // Each start takes exactly one job, and each receiver broadcast adds one job and one
        // start, so the two counts stay matched.
        pushMessage job = job();
        if (job == null) {
            return;
        }
        try {
            RalsarioPushReceiver ralsarioPushReceiver = job.ralsarioPushReceiver();
            Intent intent = job.intent();
            try {
                // A missing extra gives -1, which falls into the default branch and is ignored.
                int msgChannel = intent.getIntExtra("msgChannel", -1);
                String channelRes = intent.getStringExtra("message_result");
                switch (msgChannel) {
                    case 0:
                        // Channel 0 text is the JSON that XiaoMiMessageReceiver builds, for
                        // example {"set-alias":0,"name":"abc"}. That example yields
                        // registerSuccess true; a value of 1 yields false. JSON without both keys
                        // is silently ignored.
                        JSONObject jsonRegister = new JSONObject(channelRes);
                        if (jsonRegister.has("set-alias") && jsonRegister.has("name")) {
                            PushRegisterBean pushRegisterBean = new PushRegisterBean();
                            pushRegisterBean.setMsgChannel(0);
                            if (jsonRegister.getInt("set-alias") == 0) {
                                pushRegisterBean.setRegisterSuccess(true);
                            } else {
                                pushRegisterBean.setRegisterSuccess(false);
                            }
                            pushRegisterBean.setMessageRsult(channelRes);
                            ralsarioPushReceiver.onReceiveRegisterResult(this, pushRegisterBean);
                        }
                        break;
                    case 1:
                        /**小米消息**/
                        assembleMessage(this, channelRes, 1, ralsarioPushReceiver);
                        break;
                    case 2:
                        /**个推消息**/
                        assembleMessage(this, channelRes, 2, ralsarioPushReceiver);
                        break;
                    case 3:
                        PushRegisterBean pushPlatformRegisterBean = new PushRegisterBean();
                        // A channel 3 result is reported to the receiver as channel 6, with the
                        // raw text as the platform result.
                        pushPlatformRegisterBean.setMsgChannel(6);
                        pushPlatformRegisterBean.setIsplatformSuccess(channelRes);
                        ralsarioPushReceiver.onReceiveRegisterResult(this, pushPlatformRegisterBean);
                        break;
                    case 4:
                        assembleMessage(this, channelRes, 4, ralsarioPushReceiver);
                        break;
                    case 5:
                        PushRegisterBean pushHuaWeiRegisterBean = new PushRegisterBean();
                        pushHuaWeiRegisterBean.setMsgChannel(5);
                        // Channel 5 reads a boolean extra named "name" instead of parsing
                        // "message_result".
                        pushHuaWeiRegisterBean.setRegisterSuccess(intent.getBooleanExtra("name", false));
                        ralsarioPushReceiver.onReceiveRegisterResult(this, pushHuaWeiRegisterBean);
                        break;
                    case 7:
                        /**保活**/
                        ralsarioPushReceiver.onKeepService(this);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (RuntimeException e) {
            Log.e("RuntimeException====", e.toString());
        }
    }

    private void assembleMessage(Context mContext, String message, int msgChannel, RalsarioPushReceiver ralsarioPushReceiver) {
        //解析成实体类
        PushMessageBean pushMessageBean = PushMessageBean.parseMsgForBroadcastRes(message);
        // The arrival event is logged before the duplicate check, so a repeated message is logged
        // again but not delivered again.
        initLogCollector(pushMessageBean.getMsgId(), msgChannel + "", "push_arrive");
        //MD5的msgid
        String msgIDMD5 = MD5Utils.encode(pushMessageBean.getMsgId());
        new MessageQueueUtils(mContext);
        // The MD5 of the message id is the de-duplication key. If it is already stored, no
        // tracking or callback happens.
        boolean isMsgPushed = MessageQueueUtils.isMsgPushed(mContext, msgIDMD5);
        if (!isMsgPushed) {
            PushTrack.setPushTrack(mContext, pushMessageBean.getMsgId(), msgChannel + "");
            // The key is stored with the current time in epoch milliseconds, so later copies of
            // the same message id are skipped.
            MessageQueueUtils.insertMsg(mContext, msgIDMD5, new Date().getTime());
            ralsarioPushReceiver.onReceiveMessage(pushMessageBean);
        }
    }

    /**
     * This reads the id from the extra "mag_id" and the channel from "msgChannel". A missing
     * channel is logged as "-1".
     */
    @Override
    public void notificationClick(Intent intent) {
        //埋点
        initLogCollector(intent.getStringExtra("mag_id"), intent.getIntExtra("msgChannel", -1) + "", "notification_clicked");
    }

    /**
     * 初始化logCollector
     *
     * @param mag_id      mag_id
     * @param channel     channel
     * @param events_name events_name
     */
    private void initLogCollector(String mag_id, String channel, String events_name) {
        Map<String, String> logParams = new HashMap<String, String>();
        logParams.put("mag_id", mag_id);
        String logChannel = channel;
        logParams.put("channel", logChannel);
        // The event name is the app code with the event name appended. For example, a code "A1"
        // with "push_arrive" gives "A1push_arrive".
        LogCollector.logClickEvent(ReleaseConfig.APPCODE.getAppcode() + events_name, logParams, "0", "0");
    }

    /**
     * Pairs a received broadcast with the receiver instance that got it, so callbacks run on that
     * subclass's overrides.
     */
    public static class pushMessage {
        private RalsarioPushReceiver ralsarioPushReceiver;
        private Intent intent;

        public pushMessage(Intent intent, RalsarioPushReceiver ralsarioPushReceiver) {
            this.ralsarioPushReceiver = ralsarioPushReceiver;
            this.intent = intent;
        }

        public RalsarioPushReceiver ralsarioPushReceiver() {
            return ralsarioPushReceiver;
        }

        public Intent intent() {
            return intent;
        }
    }
}
