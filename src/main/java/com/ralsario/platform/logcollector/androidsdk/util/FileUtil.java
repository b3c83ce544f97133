package com.ralsario.platform.logcollector.androidsdk.util;

import android.os.Environment;
import android.os.StatFs;

import com.ralsario.platform.logcollector.androidsdk.consts.LogCollectorConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where the log files live: logRootPath under external storage when it is mounted and wanted,
 * else under the app's files folder.
 */
public class FileUtil {

    private static File base(boolean useExternalStorage) {
        if (useExternalStorage && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        // Also used when external storage is wanted but not mounted.
        return LogCollectorConfig.context.getFilesDir();
    }

    public static String getLogDir(boolean useExternalStorage) {
        // Always ends with a separator, so a file name can be appended directly: "logs" gives
        // ".../logs/".
        return new File(base(useExternalStorage), LogCollectorConfig.logRootPath).getAbsolutePath() + File.separator;
    }

    /** Free bytes where the logs are written. */
    public static long getAvailableSpace(boolean useExternalStorage) {
        StatFs stat = new StatFs(base(useExternalStorage).getAbsolutePath());
        // Counts only the space an app may use, not the whole free space.
        return stat.getAvailableBytes();
    }

    /** The files in the log folder, oldest name first. */
    public static List<File> listLogFiles(String logDir) {
        // listFiles gives null for a missing or unreadable folder, and the list is then empty.
        File[] files = new File(logDir).listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) {
            // Sorted by path name, with folders skipped after sorting.
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.delete();
    }
}
