/*
 * Contract for turning a raw update-check response into download settings.
 */
package com.ralsario.updatelib.bean;

public interface UpdateParse {
    /**
     * 将检查更新的返回结果解析成{@link DownloadConfig}
     */
    DownloadConfig parse(String response);
}
