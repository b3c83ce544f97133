/*
 * Base for the channel logic classes. Each instance takes the shared MCControlManager, while the
 * context, app code, version and logged-in user are static, so every subclass and helper reads one
 * common state.
 */
package com.ralsario.platform.msgchannel.view;

import android.content.Context;

import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.control.MCControlManager;

/**
 * Logic 基类
 */
public class BaseLogic{

	protected MCControlManager mControl;

	/**
	 * 当前app页面上下文对象
	 */
	protected static Context context;
	
	/**
	 * 当前app的code
	 */
	protected static  AppCodeEnum appCodeEnum;
	
	/**
	 * 当前app的版本
	 */
	protected static String appVersion;
	
	/**
	 * 当前登录用户信息
	 */
	protected static UserLoginRequest mUserLoginRequest;
	
	public BaseLogic() {
		mControl = MCControlManager.getInstance();
	}

	public static Context getContext() {
		return context;
	}

	public static AppCodeEnum getAppCodeEnum() {
		return appCodeEnum;
	}

	/**
	 * LogUtil skips logging when this is null, and ControlNotifyCallBack sets it to null on a
	 * kick-out.
	 */
	public static UserLoginRequest getmUserLoginRequest() {
		return mUserLoginRequest;
	}
	

}
