package com.ralsario.xueyi.event;

import java.net.HttpURLConnection;

/**
 * The result of one request, posted on the event bus by its handler: which request it was, the
 * HTTP or server status, and the parsed data (a failure carries its message as the data).
 */
public class HttpResponseEvent {
    public int requestType;
    public int statusCode;
    public Object[] data;
    public String errorMessage;

    public HttpResponseEvent(int requestType, int statusCode, Object... data) {
        this.requestType = requestType;
        this.statusCode = statusCode;
        this.data = data;
        // Only a failure whose first datum is text fills errorMessage. A success, or a failure
        // with no text first, leaves it null. data is the varargs array itself, which is empty
        // when nothing is passed.
        if (statusCode != HttpURLConnection.HTTP_OK && data != null && data.length > 0 && data[0] instanceof String) {
            errorMessage = (String) data[0];
        }
    }
}
