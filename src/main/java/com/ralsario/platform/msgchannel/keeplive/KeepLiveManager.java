package com.ralsario.platform.msgchannel.keeplive;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.coolerfall.daemon.Daemon;
import com.ralsario.platform.msgchannel.util.LogUtil;

public class KeepLiveManager {
    private static final String TAG = "KeepLiveManager";
    /**
     * The volatile field lets the double-checked lock publish only a fully built instance to other
     * threads.
     */
    private static volatile KeepLiveManager instance = null;

    /** 定时器 */
    private JobScheduler mJobScheduler;

    /**
     * 双重检锁获取实例
     *
     * @return KeepLiveManager
     */
    public static KeepLiveManager getInstance() {
        if (instance == null) {
            synchronized (KeepLiveManager.class) {
                if (instance == null) {
                    instance = new KeepLiveManager();
                }
            }
        }
        return instance;
    }

    private KeepLiveManager() {
    }

    /**
     * 启动拉活线程（如果是进程拉活，此处可在子线程中执行）
     */
    public void startKeepLive(Context mContext, Class<? extends Service> c) {
        // 启动拉活进程或者拉活线程
        if (c != null){
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mJobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                    // The job id is fixed at 1, so scheduling again replaces the existing job
                    // instead of adding a second one.
                    JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(mContext.getPackageName(), JobSchedulerService.class.getName()));
                    // 120000 ms is two minutes. The platform enforces a minimum period for
                    // periodic jobs, so the real interval can be longer.
                    builder.setPeriodic(120000L);
                    PersistableBundle bundle = new PersistableBundle();
                    // The service is passed by name because a PersistableBundle holds only simple
                    // values; JobSchedulerService loads the class from this string.
                    bundle.putString("servicename", c.getName());
                    builder.setExtras(bundle);
                    mJobScheduler.schedule(builder.build());
                } else {
                    if (c != null)
                    {
                        Daemon.run(mContext, c, 120);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The log is written even when c is null or scheduling threw.
        LogUtil.writeActionLog(TAG +" startKeepLive sdk=" + Build.VERSION.SDK_INT);
    }

    // 取消TCP拉活
    public void cancleKeepLive(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // mJobScheduler is set by startKeepLive; if that never ran in this process,
                // it is looked up from the context here.
                if (mJobScheduler == null) {
                    mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                }
                // cancelAll removes every job this app has scheduled, not just job 1.
                mJobScheduler.cancelAll();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        LogUtil.writeActionLog(TAG +" cancleKeepLive");
    }
}
