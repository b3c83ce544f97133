/*
 * Builds a multipart/form-data body in memory from text fields and files, shrinking large pictures
 * into JPEGs on the way, then sends it gzip-compressed as one POST and returns the response text.
 * postGZIP runs that work on the shared three-thread pool and hands the outcome to the callback
 * through a main-looper Handler, so the caller never blocks on the network. An IOException arrives
 * at the callback as a null result.
 */
package org.dortefen.photolib.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

/**
 * Posts files as a multipart form, the whole body gzip-compressed, on a worker thread; the answer
 * (null on failure) comes back on the main thread.
 */
public class UploadControl {

    public interface OnUploadCallBack {
        void onUploadCallBack(String result);
    }

    /**
     * @param maxKb pictures above this many KB are sent as JPEGs of lower quality, down to 10
     */
    public static void postGZIP(final String url, final Map<String, String> headers, final Map<String, String> params,
            final Map<String, File> files, final OnUploadCallBack callBack, final int maxKb) throws IOException {
        // Created on the calling thread but bound to the main looper, so the callback runs on the
        // main thread whichever thread calls postGZIP.
        final Handler main = new Handler(Looper.getMainLooper());
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                String result = null;
                try {
                    result = post(url, headers, params, files, maxKb);
                } catch (IOException e) {
                    // Only IOException is caught here; the failure is logged and the result stays
                    // null.
                    LogUtil.d("photolib", "upload " + e);
                }
                final String answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onUploadCallBack(answer);
                    }
                });
            }
        });
    }

    static String post(String url, Map<String, String> headers, Map<String, String> params, Map<String, File> files,
            int maxKb) throws IOException {
        // A random UUID makes it unlikely that the boundary appears inside any field or file
        // content.
        String boundary = "----" + UUID.randomUUID();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        DataOutputStream form = new DataOutputStream(raw);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
        }
        // files must not be null, unlike params and headers. Every part uses the field name "file"
        // and the map key as its filename.
        for (Map.Entry<String, File> file : files.entrySet()) {
            form.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getKey() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // Each file's bytes, possibly re-encoded by content(), go between the part header and
            // the closing CRLF.
            form.write(content(file.getValue(), maxKb));
            form.write("\r\n".getBytes("UTF-8"));
        }
        form.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        // Repeated slashes in the path collapse to one, as the app's HttpClient sends them: base
        // addresses end in "/" and the paths joined to them begin with one.
        URL given = new URL(url);
        String path = given.getPath().replaceAll("/{2,}", "/") + (given.getQuery() == null ? "" : "?" + given.getQuery());
        HttpURLConnection connection = (HttpURLConnection) new URL(given.getProtocol(), given.getHost(), given.getPort(), path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(30 * 1000);
        connection.setReadTimeout(60 * 1000);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setRequestProperty("Content-Encoding", "gzip");
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Applied after the two fixed headers, so a caller's header with the same name
                // replaces that header.
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // Closing the gzip stream writes its trailer; without the try-with-resources the server
        // would receive a truncated body.
        try (OutputStream out = new GZIPOutputStream(connection.getOutputStream())) {
            raw.writeTo(out);
        }
        try (InputStream in = connection.getInputStream()) {
            // A non-2xx status makes getInputStream throw IOException, which reaches postGZIP as a
            // null result; disconnect runs either way.
            return new String(readAll(in), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] content(File file, int maxKb) throws IOException {
        byte[] bytes;
        try (InputStream in = new FileInputStream(file)) {
            bytes = readAll(in);
        }
        // A maxKb of zero or less turns shrinking off. Otherwise a file of up to maxKb*1024 bytes
        // is sent as is: with maxKb 200, a 204800-byte file passes unchanged.
        if (maxKb <= 0 || bytes.length <= maxKb * 1024) {
            return bytes;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Bytes that BitmapFactory cannot decode, such as non-image files, are sent unchanged.
        if (bitmap == null) {
            return bytes;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Tries qualities 90, 80, down to 10 and keeps the first encoding that fits. If even
        // quality 10 is too large, that last attempt is returned anyway, so the result can still
        // exceed maxKb. Pictures in other formats come out as JPEG.
        for (int quality = 90; quality >= 10; quality -= 10) {
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            if (jpeg.size() <= maxKb * 1024) {
                break;
            }
        }
        return jpeg.toByteArray();
    }

    /**
     * Reads to the end of the stream in 8 KB chunks; closing the stream is left to the caller.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
