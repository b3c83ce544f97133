/*
 * Lists the apps the SDK can log for. Each has a display name, a numeric code held as a string,
 * and a log root path string. AppCommonLog uses getCode as the app id when
 * LogCollectorConfig.appCode holds one of these constants. The fields are set only in the private
 * constructor.
 */
package com.ralsario.platform.logcollector.androidsdk.enums;

public enum AppEnum {

    JiaZhengUserClient("家政用户端", "1", "jzuc5djlcs"),
    JiaZhengBusinessClient("家政商家端", "2", "jzbc5djlcs"),
    SuYunUserClient("速运用户端", "3", "syuc5djlcs"),
    SuYunBusinessClient("速运商家端", "4", "sybc5djlcs"),
    MeiJiaBusinessClient("美甲商家端", "5", "mjbc5djlcs"),
    BaoMuBusinessClient("保姆商家端", "6", "bmbc5djlcs"),
    JingJiRenBusinessClient("经纪人商家端", "7", "jjrbc5djlc"),
    xueyiBusinessClient("学艺商家端", "8", "xybc5djlc"),
    yuesaoBusinessClient("月嫂商家端", "9", "ysbc5djlc");

    //成员变量
    private String name;
    private String code;
    private String logRootPath;
    //构造方法
    private AppEnum(String name, String code, String logRootPath) {
        this.name = name;
        this.code = code;
        this.logRootPath = logRootPath;
    }
    //普通方法
    public String getCode() {
        return this.code;
    }
    public String getName() {
        return this.name;
    }
    public String getLogRootPath(){ return logRootPath;}
}
