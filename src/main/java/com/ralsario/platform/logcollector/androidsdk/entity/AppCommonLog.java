/*
 * Builds one record of common device, app and user fields for log entries. The constructor fills
 * every field once. It takes the user and channel from its arguments, reads app identity, version,
 * city and group from the static LogCollectorConfig settings, and queries MobileInfoUtil for
 * device data. Most device queries that throw are caught and stored as "-", so a failing lookup
 * there does not abort construction. Fields start as empty strings and are public, so they can be
 * read directly or through the getters and setters.
 */
package com.ralsario.platform.logcollector.androidsdk.entity;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;
import com.ralsario.platform.logcollector.androidsdk.util.MobileInfoUtil;

import java.util.UUID;

public class AppCommonLog {
    /**
     * 事件唯一标识，去掉横线的随机UUID
     */
    public String uuid = "";
    /**
     * 物理id（imei）
     */
    public String imei = "";
    /**
     * 保留字
     */
    public String reserved1 = "";
    /**
     * app标识
     */
    public String appId = "";
    /**
     * 操作系统名称(如android，或者ios)
     */
    public String os = "";
    /**
     * 手机分辨率
     */
    public String res = "";
    /**
     * 用户IDFA
     */
    public String appIdfa = "";

    /**
     * 旧版设备id
     */
    public String deviceIdOld = "";

    /**
     * 用户IDFV
     */
    public String appIdfv = "";

    /**
     * App所在系统版本号（如2.3.3）
     */
    public String osVersion = "";

    /**
     * 保留字
     */
    public String reserved2 = "";

    /**
     * 保留字
     */
    public String reserved3 = "";


    /**
     * app当前版本
     */
    public String appVersion = "";


    /**
     * 手机gps定位城市id
     */
    public String cityIdGps = "";

    /**
     * 选择的城市id
     */
    public String cityIdSelect = "";

    /**
     * 手机的user_agent
     */
    public String userAgent = "";

    /**
     * 手机型号（如：htc G13）
     */
    public String devType = "";

    /**
     * 用户ID
     */
    public String userId = "";

    /**
     * 用户分组
     */
    public String userGroup = "";

    /**
     * 日志SDK版本号
     */
    public String logSdkVer = "";
    /**
     * 保留字
     */
    public String reserved4 = "";
    /**
     * 渠道id
     */
    public String channelId = "";

    /**
     * 设备id
     */
    public String deviceId = "";


    /**
     * The LogCollectorConfig values are read only here, so changing them later does not alter an
     * instance that already exists.
     */
    public AppCommonLog(String userId, String channelId) {
        // userId is stored as given, even when it is null or empty; channelId keeps its "" default
        // unless a non-empty value is passed.
        setUserId(userId);
        if (CheckNullUtil.isNotEmpty(channelId)) {
            setChannelId(channelId);
        }
        // Unlike the lookups below that fall back to "-", the IMEI and device id lookups are not
        // caught here, so their exceptions reach the caller.
        this.setImei(MobileInfoUtil.getImei(LogCollectorConfig.context));
        // This copy does not last: appIdfa is set to "-" further down, and that is its final
        // value.
        this.setAppIdfa(this.imei);
        // appCode may be an AppEnum or a raw string code; any other type leaves appId as "".
        if (LogCollectorConfig.appCode instanceof AppEnum) {
            this.setAppId(((AppEnum) LogCollectorConfig.appCode).getCode());
        } else if (LogCollectorConfig.appCode instanceof String) {
            this.setAppId((String) LogCollectorConfig.appCode);
        }
        this.setAppVersion(LogCollectorConfig.versionName);
        try {
            this.setDevType(MobileInfoUtil.getDeviceModel());
        } catch (Exception e) {
            // Any exception from the lookup, not only a missing model, falls back to "-".
            this.setDevType("-");
        }
        this.setLogSdkVer("2.2.3");
        this.setOs("Android");
        try {
            this.setOsVersion(MobileInfoUtil.getOsVersion());
        } catch (Exception e) {
            this.setOsVersion("-");
        }
        try {
            // Stored as width*height, so 1080 and 1920 give "1080*1920"; if either call throws,
            // the whole value becomes "-".
            this.setRes(MobileInfoUtil.getScreenWidth(LogCollectorConfig.context) + "*" + MobileInfoUtil.getScreenHeight(LogCollectorConfig.context));
        } catch (Exception e) {
            this.setRes("-");
        }
        // replaceAll strips the four hyphens from the 36-character UUID text, which leaves 32 hex
        // characters.
        this.setUuid(UUID.randomUUID().toString().replaceAll("\\-", ""));

        // These overwrite the IMEI copied earlier, so both IDFA and IDFV always end as "-".
        this.setAppIdfa("-");
        this.setAppIdfv("-");

        // deviceIdOld carries the IMEI, while deviceId comes from a separate lookup.
        this.setDeviceIdOld(this.getImei());
        this.setDeviceId(MobileInfoUtil.getDeviceId());

        try {
            setUserAgent(MobileInfoUtil.getUserAgent(LogCollectorConfig.context));
        } catch (Exception e) {
            setUserAgent("-");
        }
        // City and group values are copied as they are and may be null; CommonLogManager.putField
        // turns null or empty values into "-" when the record is serialized.
        this.setCityIdSelect(LogCollectorConfig.cityIdSelect);
        this.setUserGroup(LogCollectorConfig.userGroup);
        this.setCityIdGps(LogCollectorConfig.cityIdGps);
    }

    public String getCityIdSelect() {
        return cityIdSelect;
    }

    public void setCityIdSelect(String cityIdSelect) {
        this.cityIdSelect = cityIdSelect;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getAppIdfa() {
        return appIdfa;
    }

    public void setAppIdfa(String appIdfa) {
        this.appIdfa = appIdfa;
    }

    public String getDeviceIdOld() {
        return deviceIdOld;
    }

    public void setDeviceIdOld(String deviceIdOld) {
        this.deviceIdOld = deviceIdOld;
    }

    public String getAppIdfv() {
        return appIdfv;
    }

    public void setAppIdfv(String appIdfv) {
        this.appIdfv = appIdfv;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getCityIdGps() {
        return cityIdGps;
    }

    public void setCityIdGps(String cityIdGps) {
        this.cityIdGps = cityIdGps;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserGroup() {
        return userGroup;
    }

    public void setUserGroup(String userGroup) {
        this.userGroup = userGroup;
    }

    public String getLogSdkVer() {
        return logSdkVer;
    }

    public void setLogSdkVer(String logSdkVer) {
        this.logSdkVer = logSdkVer;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
