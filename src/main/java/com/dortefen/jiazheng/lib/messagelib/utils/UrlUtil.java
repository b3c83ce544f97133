/*
 * Appends form-encoded query parameters to a URL for GET requests.
 */
package com.dortefen.jiazheng.lib.messagelib.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlUtil {
    /**
     * 为 url 添加参数.
     *
     * @param url    原始请求链接
     * @param params 请求的参数
     * @return 添加了参数后的 url
     */
    public static String addParams(String url, Map<String, String> params) {
        if (params != null) {
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            for (String key : params.keySet()) {
                nameValuePairs.add(new BasicNameValuePair(key, params.get(key)));
            }
            // Keys and values are UTF-8 encoded and joined with &; for example {a=1, b=x y} gives
            // url?a=1&b=x+y. Order follows the map's iteration, and an empty map still adds a bare
            // ?.
            url += "?" + URLEncodedUtils.format(nameValuePairs, "utf-8");
        }
        return url;
    }
}
