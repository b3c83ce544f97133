/*
 * Base application that registers itself with the EventBus, initializes DJShareFileUtil, and
 * starts a background HandlerThread whose looper getLooper exposes; the instance itself is posted
 * as that thread's first task, so a subclass's run executes off the main thread.
 */
package com.ralsario.xueyi;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJShareFileUtil;

import de.greenrobot.event.EventBus;

/**
 * Android统一的application
 */
public abstract class DJAbsApplication extends MultiDexApplication implements Runnable {

    private static final String TAG = DJAbsApplication.class.getName();

    private Handler handler;

    private Looper looper;

    private HandlerThread handlerThread;

    @Override
    public void onCreate() {
        super.onCreate();
        DJDebug.log(new Exception(), "");
        EventBus.getDefault().register(this);
        //创建缓存工具
        DJShareFileUtil.getInstance().init(this);
        handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // getLooper on a started HandlerThread waits until its looper exists.
        looper = handlerThread.getLooper();
        handler = new Handler(looper);
        handler.post(this);


    }

    /*子线程looper*/
    public Looper getLooper() {
        // Null until onCreate has run.
        return looper;
    }

    /**
     * 事件总线
     *
     * @param event
     */
    public abstract void onEventMainThread(Object event);

}
