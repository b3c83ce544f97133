package com.ralsario.platform.msgchannel.view;

import com.ralsario.platform.msgchannel.bean.c2c.ChatInfo;

/**
 * 聊天推送消息业务处理Listener
 */
public interface ILogicIMNotifyListener {
	
	/**
	 * 业务处理回调方法
	 * @param chatInfo 收到的聊天消息推送
	 */
	void notifyCallBack(ChatInfo chatInfo);
	
}
