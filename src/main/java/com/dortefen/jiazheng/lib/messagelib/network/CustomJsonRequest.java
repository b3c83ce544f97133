/*
 * Sends a Volley JSON-object request whose HTTP headers can be supplied by the caller in place of
 * Volley's defaults.
 */
package com.dortefen.jiazheng.lib.messagelib.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 自定义 JsonObjectRequest
 *
 */
public class CustomJsonRequest extends JsonObjectRequest {
    private final Map<String, String> header;

    public CustomJsonRequest(int method, String url, Map<String, String> header, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.header = header;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to the default headers; a non-null map, even an empty one,
        // replaces them completely.
        return header == null ? super.getHeaders() : header;
    }
}
