package com.ralsario.platform.msgchannel.view;

/**
 * 推送消息通道通用Listener
 */
public interface ILogicNotifyListener {
	
	/**
	 * 监听推送消息通用回调方法
	 * @param notify 推送的消息字符串
	 */
	void notifyCallBack(String notify);
	
}
