/*
 * Lists the command types with their numeric ids and descriptions, and maps an id back to its
 * constant.
 */
package com.ralsario.platform.msgchannel.constant;

public enum CmdEnum{
    
    LOGIN(1,"登陆"),
    LOGOUT(2,"登出"),
    C2S(3,"c2s"),
    S2C(4,"s2c"),
    KICK_OUT(5,"踢出"),
    KEEP_ALIVE(6,"心跳"),
    C2C(7,"聊天消息"),
    PULL(8,"拉取离线消息");

    private int cmd;

    private String desc;

    CmdEnum(int cmd, String desc){
        this.cmd = cmd;
        this.desc = desc;
    }

    public int getCmd(){
        return cmd;
    }

    public void setCmd(int cmd){
        this.cmd = cmd;
    }

    public String getDesc(){
        return desc;
    }

    public void setDesc(String desc){
        this.desc = desc;
    }

    /**
     * Scans all constants for a matching id, e.g. 8 gives PULL; an unknown id such as 9 returns
     * null, so callers must check for it.
     */
    public static CmdEnum getCmdByCmdId(int i){
        CmdEnum ces[] = CmdEnum.values();
        for (CmdEnum ce : ces){
            if (ce.getCmd() == i){
                return ce;
            }
        }
        return null;
    }
}
