/*
 * Describes one HTTP request and routes its outcome to callbacks. The Builder collects url,
 * params, headers, timeout and a response model, and the constructor copies them; callbacks are
 * attached afterwards through setters. buildUrl appends params to the url as a query string.
 * Later, deliverResponse or deliverError send a result string or an exception to the download,
 * success or failure callback.
 */
package com.ralsario.lib.web;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

@SuppressWarnings("ALL")
public class RalsarioRequset {

    protected String url;
    protected String tag;
    protected boolean shouldRetry = false;
    /**
     * Defaults to 10 * 1000 = 10000; the builder has the same default and overwrites this value on
     * construction.
     */
    protected long timeout = 10 * 1000;
    protected String responseMode;
    protected Map<Object, Object> params;
    protected Map<String, String> headers;
    protected Object responseModel;
    protected JsonParser jsonParser;
    protected boolean isCacheEnabled = false;
    protected SuccessCallBack successCallBack;
    protected FailureCallBack failureCallBack;
    protected DownloadCallBack downloadCallBack;
    protected String downloadPath;
    /**
     * Set through the setters by the code that performs a download, and read only when a download
     * event is delivered.
     */
    private long totalSize;
    private long downloadedSize;

    public RalsarioRequset() {
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    /**
     * Copies builder values by reference, so a params map changed after build() is still seen by
     * the request. The builder does not carry callbacks or download sizes, so they must be set
     * separately.
     */
    public RalsarioRequset(RalsarioRequset.Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
        this.headers = builder.headers;
        this.tag = builder.tag;
        this.timeout = builder.timeout;
        this.shouldRetry = builder.shouldRetry;
        this.jsonParser = builder.jsonParser;
        this.responseMode = builder.responseMode;
        this.responseModel = builder.model;
        this.downloadPath = builder.downloadPath;
    }

    public SuccessCallBack getSuccessCallBack() {
        return successCallBack;
    }

    public void setSuccessCallBack(SuccessCallBack successCallBack) {
        this.successCallBack = successCallBack;
    }

    public FailureCallBack getFailureCallBack() {
        return failureCallBack;
    }

    public void setFailureCallBack(FailureCallBack failureCallBack) {
        this.failureCallBack = failureCallBack;
    }

    /**
     * Writes the expanded url back into the field, so a second call appends the parameters again;
     * call it only once per request. A null params map leaves the url unchanged.
     */
    public String buildUrl() {
        if (this.params != null) {
            url = UrlUtils.appendParams(url, params);
        }
        return url;
    }

    public Map<Object, Object> getParams() {
        return params;
    }

    // A model, when set, is replaced by the result parsed into its type; otherwise the raw string is delivered.
    public void deliverResponse(String result) {
        // A download callback takes precedence: only the four marker strings reach it, and any
        // other result is dropped. Without one, a non-null result goes to the success callback. A
        // null result, or a missing success callback, goes to the failure callback with "Request
        // failed".
        try {
            if (downloadCallBack != null) {
                if ("downloadCompleted".equals(result)) {
                    downloadCallBack.onDownloadCompleted();
                } else if ("downloadStart".equals(result)) {
                    downloadCallBack.onDownloadStart(totalSize);
                } else if ("downloadFail".equals(result)) {
                    downloadCallBack.onDownloadFail();
                } else if ("downloadProgress".equals(result)) {
                    downloadCallBack.onDownloadProgress(downloadedSize, totalSize);
                }
            } else if (successCallBack != null && result != null) {
                try {
                    if (responseModel != null) {
                        // The parsed object replaces the model, so a later delivery parses into
                        // the same class again. For example, a model of type Foo and the result
                        // {"a":1} give a new Foo whose field a is 1.
                        responseModel = parseResponse(result);
                        successCallBack.onSuccess(responseModel);
                    } else {
                        successCallBack.onSuccess(result);
                    }
                } catch (Exception e) {
                    // If parsing or the callback throws, the failure callback is told instead.
                    if (failureCallBack != null) {
                        failureCallBack.onFailure("Request failed");
                    }
                }
            } else if (failureCallBack != null) {
                failureCallBack.onFailure("Request failed");
            }
        } catch (Exception e) {
            if (failureCallBack != null) {
                failureCallBack.onFailure("Request failed");
            }
        }
    }

    /**
     * Passes the exception's message, which may itself be null; only a null exception gets the
     * fixed "Request failed" text. Without a failure callback, nothing happens.
     */
    public void deliverError(Exception e) {
        if (failureCallBack != null) {
            if (e != null) {
                failureCallBack.onFailure(e.getMessage());
            } else {
                failureCallBack.onFailure("Request failed");
            }
        }
    }

    /**
     * Creates a new Gson on each call and deserializes into the runtime class of responseModel, so
     * the model must be non-null. The pretty-printing and null options affect only serialization.
     */
    protected Object parseResponse(String result) {
        Object data;
        Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
        data = gson.fromJson(result, responseModel.getClass());
        return data;
    }

    public static class Builder {
        Map<Object, Object> params;
        Map<String, String> headers;
        String url;
        boolean shouldRetry = false;
        JsonParser jsonParser;
        String tag;
        long timeout = 10 * 1000;
        private boolean isCacheEnabled = false;
        Object model;
        String downloadPath;
        String responseMode;

        public RalsarioRequset.Builder setUrl(String url) {
            // Rejects null at once. build() separately checks for a url that was never set and
            // throws IllegalStateException in that case.
            if (url == null)
                throw new NullPointerException("url == null");
            this.url = url;
            return this;
        }

        public RalsarioRequset.Builder setParams(Map<Object, Object> params) {
            this.params = params;
            return this;
        }

        public RalsarioRequset.Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /** Where a download is saved. */
        public RalsarioRequset.Builder setDownloadPath(String downloadPath) {
            this.downloadPath = downloadPath;
            return this;
        }

        public RalsarioRequset.Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }


        public RalsarioRequset.Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public RalsarioRequset.Builder setResponseMode(String responseMode) {
            this.responseMode = responseMode;
            return this;
        }

        public RalsarioRequset.Builder setModel(Object model) {
            this.model = model;
            return this;
        }

        public RalsarioRequset build() {
            if (url == null)
                throw new IllegalStateException("url == null");
            return new RalsarioRequset(this);
        }

    }
}
