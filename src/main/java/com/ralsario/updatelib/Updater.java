/*
 * Entry point that starts an update check from an activity. It stores the application context in
 * UpdateConfig, records the activity, the dialog flag and both callbacks in UpdateBuilder, then
 * launches UpdateLibActivity.
 */
package com.ralsario.updatelib;

import android.app.Activity;

import com.ralsario.updatelib.callback.CheckUpdateCB;
import com.ralsario.updatelib.callback.DownloadCB;
import com.ralsario.updatelib.utlis.ResourceRecycler.IResourceRecycler;
import com.ralsario.updatelib.view.UpdateLibActivity;

/**
 * 升级模块启动设置
 */
public class Updater implements IResourceRecycler{


    private Updater(){

    }

    private static Updater instance;

    public static Updater getInstance(){
        if(instance==null){
            instance=new Updater();
        }
        return instance;
    }

    /**
     *
     * @param activity 当前的界面,用于调用检查更新的入口
     * @param showDialog 是否显示检查更新时的对话框
     */
    public void startUpdate(Activity activity, boolean showDialog, CheckUpdateCB cb, DownloadCB downloadCB){
        // With a null activity nothing is stored or started.
        if(activity!=null){
            // The long-lived config gets only the application context; the activity itself goes to
            // UpdateBuilder, whose recycle clears it.
            UpdateConfig.getInstance().setContext(activity.getApplicationContext());
            UpdateBuilder.getInstance().setContext(activity).setShowDialog(showDialog).setCheckUpdateCallback(cb).
                    setDownloadCallback(downloadCB);
            // Runs after the builder is filled, so the settings are in place before the screen
            // starts.
            UpdateLibActivity.start(activity);
        }
    }

    /**
     * 主动回收相关的资源
     */
    @Override
    public void recycle() {
        // Clears only this singleton; UpdateBuilder and UpdateConfig keep their state until their
        // own recycle runs.
        instance=null;
    }
}
