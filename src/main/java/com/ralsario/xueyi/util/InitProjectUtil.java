/*
 * Registers or unregisters the device for push with the stored user id, passing 1 on init and 0 on
 * logout, plus a flag that is the opposite of DJBaseConstants.isDebug. init then sets up the
 * message center. logout instead finishes every tracked activity, clears stored user info and logs
 * out of JZIMManager.
 */
package com.ralsario.xueyi.util;

import android.content.Context;

import com.ralsario.entities.RalsarioPushBean;
import com.ralsario.http.PushTrack;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJBaseConstants;

public class InitProjectUtil {
    public static void init(Context context){
        RalsarioPushBean pushBean = new RalsarioPushBean.PushBuilder(DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""),"1").build();
        PushTrack pushTrack = new PushTrack(pushBean);
        PushTrack.setPusDevice(context, 1, !DJBaseConstants.isDebug);
        SystemParamsUtil.initMessageCenter(context);
    }
    public static void logout(Context context){
        RalsarioPushBean pushBean = new RalsarioPushBean.PushBuilder(DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""),"1").build();
        PushTrack pushTrack = new PushTrack(pushBean);
        PushTrack.setPusDevice(context, 0, !DJBaseConstants.isDebug);
        DJActivityStackManager.getInstance().finishAll();
        UserNativeInfoUtil.clearUserInfo();
        JzimInitUtil.logout2();
    }
}
