/*
 * Wraps the list of ChatInfo entries returned by a pull, on top of the fields in
 * BaseCallbackEntity. toString prints only the list, not the inherited fields.
 */
package com.ralsario.platform.msgchannel.bean.pull;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.bean.c2c.ChatInfo;

import java.util.List;

public class PullMsg extends BaseCallbackEntity{
    private static final long serialVersionUID = 1193998290149604377L;

    private List<ChatInfo> msgList;

    public List<ChatInfo> getMsgList(){
        return msgList;
    }

    public void setMsgList(List<ChatInfo> msgList){
        this.msgList = msgList;
    }

    @Override
    public String toString(){
        return "PullMsg{msgList=" + msgList + "}";
    }

}
