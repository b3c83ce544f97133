/*
 * Receives pushed server messages from the channel worker as one shared instance and routes them
 * by command. On a kick-out it stops reconnecting, cancels the alarm, clears the logged-in user
 * and tells the kick-out listener. Server pushes go to the general notify listener, and chats go
 * to the IM listener, using the listener fields that MCLogicManager holds. Each handled case
 * decodes the protobuf payload and also writes a tcp_load log event while a user is logged in.
 * Commands with no case are only logged as errors.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.bean.c2c.ChatInfo;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.control.IControlNotify;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;
import com.ralsario.platform.msgchannel.protobuf.C2C.C2CNotify;
import com.ralsario.platform.msgchannel.protobuf.KickOut.KickOutMsg;
import com.ralsario.platform.msgchannel.protobuf.S2C.S2CMsg;
import com.ralsario.platform.msgchannel.schedule.AlarmManager;
import com.ralsario.platform.msgchannel.util.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息通道工作线程返回推送消息对象Listener
 */
public class ControlNotifyCallBack implements IControlNotify {

	private String mTag = getClass().getSimpleName();
	
	/**
	 * Eager singleton, so it can be passed as the IControlNotify target without being created
	 * again.
	 */
	private static ControlNotifyCallBack instance = new ControlNotifyCallBack();
	
	private ControlNotifyCallBack() {
	}

	public static ControlNotifyCallBack getInstance(){
		return instance;
	}
	
	@Override
	public void notifyCallback(ServerMessage notify, CmdEnum cmd) {
		
		MCLogicManager mLogicManager = MCLogicManager.getInstance();
		Log.d(mTag, "control callback + "+notify+" cmd : "+cmd.getDesc());
		switch (cmd) {
		case KICK_OUT:
			// Reconnecting is switched off first, so a dropped connection after the kick-out does
			// not log back in on its own.
			ReConnectLogic.getInstance().setTryReconnect(false);
			AlarmManager.getInstance().cancelAlarm(BaseLogic.getContext());
			// Clearing the shared user makes later sends and heartbeats fail their login check,
			// and makes LogUtil skip events.
			BaseLogic.mUserLoginRequest = null;
			KickOutMsg kickOutMsg = null;
			try {
				// If decoding fails, the error is turned into text and dropped, and kickOutMsg
				// stays null.
				kickOutMsg = KickOutMsg.parseFrom(notify.getPbContent());
			} catch (InvalidProtocolBufferException e) {
				
				LogUtil.getStackTraceString(e);
			}
			if(mLogicManager.iLogicKickOutListener != null){
				// A payload that cannot be decoded still notifies the listener, but with an empty
				// string.
				mLogicManager.iLogicKickOutListener.notifyCallBack(kickOutMsg != null ? kickOutMsg.getContent():"");
			}
			try {
				if (BaseLogic.mUserLoginRequest != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", "" + BaseLogic.mUserLoginRequest.getUid());
					map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
					map.put("channelId", "");
					map.put("cmd", "" + CmdEnum.KICK_OUT.getCmd());
					map.put("msgtype", "");
					map.put("c2sclientlogtime", "" + System.currentTimeMillis());
					LogUtil.writeLog(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case S2C:
			S2CMsg s2cMsg = null;
			try {
				s2cMsg = S2CMsg.parseFrom(notify.getPbContent());
			} catch (InvalidProtocolBufferException e) {
				LogUtil.getStackTraceString(e);
			}
			// Pushes reach the listener only while MCLogicManager allows callbacks. If they are
			// blocked, the push is not kept here.
			if(mLogicManager.logicNotifyListener != null && mLogicManager.mNotifyCanCallback){
				// A payload that cannot be decoded is sent as an empty JSON object, "{}".
				mLogicManager.logicNotifyListener.notifyCallBack(s2cMsg != null ? s2cMsg.getContent() : "{}");
			}
			try {
				if (BaseLogic.mUserLoginRequest != null) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", "" + BaseLogic.mUserLoginRequest.getUid());
					map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
					map.put("channelId", "");
					map.put("cmd", "" + CmdEnum.S2C.getCmd());
					map.put("msgtype", "");
					map.put("c2sclientlogtime", "" + System.currentTimeMillis());
					LogUtil.writeLog(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case C2C:
			C2CNotify cn = null;
			try {
				cn = C2CNotify.parseFrom(notify.getPbContent());
			} catch (InvalidProtocolBufferException e) {
				LogUtil.getStackTraceString(e);
			}
			
			// Unlike the other cases, a chat that cannot be decoded is not passed on at all.
			if(mLogicManager.iLogicImListener != null && cn != null){
				// The sender's numeric app code is mapped back to AppCodeEnum. The timestamp comes
				// from the outer ServerMessage, not from the chat payload.
				mLogicManager.iLogicImListener.notifyCallBack(new ChatInfo(cn.getFromUid(), AppCodeEnum.getAppByCode(cn.getFromAppCode()), notify.getTimestamp(), cn.getContent()));
			}

			if (BaseLogic.mUserLoginRequest != null) {
				try {
					Map<String, String> map = new HashMap<String, String>();
					map.put("uid", "" + BaseLogic.mUserLoginRequest.getUid());
					map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
					map.put("channelId", "");
					map.put("cmd", "" + CmdEnum.C2C.getCmd());
					map.put("msgtype", "");
					map.put("c2sclientlogtime", "" + System.currentTimeMillis());
					LogUtil.writeLog(map);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		// This also covers commands like KEEP_ALIVE if they ever arrive here as pushes.
		default:
			Log.e(mTag, "desc=receiveUnknownNotify cmd="+cmd + " notify="
					+ notify.toString());
			break;
		}

	}

}
