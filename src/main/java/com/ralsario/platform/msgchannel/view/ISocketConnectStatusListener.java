package com.ralsario.platform.msgchannel.view;

/**
 * 网络连接状态监听
 */
public interface ISocketConnectStatusListener {

	/**
	 * 网络连接状态监听回调
	 * @param connectStatus 连接状态
	 */
	void connectStatus(int connectStatus);
}
