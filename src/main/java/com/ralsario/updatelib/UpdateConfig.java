/*
 * Process-wide update settings kept in a lazily created singleton. UpdateBuilder reads from it,
 * either on each call or once and then cached. Most setters return the config for chaining, while
 * setContext and setShowDialog return nothing. Updater.startUpdate stores the application context
 * here. recycle only clears the singleton reference, so the next getInstance returns a config with
 * every field unset.
 */
package com.ralsario.updatelib;

import android.content.Context;

import com.ralsario.updatelib.bean.RequestParam;
import com.ralsario.updatelib.bean.RequestType;
import com.ralsario.updatelib.bean.UpdateParse;
import com.ralsario.updatelib.utlis.ResourceRecycler.IResourceRecycler;

/**
 * 升级的全局的配置
 */
public class UpdateConfig implements IResourceRecycler{

    private Context context;
    private String downloadUrl;
    private UpdateParse updateParser;
    private RequestParam requestParam;
    private RequestType requestType;
    /**
     * Starts at 0, which getTimeout treats as unset.
     */
    private int timeout;

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    private boolean showDialog=false;

    public RemindTextBuilder getRemindTextBuilder() {
        return remindTextBuilder;
    }

    public UpdateConfig setRemindTextBuilder(RemindTextBuilder remindTextBuilder) {
        this.remindTextBuilder = remindTextBuilder;
        return this;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public UpdateConfig setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
        return this;
    }

    /**
     * 升级中相关的提示语的构造器
     */
    private RemindTextBuilder remindTextBuilder;

    /**
     * 服务器的地址
     */
    private String apiUrl;

    /**
     * 上下文
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public  String getDownloadUrl() {
        return downloadUrl;
    }

    public  UpdateConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    /**
     * 未设置时默认超时为10
     */
    public int getTimeout() {
        // A stored 0 becomes 10, as happens when the field was never assigned; any other value is
        // returned unchanged.
        return this.timeout==0?10:timeout;
    }

    public RequestParam getRequestParam() {
        return requestParam;
    }

    public UpdateConfig setRequestParam(RequestParam requestParam) {
        this.requestParam = requestParam;
        return this;
    }

    public UpdateParse getUpdateParser() {
        return updateParser;
    }

    public UpdateConfig setUpdateParser(UpdateParse updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    private static UpdateConfig instance;

    private UpdateConfig(){

    }

    public static UpdateConfig getInstance(){
        if(instance==null){
            instance=new UpdateConfig();
        }
        return instance;
    }

    /**
     * May be null; UpdateBuilder.getRequestType turns anything other than POST into GET.
     */
    public RequestType getRequestType() {
        return requestType;
    }

    public UpdateConfig setRequestType(RequestType requestType) {
        this.requestType = requestType;
        return instance;
    }

    @Override
    public void recycle() {
        // Drops only the shared reference, so code still holding the old object keeps seeing its
        // values.
        instance=null;
    }
}
