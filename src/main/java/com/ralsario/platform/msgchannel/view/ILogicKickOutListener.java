package com.ralsario.platform.msgchannel.view;

/**
 * 踢出消息处理Listener
 */
public interface ILogicKickOutListener {
	
	/**
	 * 踢出消息处理回调方法
	 * @param msgContent 收到的踢出消息扩展内容
	 */
	void notifyCallBack(String msgContent);
	
}
