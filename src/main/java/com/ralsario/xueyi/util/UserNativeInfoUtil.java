/*
 * Clears stored user identity values by writing empty strings over the uid, token, both phone
 * entries, avatar and nickname keys.
 */
package com.ralsario.xueyi.util;

import com.ralsario.xueyi.Constants;

public class UserNativeInfoUtil {

    /**
     * 清除本地的用户信息
     */
    public static void clearUserInfo() {
        /** uid和token*/
        DJShareFileUtil.getInstance().putString(Constants.userIdKey, "");
        DJShareFileUtil.getInstance().putString(Constants.userTokenKey, "");
        // Each key is written with an empty string rather than removed.
        DJShareFileUtil.getInstance().putString(Constants.contactPhoneKey, "");
        DJShareFileUtil.getInstance().putString (Constants.phoneKey, "");
        DJShareFileUtil.getInstance().putString (Constants.avatarKey, "");
        DJShareFileUtil.getInstance().putString (Constants.nicknameKey, "");
    }
}
