/*
 * Builds one log entry as ordered key/value pairs. putField stores values in a map and tracks key
 * order in a separate list. toString renders each pair as key=value followed by a space and the \1
 * control character. Entries made through the public constructor start with event_type, lat and
 * lon.
 */
package com.ralsario.platform.logcollector.androidsdk.collector;

import com.ralsario.platform.logcollector.androidsdk.util.CheckNullUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 日誌內容 構建類
 * */
public class LogContent {

    private Map<String, String> params = new LinkedHashMap<String, String>();
    private List<String> keyOrder = new LinkedList<String>(); //記錄原有key的存儲順序
    /**
     * Six matches the fields the LogCollector log methods add: event_type, lat, lon, event_id,
     * event_timestamp and extra_parameter. The private constructor leaves it at zero.
     */
    private int requiredCount = 0;

    private LogContent() {

    }

    public LogContent(String eventType, String lat, String lon) {
        this.putField("event_type", eventType);
        this.putField("lat", lat);
        this.putField("lon", lon);
        this.requiredCount = 6;
    }

    /**
     * 加入一个kv对， 如果原有值已经存在，则会对原有数据项进行一次删除，再以新的加入
     **/
    public LogContent putField(String key, String value) {
        if (!CheckNullUtil.isEmpty(key)) {
            // Empty values become "-", and an empty key is ignored.
            value = CheckNullUtil.isEmpty(value) ? "-" : value;
            try {
                // Removing first moves a re-put key to the end of keyOrder, while the map keeps
                // the key's first insertion position.
                this.keyOrder.remove(key);
                this.keyOrder.add(key);
                this.params.put(key, value);
            } catch (Throwable ex) {
            }
        }
        
        return this;
    }
    
    public LogContent putAll(Map<String, String> params){
        try {
            for (String key : params.keySet()) {
                this.putField(key, params.get(key));
            }
        } catch (Throwable t){
        }
        return this;
    }
    
    public static LogContent copyOf(LogContent origin){
        // The copy's key order follows the map, that is, first insertion. Its requiredCount is
        // zero, so it renders unless it has no fields.
        LogContent copyContent = new LogContent();
        copyContent.putAll(origin.params);
        return copyContent;
    }

    public boolean isBaseOnly() {
        if (this.params.size() <= this.requiredCount) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // For example, a click with no extras has exactly six fields and renders as an empty
        // string unless it is copied first.
        if (this.isBaseOnly()) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            for (String key : this.keyOrder) {
                if (CheckNullUtil.isNotEmpty(key)) {
                    String value = this.params.get(key);
                    sb.append(key).append("=").append(value)
                            .append(" \1");
                }
            }

            return sb.toString();
        }
    }

}
