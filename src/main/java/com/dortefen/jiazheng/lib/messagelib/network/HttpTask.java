/*
 * Runs GET requests through one shared Volley queue that sends HTTPS over an SSL context built
 * with the system's default certificate checks. Each request gets the URL parameters appended and
 * the headers from the message-center configuration, and reports back through a success flag plus
 * the JSON object. Every request carries the same tag, so cancelRequests drops all pending ones at
 * once. getInstance must run before any request method, and only the first Context it receives is
 * used.
 */
package com.dortefen.jiazheng.lib.messagelib.network;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.utils.UrlUtil;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONObject;

/**
 * 网络请求.
 *
 */
public class HttpTask {
    private static final String TAG = "HttpTask";
    private RequestQueue requestQueue;
    private static HttpTask instance;

    /**
     * Lazily creates the single instance; later calls ignore their Context argument.
     */
    public static HttpTask getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpTask.class) {
                if (instance == null) {
                    instance = new HttpTask(context);
                }
            }
        }
        return instance;
    }

    private HttpTask(Context context) {

        SSLContext ctx = null;
        try {
            ctx = SSLContext.getInstance("SSL");
            // 使用系统默认的证书校验
            ctx.init(null, null, new SecureRandom());
            SSLSocketFactory mSSLSocketFactory = ctx.getSocketFactory();
            // HurlStack gets a null URL rewriter and this socket factory; passing the application
            // context keeps the queue from holding on to an Activity.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(null, mSSLSocketFactory));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

    }

    public void doPostRequest() {
    }

    /**
     * 发起 HTTP Get 请求，并结果进行结果监听.
     *
     * @param url      请求的链接
     * @param params   参数
     * @param listener 结果监听
     */
    public void doGetRequest(String url, Map<String, String> params, JSONObject body, final ResponseListener listener) {

        // Parameters become a query string; a null map leaves the url unchanged.
        url = UrlUtil.addParams(url, params);
        // Headers are read from the configuration on every call; if that map is null,
        // CustomJsonRequest uses Volley's default headers. No JSON body is sent.
        CustomJsonRequest jsonObjectRequest = new CustomJsonRequest(Request.Method.GET, url,
                MessageCenterManager.getInstance().getConfiguration().getHeader(),
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.i(TAG, "onResponse: " + response.toString());
                        if (listener != null) {
                            listener.onResponse(true, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i(TAG, "onResponse: " + error.toString());
                if (listener != null) {
                    // A failure passes false with a null object, so callers must check isSuccess
                    // before reading the JSON.
                    listener.onResponse(false, null);
                }
            }
        });

        // The shared tag is what lets cancelRequests remove this request together with every other
        // request from this class.
        jsonObjectRequest.setTag(TAG);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * 取消所有网络请求
     */
    public void cancelRequests() {
        requestQueue.cancelAll(TAG);
    }

    /**
     * 结果监听.
     *
     */
    public interface ResponseListener {
        void onResponse(boolean isSuccess, JSONObject jsonObject);
    }
}
