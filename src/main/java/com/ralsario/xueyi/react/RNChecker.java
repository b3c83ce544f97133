/*
 * Keeps React Native bundle files in the app's files directory up to date with a server.
 * checkBundles sends the stored version of each function listed in moduleBundles. For each entry
 * in the reply's datas object that has a non-empty bundleurl, it queues a BundleTask on a thread
 * pool. Each task downloads into a .tmp file, checks the MD5, renames the file into place, and
 * only then stores the new MD5 and version in preferences. Download and load results are sent to
 * LogCollector as click events. checkBundles does blocking network I/O, so on Android it must run
 * off the main thread, for example through BundleTask's check action.
 */
package com.ralsario.xueyi.react;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.util.NetUtil;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.util.AndroidUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lib.wuba.im.utils.PreferenceUtil;

import org.json.JSONObject;

public class RNChecker {
    /**
     * Maps each module to its function names. Each name is both a preference key prefix and a key
     * in the funcVersion query. It is a HashMap, so the order of iteration is not fixed.
     */
    public static final Map<String, String[]> moduleBundles = new HashMap();
    Context context;
    private String[] bundleNames;

    static {
        moduleBundles.put("order", new String[]{"orderList", "historyOrder", "orderDetail", "refuseOrder"});
         moduleBundles.put("goods", new String[]{"goodsList", "goodsCategory", "addCourse", "updateCourse", "courseIntro","classTime"});
        // Repeating "comment" produces one funcVersion key, because the second put writes the same
        // key with the same value.
        moduleBundles.put("comment", new String[]{"comment", "comment"});
    }

    public RNChecker(Context context) {
        this.context = context;

        try {
            // Lists the file names under assets/rn; if listing throws, the exception is swallowed
            // and bundleNames stays null.
            bundleNames = context.getAssets().list("rn");
        } catch (Exception e) {
        }
    }

    /**
     * For example, "orderList" resolves to <filesDir>/orderList.android.bundle, the final name a
     * verified download is renamed to.
     */
    public String getBundlePath(String bundleName) {
        return this.context.getFilesDir() + "/" + bundleName + ".android.bundle";
    }

    public boolean checkBundles() {
        HttpURLConnection httpURLConnection = null;
        BufferedReader in = null;
        PrintWriter out = null;
        try {
            JSONObject funcVersion = new JSONObject();
            for (String k1 : moduleBundles.keySet()) {
                for (String func : moduleBundles.get(k1)) {
                    String version = PreferenceUtil.getString(context, func + BundleTask.BundleVersion);
                    // A missing or empty stored version is sent as "0".
                    if (version == null || version.equals("")) version = "0";
                    funcVersion.put(func, version);
                }
            }
            int apkVersion = AndroidUtil.getVersionCode(context);
            // The query holds the whole funcVersion JSON text, for example
            // funcVersion={"orderList":"0",...}, along with the fixed React Native library version
            // and the APK version code.
            String params = "?platform=android&funcVersion=" + funcVersion.toString() + "&appid=YOUR_APP_ID&rnlibVersion=" + "0.29.2" + "&appVersion=" + apkVersion;
            URL url = new URL(Constants.apiRootUrl + "/guest/getBundleInfo" + params);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // 600000 ms is a ten-minute connect timeout.
            httpURLConnection.setConnectTimeout(600000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Accept", "application/json");
            httpURLConnection.connect();


            // Any status other than 200 returns false without reading the body, so no download
            // task is queued.
            if (200 == httpURLConnection.getResponseCode()) {
                in = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                StringBuffer buffer = new StringBuffer();
                String line = "";

                // readLine drops line breaks and the lines are joined directly, which leaves the
                // JSON valid because newlines in JSON are only whitespace.
                while ((line = in.readLine()) != null) {
                    buffer.append(line);
                }
                JSONObject result = new JSONObject(buffer.toString());

                // Each datas entry must be an object with bundleurl, md5 and version. A missing
                // field throws JSONException, which the catch turns into false, but tasks already
                // handed to the executor keep running.
                JSONObject datas = result.getJSONObject("datas");
                Iterator<String> keys = datas.keys();
                BlockingQueue queue = new LinkedBlockingDeque();
                // Because the queue is unbounded, the pool never grows past its 3 core threads. At
                // most three downloads run at once and the rest wait in the queue.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 10, 1, TimeUnit.DAYS, queue);
                while (keys.hasNext()) {
                    String k = keys.next();
                    JSONObject v = datas.getJSONObject(k);
                    if (!v.getString("bundleurl").equals("")) {
                        Log.d("RN", "download bundle file...");
                        BundleTask task = new BundleTask();

                        // The parameter order must match doInBackground: action, name, url, md5,
                        // version.
                        task.executeOnExecutor(executor, new String[]{"download", k, v.getString("bundleurl"), v.getString("md5"), v.getString("version")});
                    }
                }

                // true only means the check succeeded and tasks were queued; the downloads finish
                // asynchronously afterwards.
                return true;
            } else {
                Log.e("RN", "Check bundle failed");
                return false;
            }
        } catch (Exception e) {
            Log.e("RN", e.getMessage(), e);
            return false;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }

            try {
                if (in != null) {
                    in.close();
                }

                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                Log.e("RN", e.getMessage(), e);
            }
        }
    }

    /**
     * Passes a null MD5, which skips the checksum comparison.
     */
    final boolean downloadBundle(String name, String bundleUrl) {
        return downloadBundle(name, bundleUrl, null);
    }

    /**
     * Returns true only on HTTP 200 with the body fully written and the MD5 matching, or with no
     * MD5 given. Every failing path reports "0" and returns false.
     */
    private boolean downloadBundle(String name, String bundleUrl, String expectedMd5) {

        String bundlePath = this.getBundlePath(name);
        HttpURLConnection httpURLConnection = null;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(bundleUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(600000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.connect();

            if (200 == httpURLConnection.getResponseCode()) {
                // Writing to a .tmp file leaves any earlier bundle at bundlePath untouched until
                // the rename.
                String tmpFile = bundlePath + ".tmp";
                fileOutputStream = new FileOutputStream(tmpFile);
                inputStream = httpURLConnection.getInputStream();
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] buffer = new byte[10240];

                int length;
                // Each chunk of up to 10240 bytes is written and hashed in the same pass, so the
                // file is read only once.
                while ((length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                    digest.update(buffer, 0, length);
                }

                // The expected value is trimmed and compared without case against the lowercase
                // hex digest. The stream is closed and set to null before the delete so that
                // finally does not close it again.
                if (expectedMd5 != null && !expectedMd5.trim().equalsIgnoreCase(toHex(digest.digest()))) {
                    fileOutputStream.close();
                    fileOutputStream = null;
                    new File(tmpFile).delete();
                    Log.e("RN", "Bundle md5 mismatch");
                    this.reportDownload(name, "0");
                    return false;
                }

                // The file takes its final name only after verification.
                new File(tmpFile).renameTo(new File(bundlePath));
                Log.d("RN", "Download bundle successfully!");
                this.reportDownload(name, "1");
                return true;
            } else {
                Log.e("RN", "Download bundle failed");
                this.reportDownload(name, "0");
            }
        } catch (Exception e) {
            Log.e("RN", "download error", e);
            this.reportDownload(name, "0");
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (Exception e) {
                Log.e("RN", "close io error", e);
            }
        }

        return false;
    }

    /**
     * Formats each byte as two lowercase hex digits: byte -1 becomes 255, giving "ff", and byte 10
     * becomes "0a", so a 16-byte MD5 gives 32 characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }


    /**
     * The MD5 and version read here are those already in preferences. downloadBundle calls this
     * before doInBackground stores the new values, so a report describes the earlier bundle. The
     * event name is built as, for example, "downloadorderListBundle".
     */
    private void reportDownload(String module, String success) {
        Map<String, String> reportMap = new HashMap();
        reportMap.put("lat", "0");
        reportMap.put("lon", "0");
        reportMap.put("apn", NetUtil.getNetworkType2(LogCollectorConfig.context));
        reportMap.put("clientip", NetUtil.getLocalIpAddress());
        reportMap.put("module", module);
        reportMap.put("bundlemd5", PreferenceUtil.getString(context, module + BundleTask.BundleMD5));
        reportMap.put("bundlever", PreferenceUtil.getString(context, module + BundleTask.BundleVersion));
        reportMap.put("rnver", "0.29.2");
        reportMap.put("success", success);
        reportMap.put("time", (new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
        LogCollector.logClickEvent("download" + module + "Bundle", reportMap, "0", "0");
    }

    /**
     * Builds the same payload as reportDownload under a "load" event name. It is static so callers
     * need no instance; the caller's context is used for preferences and
     * LogCollectorConfig.context for the network type.
     */
    public static void reportLoad(Context context, String module, String success) {
        Map<String, String> reportMap = new HashMap();
        reportMap.put("lat", "0");
        reportMap.put("lon", "0");
        reportMap.put("apn", NetUtil.getNetworkType2(LogCollectorConfig.context));
        reportMap.put("clientip", NetUtil.getLocalIpAddress());
        reportMap.put("module", module);
        reportMap.put("bundlemd5", PreferenceUtil.getString(context, module + BundleTask.BundleMD5));
        reportMap.put("bundlever", PreferenceUtil.getString(context, module + BundleTask.BundleVersion));
        reportMap.put("rnver", "0.29.2");
        reportMap.put("success", success);
        reportMap.put("time", (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
        LogCollector.logClickEvent("load" + module + "Bundle", reportMap, "0", "0");
    }

    /**
     * An inner class, so it uses the enclosing checker's context, checkBundles and downloadBundle.
     * params[0] selects the action.
     */
    class BundleTask extends AsyncTask<String, Integer, Boolean> {

        /**
         * Suffixes joined to a function name to form preference keys, for example
         * "orderListBundleVersion".
         */
        private static final String BundleMD5 = "BundleMD5";
        private static final String BundleVersion = "BundleVersion";
        private int state = 0;
        private String moduleName = "";

        BundleTask() {
        }

        protected Boolean doInBackground(String... params) {
            String action = params[0];
            Boolean result1;
            // "check" runs checkBundles on the task's background thread; any action other than
            // check or download returns false.
            if (action.equals("check")) {
                this.state = 1;
                result1 = checkBundles();
                return result1;
            } else if (action.equals("download")) {
                this.state = 2;
                this.moduleName = params[1];
                result1 = downloadBundle(this.moduleName, params[2], params[3]);
                // Preferences change only on success, so after a failed download the next check
                // sends the old version again.
                if (result1) {
                    PreferenceUtil.WriteString(context, moduleName + BundleMD5, params[3]);
                    PreferenceUtil.WriteString(context, moduleName + BundleVersion, params[4]);
                }

                return result1;
            } else {
                return false;
            }
        }

        protected void onPostExecute(Boolean result) {
        }

        protected void onProgressUpdate(Integer... progress) {
        }
    }
}
