/*
 * Builds the parameters for login, verification-code login, registration, SMS and profile lookup.
 * Passwords are sent as Md5Util.md5 of the raw text. The public stringParams map records
 * sessionKey-prefixed copies of the values; most methods rebuild it, but verifyCodeParams and
 * bindContactParams leave it as the previous call set it.
 */
package com.ralsario.xueyi.factory;

import android.content.Context;

import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.Md5Util;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class LoginRegisterFactory extends BaseFactory {
    /**
     * Each value is Constants.sessionKey followed by the argument, so source 1 becomes sessionKey
     * + "1". Methods that set the map replace it rather than clear it.
     */
    public HashMap<String, Object> stringParams;


    /**
     * 登陆
     *
     * @param context
     * @param phone
     * @param pwd
     * @return
     */
    public RequestParams loginParams(Context context, String phone, String pwd) {
        RequestParams params = new RequestParams();
        params.put("userName", phone);
        // Only the hash is sent as password; stringParams below keeps the unhashed pwd after
        // sessionKey.
        params.put("password", Md5Util.md5(pwd));

        stringParams = new HashMap<>();
        stringParams.put("userName", Constants.sessionKey +phone);
        stringParams.put("password", Constants.sessionKey +pwd);
        return params;
    }

    /**
     * 免密登录
     * @param context
     * @param userName
     * @param verifyCode
     * @return
     */
    public RequestParams verifyLoginParams(Context context, String userName, String verifyCode) {
        RequestParams params = new RequestParams();
        params.put("userName", userName);
        // The verification code is sent as given, without hashing.
        params.put("verifyCode", verifyCode);

        stringParams = new HashMap<>();
        stringParams.put("userName", Constants.sessionKey +userName);
        stringParams.put("verifyCode", Constants.sessionKey + verifyCode);
        return params;
    }

    /**
     * 注册
     *
     * @param context
     * @param phone
     * @param pwd
     * @param verifyCode
     * @return
     */
    public RequestParams registerParams(Context context, String phone, String pwd, String verifyCode) {
        RequestParams params = new RequestParams();
        params.put("userName", phone);
        // Hashed the same way as in loginParams, so both requests send the same value for one
        // password.
        params.put("password", Md5Util.md5(pwd));
        params.put("verifyCode", verifyCode);

        stringParams = new HashMap<>();
        stringParams.put("userName", Constants.sessionKey +phone);
        stringParams.put("password", Constants.sessionKey +pwd);
        stringParams.put("verifyCode", Constants.sessionKey + verifyCode);
        return params;
    }
    /**
     * 注册   带邀请码
     *
     * @param context
     * @param phone
     * @param pwd
     * @param verifyCode
     * @param inviteCode
     * @return
     */
    public RequestParams registerWithInviteParams(Context context, String phone, String pwd, String verifyCode,String inviteCode) {
        RequestParams params = new RequestParams();
        params.put("userName", phone);
        params.put("password", Md5Util.md5(pwd));
        params.put("verifyCode", verifyCode);
        // Identical to registerParams except for the added inviteCode in both params and
        // stringParams.
        params.put("inviteCode", inviteCode);

        stringParams = new HashMap<>();
        stringParams.put("userName", Constants.sessionKey+phone);
        stringParams.put("password", Constants.sessionKey + pwd);
        stringParams.put("verifyCode", Constants.sessionKey + verifyCode);
        stringParams.put("inviteCode", Constants.sessionKey + inviteCode);
        return params;
    }

    /**
     * 获取验证码
     * @param context
     * @param phone
     * @return
     */
    public RequestParams verifyCodeParams(Context context, String phone,int source) {
        RequestParams params = new RequestParams();
        // Differs from smsParams only in that it leaves stringParams alone.
        params.put("source", source);
        params.put("phone", phone);
        return params;
    }




    /**
     * 免密登录绑定联系方式
     *
     * @param context
     * @param contactPhone
     * @param verifyCode
     * @return
     */
    public RequestParams bindContactParams(Context context, String contactPhone, String verifyCode) {
        RequestParams params = new RequestParams();
        // Sends contactPhone and verifyCode as given and records nothing in stringParams.
        params.put("contactPhone", contactPhone);
        params.put("verifyCode", verifyCode);
        return params;
    }

    /**
     * 验证复用
     *
     * @param context
     * @param phone
     * @param source
     * @return
     */
    public RequestParams smsParams(Context context, String phone,int source) {
        RequestParams params = new RequestParams();
        // Builds the same phone and source fields as verifyCodeParams, and also records both in
        // stringParams.
        params.put("phone", phone);
        params.put("source", source);

        stringParams = new HashMap<>();

        stringParams.put("phone", Constants.sessionKey +phone);
        stringParams.put("source", Constants.sessionKey +source);
        return params;
    }

    /**
     * 根据客户id获取客户基本信息
     */
    public RequestParams customIdParams(Context context, long customId){
        RequestParams params = new RequestParams();
        // customId is a long here; it becomes text only through string concatenation in
        // stringParams.
        params.put("customId", customId);
        stringParams = new HashMap<>();
        stringParams.put("customId", Constants.sessionKey +customId);
        return params;
    }
}
