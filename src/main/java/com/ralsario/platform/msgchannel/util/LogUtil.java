/*
 * Formats exceptions as text and sends click events to LogCollector under the event id tcp_load.
 * Both event writers do nothing unless BaseLogic holds a logged-in user request. They print any
 * exception instead of throwing it, so logging never breaks the caller. writeActionLog builds its
 * own map with fixed fields, while writeLog forwards a map the caller has built.
 */
package com.ralsario.platform.msgchannel.util;

import android.util.Log;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.msgchannel.bean.user.UserLoginRequest;
import com.ralsario.platform.msgchannel.constant.AppCodeEnum;
import com.ralsario.platform.msgchannel.view.BaseLogic;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * LOG 记录类
 */
public class LogUtil {
    private static final String TCP_EVENT_ID = "tcp_load";

    /**
     * Returns the collected stack trace of a throwable, including its causes.
     *
     * @param throwable the exception to print
     */
    public static String getStackTraceString(Throwable throwable) {
        String result = "";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // PrintWriter appends the text "null" when the throwable has no message.
            pw.append(throwable.getMessage());
            throwable.printStackTrace(pw);
            Log.getStackTraceString(throwable);
            Throwable cause = throwable.getCause();
            // printStackTrace already includes the cause chain, so this loop prints each cause a
            // second time on its own.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            result = sw.toString();
            pw.close();
        } catch (Exception e) {
            // Any failure here, including a null throwable, gives an empty string instead of an
            // exception.
            result = "";
        }
        return result;
    }

    /**
     * 记录action log
     */
    public static void writeActionLog(String action) {
        try {
            if (action == null)
                return;
            // With no logged-in user there is no uid to report, so the event is dropped.
            UserLoginRequest iLogicLoginModel = BaseLogic.getmUserLoginRequest();
            if (iLogicLoginModel == null)
                return;

            Map<String, String> map = new HashMap<String, String>();
            map.put("uid", "" + iLogicLoginModel.getUid());
            // The appCode is always the SY_SJD code, not the current app's appCodeEnum. Action
            // events leave channelId, cmd and msgtype empty.
            map.put("appCode", "" + AppCodeEnum.SY_SJD.getAppcode());
            map.put("channelId", "");
            map.put("cmd", "");
            map.put("msgtype", "");
            map.put("action", action);
            map.put("c2sclientlogtime", "" + System.currentTimeMillis());
            LogCollector.logClickEvent(TCP_EVENT_ID, map, "0", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void writeLog(Map<String, String> map) {
        try {
            if (map == null)
                return;
            // The map is sent exactly as given, but only while a user is logged in. Callers fill
            // in uid, cmd and msgtype themselves.
            UserLoginRequest iLogicLoginModel = BaseLogic.getmUserLoginRequest();
            if (iLogicLoginModel == null)
                return;

            LogCollector.logClickEvent(TCP_EVENT_ID, map, "0", "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
