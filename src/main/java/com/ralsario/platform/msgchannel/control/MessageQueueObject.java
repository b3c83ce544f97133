/*
 * Carries one outgoing message: its header, which supplies the sequence number, the body bytes, an
 * optional callback, a repeat budget, and two timestamps that the queue manager sets.
 */
package com.ralsario.platform.msgchannel.control;

import com.ralsario.platform.msgchannel.socket.Header;

import java.io.Serializable;
import java.util.Arrays;

/**
 * @description 存放待发送消息队列的对象
 */
public class MessageQueueObject implements Serializable {
    private static final long serialVersionUID = -8337118219531229450L;

	private Header header;

	private byte[] body;

	/** 回调函数 */
	private IControlCallbackListener callBack;

	/**
	 * The number of resends still allowed after a timeout. The timeout thread lowers it by one per
	 * resend and reports the message once it is 0, so a value of 2 allows up to three sends in
	 * all.
	 */
	private int repeatCount;
    
    /** 入队列时间 */
    private long inQueueTime;

    /** 发送信息的时间（如果超时，则循环发送到服务器，当前时间超过超时时间的，则移到超时队列） */
    private long sendTime;

    public MessageQueueObject() {

    }

	/**
	 * Both timestamps stay 0 here. putSendMessage sets the in-queue time, and
	 * addToTimeoutCheckQueue sets the send time.
	 */
	public MessageQueueObject(Header header, int repeatCount, byte[] body,IControlCallbackListener callBack) {
		super();
        this.header = header;
        this.body = body;
        this.callBack = callBack;
        this.repeatCount = repeatCount;
    }

	public Header getHeader() {
		return header;
	}

    public void setHeader(Header header) {
        this.header = header;
    }

	public byte[] getBody() {
		return body;
	}

    public void setBody(byte[] body) {
        this.body = body;
    }

	public IControlCallbackListener getCallBack() {
		return callBack;
	}

    public void setCallBack(IControlCallbackListener callBack) {
        this.callBack = callBack;
    }

	public int getRepeatCount() {
		return repeatCount;
	}

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public long getInQueueTime() {
        return inQueueTime;
    }

    public void setInQueueTime(long inQueueTime) {
        this.inQueueTime = inQueueTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }


    /**
     * Yields 0 when there is no header, whereas the manager reads getHeader().getSeq() directly
     * and would throw.
     */
    public int getSeq(){
        return getHeader()!=null?getHeader().getSeq():0;
    }

    @Override
    public String toString() {
        // The whole body is printed byte by byte, so the output grows with the body length.
        return "MessageQueueObject{" +
                "header=" + header +
                ", body=" + Arrays.toString(body) +
                ", callBack=" + callBack +
                ", repeatCount=" + repeatCount +
                ", inQueueTime=" + inQueueTime +
                ", sendTime=" + sendTime +
                '}';
    }
}
