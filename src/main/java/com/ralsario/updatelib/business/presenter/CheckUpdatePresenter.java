/*
 * Drives the update flow: checkUpdate fetches the server response, turns it into a DownloadConfig
 * with the builder's parser, and either shows an update dialog or ends the check. Dialog actions
 * on the view come back through resumeUpdate, startDownload, onCancel or onIgnore; startDownload
 * reuses a saved package or downloads one, reports progress through updateProgress, checks it and
 * installs it. The UpdateBuilder is the shared state carrying the config, save path and progress
 * between steps. Exit paths such as complete, onError and onCancel release resources, after which
 * view, dataManager and both callbacks are null.
 */
package com.ralsario.updatelib.business.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralsario.updatelib.UpdateBuilder;
import com.ralsario.updatelib.UpdateConfig;
import com.ralsario.updatelib.Updater;
import com.ralsario.updatelib.bean.DownloadConfig;
import com.ralsario.updatelib.bean.DownloadProgress;
import com.ralsario.updatelib.bean.UpdateParse;
import com.ralsario.updatelib.bean.UpdateType;
import com.ralsario.updatelib.business.UpdateContract;
import com.ralsario.updatelib.business.model.UpdateDataManager;
import com.ralsario.updatelib.business.model.UpdateDataManager.CheckUpdateCallBack;
import com.ralsario.updatelib.business.model.UpdateDataManager.DownloadCallBack;
import com.ralsario.updatelib.business.model.UpdateDataManagerImpl;
import com.ralsario.updatelib.callback.CheckUpdateCB;
import com.ralsario.updatelib.callback.DownloadCB;
import com.ralsario.updatelib.utlis.BroadcastReceiveUtils;
import com.ralsario.updatelib.utlis.CommonUtils;
import com.ralsario.updatelib.utlis.FileUtils;
import com.ralsario.updatelib.utlis.NetUtils;
import com.ralsario.updatelib.utlis.ResourceRecycler;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * 升级过程主要逻辑处理
 */
public class CheckUpdatePresenter implements UpdateContract.Presenter, ResourceRecycler.IResourceRecycler {
    private CheckUpdateCB checkCallback;
    UpdateContract.View view;

    UpdateBuilder builder;

    UpdateDataManager dataManager;
    DownloadCB downloadCallback;

    /**
     * Both callbacks are read from the builder once here, so callbacks set on it later are not
     * seen.
     */
    public CheckUpdatePresenter(UpdateContract.View view, UpdateBuilder updateBuilder){
        this.view = view;
        this.builder = updateBuilder;
        checkCallback = builder.getCheckUpdateCallback();
        downloadCallback = builder.getDownloadCallback();
        dataManager = new UpdateDataManagerImpl(builder);
    }

    @Override
    public void checkUpdate() {
        // IOException is reported as -3 like other network failures; any other exception thrown
        // here is reported as -1.
        try {
            //检查更新时先删除下载文件目录
            FileUtils.deleteDownloadDir(builder.getAppContext(), builder.getApiUrl());
            // In dialog mode with no network the request is skipped: the UpdateConfig show-dialog
            // flag is set, the broadcast receiver registered and -3 reported. Outside dialog mode
            // the request is tried even when offline.
            if(builder.isShowDialog()
                    && !CommonUtils.isNetworkConnected(builder.getAppContext())){
                UpdateConfig.getInstance()
                        .setShowDialog(true);
                BroadcastReceiveUtils.getInstance(builder.getAppContext()).register();
                onError(-3, "网络连接失败\n请检查您的网络连接");
            } else{
                dataManager.checkUpdate(new CheckUpdateCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        UpdateParse parse = builder.getUpdateParser();
                        DownloadConfig config = parse.parse(response);
                        // A null parse result is reported with the network message; a nonzero code
                        // passes the server's errorMsg through.
                        if(config == null || 0 != config.getCode()){
                            String error;
                            if(config == null){
                                error = "网络连接失败\n请检查您的网络连接";
                            } else{
                                error = config.getErrorMsg();
                            }
                            onError(-3, error);

                        } else{

                            // Stored before anything else runs, because handleUpdateConfig,
                            // resumeUpdate and startDownload all read the config from the builder.
                            builder.setDownloadConfig(config);
                            if(config.isFinishOnExit()) {
                                handleUpdateConfig();
                            } else {
                                complete();
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Only dialog mode arms the flag and receiver; the failure is reported
                        // either way.
                        if(builder.isShowDialog()){
                            UpdateConfig.getInstance()
                                    .setShowDialog(true);
                            BroadcastReceiveUtils.getInstance(builder.getAppContext()).register();
                        }
                        onError(-3, "网络连接失败\n请检查您的网络连接");
                    }
                });
            }
        } catch (IOException e) {
            onError(-3, "网络连接失败\n请检查您的网络连接");
        } catch (Exception e){
            onError(-1, "网络连接失败\n请检查您的网络连接");
        }
    }

    /**
     * Set to -4 by abortDownload so a following download onError is routed to onCancel instead of
     * onDownloadError.
     */
    int errorCode = 0;

    /**
     * 展示升级提示框
     */
    public void handleUpdateConfig(){
        DownloadConfig config = builder.getDownloadConfig();
        if(config == null){
            view.closeUpdate();
        } else{
            // The extension comes from the download URL and is later appended to the task
            // directory in startDownload; CHOOSE gets the optional dialog, any other type, null
            // included, the forced one.
            config.setExtension(NetUtils.getFileName(config.getUrl()));
            if(checkCallback != null){
                checkCallback.onSuccess(config);
            }
            if(config.getUpdateType() == UpdateType.CHOOSE){
                view.showUpdateDialog();
            } else {
                view.showForcedUpdateDialog();
            }
        }
    }

    @Override
    public void resumeUpdate() {
        try {
            // Wi-Fi starts the download at once; another network first shows a notes or
            // force-update prompt chosen by type. Any exception, such as a missing config, is only
            // printed.
            if(CommonUtils.isNetworkConnected(builder.getAppContext())) {
                if (CommonUtils.isWifiConnected((builder.getAppContext()))) {
                    startDownload();
                } else {
                    if (builder.getDownloadConfig().getUpdateType() == UpdateType.CHOOSE) {
                        view.showUpdateWithNotes();
                    } else {
                        view.showForceUpdate();
                    }
                }
            } else{
                view.showNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void install() {
        String path = builder.getSavePath();
        // An empty save path leaves nothing to install, so the user is asked to check again;
        // otherwise the host activity is finished before the installer starts.
        if(TextUtils.isEmpty(path)){
            view.showRetryCheck();
        } else {
            finishActivityIfRequired();
            CommonUtils.installApkFromPath(builder.getAppContext(), path);
        }
    }

    /**
     * 开启弹窗时，如果context是activity，则关闭该activity
     */
    private void finishActivityIfRequired() {
        if(builder.isShowDialog()){
            Context context = builder.getContext();
            // Only in dialog mode and only when the builder's context is an Activity.
            if(context != null && context instanceof Activity){
                ((Activity)context).finish();
            }
        }
    }

    /**
     * Closes the view, waits 500 ms on the calling thread, then finishes the host activity for a
     * FORCE update only.
     */
    public void dismissDialog(){
        view.closeUpdate();
        try{
            Thread.sleep(500);
        } catch (InterruptedException e){
            e.printStackTrace();
        }
        DownloadConfig config = builder.getDownloadConfig();
        if(config != null){
            if(UpdateType.FORCE == config.getUpdateType()) {
                finishActivityIfRequired();
            }
        }
    }

    /**
     * This class's recycle() clears view, dataManager and both callbacks, so this call comes last
     * on every path that makes it.
     */
    private void releaseResources(){
        ResourceRecycler.recycle(this);
        ResourceRecycler.recycle(view);
        ResourceRecycler.recycle(UpdateBuilder.getInstance());
        ResourceRecycler.recycle(Updater.getInstance());
    }

    public void complete(){
        dismissDialog();
        if(checkCallback != null) {
            checkCallback.onFinish();
        }
        releaseResources();
    }

    /**
     * Shared failure exit: closes the view, pauses 500 ms, passes code and message to the check
     * callback, then releases resources.
     */
    public void onError(int code, String msg){
        view.closeUpdate();

        try{
            Thread.sleep(500);
        } catch (InterruptedException e){
            e.printStackTrace();
        }
        if(checkCallback != null) {
            checkCallback.onError(code, msg);
        }
        releaseResources();
    }

    @Override
    public void onDownloadCancel() {
        dismissDialog();
        if(downloadCallback != null) {
            downloadCallback.onCancel();
        }
    }

    @Override
    public void abortDownload() {
        // After recycle dataManager is null and nothing happens; otherwise the -4 flag makes the
        // resulting download error count as a cancel.
        if(dataManager != null){
            dataManager.cancelDownload();
            errorCode = -4;
        }
    }

    @Override
    public void onCancel() {
        dismissDialog();
        try{
            // A missing config throws here, is printed, and resources are still released.
            if(builder.getDownloadConfig().getUpdateType() == UpdateType.CHOOSE) { //选择性更新
                UpdateConfig.getInstance().setShowDialog(false);
                if(checkCallback != null) checkCallback.onCancel();
           } else if(builder.isShowDialog()){
                UpdateConfig.getInstance().setShowDialog(true);
                BroadcastReceiveUtils.getInstance(builder.getAppContext()).register();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        releaseResources();
    }

    @Override
    public void onIgnore() {
        dismissDialog();
        // Unlike onCancel, resources are kept; the forced branch needs both dialog mode and FORCE,
        // and every other case clears the flag and reports a cancel to the download callback.
        if(builder.isShowDialog() && builder.getDownloadConfig().getUpdateType() == UpdateType.FORCE){
            UpdateConfig.getInstance().setShowDialog(true);
            BroadcastReceiveUtils.getInstance(builder.getAppContext()).register();
        } else {
            UpdateConfig.getInstance().setShowDialog(false);
            if(downloadCallback != null) {
                downloadCallback.onCancel();
            }
        }
    }

    @Override
    public void startDownload() {
        DownloadConfig config = builder.getDownloadConfig();
        // A matching saved package becomes the save path and an install dialog replaces the
        // download.
        if(!TextUtils.isEmpty(config.getFileName())) {
            String path = FileUtils.findFileByMd5(builder.getAppContext(), config.getSaveDir(), config.getFileName());
            if(!TextUtils.isEmpty(path)){
                builder.setSavePath(path);
                if(config.getUpdateType() == UpdateType.FORCE){
                    view.showForcedInstallDialog();
                } else{
                    view.showInstallDialog();
                }
                return;
            }
        }
        String url = builder.getDownloadConfig().getUrl();
        String extension = builder.getDownloadConfig().getExtension();
        if(TextUtils.isEmpty(url)){
            view.closeUpdate();
        } else{
            // With no extension the builder keeps whatever save path it already had.
            if(!TextUtils.isEmpty(extension)) {
                String savePath = TextUtils.concat(FileUtils.getTaskDir(builder.getAppContext(), builder.getDownloadConfig().getSaveDir()),
                        extension).toString();
                builder.setSavePath(savePath);
            }
            // A fresh object resets lastSize and lastTime to zero, so the first reported step
            // shows no speed.
            DownloadProgress progress = new DownloadProgress();
            builder.setDownloadProgress(progress);
            if(downloadCallback != null){
                downloadCallback.onStart();
            }
            dataManager.download(url, new DownloadCallBack() {
                @Override
                public void onLengthReceived(long total) {
                    DownloadProgress progress = builder.getDownloadProgress();
                    if(progress != null){
                        // Total is kept in kilobytes to match updateProgress, while the space
                        // check uses the raw byte count.
                        progress.setTotalSize(total / 1024.0);
                    }
                    if(!FileUtils.hasEnoughSpace(total)) {//检查本地的存储空间
                        dataManager.cancelDownload();
                        view.showReminder();
                    } else{
                        view.startDownload();
                    }
                }

                @Override
                public void onProgress(long read) {
                    try {
                        updateProgress(read);
                    } catch (Exception e){
                        // Any exception while computing progress is treated as a failed download.
                        onDownloadError();
                    }
                }

                /**
                 * 下载完成
                 */
                @Override
                public void onComplete() {
                    view.dismissProgress();
                    // The config's file name is compared with the downloaded file's MD5; when
                    // empty, the file is installed unchecked.
                    String md5 = builder.getDownloadConfig().getFileName();
                    if(TextUtils.isEmpty(md5)){
                        install();
                        if(downloadCallback != null){
                            downloadCallback.onComplete();
                        }
                    } else{
                        if(CommonUtils.checkFileMd5(builder.getSavePath(), md5)) {
                            install();
                            if(downloadCallback != null){
                                downloadCallback.onComplete();
                            }
                        } else{
                            view.showRetryCheck();
                        }
                    }
                }

                @Override
                public void onError() {
                    if(errorCode == -4){
                        onCancel();
                    } else {
                        onDownloadError();
                    }
                }
            }, builder.getSavePath());
        }
    }

    /**
     * 下载文件出错
     */
    final void onDownloadError(){
        view.dismissProgress();
        view.showRetryDownload();
    }

    /**
     * 更新进度
     */
    final void updateProgress(long read){
        /*
        每次增加超过500kb或者距上次更新超过3秒才更新进度和速度
         */
        DownloadProgress progress = builder.getDownloadProgress();
        // Normally created by startDownload; recreated only if missing.
        if(progress == null){
            progress = new DownloadProgress();
            builder.setDownloadProgress(progress);
        }
        double downTemp = read / 1024.0;//kb
        double leftSize = downTemp - progress.getLastSize();
        long now = System.currentTimeMillis();

        int remainingTime = 0;
        long lastTime = progress.getLastTime();
        long delta = 0;
        // delta is whole seconds and stays 0 before the first update, so the first update waits
        // for 500 kb.
        if(lastTime > 0){
            delta = (now - lastTime) / 1000;
        }
        // Example with total 4000 kb: at 1,024,000 bytes read, 1000 kb passes the 500 check,
        // lastTime is 0 so speed is 0, time 00:00:00, ratio 0.25 gives 25 percent. Two seconds
        // later at 2,048,000 bytes, leftSize 1000 gives speed 1000/2.0 = 500 kb/s, remaining
        // (4000-2000)/500 = 4 s, shown as 00:00:04, and 50 percent.
        if(leftSize >= 500
                || delta >= 3){

            int speed = 0;
            double totalTemp = progress.getTotalSize();//kb
            // Returning before lastSize is stored means the next step measures from the last
            // reported point.
            if(totalTemp <= 0){
                return;
            }

            int percent = 0;

            if(lastTime != 0){
                double delta2 = (now - lastTime) / 1000.0;
                speed = (int) (leftSize / delta2);//  kb/s

                if(speed > 0) {
                    remainingTime = (int) ((totalTemp - downTemp) / speed);
                }
            }
            double temp = downTemp / totalTemp;

            String timeStr = "00:00:00";
            try{
                String hour = String.format("%02d", Math.abs(remainingTime / 3600));
                String minute = String.format("%02d", Math.abs((remainingTime % 3600) / 60));
                String second = String.format("%02d", Math.abs((remainingTime % 3600) % 60));
                timeStr = TextUtils.concat(hour, ":", minute, ":", second).toString();
            } catch (Exception e){

            }

            BigDecimal bigDecimal = new BigDecimal(String.valueOf(temp));
            // The ratio is rounded half-up to two places before scaling, so 0.256 becomes 0.26.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

            percent = (int) (bigDecimal.doubleValue() * 100);

            progress.setPercent(percent);
            progress.setLastSize(downTemp);
            progress.setLastTime(now);
            progress.setIncrement(leftSize);

            String speedStr = TextUtils.concat("速度", String.valueOf(speed), "kb/s").toString();
            progress.setSpeed(speedStr);
            progress.setRemainingTime(timeStr);

            if(TextUtils.isEmpty(speedStr)){
                speedStr = "速度0kb/s";
            }
            if(TextUtils.isEmpty(timeStr)){
                timeStr = "00:00:00";
            }
            timeStr = TextUtils.concat("剩余时间", timeStr).toString();

            // The view gets the formatted strings; the download callback gets the raw byte count.
            view.updateProgress(progress.getPercent(), speedStr, timeStr);
            if(downloadCallback != null) {
                downloadCallback.onProgress(read);
            }
        }
    }

    @Override
    public void recycle() {
        view = null;
        dataManager = null;
        checkCallback = null;
        downloadCallback = null;
    }
}
