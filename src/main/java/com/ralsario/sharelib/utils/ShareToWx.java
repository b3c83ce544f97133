/*
 * Sends text, images and web pages to WeChat through its SDK, to either the timeline or a chat
 * depending on a flag. Each instance creates and registers one API object with the app id from
 * ShareLib. Every share call first runs check, which records the requested scene in a static flag
 * shared by all instances and then confirms the client is installed and supports the API. The
 * request carries a type-prefixed transaction id and the chosen scene. The static helpers check
 * their inputs, and the web-page helper loads the panel icon asynchronously before sharing.
 */
package com.ralsario.sharelib.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.ralsario.sharelib.R;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.bean.PanelBean;
import com.ralsario.sharelib.bean.PanelDataBean;
import com.ralsario.sharelib.bean.ShareItem;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 分享到微信
 */
public class ShareToWx {

	/**
	 * Target thumbnail width in pixels for shareImage; the height is scaled to keep the source
	 * aspect ratio.
	 */
	private static final int THUMB_SIZE = 500;
	private IWXAPI mWxApi;
	/**
	 * Static, so it is shared by every instance. check overwrites it with the scene of the latest
	 * share attempt, even when that attempt is then refused, and isWXSceneTimeline reports that
	 * value.
	 */
	private static boolean isWXSceneTimeline;

	public ShareToWx(Context context) {
		// The same app id from ShareLib is used both to create and to register the API.
		mWxApi = WXAPIFactory.createWXAPI(context, 
				ShareLib.getWXAppId(context), true);
		mWxApi.registerApp(ShareLib.getWXAppId(context));
	}

	public boolean isInstalled() {
		return mWxApi.isWXAppInstalled();
	}

	// isWXAppSupportAPI返回true时说明客户端中微信版本支持openapi
	public boolean isWXAppSupportAPI() {
		return mWxApi.isWXAppSupportAPI();
	}

	// 是否是分享到朋友圈
	public static boolean isWXSceneTimeline() {
		return isWXSceneTimeline;
	}

	/**
	 * Builds a throwaway instance, so each call creates and registers a new API object.
	 */
	public static boolean isSupported(Context context) {
		ShareToWx shareToWx = new ShareToWx(context);
		return shareToWx.isInstalled() && shareToWx.isWXAppSupportAPI();
	}

	private boolean check(boolean isWXType) {
		isWXSceneTimeline = isWXType;
		// 判断是否支持api是否安装微信客户端
		if (mWxApi.isWXAppSupportAPI() && mWxApi.isWXAppInstalled()) {
			return true;
		} else {
			return false;
		}
	}

	public void shareText(String text, boolean isWXType) {
		if (!(check(isWXType))) {
			return;
		}
		WXTextObject textObject = new WXTextObject(text);
		WXMediaMessage mediaMessage = new WXMediaMessage();
		mediaMessage.mediaObject = textObject;
		mediaMessage.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("text");
		req.message = mediaMessage;
		// 微信朋友圈
		req.scene = isWXType ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		mWxApi.sendReq(req);
	}

	public void shareImage(Bitmap bitmap, boolean isWXType) {
		if (!check(isWXType)) {
			return;
		}
		WXImageObject imageObject = new WXImageObject(bitmap);
		WXMediaMessage mediaMessage = new WXMediaMessage();
		// The thumbnail extracted below is 500 pixels wide, with its height scaled by the same
		// factor; for example, a 1000×2000 bitmap gives 500×1000. It is then JPEG-encoded and
		// recycled, while the full bitmap stays in the image object.
		mediaMessage.mediaObject = imageObject;
		// 设置缩略图
		Bitmap resultBmp = ThumbnailUtils.extractThumbnail(bitmap,
				THUMB_SIZE, bitmap.getHeight() * THUMB_SIZE / bitmap.getWidth());
		mediaMessage.thumbData = Utils.bmpToJpegByteArray(resultBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("img");
		req.message = mediaMessage;
		req.scene = isWXType ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		mWxApi.sendReq(req);
	}

	public void shareWebPage(String url, String title, String desc,
			Bitmap bitmap, boolean isWXType) {
		if (!check(isWXType)) {
			return;
		}
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		// Title and description are set only when non-empty, so empty values leave the message
		// fields unset.
		if (!TextUtils.isEmpty(title)) {
			message.title = title;
		}
		if (!TextUtils.isEmpty(desc)) {
			message.description = desc;
		}
		// Encodes the passed bitmap as PNG and recycles it, so callers must not use that bitmap
		// after this call.
		message.thumbData = Utils.bmpToByteArray(bitmap, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = message;
		req.scene = isWXType ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		mWxApi.sendReq(req);
	}

	/**
	 * The type is prefixed to the millisecond time, giving "webpage" followed by the digits; an
	 * empty type yields the digits alone.
	 */
	private String buildTransaction(final String type) {
		return (TextUtils.isEmpty(type)) ? String.valueOf(System
				.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	public static void shareImage2WeChat(Activity activity, Bitmap bitmap,
			boolean isWXType) {
		if (activity == null || bitmap == null) {
			return;
		}
		ShareToWx share2WX = new ShareToWx(activity);
		share2WX.shareImage(bitmap, isWXType);
	}

	public static void shareWebPage2WeChat(final Activity activity,
			ShareItem shareItem, final boolean isWXType) {
		if (activity == null || shareItem == null) {
			return;
		}
		PanelBean panelBean = shareItem.getPanelBean();
		if (panelBean == null) {
			return;
		}
		final PanelDataBean panelData = panelBean.getPanelData();
		if (panelData == null) {
			return;
		}
		String iconUrl = panelData.getIconUrl();
		// The share runs only once the icon has loaded. A null result is replaced with the default
		// icon first, because shareWebPage encodes the bitmap directly.
		new ImageLoadTask(new ImageLoadTask.LoadCallBack() {
			@Override
			public void onLoadComplete(Bitmap bitmap) {
				String linkUrl = panelData.getLinkUrl();
				String title = panelData.getTitle();
				String content = panelData.getContent();
				if (bitmap == null) {
					bitmap = BitmapFactory.decodeResource(
							activity.getResources(),
							R.drawable.icon_share_default);
				}
				ShareToWx share2WX = new ShareToWx(activity);
				share2WX.shareWebPage(linkUrl, title, content, bitmap,
						isWXType);
			}
		}).execute(new String[] { iconUrl });
	}
}
