/*
 * Static helpers that read the app's version name and give a device id. getIMEI prefers the
 * telephony device id and otherwise falls back to an id saved in the "daojiaimei" preferences,
 * creating and saving a random one on first use so later calls return the same value.
 */
package com.ralsario.pushUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class PushHelp {


    /**
     * 获取应用版本名
     */
    public static String getVersionString(Context mContext) {
        String packageName = mContext.getPackageName();
        try {
            return String.valueOf(mContext.getPackageManager().getPackageInfo(packageName, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is turned into an unchecked exception instead of a fallback
            // value.
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取手机的IMEI号，如果没有，则使用已保存的UUID，如果都没有，就生成一个新的UUID并保存
     */
    public static String getIMEI(Context mContext) {
        String deviceId = "";
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId can throw, for example a SecurityException without the phone state
            // permission; deviceId then stays "".
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
        }

        // A blank, "null" or "0" id counts as missing.
        if (isEmptyNull(deviceId) || "0".equals(deviceId)) {
            SharedPreferences share = mContext.getSharedPreferences("daojiaimei", Context.MODE_PRIVATE);
            deviceId = share.getString("daojiaimei", "");
            if (TextUtils.isEmpty(deviceId) || "null".equals(deviceId) || "0".equals(deviceId)) {
                UUID uuid = UUID.randomUUID();
                // Removing the hyphens leaves 32 hex characters.
                deviceId = uuid.toString().replaceAll("\\-", "");
                try {
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("daojiaimei", deviceId);
                    editor.commit();
                } catch (Exception e) {
                }
            }

        }
        return deviceId;
    }


    /**
     * 判断字符串是否为null、空字符或"null"
     */
    public static boolean isEmptyNull(String str) {
        // Only the empty check uses trim; " null " with spaces is not treated as "null".
        return (str == null || "".equals(str.trim()) || "null".equals(str));
    }
}
