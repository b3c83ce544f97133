/*
 * Handles push registration results and incoming push messages for several channels, reacting per
 * channel with alias setup, retries or teardown. Each received message is posted to a Handler,
 * whose handleMessage reports the click, parses the JSON payload into a MessageContentBean, shows
 * a system notification that opens MainActivity when a logged-in user's payload parses, and
 * forwards qualifying messages to the message center. The inherited context field is set by the
 * register, keep-alive and alias callbacks and is read by the handler and showNotification, so
 * those rely on one of the callbacks having set it first.
 */
package com.ralsario.xueyi.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.ralsario.entities.PushMessageBean;
import com.ralsario.entities.PushRegisterBean;
import com.ralsario.pushUtils.PushHelp;
import com.ralsario.pushlib.RalsarioPushReceiver;
import com.ralsario.pushlib.InitGetui;
import com.ralsario.pushlib.MessageIntentService;
import com.ralsario.service.TCPService;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.activity.MainActivity;
import com.ralsario.xueyi.bean.MessageContentBean;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Random;

public class MessageReceiver extends RalsarioPushReceiver {
    /**
     * Allows one alias retry per failure of channel 0 while the count is 0; any other result
     * resets it to 0.
     */
    private int aliasRetryCount = 0;
    /**
     * Counts channel 5 failures the same way as aliasRetryCount, but no retry call is made for
     * this channel.
     */
    private int channelFiveRetryCount = 0;
    private final int defaultChannel = 1;
    /**
     * Limits the Getui alias bind to one immediate extra attempt, reset to 0 on any other outcome.
     */
    private int getuiBindRetryCount = 0;
    private NotificationManager notificationManager;

    @Override
    public void onReceiveRegisterResult(Context context, PushRegisterBean registerBean) {
        super.onReceiveRegisterResult(context, registerBean);
        this.context = context;
        switch (registerBean.getMsgChannel()) {
            case 0://小米
                // Example: a first failure with count 0 sets the alias and raises the count to 1;
                // a second failure falls to the else branch and resets it to 0; a third retries
                // again, so retries alternate across consecutive failures.
                if (!registerBean.isRegisterSuccess() && aliasRetryCount == 0) {
                    MiPushClient.setAlias(context, PushHelp.getIMEI(context), null);
                    aliasRetryCount++;
                } else {
                    aliasRetryCount = 0;
                }
                break;
            case 5:
                if (!registerBean.isRegisterSuccess() && channelFiveRetryCount == 0) {
                    channelFiveRetryCount++;
                } else {
                    channelFiveRetryCount = 0;
                }
                break;
            case 6:
                // Status "0" sets the Xiaomi alias, initializes Getui and binds the same alias
                // there; a second bind is tried at once when the first returns false and no retry
                // is pending.
                if ("0".equals(registerBean.getIsplatformSuccess())) {
                    MiPushClient.setAlias(context, PushHelp.getIMEI(context), null);
                    InitGetui.init(context);
                    if (!bindAlias2(context, PushHelp.getIMEI(context))
                            && getuiBindRetryCount == 0) {
                        bindAlias2(context, PushHelp.getIMEI(context));
                        getuiBindRetryCount++;
                    } else {
                        getuiBindRetryCount = 0;
                    }
                } else if ("1".equals(registerBean.getIsplatformSuccess())) {
                } else if ("2".equals(registerBean.getIsplatformSuccess())) {
                    // Status "2" removes the alias from both services and stops TCPService.
                    MiPushClient.unsetAlias(context, PushHelp.getIMEI(context), null);
                    unbindAlias(context, PushHelp.getIMEI(context));
                    context.stopService(new Intent(context, TCPService.class));
                } else if ("3".equals(registerBean.getIsplatformSuccess())) {
                }
                break;
        }
    }

    @Override
    public void onKeepService(Context context) {
        super.onKeepService(context);
        this.context = context;
    }

    /**
     * Stores the context for the handler and returns the Getui SDK's own bind result.
     */
    private boolean bindAlias2(Context context, String alias) {
        this.context = context;
        return PushManager.getInstance().bindAlias(context, alias);
    }

    private void unbindAlias(Context context, String alias) {
        this.context = context;
        PushManager.getInstance().unBindAlias(context, alias, false);
    }

    @Override
    public void onReceiveMessage(final PushMessageBean messageBean) {
        super.onReceiveMessage(messageBean);
        // Hands the message to messageHandler so parsing and notification run on the handler's
        // looper thread rather than inline in this callback.
        Message message = new Message();
        message.what = 1;
        message.obj = messageBean;
        messageHandler.sendMessage(message);
    }

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs this receiver; what == 1 is the only message type handled.
     */
    Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    PushMessageBean bean = (PushMessageBean) msg.obj;
                    // Reported as a click for every message before its payload is checked, even
                    // when the msg text is null.
                    handleNotificationClick(bean);
                    String msgStr = bean.getMsg();
                    Log.e("==============", msgStr + "===msgStr==");
                    if (msgStr != null) {
                        MessageContentBean contentBean = null;
                        String title = "";
                        String url = "";
                        long msgId = 0;
                        long pushTime = 0;
                        Intent intent = null;
                        Gson gson = new Gson();
                        // An empty stored user id means not logged in; in that branch contentBean
                        // stays null, so neither the notification nor the message center step
                        // below runs.
                        String userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
                        //未登录
                        if (TextUtils.isEmpty(userId)) {
                            intent = new Intent(context, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        } else {
                            // A payload Gson cannot parse is caught and leaves contentBean null
                            // and url empty, so nothing is shown or stored.
                            try {
                                contentBean = gson.fromJson(msgStr, MessageContentBean.class);
                                if (contentBean != null) {
                                    url = contentBean.url;
                                    msgId = contentBean.msgId;
                                    pushTime = contentBean.pt;
                                    title = contentBean.title;
                                    intent = new Intent(context, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK
                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    intent.putExtra("isMipush", true);
                                    intent.putExtra("url", url);
                                    intent.putExtra("mid", msgId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (intent != null && contentBean != null) {
                            showNotification(intent, contentBean);
                        }

                        // Only messages with a non-empty url that is not a ralsario://djim link
                        // and msgId > 0 reach the message center.
                        if (!TextUtils.isEmpty(url) && !url.startsWith("ralsario://djim")
                                && msgId > 0) {
                            // Content is left empty; only title, url, id and push time from the
                            // payload are stored.
                            MessageBean messageBean = new MessageBean();
                            messageBean.setContent("");
                            messageBean.setTitle(title);
                            messageBean.setJumpUrl(url);
                            messageBean.setMsgId(msgId);
                            messageBean.setPushTime(pushTime);
                            MessageCenterManager.getInstance().recieveMsg(messageBean);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 点击推送通知进入程序
     */
    public void handleNotificationClick(PushMessageBean messageBean) {
        // Packs the channel and message id as extras and passes them to notificationClick on a new
        // MessageIntentService instance.
        Intent startIntent = new Intent();
        startIntent.putExtra("msgChannel", messageBean.getMsgChannel());
        startIntent.putExtra("mag_id", messageBean.getMsgId());
        new MessageIntentService().notificationClick(startIntent);
    }

    public void showNotification(Intent intent, MessageContentBean bean) {
        notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // A random id in [0, Integer.MAX_VALUE) serves as both notification id and PendingIntent
        // request code, so each push gets its own notification and its own PendingIntent rather
        // than FLAG_UPDATE_CURRENT overwriting the extras of an earlier one.
        int notificationId = new Random(System.currentTimeMillis())
                .nextInt(Integer.MAX_VALUE);
        try {
            Uri sound = null;
            // A sound value starting with ordercreate or ordercancel selects the matching raw
            // resource; any other value leaves sound null and takes the DEFAULT_ALL branch below.
            if (!TextUtils.isEmpty(bean.sound)) {
                if (bean.sound.startsWith("ordercreate")) {
                    sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R
                            .raw.ordercreate);
                } else if (bean.sound.startsWith("ordercancel")) {
                    sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R
                            .raw.ordercancel);
                }
            }
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, notificationId, intent, PendingIntent
                            .FLAG_UPDATE_CURRENT);
            builder.setContentTitle(bean.title)
                    .setContentText(bean.content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_launcher)
                    .setContentIntent(pendingIntent)//对应的PendingIntent
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.drawable.icon_launcher));//消息展示的大图

            // Maximum priority is requested only above API level 21.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                builder.setPriority(NotificationCompat.PRIORITY_MAX);
            }

            if (sound == null) {
                builder.setDefaults(Notification.DEFAULT_ALL);
            } else {
                // With a custom sound, defaults are limited to lights and vibration so the default
                // sound does not replace it.
                builder.setSound(sound);
                builder.setDefaults(Notification.DEFAULT_LIGHTS | NotificationCompat
                        .DEFAULT_VIBRATE);
            }
            builder.setSound(sound);
            Notification notification = builder.build();
            // Replaces the flags the builder set with auto-cancel plus alert-once.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
