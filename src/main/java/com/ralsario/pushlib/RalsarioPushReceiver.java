/*
 * Base receiver for the library's "com.ralsario.pushlib" broadcasts. Subclasses override the three
 * empty callbacks. The final onReceive queues each intent together with this instance and starts
 * MessageIntentService. That service later calls the callbacks on its worker thread, not on the
 * main thread.
 */
package com.ralsario.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsario.entities.PushMessageBean;
import com.ralsario.entities.PushRegisterBean;

public class RalsarioPushReceiver extends BroadcastReceiver {

    public Context context;

    public void onReceiveMessage(PushMessageBean bean) {
    }

    public void onReceiveRegisterResult(Context context, PushRegisterBean registerBean) {
    }

    public void onKeepService(Context context) {

    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // This holds only the context of the most recent broadcast.
        this.context = context;
        MessageIntentService.addJob(new MessageIntentService.pushMessage(intent, this));
        context.startService(new Intent(context, MessageIntentService.class));
    }
}
