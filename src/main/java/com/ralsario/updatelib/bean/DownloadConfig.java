/*
 * Holds the result of one update check as built by an UpdateParse: a status code and message,
 * where to fetch and save the package, its type, and prompt texts. The presenter stores it on the
 * builder, reads the code to judge success, the type to choose a forced or optional dialog, and
 * the URL, file name and save directory to find or download the package.
 */
package com.ralsario.updatelib.bean;

/**
 * 下载参数，最终的下载参数由该类提供
 * 一个{@link UpdateParse}的实现解析一个{@link DownloadConfig}
 *
 */
public class DownloadConfig {
    private int code;//请求的错误码，0为正常
    private String errorMsg; //错误信息

    private String md5;//升级包MD5校验码
    private String url;//更新包的下载地址
    /**
     * The presenter passes this value both to FileUtils.findFileByMd5 and to
     * CommonUtils.checkFileMd5 as the expected checksum; when empty, both lookups are skipped.
     */
    private String fileName;//下载保存的文件名
    private String extension;
    private String saveDir;//文件保存的文件路径
    private UpdateType updateType;//更新类型
    private String version;//当前版本

    /**
     * When true after a successful check the presenter shows the update dialog; when false it ends
     * the check at once.
     */
    private boolean finishOnExit;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public UpdateType getUpdateType() {
        return updateType;
    }

    public void setUpdateType(UpdateType updateType) {
        this.updateType = updateType;
    }

    public boolean isFinishOnExit() {
        return finishOnExit;
    }

    public void setFinishOnExit(boolean finishOnExit) {
        this.finishOnExit = finishOnExit;
    }

    private String updateTitle;//更新提示的标题
    private String updateContent;//更新内容
    private String secondaryText;//下载进度标题后的提示

    public String getUpdateTitle() {
        return updateTitle;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getSecondaryText() {
        return secondaryText;
    }
}
