/*
 * Manages React Native bundle files on the device. On a first run or after an app version change,
 * it unpacks zip assets into a timestamped directory and merges rnlib.bundle and logic.bundle into
 * app.bundle; it then asks a server which bundles are newer. init must be called first, because it
 * sets the context and the static settings that every later step reads. A check task runs
 * checkUpdates in the background, which starts one download task per updated bundle. After each
 * task, handleResult tests whether every updated bundle now exists in the new directory; if so, it
 * copies unchanged bundles over, stores that directory as bundlePath and merges again.
 */
package com.ralsario.rn.manager;

import android.content.Context;
import android.util.Log;

import com.ralsario.rn.utils.FileIOUtils;
import lib.wuba.im.utils.PreferenceUtil;
import com.ralsario.rn.utils.RNSdkMd5Util;
import com.ralsario.rn.utils.UnzipFromAssets;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import android.os.AsyncTask;
import com.ralsario.rn.utils.UpZipUtils;

/**
 * A lazily created singleton, so all tasks share the maps and the timestamp held below.
 */
public class RnConfigureManager {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile RnConfigureManager instance;
    public static String serverUrl;
    public static String appId;
    /**
     * Base name of the merged output: writeAppBundle writes app.bundle, and copyUnchangedBundles
     * skips that file.
     */
    private static String appName="app";
    public static String rnlibVersion="0.29.4";
    public static String appVersion="0";
    private RnConfigure config;

    /**
     * Maps a group name to bundle names; checkUpdates reports the stored version of every listed
     * bundle. init replaces the whole map.
     */
    public static Map<String, String[]> bundleGroups = new HashMap<>();
    /**
     * Bundles the server reported with a non-empty bundleurl, keyed by bundle name. handleResult
     * treats the update as complete only when each key has a .bundle file in the new directory.
     */
    Map<String, JSONObject> updatedBundles = new HashMap<>();
    /**
     * Bundle name to server version, for downloads that passed the MD5 check. writeAppBundle
     * persists these only after a merged bundle is written.
     */
    Map<String, String> downloadedVersions = new HashMap<>();
    /**
     * Directory name generated once per check, so every download from that check lands in the same
     * folder; getCurrentBundleDir reads it.
     */
    private String bundleTimestamp;
    /**
     * Set by init on a fresh install or an app version change; when true, the check task skips
     * cleanOldBundles.
     */
    boolean firstRun;
    AllFileReadyListener readyListener;

    private RnConfigureManager() {
    }

    /**
     * The unsynchronized first test avoids locking once the instance exists; the second test stops
     * two threads that both saw null from creating two instances.
     */
    public static RnConfigureManager getInstance() {
        if (instance == null) {
            synchronized (RnConfigureManager.class) {
                if (instance == null) {
                    instance = new RnConfigureManager();
                }
            }
        }
        return instance;
    }

    Context context;

    /**
     * Must run before any other method, since context and the static settings are assigned only
     * here. Unpacking comes before startCheck so that bundlePath names an existing directory
     * before the check task cleans and downloads.
     */
    public void init(RnConfigure config) {
        this.config = config;
        context = config.getContext();
        bundleGroups = config.getBundleGroups();
        appId = config.getAppId();
        rnlibVersion = config.getRnlibVersion();
        appVersion =config.getAppVersion();
        serverUrl=config.getServerUrl();
        // Looks for the key isFirst in the SharedPreferences file named isFirst. A missing key, or
        // a stored appVersion different from the new one, marks this as a first run.
        Boolean  iff = context.getSharedPreferences("isFirst", Context.MODE_PRIVATE).contains("isFirst");
        if (!iff||!appVersion.equals(PreferenceUtil.getString(context,"appVersion"))) {
            firstRun = true;
            PreferenceUtil.WriteBoolean(context,"isFirst",true);
        }
        // Saved on every init, so the next launch compares against the current version.
        PreferenceUtil.WriteString(context,"appVersion",appVersion);
        unpackAssetBundles();


        startCheck();
    }

    //解压Assets文件
    public void unpackAssetBundles() {
        // Only a run flagged by init unpacks the assets; later launches reuse the stored
        // bundlePath.
        Boolean isFirst = PreferenceUtil.getBoolean(context,"isFirst");

        if (isFirst) {
            File dirRoot = context.getDir("bundle", Context.MODE_PRIVATE);
            File bundleRoot = new File(dirRoot.getAbsolutePath());
            if (!bundleRoot.exists()) bundleRoot.mkdir();

            //输出文件夹路径
            String outDir = bundleRoot.getAbsolutePath() + "/" + formatTimestamp();
            try {
                //获取assets下的所有文件
                for (int i = 0; i < context.getAssets().list("rnsdk").length; i++) {
                    //遍历解压assets文件到outDir中
                    UnzipFromAssets.unzipFromAssets(context, "rnsdk/"+context.getAssets().list("rnsdk")[i], outDir, true);

                }
                //遍历子目录下的文件，向sp中添加版本
                for (File file : FileIOUtils.findBundleFiles(outDir)) {
                    // For a file named home.bundle the key is home.bundleVersion, the same key
                    // checkUpdates reads, so asset bundles report version 0 to the server.
                    PreferenceUtil.WriteString(context,file.getName() + "Version","0");
                }
                // Produces app.bundle from the unpacked rnlib.bundle and logic.bundle.
                mergeBundles(outDir);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("rn_dev","renameFirstInfo error");
            }
            // The flag is cleared and bundlePath stored even when unpacking threw, so with the
            // same appVersion the next launch does not unpack again.
            PreferenceUtil.WriteBoolean(context,"isFirst",false);
            PreferenceUtil.WriteString(context,"bundlePath",outDir);
        }
    }





    /**
     * Each call builds a new pool with 10 core threads and runs only the check task on it; the
     * download tasks started from checkUpdates use AsyncTask.execute instead.
     */
    public void startCheck(){

        LinkedBlockingDeque<Runnable> linkedBlockingDeque = new LinkedBlockingDeque<Runnable>();
        ThreadPoolExecutor threadPoolExecutor  = new ThreadPoolExecutor(
                10,
                10,
                1,
                TimeUnit.DAYS,
                linkedBlockingDeque);

        BundleTask bundleTask= new BundleTask(this);
        bundleTask.executeOnExecutor(threadPoolExecutor, new String[]{"check"});

    }

     int  taskCount=0;

    /**
     * Runs on a background thread from the check task. It sends each configured bundle's stored
     * version to the server, collects the bundles that have a download URL into updatedBundles,
     * picks a new directory name and starts one download task per bundle. It returns true only for
     * an HTTP 200 response that parsed without an exception.
     */
    final Boolean checkUpdates() {
        Boolean result = false;
        HttpURLConnection httpConnection = null;
        BufferedReader reader = null;
        PrintWriter printWriter = null;
        try {
            //构造下面要用到的参数
            JSONObject jsonObject = new JSONObject();
            for (String groupName : bundleGroups.keySet()) {
                for (String bundName : bundleGroups.get(groupName)) {
                    //检查现在的bundle版本
                    try {
                        String key = bundName + ".bundleVersion";
                        String bundleVersion = PreferenceUtil.getString(context, key);
                        Log.e("rn_dev",bundName+"    "+bundleVersion);
                        // A bundle with no recorded version is reported as version 0.
                        if (bundleVersion == null || bundleVersion.equals("")) {
                            bundleVersion = "0";
                        }

                        jsonObject.put(bundName, bundleVersion);//将当前本地版本参数拼接到参数中
                    } catch (Exception e) {
                    }
                }
            }
            Log.e("rn_dev",jsonObject.toString());
            // Example: bundles home and list with no stored versions give funcVersion as the
            // URL-encoded form of a JSON object such as {"home":"0","list":"0"}. appId and the
            // version values are appended without encoding.
            String requestUrlParam = "?platform=android" + "&funcVersion=" + java.net.URLEncoder.encode(jsonObject.toString(), "UTF-8") + "&appid=" + appId + "&rnlibVersion=" + rnlibVersion + "&appVersion=" + appVersion;
            //建立连接
            URL httpUrl = new URL(serverUrl+"/guest/getBundleInfo" + requestUrlParam);
            httpConnection = (HttpURLConnection) httpUrl.openConnection();

            // 10*60*1000 ms = 600000 ms, a ten-minute connect timeout; no read timeout is set.
            httpConnection.setConnectTimeout(10*60*1000);//连接超时 单位毫秒
            //不使用缓存
            httpConnection.setUseCaches(false);
            //设置请求方式
            httpConnection.setRequestMethod("GET");
            httpConnection.setRequestProperty("Charset", "UTF-8");
            httpConnection.setRequestProperty("Accept", "application/json");
            //连接
            httpConnection.connect();
            //使用字符流读取返回的数据
            if (httpConnection.getResponseCode() == 200) {

                reader = new BufferedReader(new InputStreamReader(httpConnection.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String str;
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }

                //封装解析返回的数据
                JSONObject dictionary = new JSONObject(sb.toString()).getJSONObject("datas");
                //添加需要的bundle文件到集合中
                Iterator<String> iterator = dictionary.keys();
                while (iterator.hasNext()){
                    String key = iterator.next();
                    JSONObject value = dictionary.getJSONObject(key);
                    // An empty bundleurl means there is no newer version, so that bundle is left
                    // out of updatedBundles.
                    if (!value.getString("bundleurl").equals("")){
                        updatedBundles.put(key,value);
                    }else {
                        Log.e("rn_dev","无最新下载");
                    }
                }
                //生成新目录的名称
                bundleTimestamp = formatTimestamp();

                //开启下载任务
                for (Map.Entry<String, JSONObject> entry : updatedBundles.entrySet()) {
                    String key = entry.getKey();
                    JSONObject value = entry.getValue();

                    BundleTask bundleTask = new BundleTask(this);
                    // runTask reads the parameters in this order: task name, bundle name, URL,
                    // expected MD5, version.
                    bundleTask.execute(new String[]{"download", key, value.getString("bundleurl"), value.getString("md5"), value.getString("version")});
                }

                result = true;
            } else {
                Log.e("rn_dev","Check bundle failed");
                result = false;
            }

        } catch (Exception e) {
            Log.e("rn_dev",e.getMessage()+" 异常。。。。。",e);
            result = false;
        } finally {
            //关闭连接

            if (httpConnection != null) {
                httpConnection.disconnect();
            }
            //关闭文件流
            try {
                if (reader != null) {
                    reader.close();
                }
                if (printWriter != null) {
                    printWriter.close();
                }
            } catch (Exception e) {
                Log.e("rn_dev",e.getMessage(), e);
            }
        }

        return result;
    }


    /**
     * @param requestUrl 链接
     * @param fileName   文件名称
     * @param savePath   保存路径
     * @return 是否下载成功
     */
    public boolean downloadFile(String requestUrl, String fileName, String savePath) {
        // Reads the whole response body into memory, then writes it to savePath/fileName. Returns
        // false on a non-200 status, a name resolving outside the folder, or any exception.
        boolean flag;
        try {
            URL url = new URL(requestUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10*60*1000);
            //不使用缓存
            conn.setUseCaches(false);
            //设置请求方式
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                byte[] getData = readBytes(inputStream);
                File fileFolder = new File(savePath);
                if (!fileFolder.exists()) {
                    // mkdir creates one level only, so the parent of savePath must already exist;
                    // here it is the bundle root from context.getDir.
                    fileFolder.mkdir();
                }

                //文件保存位置
                File file = new File(fileFolder + File.separator + fileName);
                // Rejects names such as ../x.zip by checking that the canonical file path starts
                // with the canonical folder path plus a separator.
                if (!file.getCanonicalPath().startsWith(fileFolder.getCanonicalPath() + File.separator)) {
                    inputStream.close();
                    return false;
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(getData);
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag = false;
        }
        return flag;

    }

    /**
     * 去除老的目录及所有文件
     */
    final void cleanOldBundles() {
        // Deletes every subdirectory of the bundle root except the one stored as bundlePath. The
        // comparison is exact string equality, so listSubDirectories must return paths in the same
        // form as the stored absolute path.
        String currentPath =PreferenceUtil.getString(context,"bundlePath");
        Log.e("rn_dev","currentPath"+"    "+currentPath);
        File descDir = context.getDir("bundle", Context.MODE_PRIVATE);
        Log.e("rn_dev"," descDir"+"   "+ descDir.getPath());
        String[] subDirs = FileIOUtils.listSubDirectories(descDir.getAbsolutePath());
        for (String dir : subDirs) {
            Log.e("rn_dev","所有的文件夹    "+dir);
            if (!currentPath.equals(dir)) {
                FileIOUtils.deleteRecursively(new File(dir));
                Log.e("rn_dev","去删除  "+dir);
            }else {
                Log.e("rn_dev","保存  "+dir);
            }
        }
    }



    /**
     * 合并多个bundle文件为一个app.bundle
     */

    public void mergeBundles(String dstPath) {
        try {
            // The rnlib.bundle content comes before the logic.bundle content in the output. If
            // either file is missing, FileInputStream throws and nothing is written.
            String rnlibBundlePath = dstPath + "/rnlib.bundle";
            String appBundlePath = dstPath + "/logic.bundle";
            StringBuilder appendStr = new StringBuilder();
            //获取文件内容
            InputStream srcInputStream = new FileInputStream(rnlibBundlePath);
            String srcStr = FileIOUtils.readStreamToString(srcInputStream, "UTF-8");
            InputStream appInputStream = new FileInputStream(appBundlePath);
            String appStr = FileIOUtils.readStreamToString(appInputStream, "UTF-8");
            //追加文件
            if (srcStr != null && appStr != null) {
                // Writing happens only when both reads returned text.
                appendStr.append(srcStr).append(appStr);
                srcInputStream.close();
                appInputStream.close();
                //写入文件
                writeAppBundle(appendStr, dstPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("rn_dev","appendBundle error " + dstPath);
        }
    }

    /**
     * 复制没有更新的bundle文件到新目录
     */
    final void copyUnchangedBundles(String oldDir,String newDir) {
        //遍历老目录中的bundle文件
        for (File oldFile : FileIOUtils.findBundleFiles(oldDir)) {
            //新目录中对应的文件
            File newfile = new File(newDir + "/" +oldFile.getName());
            // The merged app.bundle is skipped because mergeBundles regenerates it in the new
            // directory.
            if (oldFile.getName().equals(appName+".bundle")) {
                continue;
            }
            //如果新目录中文件不存在则进行复制到新目录
            if(!newfile.exists()){
                // Only files absent from the new directory are copied, so freshly downloaded
                // bundles are never replaced by old ones.
                Log.e("rn_dev",newfile.getAbsolutePath()+" 不存在需要复制");

                try {
                    // copyRecursively is given the target directory, not newfile; a failed copy is
                    // only logged, and the loop goes on.
                    FileIOUtils.copyRecursively(oldFile, new File(newDir));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }else {
                System.out.println(newfile.getAbsolutePath()+"文件已存在不需要复制");
            }

        }
    }


    /**
     * 写入合并之后的bundle
     */
    private void writeAppBundle(Object content, String dstPath) {
        //写入合并之后的文件
        File dstFile = new File(dstPath + "/" + appName +".bundle");
        try {

            // FileWriter replaces any existing app.bundle rather than appending to it.
            BufferedWriter output = new BufferedWriter(new FileWriter(dstFile));
            output.write(content.toString());
            output.flush();
            output.close();
            //将已下载的bundle版本存入到SharedPreferences中
            for(Map.Entry entry : downloadedVersions.entrySet()){
                // Versions are stored only after the merged file is written. If writing throws,
                // they stay unsaved, and the next check still reports the old versions.
                PreferenceUtil.WriteString(context,entry.getKey()+".bundleVersion",(String) entry.getValue());
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }


    /**
     * Example: (/data/b, home) gives /data/b/home.bundle if that file exists; a null or empty
     * name, or a missing file, gives null.
     */
    public String getBundlePath(String bundleBasePath, String bundleName) {
        String bundlePath;
        if (bundleName != null && !bundleName.equals("")) {
            bundlePath = bundleBasePath + "/" + bundleName +".bundle";
            File bundleDir = new File(bundlePath);
            if (!bundleDir.exists()) {
                bundlePath = null;
            }
        } else {
            bundlePath = null;
        }
        return bundlePath;
    }

    /**
     * 校验md5值是否相等
     */
    final boolean checkMd5(String ltMd5, String pathMd5) {
        // An exact String.equals comparison, so the expected value must match the case and format
        // that getFileMd5 produces.
        return ltMd5.equals(RNSdkMd5Util.getFileMd5(pathMd5));
    }

    /**
     * Joins the bundle root with bundleTimestamp; until checkUpdates sets the timestamp, the last
     * path segment is the text null.
     */
    public String getCurrentBundleDir() {
        File dirRoot = context.getDir("bundle", Context.MODE_PRIVATE);
        return dirRoot + "/" + bundleTimestamp;
    }

    //byte[] 转换方法
    public byte[] readBytes(InputStream inputStream) throws IOException {
        // 这里开辟一个byte[]数组用于存放读取到的字节
        byte[] buffer = new byte[1024];
        // 创建一个ByteArrayOutputStream，用于写入byte数组
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        int length = 0;
        // 开始向数组里分批读取字节，分批读取到的字节数量是不一样的
        while ((length = inputStream.read(buffer)) != -1) {
            // 然后把读到的字节追加写进ByteArrayOutputStream
            byteStream.write(buffer, 0, length);
        }
        // Closing a ByteArrayOutputStream has no effect; the input stream stays open for the
        // caller to close.
        byteStream.close();
        return byteStream.toByteArray();
    }

    //生成新的目录名称
    private String formatTimestamp() {
        // Gives a 17-digit name from year through milliseconds, so the fixed-width names sort in
        // creation order.
        String pattern = "yyyyMMddHHmmssSSS";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(new Date());
    }

    /**
     * One AsyncTask type serves both the check and the download jobs, and the first parameter
     * picks which. onPostExecute runs on the main thread, so handleResult calls never overlap.
     */
    static class BundleTask
            extends AsyncTask {

        private String bundleName;
        final RnConfigureManager manager;

        BundleTask(
                RnConfigureManager rnConfigureManager) {
            super();
            manager = rnConfigureManager;
            bundleName = "";
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast succeeds because callers pass a String[], which Java uses directly as the
            // varargs array.
            return ((Object) (runTask((String[]) params)));
        }


        @Override
        protected void onPostExecute(Object obj) {
            handleResult((Boolean) obj);
        }

        /**
         * Returns the result of checkUpdates for a check task and null for a download task, whose
         * outcome shows only in files on disk and in downloadedVersions.
         */
        protected Boolean runTask(String[] params) {
            Boolean result = null;
            String taskName = params[0];

            if (taskName.equals("check")) {
                //删除以前的旧包
                if (!manager.firstRun)
                    manager.cleanOldBundles();
                // Old directories are removed before checkUpdates sets a new timestamp, so the
                // directory about to be filled is never among those deleted.
                result = manager.checkUpdates();
            } else {
                if (taskName.equals("download")) {
                    //bundle名称
                    bundleName = params[1];
                    try {
                        // All downloads from one check share this directory, since bundleTimestamp
                        // is set once per check.
                        String bundleDir = manager.getCurrentBundleDir();
                        String bundleMd5 = params[3];
                        boolean downloaded = manager.downloadFile(
                                params[2],
                                (new StringBuilder()).append(
                                        bundleName).append(
                                        ".bundle.zip").toString(),
                                bundleDir);
                        String zipPath = (new StringBuilder()).append(
                                bundleDir).append(
                                File.separator).append(
                                bundleName).append(
                                ".bundle.zip").toString();

                        // A failed download or an MD5 mismatch leaves no .bundle file for this
                        // name, so handleResult does not treat the update as complete.
                        if (downloaded) {
                            if (manager.checkMd5(bundleMd5, zipPath)) {
                                Log.e("rn_dev", (new StringBuilder()).append(
                                        bundleName).append(
                                        "校验成功").toString());
                                //解压下载的包并覆盖原有的逻辑包
                                UpZipUtils.extractZip(zipPath, bundleDir, null);
                                //记录已下载版本,这里对应的是数据报中的版本
                                manager.downloadedVersions.put(bundleName, params[4]);

                                // The zip is deleted only after a verified extraction; zips that
                                // fail the check stay in the directory.
                                if (zipPath != null) {
                                    FileIOUtils.deleteRecursively(new File(zipPath));
                                }

                            } else {
                                Log.e("rn_dev", "校验失败");
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            return result;
        }

        /**
         * Runs after every task, check or download, and ignores its argument. It acts only once
         * every updated bundle exists as a .bundle file in the current directory, so the last
         * download to finish triggers the switch.
         */
        protected void handleResult(Boolean result) {
            String currentBundleDir = manager.getCurrentBundleDir();
            Log.e(
                    "rn_dev",
                    (new StringBuilder()).append(
                            manager.taskCount).append(
                            "   ").append(
                            manager.updatedBundles.size()).toString());
            // With no updates reported there is no new directory to switch to, so nothing changes.
            if (manager.updatedBundles != null && manager.updatedBundles.size() != 0) {
                boolean isDownloadCompleted = true;
                //遍历当前需要下载的bundle, 并判断bundle是否存在当前的新的目录下
                Iterator iterator = manager.updatedBundles.entrySet().iterator();

                while (iterator.hasNext()) {
                    String bundleName = (String) ((Map.Entry) iterator.next()).getKey();
                    File bundle = new File((new StringBuilder()).append(
                            manager.getCurrentBundleDir()).append(
                            "/").append(
                            bundleName).append(
                            ".bundle").toString());
                    //如果存在任何一个没有当前新的版本中没有找到,则认为当前下载任务未完成.
                    if (!bundle.exists()) {
                        isDownloadCompleted = false;
                        break;
                    }
                }
                if(isDownloadCompleted){
                    // Read before bundlePath is overwritten below, so copying starts from the
                    // previously active directory.
                    String oldBundleDir = PreferenceUtil.getString(manager.context, "bundlePath");
                    //从原来的目录复制没有更新的bundle到新的目录
                    manager.copyUnchangedBundles(oldBundleDir, manager.getCurrentBundleDir());
                    //更新当前bundle目录
                    PreferenceUtil.WriteString(manager.context, "bundlePath", currentBundleDir);
                    //合并
                    if (manager.updatedBundles.size() != 0) {
                        // Merging ends in writeAppBundle, which then persists downloadedVersions
                        // as the new stored versions.
                        manager.mergeBundles(currentBundleDir);
                        if (manager.readyListener != null) {

                            // Called on the main thread, after bundlePath and app.bundle have been
                            // updated.
                            manager.readyListener.onAllFilesReady();
                            return;
                        }
                    } else {
                        Log.e("rn_dev",  "无更新下载内容不需要进行复制等操作");
                        return;
                    }
                }
                return;
            }

        }
    }

    /**
     * Callback for when a new bundle directory is complete and merged; it is set through the
     * package-private readyListener field.
     */
    public interface AllFileReadyListener {
        void onAllFilesReady();
    }
}
