/*
 * Sets up and tears down the JZIMManager chat session from values saved in DJShareFileUtil. init2
 * builds the local ContactBean, initializes the manager, sets the upload URL, logs in and marks
 * the manager initialized. It then installs a callback that rebuilds a ContactBean from current
 * storage each time it is invoked. logout2 only forwards to the manager's logout.
 */
package com.ralsario.xueyi.util;

import android.text.TextUtils;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

public class JzimInitUtil {
    public static void init2(){
        String userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
        String avatarUrl = DJShareFileUtil.getInstance().getString(Constants.avatarKey, "");
        // Nothing happens without a stored user id; a non-numeric id makes Long.valueOf throw, and
        // the catch below skips the whole setup.
        if(!TextUtils.isEmpty(userId)) {
            try {
                long userid = Long.valueOf(userId);
                ContactBean contactBean = new ContactBean();
                contactBean.setUid(userid);
                contactBean.setAppcode(AppCodeEnum.C2C_SJD.getAppcode());
                // The avatar is applied to both the bean and the manager, and only when it is
                // non-empty.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    contactBean.setAvatar(avatarUrl);
                    JZIMManager.getInstance().setAvatar(avatarUrl);
                }
                String userName = DJShareFileUtil.getInstance().getString(Constants.nicknameKey, "");
                if(TextUtils.isEmpty(userName)){
                    String userPhone = DJShareFileUtil.getInstance().getString(Constants.phoneKey, "");
                    if(!TextUtils.isEmpty(userPhone)){
                        // Masks the characters at indices 3 to 6, so 13812345678 becomes
                        // 138***5678. replace swaps every occurrence of that four-character run,
                        // and a phone shorter than seven characters throws, ending the setup
                        // through the outer catch.
                        userName = userPhone.replace(userPhone.substring(3, 7), "***");
                    }
                }
                contactBean.setUname(userName);
                // The version passed is the integer version code divided by ten; for example, 125
                // becomes "12".
                JZIMManager.getInstance().init(DJApplication.getInstance(), contactBean, (AndroidUtil.getVersionCode(DJApplication.getInstance())/10)+"");
                JZIMManager.getInstance().setUploadUrl(Constants.uploadImageUrl);
                // setHasInited(true) runs only if init, setUploadUrl and this login all return
                // without throwing.
                JZIMManager.getInstance().login(DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
                JZIMManager.getInstance().setHasInited(true);
                JZIMManager.getInstance().setDataErrCallBack(new JZIMManager.DataErrCallBack() {
                    @Override
                    public ContactBean onDataErrCallBack() {
                        // Reads storage on each call, so the bean reflects the current user. It
                        // returns null when no id is stored and, unlike init2, sets no avatar.
                        ContactBean contactBean = null;
                        String userId = DJShareFileUtil.getInstance().getString(Constants.userIdKey, "");
                        if(TextUtils.isEmpty(userId)){
                            return null;
                        }else{
                            contactBean = new ContactBean();
                            contactBean.setUid(Long.valueOf(userId));
                            contactBean.setAppcode(AppCodeEnum.C2C_SJD.getAppcode());
                            // Here the name default is not empty, unlike in init2, so
                            // the masking path only runs for a stored empty name.
                            String userName = DJShareFileUtil.getInstance().getString(Constants.nicknameKey, "name");
                            if(TextUtils.isEmpty(userName)){
                                String userPhone = DJShareFileUtil.getInstance().getString(Constants.phoneKey, "");
                                if(!TextUtils.isEmpty(userPhone)){
                                    userName = userPhone.replace(userPhone.substring(3, 7), "***");
                                }else{
                                    userName = "";
                                }
                            }
                            contactBean.setUname(userName);
                        }
                        return contactBean;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void logout2(){
        JZIMManager.getInstance().logout();
    }
}
