package com.ralsario.platform.msgchannel.view;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;

/**
 * 消息通道业务处理Listener
 */
public interface MCLogicCallbackListener {

	/**
	 * 消息通道业务处理回调方法
	 * @param callback 回调实体对象
	 */
	void responseCallback(BaseCallbackEntity callback);
	
	/**
	 * 消息通道业务错误处理回调方法
	 * @param errorCode 错误code
	 */
	void responseErrorCodeCallback(int errorCode);
	
}
