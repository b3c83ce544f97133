/*
 * Lists the product codes a message can be addressed to, each a numeric code with a description;
 * getAppByCode maps a number back to its constant.
 */
package com.ralsario.platform.msgchannel.constant;

public enum AppCodeEnum{

    MAIN_APP(101,"示例主App"),
    JZ_SJD(201,"家政商家端（小时工）"),
    JZ_BMD(202,"保姆商家端"),
    LR_SJD(301,"丽人商家端"),
    SY_YHD(401,"速运用户端"),
    SY_SJD(402,"速运司机端"),
    SU_DT(403,"速运地推端"),
    C2C_SJD(501,"c2c商家端");

    private int appcode;

    private String description;

    private AppCodeEnum(int appcode, String description) {
        this.appcode = appcode;
        this.description = description;
    }

    public int getAppcode(){
        return appcode;
    }

    public void setAppcode(int appcode){
        this.appcode = appcode;
    }

    public String getDescription(){
        return description;
    }

    public void setDescription(String description){
        this.description = description;
    }

    /**
     * Scans all constants and returns the first whose code matches, e.g. 402 gives SY_SJD, and
     * null for an unknown code such as 999.
     */
    public static AppCodeEnum getAppByCode(int i){
        AppCodeEnum[] aces = AppCodeEnum.values();
        for (AppCodeEnum ace : aces){
            if (i == ace.getAppcode()){
                return ace;
            }
        }
        return null;
    }
}
