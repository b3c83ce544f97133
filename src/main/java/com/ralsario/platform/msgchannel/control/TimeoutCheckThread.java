/*
 * Scans the manager's timeout map every three seconds. Each message whose send time is at least 10
 * seconds old is either queued again at the cost of one repeat or, once no repeats remain,
 * reported to the manager's callback listener with code 100005 and its sequence number.
 */
package com.ralsario.platform.msgchannel.control;

import android.util.Log;

import com.ralsario.platform.msgchannel.util.LogUtil;

import java.util.Iterator;
import java.util.Vector;

/**
 * 超时监测线程
 */
class TimeoutCheckThread extends Thread {
    final MessageQueueManager manager;
    /**
     * Set false only by MessageQueueManager.close. It is checked once per pass, so the loop ends
     * at the next check or sooner through the interrupt.
     */
    boolean isRunning = true;

	/**
	 * Nothing else can see this lock, so no one calls notify on it, and the wait below acts as a
	 * 3-second sleep that only an interrupt ends early.
	 */
	final Object lock = new Object();

    TimeoutCheckThread(MessageQueueManager messageQueueManager) {
        this.manager = messageQueueManager;
    }

    @Override
	public void run() {
		synchronized (lock) {
			while (isRunning) {
				// Iterating a ConcurrentHashMap key set never throws
				// ConcurrentModificationException, even while other threads add or remove entries.
				Iterator<String> iterator = manager.mTimeoutCheckMap.keySet().iterator();

				// 当前时间
				long curTime = System.currentTimeMillis();
				MessageQueueObject mqo;
				long spaceTime;
				String seqStr;
				Vector<String> removeKeyVector = new Vector<String>();
				// 遍历超时监测队列，检查超时的消息并重新发送
				while (iterator.hasNext()) {
					seqStr = iterator.next();
					mqo = manager.mTimeoutCheckMap.get(seqStr);
					if (mqo == null) {
						continue;
					}
					// For example, a send time of 1000 with a current time of 12000 gives 11000,
					// which counts as timed out.
					spaceTime = curTime - mqo.getSendTime();
					// 如果超时了（超时时间10秒）
					if (spaceTime >= 10000L) {
						int curRepeatCount = mqo.getRepeatCount();
						if (curRepeatCount >= 1) {
							mqo.setRepeatCount(curRepeatCount - 1);
							Log.d(manager.mTag, "desc=timeoutRepeatSendMsg seq=" + seqStr + " sendTime=" + mqo.getSendTime() + " curTime=" + curTime);
							manager.putSendMessage(mqo);
						} else {
							removeKeyVector.add(seqStr);
							Log.d(manager.mTag, "desc=waitResponseTimeout seq=" + seqStr + " curTime=" + curTime);
						}
					}
				}
                // 通知超时的消息
				for (int i = 0; i < removeKeyVector.size(); i++) {
					seqStr = removeKeyVector.get(i);
					if (manager.mCallbackListener != null) {
						// The keys were built from int sequences with String.valueOf, so parsing
						// them back gives the original number.
						manager.mCallbackListener.onError(100005, Integer.parseInt(seqStr));
					}
				}
				try {
					// 每隔3秒再执行
					lock.wait(3000L);
				} catch (InterruptedException e) {
					// Re-set the interrupt flag and leave the loop, since every later wait would
					// throw at once.
					Thread.currentThread().interrupt();
					Log.e(manager.mTag, "desc=timeoutThreadLockWaitException " + LogUtil.getStackTraceString(e));
					break;
				}
			}
		}
	}
}
