/*
 * Callback that receives each parsed server-pushed notification together with the command taken
 * from its header.
 */
package com.ralsario.platform.msgchannel.control;

import com.ralsario.platform.msgchannel.constant.CmdEnum;
import com.ralsario.platform.msgchannel.protobuf.BaseMessage.ServerMessage;

 /**
  * desc: 通知维消息回调接口
  */
public interface IControlNotify {
    public void notifyCallback(ServerMessage notifyMessage, CmdEnum cmdEnum);
}
