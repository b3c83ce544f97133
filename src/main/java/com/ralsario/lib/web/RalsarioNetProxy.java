/*
 * Static HTTP client over HttpURLConnection. get, post and request all go through send, and
 * download streams a body to a file; each job runs on a shared pool. Results and download events
 * go through one ExecutorDelivery built on the main-thread handler, while I/O errors from send are
 * posted to that handler directly. A job submitted with a tag is recorded under it so that cancel
 * can interrupt the whole group. Every connection is made by open, which tidies the path and
 * applies the request's timeout and headers.
 */
package com.ralsario.lib.web;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs requests on worker threads and hands their results to the request on the main thread;
 * requests can be cancelled by their tag.
 */
public class RalsarioNetProxy {
    /**
     * At most four jobs run at once; later ones wait in the pool's queue.
     */
    private static final ExecutorService pool = Executors.newFixedThreadPool(4);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorDelivery delivery = new ExecutorDelivery(mainHandler);
    /**
     * Maps a tag to every future submitted under it; submit and cancel run on different threads,
     * so each access holds this map's lock.
     */
    private static final Map<String, List<Future<?>>> running = new HashMap<>();

    public static void get(RalsarioRequset request, SuccessCallBack success, FailureCallBack failure) {
        send("GET", request, success, failure);
    }

    public static void post(RalsarioRequset request, SuccessCallBack success, FailureCallBack failure) {
        send("POST", request, success, failure);
    }

    /** Sends the parameters as a form POST. */
    public static void request(RalsarioRequset request, SuccessCallBack success, FailureCallBack failure) {
        send("POST", request, success, failure);
    }

    private static void send(final String method, final RalsarioRequset request, SuccessCallBack success,
            FailureCallBack failure) {
        // The callbacks are stored before the task is queued, so they are in place when a worker
        // delivers.
        request.setSuccessCallBack(success);
        request.setFailureCallBack(failure);
        submit(request.tag, new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection;
                    // GET carries the parameters in the URL built by buildUrl; any other method
                    // posts them as a form body to the bare url.
                    if ("GET".equals(method)) {
                        connection = open(request.buildUrl(), request);
                    } else {
                        connection = open(request.url, request);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        // The body is written before getInputStream, which sends the request and
                        // reads the response.
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form(request.params).getBytes("UTF-8"));
                        }
                    }
                    // For an error status such as 404, getInputStream throws an IOException, so
                    // that case ends in the catch below rather than in delivery.
                    try (InputStream in = connection.getInputStream()) {
                        delivery.deliver(request, read(in));
                    } finally {
                        connection.disconnect();
                    }
                } catch (final IOException e) {
                    // The error is passed to the request's deliverError on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(e);
                        }
                    });
                }
            }
        });
    }

    /** Saves the url's body at the request's download path, telling the callback as it goes. */
    public static void download(final RalsarioRequset request, DownloadCallBack callBack) {
        // Stored on the request before the job is queued; every download event below is delivered
        // against that request.
        request.downloadCallBack = callBack;
        submit(request.tag, new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = open(request.url, request);
                    File target = new File(request.downloadPath);
                    // The path is made absolute first because a relative name such as "a.apk" has
                    // a null parent.
                    target.getAbsoluteFile().getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        // getContentLength is -1 when the server sends no length, so the total can
                        // stay unknown while the downloaded size grows.
                        request.setTotalSize(connection.getContentLength());
                        delivery.deliver(request, "downloadStart");
                        byte[] buffer = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            request.setDownloadedSize(done);
                            // One event for each read of up to 8192 bytes, so a 20000-byte body
                            // gives at least three, the last with a downloaded size of 20000.
                            delivery.deliver(request, "downloadProgress");
                        }
                    } finally {
                        connection.disconnect();
                    }
                    delivery.deliver(request, "downloadCompleted");
                } catch (IOException e) {
                    // A failure while connecting, reading or writing ends in this event instead of
                    // downloadCompleted.
                    delivery.deliver(request, "downloadFail");
                }
            }
        });
    }

    /**
     * Cancels with interruption every queued or running job under the tag and then drops the tag;
     * a tag that is not recorded does nothing.
     */
    public static void cancel(String tag) {
        synchronized (running) {
            List<Future<?>> futures = running.remove(tag);
            if (futures != null) {
                for (Future<?> future : futures) {
                    future.cancel(true);
                }
            }
        }
    }

    private static void submit(String tag, Runnable task) {
        Future<?> future = pool.submit(task);
        // A job without a tag still runs but cannot be cancelled.
        if (tag != null) {
            synchronized (running) {
                List<Future<?>> futures = running.get(tag);
                if (futures == null) {
                    futures = new ArrayList<>();
                    running.put(tag, futures);
                }
                futures.add(future);
            }
        }
    }

    private static HttpURLConnection open(String url, RalsarioRequset request) throws IOException {
        // Repeated slashes in the path collapse to one, as the app's other client (HttpClient) sends
        // them: base addresses end in "/" and the paths joined to them begin with one.
        URL given = new URL(url);
        String path = given.getPath().replaceAll("/{2,}", "/") + (given.getQuery() == null ? "" : "?" + given.getQuery());
        HttpURLConnection connection = (HttpURLConnection) new URL(given.getProtocol(), given.getHost(), given.getPort(), path).openConnection();
        // Both timeouts are in milliseconds and take the same value, narrowed to int; zero waits
        // without limit.
        connection.setConnectTimeout((int) request.timeout);
        connection.setReadTimeout((int) request.timeout);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /**
     * Joins key=value pairs with &, in the map's iteration order, each side URL-encoded as UTF-8:
     * {a: "x y"} gives a=x+y. A null key or value becomes the text null, and a null or empty map
     * gives an empty body.
     */
    private static String form(Map<Object, Object> params) throws IOException {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<Object, Object> param : params.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(String.valueOf(param.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The body is decoded as UTF-8, whatever charset the response declares.
        return out.toString("UTF-8");
    }
}
