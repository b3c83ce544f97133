/*
 * Uploads finished log files. Each file except the one being written is handed to a worker pool,
 * which zips plain log text files, posts the result to a fixed server address, and deletes the
 * file only after the server accepts it. ZipAndUploadRunnable writes the upload time into prefs,
 * which is assigned in uploadFiles, so that method must run before any worker zips. A singleton
 * holds the pool.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsario.lib.web.ServerAddress;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.entity.NameThreadFactory;
import com.ralsario.platform.logcollector.androidsdk.entity.PostResult;
import com.ralsario.platform.logcollector.androidsdk.util.FileUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;
import com.ralsario.platform.logcollector.androidsdk.util.NetUtil;
import com.ralsario.platform.logcollector.androidsdk.util.UploadUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.ralsario.platform.logcollector.androidsdk.util.ZipUtil;
import java.io.IOException;

/**
 * 上传处理类
 */
public class UploadHandler {

    static final String TAG = UploadHandler.class.getSimpleName();

    /**
     * 核心线程数
     */
    int corePoolSize = 1;
    /**
     * 最大线程数
     */
    int maxPoolSize = 2;
    /**
     * 线程存活时间
     */
    long keepAliveMillis = 3000;
    /**
     * 记录上传时间的配置
     */
    SharedPreferences prefs;

    private ExecutorService uploadExecutor = null;

    UploadHandler() {
        // With an unbounded work queue the pool never grows past its one core thread, so files are
        // zipped and posted one at a time in submit order.
        uploadExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveMillis
                , TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NameThreadFactory("zipAndUploadThread"));
    }

    public static UploadHandler getInstance() {
        return SingleInstance.instance;
    }

    /**
     * 判断网络是否可用的方法
     *
     * @return 联网状态
     */
    public boolean isNetworkAvailable() {
        return NetUtil.isNetworkAvailable(LogCollectorConfig.context);
    }

    /**
     * 上传目录下的文件
     *
     * @param logDir 上传文件目录
     */
    public void uploadFiles(String logDir) {
        List<File> files = FileUtil.listLogFiles(logDir);
        prefs = LogCollectorConfig.context.getSharedPreferences("logdata", Context.MODE_PRIVATE);
        // currentFile is read again for each file; while it is null, as before the writer exists,
        // no file is uploaded at all.
        for (File file : files) {
            File currentFile = LogFileManger.getInstance().getCurrentFile();
            if (!file.equals(currentFile) && currentFile != null) {
                getInstance().uploadFile(file);
            }
        }
    }

    /**
     * 上传一个文件
     *
     * @param readyFile 待上传的文件
     */
    public void uploadFile(File readyFile) {
        // Missing files are ignored; existing ones are only queued here, and the work runs later
        // on the pool thread.
        if (readyFile == null || !readyFile.exists()) {
            return;
        }
        uploadExecutor.submit(new ZipAndUploadRunnable(this, readyFile));
    }

    /**
     * @param file 传输的文件
     */
    final void postFile(File file) {
        // Empty files are not sent and stay on disk.
        if (file == null
                || !file.exists()
                || file.length() == 0) {
            return;
        }

        LCLog.debug(TAG, "post file=" + file.getAbsolutePath() + " threadName=" + Thread.currentThread().getName());
        PostResult postResult = UploadUtil.uploadFile(ServerAddress.of("https://applog.example/apk/uplog/"), file); // 上传
        LCLog.debug(TAG, "post file=" + file.getAbsolutePath() + " " + postResult.toString());
        // Deletion needs both status 200 and a response text of exactly "1"; any other outcome
        // keeps the file on disk.
        if (200 == postResult.getResultCode()) {
            LCLog.debug(TAG, "last upload and delete file = " +
                    file.getAbsolutePath() + " postResult=" + postResult.getResultString());
            if ("1".equals(postResult.getResultString())) {
                FileUtil.deleteFile(file); // 删除
            }
        }
    }

    static class SingleInstance {

        private SingleInstance() {
        }

        static UploadHandler instance = new UploadHandler();
    }

    /**
     * RUN 方法压缩文件并且上传
     */
    static class ZipAndUploadRunnable implements Runnable {

        final UploadHandler handler;
        private File sourceFile = null;
        private File zipFile = null;

        public ZipAndUploadRunnable(UploadHandler handler, File sourceFile) {
            this.handler = handler;
            this.sourceFile = sourceFile;
            // zipFile starts as the source, so files that are already zips or do not match the
            // naming rule are posted unchanged.
            this.zipFile = sourceFile;
        }

        @Override
        public void run() {
            if (sourceFile == null || !sourceFile.exists()) {
                return;
            }

            // Only writer output is zipped: sdk_app_5.txt becomes sdk_app_5.txt.zip in the same
            // directory.
            if (!ZipUtil.isZipFile(zipFile)
                    && sourceFile.getName().endsWith(".txt")
                    && sourceFile.getName().startsWith("sdk_app_")) {
                zipFile = new File(sourceFile.getPath() + ".zip");

                try {
                    LCLog.debug(UploadHandler.TAG, "zip file " + sourceFile.getAbsolutePath()
                            + " to zip " + zipFile.getAbsolutePath());

                    if (ZipUtil.zipFile(sourceFile, zipFile, "EXAMPLECO_APP_LOGCOLLECTOR_SDK_ZIP_COMMENT")) {
                        // The upload time is recorded as soon as zipping succeeds, before the
                        // post. The source is deleted so that only the zip remains to be sent.
                        handler.prefs.edit().putLong(
                                "lastuploadtime",
                                System.currentTimeMillis()
                        ).apply();
                        FileUtil.deleteFile(sourceFile);
                    }
                } catch (IOException e) {
                    LCLog.errorWithThrowable(UploadHandler.TAG, "LogCollector.close exception", e);
                    // An IOException ends this run without posting, and the source text file
                    // stays.
                    return;
                }
            }

            // If zipping returned false, zipFile still names the .zip path, and that path is what
            // postFile receives.
            handler.postFile(zipFile);
        }
    }
}
