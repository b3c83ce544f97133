/*
 * Sends text, images and web pages to the Weibo client through its share SDK, and reports whether
 * that client can receive them. Each instance creates and registers one API object, and every
 * share call goes through it. A share call first confirms the client is installed and supports the
 * API, then builds either a multi-message or a single-message request depending on the API level
 * the client reports. The static helpers check their inputs, build a fresh instance and share. The
 * web-page helper first loads the panel icon asynchronously and shares once it has loaded.
 */
package com.ralsario.sharelib.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ralsario.sharelib.R;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.bean.PanelBean;
import com.ralsario.sharelib.bean.PanelDataBean;
import com.ralsario.sharelib.bean.ShareItem;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 分享到微博
 */
public class ShareToWeiBo {

	private Activity mActivity;
	/**
	 * Created and registered in the constructor; every check and request of this instance goes
	 * through it.
	 */
	private IWeiboShareAPI weiboAPI;

	public ShareToWeiBo(Activity context) {
		mActivity = context;
		// The app key comes from ShareLib, and the API is registered right away so the share
		// methods can send requests without further setup.
		weiboAPI = WeiboShareSDK.createWeiboAPI(context,
				ShareLib.getWbAppKey(context));
		weiboAPI.registerApp();
	}

	public boolean isInstalled() {
		return weiboAPI.isWeiboAppInstalled();
	}

	public boolean isWeiboAppSupportAPI() {
		return weiboAPI.isWeiboAppSupportAPI();
	}

	/**
	 * Builds a throwaway instance, so each call creates and registers a new API object; true only
	 * when the client is installed and reports API support.
	 */
	public static boolean isSupported(Activity context) {
		ShareToWeiBo shareToWB = new ShareToWeiBo(context);
		return shareToWB.isInstalled() && shareToWB.isWeiboAppSupportAPI();
	}

	private void sendSingleMessage(WeiboMessage message) {
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// The current time in milliseconds serves as the transaction id, so two requests sent
		// within the same millisecond share an id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = message;
		weiboAPI.sendRequest(mActivity, request);
	}

	private void sendMultiMessage(WeiboMultiMessage weiboMessage) {
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		weiboAPI.sendRequest(mActivity, request);
	}

	/**
	 * Share methods return silently when this is false, so nothing is sent and the caller gets no
	 * signal.
	 */
	private boolean check() {
		ShareLib.getCallBack();
		boolean isWBAppSupportAPI = weiboAPI.isWeiboAppSupportAPI(); // 是否支持微博开放API
		boolean isWBAppInstalled = weiboAPI.isWeiboAppInstalled(); // 微博应用是否安装
		return isWBAppSupportAPI && isWBAppInstalled;
	}

	private TextObject getTextObj(String text) {
		TextObject textObject = new TextObject();
		textObject.text = text;
		return textObject;
	}

	private ImageObject getImageObj(Bitmap bitmap) {
		ImageObject imageObject = new ImageObject();
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	private WebpageObject getWebPageObj(String url, String title,
			String desc, Bitmap bitmap) {
		WebpageObject webpage = new WebpageObject();
		// Each web-page object gets a freshly generated GUID as its identifier.
		webpage.identify = Utility.generateGUID();
		webpage.title = title;
		// An empty or null description falls back to the title for both fields; for example, title
		// "Sale" with desc "" gives description "Sale".
		if (!TextUtils.isEmpty(desc)) {
			webpage.description = desc;
			webpage.defaultText = desc;
		} else {
			webpage.description = title;
			webpage.defaultText = title;
		}
		if (bitmap != null) {
			webpage.setThumbImage(bitmap);
		} else {
			// Without a supplied bitmap, the bundled default share icon is decoded from resources
			// as the thumbnail.
			webpage.setThumbImage(BitmapFactory.decodeResource(mActivity.getResources(),
					R.drawable.icon_share_default));
		}
		webpage.actionUrl = url;
		return webpage;
	}

	public void shareText(String text) {
		if (!check()) {
			return;
		}
		// Clients reporting an API level above 10351 get a multi-message request; all others get
		// the single-message form, which carries only one media object.
		if (weiboAPI.getWeiboAppSupportAPI() > 10351) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.textObject = getTextObj(text);
			sendMultiMessage(weiboMessage);
		} else {
			WeiboMessage weiboMessage = new WeiboMessage();
			weiboMessage.mediaObject = getTextObj(text);
			sendSingleMessage(weiboMessage);
		}
	}

	public void shareImage(Bitmap bitmap) {
		if (!check()) {
			return;
		}
		if (weiboAPI.getWeiboAppSupportAPI() > 10351) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			weiboMessage.imageObject = getImageObj(bitmap);
			sendMultiMessage(weiboMessage);
		} else {
			WeiboMessage weiboMessage = new WeiboMessage();
			weiboMessage.mediaObject = getImageObj(bitmap);
			sendSingleMessage(weiboMessage);
		}
	}

	public void shareWebPage(String url, String title, String desc,
			Bitmap bitmap) {
		if (!check()) {
			return;
		}
		if (weiboAPI.getWeiboAppSupportAPI() > 10351) {
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// In the multi form, a supplied bitmap is also attached as a separate image beside the
			// web page; without one, only the web page is sent, with the default icon as its
			// thumbnail.
			if (bitmap != null) {
				ImageObject imageObject = getImageObj(bitmap);
				weiboMessage.imageObject = imageObject;
			}
			weiboMessage.mediaObject = getWebPageObj(url, title, desc, bitmap);
			sendMultiMessage(weiboMessage);
		} else {
			WeiboMessage weiboMessage = new WeiboMessage();
			weiboMessage.mediaObject = getWebPageObj(url, title, desc, bitmap);
			sendSingleMessage(weiboMessage);
		}
	}

	public static void shareImage2WeiBo(Activity activity, Bitmap bitmap) {
		if (activity == null || bitmap == null) {
			return;
		}
		ShareToWeiBo share2WB = new ShareToWeiBo(activity);
		share2WB.shareImage(bitmap);
	}

	public static void shareWebPage2WeiBo(final Activity activity,
			ShareItem shareItem) {
		if (activity == null || shareItem == null) {
			return;
		}
		PanelBean panelBean = shareItem.getPanelBean();
		// A missing link anywhere in the ShareItem, PanelBean, PanelDataBean chain ends the call
		// without sharing.
		if (panelBean == null) {
			return;
		}
		final PanelDataBean panelData = panelBean.getPanelData();
		if (panelData == null) {
			return;
		}
		String iconUrl = panelData.getIconUrl();
		// The icon URL is loaded asynchronously and the share runs only in the callback, on a new
		// instance. A null bitmap there falls through to getWebPageObj's default icon.
		new ImageLoadTask(new ImageLoadTask.LoadCallBack() {
			@Override
			public void onLoadComplete(Bitmap bitmap) {
				String linkUrl = panelData.getLinkUrl();
				String title = panelData.getTitle();
				String content = panelData.getContent();
				ShareToWeiBo share2WB = new ShareToWeiBo(activity);
				share2WB.shareWebPage(linkUrl, title, content, bitmap);
			}
		}).execute(new String[] { iconUrl });
	}
}
