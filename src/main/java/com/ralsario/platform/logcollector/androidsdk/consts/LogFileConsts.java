/*
 * Holds mutable static settings: the upload interval, a cap on the number of log files, and the
 * minimum free space the SDK needs.
 */
package com.ralsario.platform.logcollector.androidsdk.consts;

public class LogFileConsts {
    /**
     * 上传间隔（秒）
     */
    public static int uploadIntervalSeconds = 3 * 60;

    /**
     * 最大日志文件数
     */
    public static int maxLogFileCount = 10;

    /**
     * SDK所需最小可用空间
     */
    public static long minAvailableSize = 1024;


}
