/*
 * Holds the header and body maps for the update-check request; both start empty and addParam fills
 * the body.
 */
package com.ralsario.updatelib.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查更新的请求参数
 */

public class RequestParam {
    private Map<String, String> headers; //post请求的header
    private Map<String, String> params;  //post请求的body

    public RequestParam() {
        headers = new HashMap<>();
        params = new HashMap<>();
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Replaces the header map outright instead of merging into it.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * 添加请求参数
     */
    public RequestParam addParam(String key, String value) {
        if (params == null) {
            params = new HashMap<>();
        }
        // Returns this so calls chain; a repeated key overwrites the earlier value.
        params.put(key, value);
        return this;
    }
}
