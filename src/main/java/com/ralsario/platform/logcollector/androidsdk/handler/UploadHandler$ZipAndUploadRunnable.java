package com.ralsario.platform.logcollector.androidsdk.handler;

import com.ralsario.platform.logcollector.androidsdk.util.FileUtil;
import com.ralsario.platform.logcollector.androidsdk.util.LCLog;
import com.ralsario.platform.logcollector.androidsdk.util.ZipUtil;

import java.io.File;
import java.io.IOException;

/**
 * RUN 方法压缩文件并且上传
 */
class UploadHandler$ZipAndUploadRunnable implements Runnable {

    final UploadHandler handler;
    private File sourceFile = null;
    private File zipFile = null;

    public UploadHandler$ZipAndUploadRunnable(UploadHandler paramUploadHandler, File sourceFile) {
        this.handler = paramUploadHandler;
        this.sourceFile = sourceFile;
        // Starts as the source so an already zipped file is posted unchanged.
        this.zipFile = sourceFile;
    }

    @Override
    public void run() {
        if (sourceFile == null || !sourceFile.exists()) {
            return;
        }

        // Only plain "sdk_app_*.txt" log files are zipped; other files are posted as they are.
        if (!ZipUtil.isZipFile(zipFile)
                && sourceFile.getName().endsWith(".txt")
                && sourceFile.getName().startsWith("sdk_app_")) {
            zipFile = new File(sourceFile.getPath() + ".zip");

            try {
                LCLog.debug(UploadHandler.TAG, "zip file " + sourceFile.getAbsolutePath()
                        + " to zip " + zipFile.getAbsolutePath());

                // The upload time is recorded on a successful zip, before the post, and the source
                // is deleted.
                if (ZipUtil.zipFile(sourceFile, zipFile, "EXAMPLECO_APP_LOGCOLLECTOR_SDK_ZIP_COMMENT")) {
                    handler.prefs.edit().putLong(
                            "lastuploadtime",
                            System.currentTimeMillis()
                    ).apply();
                    FileUtil.deleteFile(sourceFile);
                }
            } catch (IOException e) {
                LCLog.errorWithThrowable(UploadHandler.TAG, "LogCollector.close exception", e);
                // On a zip error, nothing is posted and the source file stays.
                return;
            }
        }

        handler.postFile(zipFile);
    }
}
