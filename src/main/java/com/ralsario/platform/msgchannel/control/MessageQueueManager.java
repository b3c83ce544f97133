/*
 * Holds outgoing messages in a vector where new items go to the front and removal takes from the
 * back, so messages leave in the order they arrived. Each message taken for sending that has a
 * callback moves into a map keyed by its sequence number, where a TimeoutCheckThread watches it.
 * That thread puts timed-out messages back through putSendMessage and reports messages with no
 * repeats left to the socket callback listener. Pulled messages collect in a separate list that
 * callers read and clear. close stops the checker thread and empties all three containers.
 */
package com.ralsario.platform.msgchannel.control;

import android.util.Log;

import com.ralsario.platform.msgchannel.protobuf.Pull;
import com.ralsario.platform.msgchannel.socket.ISocketCallbackListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class MessageQueueManager {
    final String mTag = getClass().getSimpleName();
    
	private final long TIME_OUT = 10 * 1000;
	
	/** 要发送的消息队列 */
	private Vector<MessageQueueObject> mSendMessageQueue = new Vector<MessageQueueObject>();
	/** 超时监测线程 */
	TimeoutCheckThread mTimeoutCheckThread;
	/** 超时监测队列 */
	ConcurrentHashMap<String, MessageQueueObject> mTimeoutCheckMap = new ConcurrentHashMap<String, MessageQueueObject>();
	/** 拉取到的消息 */
	private List<Pull.Msg> mPullMessageQueue = new LinkedList<Pull.Msg>();

    private static MessageQueueManager instance = null;
    ISocketCallbackListener mCallbackListener = null;

    private MessageQueueManager(ISocketCallbackListener callbackListener) {
        this.mCallbackListener = callbackListener;
    }

	/**
	 * The listener is used only when the first instance is built; on later calls the argument is
	 * ignored and the existing instance keeps its original listener.
	 */
	static MessageQueueManager getInstance(ISocketCallbackListener callbackListener) {
        // 双重检锁:只有在第一次建立对象时进行同步锁定
		if (instance == null) {
			synchronized (MessageQueueManager.class) {
				if (instance == null)
					instance = new MessageQueueManager(callbackListener);
			}
		}
		return instance;
	}


	/**
	 * 添加消息到发送队列
	 */
	public void putSendMessage(MessageQueueObject mqo){
        // A null message is ignored. The timeout thread also re-puts messages through here, and
        // each put restamps the in-queue time.
        if(mqo != null) {
            mqo.setInQueueTime(System.currentTimeMillis());
            // 每次加入队列到头部
            mSendMessageQueue.add(0, mqo);

            // The header is dereferenced directly, so a queued message must have a non-null header
            // or this throws.
            Log.d(mTag, "desc=addMsgToSendQueue seq=" + mqo.getHeader().getSeq() + " curSendQueSize=" + mSendMessageQueue.size());

            // 启动发送消息队列线程
            MCControlManager.getInstance().startSendMessageThread();
        }
	}
	
	/**
	 * 返回并移除队列尾部的元素
	 */
	public MessageQueueObject getNextSendMessage(){
        // Takes from the tail, which is the oldest entry: put A then B gives the vector [B, A],
        // and A comes out first.
        MessageQueueObject mqo = null;
        if (mSendMessageQueue.size() > 0) {
            int index =  mSendMessageQueue.size()-1;

            // Between the size check and the remove, another thread may empty the vector; remove
            // then throws, and null is returned just as for an empty queue.
            try {
                mqo = mSendMessageQueue.remove(index);
                if(mqo == null){
                    return mqo;
                }
            } catch (Exception e) {
                return mqo;
            }

            // A message leaves the send queue only to be watched for its reply in the timeout map.
            Log.d(mTag, "desc=getMsgFromSendQueue seq=" + mqo.getSeq() + " curSendQueSize=" + mSendMessageQueue.size());

            // 加入超时监测队列中
            addToTimeoutCheckQueue(mqo);
        }

        return mqo;
	}

	
	/**
	 * 加入超时监测队列中
	 */
	private void addToTimeoutCheckQueue(MessageQueueObject mqo) {
        // Messages without a callback are never tracked, so they are never resent or reported as
        // timed out.
        if(mqo == null || mqo.getCallBack() == null) {
            return;
        }
        Log.d(mTag, "desc=addMsgToTimeoutQueue seq=" + mqo.getSeq() + " curTimeoutQueSize=" + mTimeoutCheckMap.size());
		MessageQueueObject messageQueueObject;
        // Keys are the decimal string of the header sequence, for example 42 becomes "42";
        // removeTimeoutMessage must be given the same form.
        String seq = String.valueOf(mqo.getHeader().getSeq());
		// 如果不存在这个消息则加入，否则只更新发送时间
		if (!mTimeoutCheckMap.containsKey(seq)) {
            mqo.setSendTime(System.currentTimeMillis());
			mTimeoutCheckMap.put(String.valueOf(mqo.getHeader().getSeq()), mqo);
		} else {
			// A resent message is already in the map under its key, so only its send time is
			// refreshed, which restarts its 10-second window.
			messageQueueObject = mTimeoutCheckMap.get(seq);
			if (messageQueueObject != null) {
                messageQueueObject.setSendTime(System.currentTimeMillis());
			}
		}
        // 启动超时检测线程
		startTimeoutCheckThread();
	}

    /**
     * 移除超时监测队列中的消息
     * @param seq 序列号
     */
    public MessageQueueObject removeTimeoutMessage(String seq){
        // Returns null when nothing is tracked under that key.
        Log.d(mTag, "desc=removeMsgFormTimeoutQueue seq=" + seq + " curTimeoutQueSize=" + mTimeoutCheckMap.size());
        return mTimeoutCheckMap.remove(seq);
    }

	/**
	 * 启动超时检测线程
	 */
	private void startTimeoutCheckThread() {
        // 如果线程对象未创建或者超时检测线程没有运行则重新启动
		if (mTimeoutCheckThread == null){
			Log.d(mTag, "desc=startTimeoutCheckThread");
			// A new thread object is built each time because a Java Thread can be started only
			// once.
			mTimeoutCheckThread = new TimeoutCheckThread(MessageQueueManager.this);
			mTimeoutCheckThread.start();
		} else if (!mTimeoutCheckThread.isRunning){
			Log.d(mTag, "desc=startTimeoutCheckThread");
			mTimeoutCheckThread = new TimeoutCheckThread(MessageQueueManager.this);
			mTimeoutCheckThread.start();
		}
	}

    /**
     * 添加拉取到的消息列表
     */
    public void putPullMessageList(List<Pull.Msg> pulledMessageList){
        // Appends in the given order; a null list throws NullPointerException.
        mPullMessageQueue.addAll(pulledMessageList);
    }

    /**
     * @return 返回所有的拉取消息列表
     */
    public List<Pull.Msg> getPulledMessageList(){
        // Returns the live list rather than a copy, so a later clearPulledMessageList also empties
        // the list the caller holds.
        return mPullMessageQueue;
    }

    /**
     * 清空拉取到的消息列表
     */
    public void clearPulledMessageList(){
        mPullMessageQueue.clear();
    }

     /**
     * 释放资源
     */
    public void close(){
        if(mTimeoutCheckThread != null){
            // The flag stops the loop at its next check, and the interrupt wakes the thread from
            // its timed wait so it exits at once.
            mTimeoutCheckThread.isRunning = false;
            mTimeoutCheckThread.interrupt();
            mTimeoutCheckThread = null;
        }
        mSendMessageQueue.clear();
        mTimeoutCheckMap.clear();
        mPullMessageQueue.clear();
    }
}
