/*
 * Per-request settings for one update check and download, kept in a lazily created singleton. The
 * activity context, the dialog flag and the callbacks are set here, as Updater.startUpdate does.
 * The remind texts, parser, request params, app context and download URL are pulled from the
 * UpdateConfig singleton the first time they are read and then cached. The api URL, timeout and
 * request type are read from UpdateConfig on every call. recycle drops the activity context and
 * the singleton, so the next getInstance starts with every field unset.
 */
package com.ralsario.updatelib;

import android.content.Context;
import android.text.TextUtils;

import com.ralsario.updatelib.bean.DownloadConfig;
import com.ralsario.updatelib.bean.DownloadProgress;
import com.ralsario.updatelib.bean.RequestParam;
import com.ralsario.updatelib.bean.RequestType;
import com.ralsario.updatelib.bean.UpdateParse;
import com.ralsario.updatelib.callback.CheckUpdateCB;
import com.ralsario.updatelib.callback.DownloadCB;
import com.ralsario.updatelib.utlis.ResourceRecycler.IResourceRecycler;

/**
 * 升级库的构造器；
 * 一些字段可以根据需要来设置；有一部分按默认设置即可
 */
public class UpdateBuilder implements IResourceRecycler{
    /**自定义的提示语*/
    private RemindTextBuilder remindTextBuilder;
    /**下载的地址*/
    private String downloadUrl;
    /**返回的协议*/
    private UpdateParse updateParser;
    /**请求参数*/
    private  RequestParam requestParam;
    /**是否显示检查过程中的对话框*/
    private boolean showDialog=false;
    /**检查更新的过程中的回调*/
    private CheckUpdateCB checkUpdateCallback;
    /**检查升级的服务器地址*/
    private String apiUrl;
    /**程序的上下文*/
    private Context context;
    /**下载文件存放的路径*/
    private String savePath;

    /**{@link DownloadConfig}*/
    private DownloadConfig downloadConfig;

    /**下载的中的回调*/
    private DownloadCB downloadCallback;
    /**下载的进度通知*/
    private DownloadProgress downloadProgress;
    /**app的上下文*/
    private Context appContext;

    /**
     * The context stored by setContext, such as the activity passed to Updater.startUpdate; null
     * after recycle.
     */
    public Context getContext() {
        return context;
    }

    public UpdateBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Caches the first non-null value from UpdateConfig. While UpdateConfig has none, each call
     * asks again and returns null. Once a value is cached, later UpdateConfig changes are not seen
     * until recycle.
     */
    public RemindTextBuilder getRemindTextBuilder() {
        if(remindTextBuilder==null){
            remindTextBuilder= UpdateConfig.getInstance().getRemindTextBuilder();
        }
        return remindTextBuilder;
    }

    public String getApiUrl() {
        // Overwrites the field on every call, so the result always mirrors UpdateConfig's current
        // api URL.
        apiUrl=UpdateConfig.getInstance().getApiUrl();
        return apiUrl;
    }

    public DownloadProgress getDownloadProgress() {
        return downloadProgress;
    }

    public UpdateBuilder setDownloadProgress(DownloadProgress downloadProgress) {
        this.downloadProgress = downloadProgress;
        return this;
    }

    public String getSavePath() {
        return savePath;
    }

    public UpdateBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadConfig getDownloadConfig() {
        return downloadConfig;
    }

    public UpdateBuilder setDownloadConfig(DownloadConfig downloadConfig) {
        this.downloadConfig = downloadConfig;
        return this;
    }

    /**
     * The application context, cached from UpdateConfig and kept apart from the activity context
     * in context.
     */
    public Context getAppContext(){
        if(appContext==null){
            appContext=UpdateConfig.getInstance().getContext();
        }
        return appContext;
    }

    public DownloadCB getDownloadCallback() {
        return downloadCallback;
    }

    public UpdateParse getUpdateParser() {
        if(updateParser==null){
            updateParser=UpdateConfig.getInstance().getUpdateParser();
        }
        return updateParser;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public UpdateBuilder setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public RequestParam getRequestParam() {
        // Cached on first non-null read, like the remind texts, so a request param set in
        // UpdateConfig afterwards is ignored.
        if(requestParam==null) {
            requestParam=UpdateConfig.getInstance().getRequestParam();
        }
        return requestParam;
    }

    /**
     * Delegates on each call, so it returns 10 when UpdateConfig has no timeout.
     */
    public int getTimeout(){
        return UpdateConfig.getInstance().getTimeout();
    }

    public CheckUpdateCB getCheckUpdateCallback() {
        return checkUpdateCallback;
    }

    public UpdateBuilder setCheckUpdateCallback(CheckUpdateCB checkUpdateCallback) {
        this.checkUpdateCallback = checkUpdateCallback;
        return this;
    }

    public UpdateBuilder setDownloadCallback(DownloadCB cb){
        this.downloadCallback=cb;
        return this;
    }

    public String getDownloadUrl() {
        // A null or empty URL counts as unset and is re-read from UpdateConfig on each call, until
        // a non-empty one is cached.
        if(TextUtils.isEmpty(this.downloadUrl)) {
            downloadUrl = UpdateConfig.getInstance().getDownloadUrl();
        }
        return downloadUrl;
    }

    public RequestType getRequestType() {
        // Any value other than POST, including null, maps to GET. For example, an UpdateConfig
        // whose request type was never set yields GET.
        return UpdateConfig.getInstance().getRequestType()==RequestType.POST?RequestType.POST:RequestType.GET;
    }

    private UpdateBuilder(){

    }

    private static UpdateBuilder instance;

    /**
     * Returns the same builder until recycle clears it; after that a new one is made with all
     * fields unset.
     */
    public static UpdateBuilder getInstance(){
        if(instance==null){
            instance=new UpdateBuilder();
        }
        return  instance;
    }

    @Override
    public void recycle() {
        // Drops the activity so this builder no longer holds it. Clearing instance also discards
        // callbacks and cached values for the next getInstance.
        this.context=null;
        instance=null;
    }
}
