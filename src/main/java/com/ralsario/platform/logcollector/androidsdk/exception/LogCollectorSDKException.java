/*
 * Signals SDK failures. The two constructors that take a message also record an error event
 * through LogCollector when the exception is built. The message-only form passes a null data map,
 * and the message-and-cause form passes a map that holds the cause's string under "error". The
 * no-argument and cause-only forms log nothing.
 */
package com.ralsario.platform.logcollector.androidsdk.exception;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;

import java.util.HashMap;

public class LogCollectorSDKException extends Exception {

    public LogCollectorSDKException() {
    }

    public LogCollectorSDKException(String detailMessage) {
        super(detailMessage);
        //写一条异常err日志
        HashMap<String, String> mapData = null;
        LogCollector.logErrorEvent(detailMessage,mapData,"-","-");
    }

    public LogCollectorSDKException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        HashMap<String, String> mapData = new HashMap();
        mapData.put("error", String.valueOf(throwable));
        LogCollector.logErrorEvent(detailMessage,mapData,"-","-");
    }

    public LogCollectorSDKException(Throwable throwable) {
        super(throwable);
    }
}
