/*
 * Holds one chat message to send: its text, the receiver's product code as an AppCodeEnum, and the
 * receiver's user id. toString prints all three fields for logging.
 */
package com.ralsario.platform.msgchannel.bean.c2c;

import com.ralsario.platform.msgchannel.constant.AppCodeEnum;

public class ChatMessage{
    // 消息内容
    private String content;
    // 接收者的产品Code，取值于AppCodeEnum
    private AppCodeEnum toAppCode;
    // 接收者的user id
    private long toUid;

    public String getContent(){
        return content;
    }

    public void setContent(String content){
        this.content = content;
    }

    public AppCodeEnum getToAppCode(){
        return toAppCode;
    }

    public void setToAppCode(AppCodeEnum toAppCode){
        this.toAppCode = toAppCode;
    }

    /**
     * Returns 0 when the receiver's user id was never set.
     */
    public long getToUid(){
        return toUid;
    }

    public void setToUid(long toUid){
        this.toUid = toUid;
    }

    @Override
    public String toString(){
        return "ChatMessage{content='" + content + "', toAppCode=" + toAppCode + ", toUid=" + toUid + "}";
    }
    
}
