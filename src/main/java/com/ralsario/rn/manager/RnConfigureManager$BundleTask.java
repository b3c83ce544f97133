package com.ralsario.rn.manager;

import android.os.AsyncTask;
import android.util.Log;

import com.ralsario.rn.utils.FileIOUtils;
import lib.wuba.im.utils.PreferenceUtil;
import com.ralsario.rn.utils.UpZipUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

class RnConfigureManager$BundleTask
        extends AsyncTask {

    private String bundleName;
    final RnConfigureManager manager;

    RnConfigureManager$BundleTask(
            RnConfigureManager rnConfigureManager) {
        super();
        manager = rnConfigureManager;
        bundleName = "";
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return ((Object) (runTask((String[]) params)));
    }


    @Override
    protected void onPostExecute(Object obj) {
        handleResult((Boolean) obj);
    }

    protected Boolean runTask(String[] params) {
        Boolean result = null;
        String taskName = params[0];

        if (taskName.equals("check")) {
            //删除以前的旧包
            if (!manager.firstRun)
                manager.cleanOldBundles();
            result = manager.checkUpdates();
        } else {
            if (taskName.equals("download")) {
                //bundle名称
                bundleName = params[1];
                try {
                    String bundleDir = manager.getCurrentBundleDir();
                    String bundleMd5 = params[3];
                    boolean downloaded = manager.downloadFile(
                            params[2],
                            (new StringBuilder()).append(
                                    bundleName).append(
                                    ".bundle.zip").toString(),
                            bundleDir);
                    String zipPath = (new StringBuilder()).append(
                            bundleDir).append(
                            File.separator).append(
                            bundleName).append(
                            ".bundle.zip").toString();

                    if (downloaded) {
                        if (manager.checkMd5(bundleMd5, zipPath)) {
                            Log.e("rn_dev", (new StringBuilder()).append(
                                    bundleName).append(
                                    "校验成功").toString());
                            //解压下载的包并覆盖原有的逻辑包
                            UpZipUtils.extractZip(zipPath, bundleDir, null);
                            //记录已下载版本,这里对应的是数据报中的版本
                            manager.downloadedVersions.put(bundleName, params[4]);

                            if (zipPath != null) {
                                FileIOUtils.deleteRecursively(new File(zipPath));
                            }

                        } else {
                            Log.e("rn_dev", "校验失败");
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        return result;
    }

    protected void handleResult(Boolean result) {
        String currentBundleDir = manager.getCurrentBundleDir();
        Log.e(
                "rn_dev",
                (new StringBuilder()).append(
                        manager.taskCount).append(
                        "   ").append(
                        manager.updatedBundles.size()).toString());
        if (manager.updatedBundles != null && manager.updatedBundles.size() != 0) {
            boolean isDownloadCompleted = true;
            //遍历当前需要下载的bundle, 并判断bundle是否存在当前的新的目录下
            Iterator iterator = manager.updatedBundles.entrySet().iterator();

            while (iterator.hasNext()) {
                String bundleName = (String) ((Map.Entry) iterator.next()).getKey();
                File bundle = new File((new StringBuilder()).append(
                        manager.getCurrentBundleDir()).append(
                        "/").append(
                        bundleName).append(
                        ".bundle").toString());
                //如果存在任何一个没有当前新的版本中没有找到,则认为当前下载任务未完成.
                if (!bundle.exists()) {
                    isDownloadCompleted = false;
                    break;
                }
            }
            if(isDownloadCompleted){
                String oldBundleDir = PreferenceUtil.getString(manager.context, "bundlePath");
                //从原来的目录复制没有更新的bundle到新的目录
                manager.copyUnchangedBundles(oldBundleDir, manager.getCurrentBundleDir());
                //更新当前bundle目录
                PreferenceUtil.WriteString(manager.context, "bundlePath", currentBundleDir);
                //合并
                if (manager.updatedBundles.size() != 0) {
                    manager.mergeBundles(currentBundleDir);
                    if (manager.readyListener != null) {

                        manager.readyListener.onAllFilesReady();
                        return;
                    }
                } else {
                    Log.e("rn_dev",  "无更新下载内容不需要进行复制等操作");
                    return;
                }
            }
            return;
        }

    }
}
