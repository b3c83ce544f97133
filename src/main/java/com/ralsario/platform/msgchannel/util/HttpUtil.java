/*
 * Fetches a URL with a plain GET and returns the whole body decoded as UTF-8, closing the stream
 * and the connection in every case.
 */
package com.ralsario.platform.msgchannel.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

    /** The body of a GET to url, as UTF-8 text. */
    public static String getHttpRes(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both limits are 10 seconds; if either is passed, the call throws instead of blocking.
        connection.setConnectTimeout(10 * 1000);
        connection.setReadTimeout(10 * 1000);
        // For an error status, HttpURLConnection throws here instead of handing back the error
        // body.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
