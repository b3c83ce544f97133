package com.ralsario.xueyi.bean;

/**
 * Push message; pt is the send time and s is the type code.
 */
public class MessageContentBean extends BaseBean{

	public long mid;
	
	public String title;
	public String content;
	public String url;
	public long msgId;
	/** 消息发送时间*/
	public long pt;
	/** 1 常驻 2 暂住 3 托管 订单  10系统信息  11 紧急消息*/
	public int s;
	
	public String msgChannel;
	
	public String sound;
}
