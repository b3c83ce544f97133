/*
 * Builds and manages per-task download folders under the app's external downloads directory: base
 * dir, then MAIN_DIR, then the task id. Lookups go through getTaskDir. findFileByMd5 hashes each
 * file in a task folder to pick the right package, and deleteDownloadDir removes a task folder
 * recursively. hasEnoughSpace checks free external storage before a download.
 */
package com.ralsario.updatelib.utlis;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 下载文件的查找和删除工具
 */

public class FileUtils {

    /**
     * 根据下载id删除下载的文件夹路径
     */
    public static boolean deleteDownloadDir(Context context, String id){
        boolean isSuccess = false;
        // Goes through getTaskDir, so the path ends in "/<id>/".
        File downloadDir = new File(getDownloadPath(context, id));
        if (downloadDir.exists() && downloadDir.isDirectory()) {
            File[] files = downloadDir.listFiles();
            if (files != null && files.length > 0) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    deleteFile(files[i]);
                }
            }

            // Child delete results are ignored here, but any leftover child makes this delete
            // fail, so the result still reports whether the whole folder is gone.
            if (downloadDir.delete()) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * 删除文件或者文件夹
     *
     * @param file 待删除的文件
     * @return true -- 删除成功，false 删除失败
     */
    private static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }

        if (file.isDirectory()) {
            String[] childPaths = file.list();
            // Depth-first: children go before the folder itself, since a non-empty directory
            // cannot be deleted.
            for (int i = 0; i < childPaths.length; i++) {
                String childName = childPaths[i];
                File childFile = new File(file, childName);
                // The first child that fails stops the walk; later siblings are left in place and
                // false is returned.
                boolean isDeleted = deleteFile(childFile);
                if (!isDeleted) {
                    return false;
                }
            }
        }

        return file.delete();
    }


    /**
     * 返回外部存储下应用的下载文件夹目录
     */
    private static String getDownloadDir(Context context) {
        // Only an Application context with mounted external storage yields the real downloads
        // folder; any other context gives an empty string.
        if (isExternalStorageMounted() && (context instanceof Application)) {
            return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString();
        }
        return "";
    }

    /**
     * 基础下载文件夹为  Download/.daojiadownload
     */
    private static String getBaseDownloadDir(Context context) {
        if (context == null) {
            return "";
        }
        // Example: "<downloads>/.daojiadownload". If getDownloadDir returned empty, this becomes
        // "/.daojiadownload".
        return new StringBuffer(getDownloadDir(context)).append("/")
                .append(Constans.MAIN_DIR).toString();
    }

    /**
     * 获取对应下载任务的路径
     * 例如：Download/.daojiadownload/1234/
     *
     * @param id 每个下载任务的id
     */
    public static String getTaskDir(Context context, String id) {
        if (context == null) {
            return "";
        }
        // Example: id "1234" gives "<downloads>/.daojiadownload/1234/"; the trailing slash is part
        // of the result.
        return new StringBuffer(getBaseDownloadDir(context)).append("/")
                .append(id).append("/").toString();
    }

    /**
     * 检测存储空间是否足够，限制为需要要下载文件的两倍
     */
    public static boolean hasEnoughSpace(long fileSize) {
        File dataPath = Environment.getExternalStorageDirectory();
        Log.d("FileUtils", "dataPath=" + dataPath.getPath());
        StatFs fs = new StatFs(dataPath.getPath());
        long maxBlock = fs.getAvailableBlocks();
        long blockSize = fs.getBlockSize();
        // Free bytes = block size × available blocks. Example: 4096 × 1000 = 4,096,000.
        long realLength = blockSize * maxBlock;
        Log.d("FileUtils", "realLength=" + realLength);
        // Strictly more than twice the file size. Example: a 2,000,000-byte file needs more than
        // 4,000,000 free; 4,096,000 passes.
        return realLength > 2 * fileSize;
    }

    /**
     * 查找下载文件夹下文件列表，选择正确的安装包(md5验证）
     */
    public static String findFileByMd5(Context context, String fileDirId, String md5) {
        if (TextUtils.isEmpty(fileDirId) || TextUtils.isEmpty(md5)) {
            return "";
        }
        // The task folder is found from the id alone; the md5 only chooses a file inside it.
        File diskFileDir = new File(getTaskDir(context, fileDirId));

        if (diskFileDir == null) {
            return "";
        }
        if (diskFileDir.exists() && diskFileDir.isDirectory()) {
            String path= "";
            File[] files = diskFileDir.listFiles();
            if (files != null && files.length > 0) {
                // Each file is hashed in full until one matches; the first match in listing order
                // wins, and listFiles gives no fixed order.
                for (File file: files) {
                    path = file.getPath();
                    boolean bl = CommonUtils.checkFileMd5(path,md5);
                    if (bl) {
                        return path;
                    }
                }
            }
        }
        return "";
    }



    /**
     * 获取下载路径
     */
    private static String getDownloadPath(Context context, String id) {
            // Same path as getTaskDir, so deleting and searching use the same folder.
            return getTaskDir(context, id);
    }

    /**
     * 判断sd卡是否可用
     */
    private static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }
}
