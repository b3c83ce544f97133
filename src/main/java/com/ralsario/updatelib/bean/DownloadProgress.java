/*
 * Carries state between calls of the presenter's updateProgress, which reads the last size, time
 * and total and writes new percent, speed and remaining-time values.
 */
package com.ralsario.updatelib.bean;

/**
 * 记录下载的进度等相关数据
 */
public class DownloadProgress {
    private int percent;//下载的百分比进度

    /**
     * Sizes are kilobytes (bytes / 1024.0); lastTime is milliseconds and 0 until the first update.
     */
    private double lastSize;//上一次接收的文件大小
    private double totalSize;//文件总大小
    private long lastTime;//上次更新进度时间

    private String speed;//下载速度
    private String remainingTime;//预计剩余时间
    private double increment;//两次进度差值

    public double getLastSize() {
        return lastSize;
    }

    public void setLastSize(double lastSize) {
        this.lastSize = lastSize;
    }

    public void setIncrement(double increment) {
        this.increment = increment;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public double getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(double totalSize) {
        this.totalSize = totalSize;
    }
}
