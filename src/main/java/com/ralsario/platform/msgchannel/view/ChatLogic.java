/*
 * Sends a one-to-one chat message over the channel and passes the server's reply to the caller.
 * The shared app code and logged-in user are checked before anything is built. The message is then
 * packed into a C2CReq protobuf, framed with a Header that carries a fresh sequence number and the
 * body length, logged, and handed to the control manager. The reply arrives later through a
 * callback.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2c.ChatMessage;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.control.IControlCallbackListener;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;
import com.ralsario.platform.msgchannel.protobuf.C2C.C2CReq;
import com.ralsario.platform.msgchannel.socket.Header;
import com.ralsario.platform.msgchannel.util.GenerateSeq;
import com.ralsario.platform.msgchannel.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天业务处理类
 */
public class ChatLogic extends BaseLogic{

	private String mTag = getClass().getSimpleName();
	
	
	/**
	 * 发送聊天消息
	 * @param chatMessage 消息实体对象
	 * @param listener 发送回调
	 */
	public void sendMessage(final ChatMessage chatMessage,final MCLogicCallbackListener listener){
		
		// The checks run in a fixed order: app code (101002), then login (101001), then message
		// (101003). Only the first failure is reported, and a null listener means a failure is
		// silent.
		if(appCodeEnum == null){
			Log.e(mTag, "appCode未初始化");
			if(listener != null)
				listener.responseErrorCodeCallback(101002);
			return;
		}
		
		if(mUserLoginRequest == null || mUserLoginRequest.getUid() == 0){
			Log.e(mTag, "用户未登录或uid未初始化");
			if(listener != null)
				listener.responseErrorCodeCallback(101001);
			return;
		}
		
		if(chatMessage == null){
			if(listener != null)
				listener.responseErrorCodeCallback(101003);
			return;
		}
		
		C2CReq.Builder builder = C2CReq.newBuilder();
		builder.setTimestamp(System.currentTimeMillis());
		builder.setContent(chatMessage.getContent());
		builder.setToAppCode(chatMessage.getToAppCode().getAppcode());
		builder.setToUid(chatMessage.getToUid());
		// Type 1 is used for every chat sent here, and the header and the log event use the same
		// value.
		builder.setType(1);
		
		C2CReq competeC2CReq = builder.build();
		byte[] arrayContent = competeC2CReq.toByteArray();

		int seq = GenerateSeq.getSeq();
		// The body length in the header must match the serialized bytes that are sent with it.
		Header header = new Header(CmdEnum.C2C.getCmd(), appCodeEnum.getAppcode(), 1, mUserLoginRequest.getUid(), seq, arrayContent.length);
		
		Map<String, String> map = new HashMap<String, String>();
        map.put("uid", ""+ mUserLoginRequest.getUid());
        // The log uses the fixed SY_SJD code even when appCodeEnum differs.
        map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
        map.put("channelId", "");
        map.put("cmd", ""+CmdEnum.C2C.getCmd());
        map.put("msgtype", "1");
        map.put("c2sclientlogtime", "" + System.currentTimeMillis());
        LogUtil.writeLog(map);

		mControl.sendMessage(header, arrayContent, 0, new IControlCallbackListener() {
			
			@Override
			public void responseCallback(int errorcode, Header responseHeader,
					ServerMessage serverMessage) {
				
				if(listener != null){
					// A null serverMessage means no reply was received, so only the error code is
					// passed on. Otherwise the server's code and timestamp are copied into a
					// BaseCallbackEntity.
					if(serverMessage == null){
						listener.responseErrorCodeCallback(errorcode);
					}else{
						BaseCallbackEntity entity = new BaseCallbackEntity();
						entity.setResponseCode(serverMessage.getCode());
						entity.setTimestamp(serverMessage.getTimestamp());
						listener.responseCallback(entity);
					}
				}
				
			}
		});
		
	}
	
}
