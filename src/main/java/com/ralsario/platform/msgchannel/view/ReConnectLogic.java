/*
 * Recovers a lost connection in the background. The eager singleton is the connection listener
 * given to MCControlManager: a status other than 100000 while tryReconnect is true calls
 * reConnect, which starts one ReConnectThread on first use and later only signals it. Each round
 * sleeps 10 to 20 s, then makes up to five connect attempts 20 to 30 s apart while not connected.
 * Status 100000 on an attempt triggers a re-login and an offline pull. The thread then waits until
 * reConnectPending is set, asks the keep-alive listener to restart and begins the next round.
 */
package com.ralsario.platform.msgchannel.view;

import android.util.Log;

import com.ralsario.platform.msgchannel.bean.BaseCallbackEntity;
import com.ralsario.platform.msgchannel.schedule.AlarmManager;
import com.ralsario.platform.msgchannel.util.LogUtil;

import java.util.Random;

public class ReConnectLogic extends BaseLogic implements ISocketConnectStatusListener {
	static String mTag = ReConnectLogic.class.getSimpleName();
	
	private static ReConnectLogic instance = new ReConnectLogic();
	private boolean tryReconnect = false;//是否处于重连
	public void setTryReconnect(boolean tryReconnect) {
		this.tryReconnect = tryReconnect;
	}
	private ReConnectLogic(){}
	public static ReConnectLogic getInstance(){
		return instance;
	}
	
	/**
	 * Created by the first reConnect call and never replaced, so one thread serves every later
	 * round.
	 */
	private ReConnectThread reConnectThread;
	/**
	 * When null, the end of a wait skips both the restart request and the alarm cancel.
	 */
	KeepAliveLogic.KeepAliveLogicListener keepAliveLogicListener;
	
	public void setKeepAliveLogicListener(KeepAliveLogic.KeepAliveLogicListener keepAliveLogicListener) {
		this.keepAliveLogicListener = keepAliveLogicListener;
	}
	/**
	 * 重连的异步线程
	 */
	class ReConnectThread extends Thread {
		/**
		 * 是否处于等待重连的状态
		 * 此时重连服务的线程在wait
		 */
		volatile boolean isWaiting = false;
		/**
		 * Set by reConnect, cleared by the thread when it starts the next round.
		 */
		volatile boolean reConnectPending = false;
		/**
		 * run holds this lock for its whole life except inside lock.wait, so reConnect can only
		 * enter its synchronized block while the thread is actually waiting, which keeps its
		 * notify from being lost.
		 */
		final Object lock = new Object();
		
		@Override
		public void run() {
		    //wait_notify算法 
		    synchronized(lock)  {
		        while(true) {
                    try {
                        Log.d(mTag, "\u91cd\u8fde\u7ebf\u7a0b\u771f\u5b9e\u5524\u8d77");
                        final MCLogicManager instance = MCLogicManager.getInstance();

                        //#1 连接失败了要做一下多重试
                        int count = 5;
                        try {
                            Log.d(mTag, "\u91cd\u8fde\u5f00\u59cb\u7761\u772010-20s");
                            // nextInt(10000) gives 0 to 9999, so the delay is 10000 to 19999 ms; a
                            // draw of 3500 means 13.5 s.
                            Thread.sleep((long) ((new Random().nextInt(10000)) + 10000));//10-20秒
                        } catch (InterruptedException e) {
                            Log.e(mTag, "\u91cd\u8fde\u5f00\u59cb\u7761\u7720\u5f02\u5e38");
                        }
                        // At most five attempts per round, and the loop stops as soon as isConnect
                        // reports true, which is checked before each attempt.
                        while (!instance.isConnect() && count > 0) {
                            Log.d(mTag, "\u91cd\u8fde\u5f00\u59cb \u5269\u4f59\u91cd\u8fde\u6b21\u6570" + count);
                            long uid = 0;
                            try {
                                if (mUserLoginRequest != null) {
                                    uid = mUserLoginRequest.getUid();
                                }
                                // This anonymous listener only re-logs in on status 100000 and
                                // does not call reConnect itself; the loop's own count and sleep
                                // drive the retries.
                                mControl.connServer(uid, new ISocketConnectStatusListener() {
                                    @Override
                                    public void connectStatus(int status) {
                                        Log.d(mTag, "\u91cd\u8fde\u72b6\u6001"+status);
                                        // Only status 100000 re-logs in, with the stored login
                                        // request and groupId 2. When login answers through
                                        // responseCallback, the offline pull goes to the listener
                                        // registered at that time.
                                        if (status == 100000) {
                                            // 重登陆
                                            instance.login(mUserLoginRequest, 2, new MCLogicCallbackListener() {

                                                @Override
                                                public void responseCallback(BaseCallbackEntity baseCallbackEntity) {
                                                    Log.d(mTag, "\u91cd\u8fde\u767b\u9646\u6210\u529f:"+baseCallbackEntity);
                                                instance.pullOfflineMessage(instance.iLogicPullListener);// 重连后拉取离线消息
                                                }

                                                @Override
                                                public void responseErrorCodeCallback(int responseErrorCode) {
                                                    Log.d(mTag, "\u91cd\u8fde\u767b\u9646\u5931\u8d25 \u9519\u8bef\u7801:"+responseErrorCode);
                                                }
                                            });
                                        }
                                    }
                                });

                                long sleeptime =  ((new Random().nextInt(10000)) + 20000);//20-30秒
                                Log.d(mTag, "\u91cd\u8fde\u95f4\u969420-30s "+sleeptime);
                                count--;
                                Thread.sleep(sleeptime);
                            } catch (Exception e) {
                                Log.e(mTag, "\u91cd\u8fde\u5f02\u5e38 "+LogUtil.getStackTraceString(e));
                            }

                        }
                        try {
                            Log.d(mTag, "\u91cd\u8fde\u6210\u529f\u6216\u8d85\u8fc7\u91cd\u8fde\u6b21\u6570 \u91cd\u8fde\u7ebf\u7a0b\u7b49\u5f85");
                            // #2 等待检测唤醒
                            isWaiting = true;
                            while (!reConnectPending) {
                                lock.wait();
                            }
                            reConnectPending = false;
                            isWaiting = false;
                            if(keepAliveLogicListener != null) {
                            keepAliveLogicListener.requestRestart();
                            AlarmManager.getInstance().cancelAlarm(getContext());
                            }
                        } catch (InterruptedException e) {
                            // 等待被中断 应该重新响应中断
                            Log.e(mTag, "\u91cd\u8fde\u7ebf\u7a0b\u7b49\u5f85\u5f02\u5e38 "+LogUtil.getStackTraceString(e));
                            // Restores the interrupt flag that wait cleared. The next round's
                            // first sleep then throws at once and clears the flag, so that round
                            // skips its initial delay.
                            Thread.currentThread().interrupt();
                        }
                    }  catch (Throwable e) {
                        LogUtil.getStackTraceString(e);
                    }

                    // 重复#1-#2的过程。
                }
            }
		}
	}
	/**
	 * 任何线程都可以调用的重连
	 */
	public void reConnect() {
		if(reConnectThread == null) {
			Log.d(mTag, "\u65b0\u5efa\u91cd\u8fde\u7ebf\u7a0b");
			reConnectThread = new ReConnectThread();
			reConnectThread.start();
			return;
		}
		// Read outside the lock. A call while the thread is still retrying is kept as pending and
		// starts the next round once the current one ends.
		reConnectThread.reConnectPending = true;
		if(reConnectThread.isWaiting) {
			synchronized(reConnectThread.lock) {
				// Cleared here too, so a second call before the thread wakes takes the else branch
				// instead of notifying again, since reConnectPending is already true.
				reConnectThread.isWaiting = false;
				reConnectThread.lock.notify();
			}
		}else {
			Log.d(mTag, "\u91cd\u8fde\u7ebf\u7a0b\u6b63\u5728\u8fd0\u884c");
		}
	}
	
	/**
	 * 连接状态回调，连接未成功且允许重连时触发重连
	 */
	@Override
	public void connectStatus(int status) {
		Log.d(mTag, "\u91cd\u8fde\u56de\u8c03:"+status);
		// Status 100000 never starts a reconnect; other statuses do so only while tryReconnect is
		// true.
		if(status != 100000 && tryReconnect) {
			getInstance().reConnect();
		}
	}

}
