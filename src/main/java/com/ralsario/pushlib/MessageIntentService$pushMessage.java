package com.ralsario.pushlib;

import android.content.Intent;

/**
 * Pairs the broadcast intent with the receiver that got it, to be processed later by
 * MessageIntentService.
 */
public class MessageIntentService$pushMessage {
    private RalsarioPushReceiver ralsarioPushReceiver;
    private Intent intent;

    public MessageIntentService$pushMessage(Intent intent, RalsarioPushReceiver ralsarioPushReceiver) {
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
