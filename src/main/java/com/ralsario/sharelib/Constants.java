/*
 * Shared constants for the share library: image-load states 0–2, share-type codes 1–6, and string
 * keys that name share events and popup-click events for QR-poster and link sharing.
 */
package com.ralsario.sharelib;

public class Constants {
	/**
	 * 图片加载类型
	 */
	public static final int STATE_IMG_LOADING = 0; // 加载中
	public static final int STATE_IMG_LOAD_FAILED = 1; // 加载失败
	public static final int STATE_IMG_LOAD_SUCCESS = 2; // 加载成功
	/**
	 * 分享类型
	 */
	public static final int SHARE_TYPE_FRIENDS = 1; // 微信好友
	/**
	 * Share-type codes must stay distinct, because GridAdapter's switch compares
	 * ShareItem.getShareType against them. A value outside 1–6 matches no case, and the item's
	 * cell keeps whatever icon and label its view already had.
	 */
	public static final int SHARE_TYPE_WECHAT = 2; // 微信朋友圈
	public static final int SHARE_TYPE_WEIBO = 3; // 新浪微博
	public static final int SHARE_TYPE_QRCODE = 4; // 分享店铺
	public static final int SHARE_TYPE_COPY_LINK = 5; // 复制链接
	public static final int SHARE_TYPE_SAVE_PHOTO = 6; // 保存至相册
	/**
	 * Each string key's value is its constant name in lower case. Every share key has a CLICK_
	 * twin that marks the tap in the popup rather than the share itself.
	 */
	public static final String SHARE_QRCODE_WEIXIN_FRIENDS = "share_qrcode_weixin_friends"; // 二维码海报分享到微信好友
	public static final String SHARE_QRCODE_WEIXIN_CHAT = "share_qrcode_weixin_chat"; // 二维码海报分享到微信朋友圈
	public static final String SHARE_QRCODE_SINAWEIBO = "share_qrcode_sinaweibo"; // 二维码海报分享到新浪微博
	public static final String SHARE_QRCODE_SAVE_PHOTO = "share_qrcode_save_photo"; // 保存二维码海报
	public static final String CLICK_SHARE_QRCODE_WEIXIN_FRIENDS = "click_share_qrcode_weixin_friends"; // 弹出窗口点击分享二维码海报到微信好友
	public static final String CLICK_SHARE_QRCODE_WEIXIN_CHAT = "click_share_qrcode_weixin_chat"; // 弹出窗口点击分享二维码海报到微信朋友圈
	public static final String CLICK_SHARE_QRCODE_SINAWEIBO = "click_share_qrcode_sinaweibo"; // 弹出窗口点击分享二维码海报到新浪微博
	public static final String CLICK_SHARE_QRCODE_SAVE_PHOTO = "click_share_qrcode_save_photo"; // 弹出窗口点击保存二维码海报
	public static final String SHARE_LINK_WEIXIN_FRIENDS = "share_link_weixin_friends"; // 链接分享到微信好友
	public static final String SHARE_LINK_WEIXIN_CHAT = "share_link_weixin_chat"; // 链接分享到微信朋友圈
	public static final String SHARE_LINK_SINAWEIBO = "share_link_sinaweibo"; // 链接分享到新浪微博
	public static final String SHARE_LINK_COPYLINK = "share_link_copylink"; // 复制链接
	public static final String SHARE_LINK_SHARE_QRCODE = "share_link_share_qrcode"; // 分享二维码
	public static final String CLICK_SHARE_LINK_WEIXIN_FRIENDS = "click_share_link_weixin_friends"; // 弹出窗口点击分享链接到微信好友
	public static final String CLICK_SHARE_LINK_WEIXIN_CHAT = "click_share_link_weixin_chat"; // 弹出窗口点击分享链接到微信朋友圈
	public static final String CLICK_SHARE_LINK_SINAWEIBO = "click_share_link_sinaweibo"; // 弹出窗口点击分享链接到新浪微博
	public static final String CLICK_SHARE_LINK_COPYLINK = "click_share_link_copylink"; // 弹出窗口点击复制链接
	public static final String CLICK_SHARE_LINK_SHARE_QRCODE = "click_share_link_share_qrcode"; // 弹出窗口点击分享二维码
}
