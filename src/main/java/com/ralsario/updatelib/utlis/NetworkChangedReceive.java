/*
 * Reacts to connectivity broadcasts. When the network type differs from the one saved at
 * registration, it reopens UpdateLibActivity and unregisters itself. It fires once: unregistering
 * stops any further broadcasts.
 */
package com.ralsario.updatelib.utlis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralsario.updatelib.UpdateBuilder;
import com.ralsario.updatelib.UpdateConfig;
import com.ralsario.updatelib.view.UpdateLibActivity;

/**
 * 当网络状态改变时，跳转到UpdateLibActivity
 *
 *
 */

public class NetworkChangedReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The saved type is read with the broadcast context, while the connectivity check uses the
        // context stored in UpdateConfig.
        Context preContext = UpdateConfig.getInstance().getContext();
        int preType = CommonUtils.getSavedNetworkType(context);
        int nowType = CommonUtils.getNetworkType(context);
        // Acts only when a context is stored, the type changed, and the network is now connected;
        // going offline does nothing.
        if (preContext != null && (preType != nowType) && CommonUtils.isNetworkConnected(preContext)) {
            // This only ever sets the flag to true; a false config leaves the builder's current
            // value alone.
            if (UpdateConfig.getInstance().isShowDialog()) {
                UpdateBuilder.getInstance().setShowDialog(true);
            }
            UpdateLibActivity.start(preContext);
            BroadcastReceiveUtils.getInstance(preContext).unregister();
        }
    }
}
