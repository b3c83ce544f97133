package com.ralsario.lib.web;

import java.util.Map;

/**
 * Defaults are a 10 000 ms timeout and no retry; isCacheEnabled is never passed to the request.
 */
public class RalsarioRequset$Builder {
    Map<Object, Object> params;
    Map<String, String> headers;
    String url;
    boolean shouldRetry = false;
    JsonParser jsonParser;
    String tag;
    long timeout = 10 * 1000;
    private boolean isCacheEnabled = false;
    Object model;
    String responseMode;

    /**
     * Rejects null immediately so that build() fails only when setUrl was never called.
     */
    public RalsarioRequset$Builder setUrl(String url) {
        if (url == null)
            throw new NullPointerException("url == null");
        this.url = url;
        return this;
    }

    public RalsarioRequset$Builder setParams(Map<Object, Object> params) {
        this.params = params;
        return this;
    }

    public RalsarioRequset$Builder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RalsarioRequset$Builder setTag(String tag) {
        this.tag = tag;
        return this;
    }


    public RalsarioRequset$Builder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public RalsarioRequset$Builder setResponseMode(String responseMode) {
        this.responseMode = responseMode;
        return this;
    }

    public RalsarioRequset$Builder setModel(Object model) {
        this.model = model;
        return this;
    }

    public RalsarioRequset build() {
        if (url == null)
            throw new IllegalStateException("url == null");
        return new RalsarioRequset(this);
    }

}
