/*
 * Builds query strings by URL-encoding each map key and value as UTF-8 text and joining them onto
 * a url.
 */
package com.ralsario.lib.web;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

@SuppressWarnings("ALL")
public class UrlUtils {

    // Appends each entry as a query parameter, after a trailing slash.
    public static String appendParams(String url, Map<Object, Object> params) {
        String tempURL;
        // An empty or null url yields null. Otherwise params is iterated directly, so callers must
        // pass a non-null map.
        if (TextUtils.isEmpty(url)) {
            tempURL = null;
        } else {
            tempURL = url;
            if (!tempURL.endsWith("/")) {
                tempURL = tempURL + "/";
            }
            // Parameters follow the map's iteration order. For example, url "a" with {k: "v w"}
            // gives "a/?k=v+w", and a second entry then joins with "&" because the url already
            // contains "?".
            for (Map.Entry<Object, Object> m : params.entrySet()) {
                if (tempURL.contains("?")) {
                    tempURL = tempURL + "&" + encode(m.getKey()) + "=" + encode(m.getValue());
                } else {
                    tempURL = tempURL + "?" + encode(m.getKey()) + "=" + encode(m.getValue());
                }
            }
        }
        return tempURL;
    }

    private static String encode(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

}
