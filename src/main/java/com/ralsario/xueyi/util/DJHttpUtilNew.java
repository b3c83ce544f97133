/*
 * Wraps one lazily created shared pair of Loopj clients. Requests go out through sendRequest as
 * asynchronous POSTs, and setTimeout changes only the async client that those requests use.
 */
package com.ralsario.xueyi.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;

public class DJHttpUtilNew {
    private static DJHttpUtilNew instance;
    private AsyncHttpClient asyncClient;
    private SyncHttpClient syncClient;

    private DJHttpUtilNew() {
        asyncClient = new AsyncHttpClient();
        syncClient = new SyncHttpClient();
    }

    public static DJHttpUtilNew getInstance() {
        if (instance == null) {
            instance = new DJHttpUtilNew();
        }
        return instance;
    }


    public void sendRequest(Context context, String url, Header[] headers,
                            RequestParams params, String contentType, AsyncHttpResponseHandler responseHandler) {
        // Returns at once and the handler receives the response later; headers, params and content
        // type go to the client as given.
        asyncClient.post(context, url, headers, params, contentType, responseHandler);

    }

    /**
     * Sets the async client's connect and response timeout, in milliseconds.
     */
    public void setTimeout(int timeout) {
        asyncClient.setTimeout(timeout);
    }
}
