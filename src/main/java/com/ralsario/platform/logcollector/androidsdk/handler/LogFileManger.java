/*
 * Turns log entries into lines on a queue, which one background writer thread drains into files,
 * and starts uploads of older files at startup. The singleton builds the queue in its constructor.
 * init must run next: it checks free space, creates the log directory, starts the writer and, when
 * enough time has passed since the last recorded upload, uploads old files. Until the writer is
 * ready, every enqueue is dropped without notice. write, writeCommonLog and rollFile all feed the
 * same queue, so their lines keep call order.
 */
package com.ralsario.platform.logcollector.androidsdk.handler;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsario.platform.logcollector.androidsdk.collector.LogContent;
import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;
import com.ralsario.platform.logcollector.androidsdk.consts.LogFileConsts;
import com.ralsario.platform.logcollector.androidsdk.entity.NameThreadFactory;
import com.ralsario.platform.logcollector.androidsdk.exception.LogCollectorSDKException;
import com.ralsario.platform.logcollector.androidsdk.util.FileUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 日志文件管理者
 */
public class LogFileManger {

    private static final String TAG = LogFileManger.class.getSimpleName();

    /**
     * Text of the last entry queued by write, used to drop an immediate repeat; it is read and
     * updated only under the instance lock.
     */
    private String lastLogContent;

    /**
     * 日志阻塞队列
     */
    private LinkedBlockingQueue<String> logQueue = null;

    private WriteLogHandler writeHandler = null;

    private ExecutorService writeExecutor = null;


    private boolean writerReady = false;

    /**
     * 需初始化 logQueue对象，最先被执行
     */
    LogFileManger() {
        logQueue = new LinkedBlockingQueue<>();
    }

    public static LogFileManger getInstance() {
        return SingleInstance.instance;
    }

    /**
     * 初始化
     *
     * @return 写线程是否准备就绪
     */
    public boolean init() throws LogCollectorSDKException {
        long availableExternalMemorySize = FileUtil.getAvailableSpace(LogCollectorConfig.useExternalStorage);
        LCLog.debug(TAG, "availableExternalMemorySize=" + availableExternalMemorySize);
        // Below LogFileConsts.minAvailableSize the SDK refuses to start, and building the
        // exception also logs an error event.
        if (availableExternalMemorySize < LogFileConsts.minAvailableSize) {
            String msg = "the free size isn't enough, availableExternalMemorySize=" + availableExternalMemorySize;
            LCLog.debug(TAG, msg);
            throw new LogCollectorSDKException(msg);
        }
        try {
            // 准备日志文件写入句柄
            prepareWriter();

            // 上次上传到当前时间，是否已经超过上传的间隔时间
            SharedPreferences prefs = LogCollectorConfig.context
                    .getSharedPreferences("logdata", Context.MODE_PRIVATE);

            // With no stored time the default is now, so a first run never uploads here;
            // lastuploadtime is stored later, by the upload step when it zips a file.
            long lastUploadTime = prefs.getLong("lastuploadtime", System.currentTimeMillis());

            // With the 180-second interval this compares against 180000 ms: a last upload at
            // t=1000000 allows an upload from t=1180000 on.
            if (lastUploadTime + LogFileConsts.uploadIntervalSeconds * 1000 <= System.currentTimeMillis()) {
                uploadOldLogs();
            }

        } catch (Throwable e) {
            // Any failure in this block, including an Error, is rethrown as the SDK exception,
            // which also logs an error event.
            throw new LogCollectorSDKException("init fileManager exception. ", e.getCause());
        }
        // False means writeHandler.setLogDir reported failure, and all later writes will be
        // dropped.
        return writerReady;
    }

    /**
     * 上传旧的日志文件
     */
    private void uploadOldLogs() {
        String logDir = FileUtil.getLogDir(LogCollectorConfig.useExternalStorage);
        uploadLog(logDir);
    }

    /**
     * 准备日志文件的句柄
     */
    private void prepareWriter() {
        // 日志目录
        LogCollectorConfig.logDir = FileUtil.getLogDir(LogCollectorConfig.useExternalStorage);

        File logDirFileObject = new File(LogCollectorConfig.logDir);

        if (!logDirFileObject.exists()) {
            LCLog.debug(TAG, "logFileManager makdir, path = " + LogCollectorConfig.logDir);
            logDirFileObject.mkdirs();
        }

        // 初始化写日志线程
        writeHandler = new WriteLogHandler(logQueue, "sdk_app_");

        writerReady = writeHandler.setLogDir(LogCollectorConfig.logDir);

        if (writerReady) {
            writeExecutor = Executors.newSingleThreadExecutor(new NameThreadFactory("logCollectorWriteThread"));
            // 启动写线程
            writeExecutor.submit(writeHandler);
        }
    }

    /**
     * 写入滚动日志文件的标记
     */
    public void rollFile() {
        enqueueLog("EXAMPLECO_APPLOGCOLLECTOR_SDK_ROLLFILE");
    }

    /**
     * 获取当前正在写的日志文件句柄
     *
     * @return 日志句柄
     */
    public File getCurrentFile() {
        // Null until init has prepared a writer.
        return writeHandler == null ? null : writeHandler.getCurrentFile();
    }

    /**
     * 写入日志
     *
     * @param content 日志内容
     */
    public void write(LogContent content) {
        // Only consecutive duplicates are skipped: A, A, B, A queues A, B, A. The check and the
        // update stay under one lock so that two threads cannot both pass the check.
        synchronized (this) {
            // 与上一条相同的日志不再写入
            if (lastLogContent == null) {
                lastLogContent = content.toString();
                enqueueLog(content.toString() + "\r\n");
            } else if (!lastLogContent.equals(content.toString())) {
                enqueueLog(content.toString() + "\r\n");
                lastLogContent = content.toString();
            }
        }
    }

    /**
     * 写入通用日志
     *
     */
    public void writeCommonLog() {
        // Queues the text CommonLogManager has already built, which ends with CRLF; it is empty if
        // collectFields has not run yet.
        enqueueLog(CommonLogManager.getInstance().getLogText());
    }

    /**
     * 日志入队，写线程未就绪时丢弃
     *
     */
    private void enqueueLog(String line) {
        try {
            if (writerReady) {
                logQueue.offer(line);
            }
        } catch (Throwable e) {
            LCLog.errorWithThrowable(TAG, "LogFileManager.writeLogStr exception", e);
        }
    }

    /**
     * 上传日志
     *
     * @param logDir 上传目录
     */
    private void uploadLog(String logDir) {
        // When the network check fails, the upload is skipped and nothing here retries it.
        if (UploadHandler.getInstance().isNetworkAvailable()) {
            UploadHandler.getInstance().uploadFiles(logDir);
        }
    }

    static class SingleInstance {

        private SingleInstance() {
        }

        static LogFileManger instance = new LogFileManger();
    }
}
