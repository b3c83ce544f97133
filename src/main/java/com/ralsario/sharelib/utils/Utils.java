/*
 * Helpers for the share panel. They turn share JSON into beans, map each panel key to a numeric
 * share type with an app-support flag, and find the QR-code panel's data. They also tag share
 * links with a tracking parameter and encode bitmaps to bytes for the share SDKs. Smaller helpers
 * throttle repeated clicks, draw QR codes into image views, request storage permission and cache
 * child-view lookups. The item builders call ShareToWx.isSupported and ShareToWeiBo.isSupported
 * once per build and copy the results into the matching items.
 */
package com.ralsario.sharelib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.ralsario.sharelib.bean.PanelBean;
import com.ralsario.sharelib.bean.PanelDataBean;
import com.ralsario.sharelib.bean.ShareBean;
import com.ralsario.sharelib.bean.ShareItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 */
public class Utils {

	/**
	 * Time of the most recent isRepeatClick call, shared by all callers across the process.
	 */
	private static long timestamp;
	
	/**
	 * 判断是否是重复点击
	 * @return
	 */
	public static boolean isRepeatClick() {
		// The timestamp updates on every call, repeats included. Calls at 0, 600 and 1400 ms give
		// false, true, true, because each gap is measured from the previous call. The first call
		// compares against 0 and so is never a repeat.
		boolean isRepeat = (System.currentTimeMillis() - timestamp < 1000);
		timestamp = System.currentTimeMillis();
		return isRepeat;
	}

	/**
	 * 生成二维码
	 * @param ivCode
	 * @param codeString
	 */
	public static void generateQrCode(ImageView ivCode, String codeString) {
		if (!TextUtils.isEmpty(codeString) && ivCode != null) {
			// Only a non-null code bitmap replaces the image; otherwise the view keeps its current
			// content.
			Bitmap bitmap = QRCodeUtils.createCode(codeString);
			if (bitmap != null) {
				ivCode.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 转换分享json成实体类
	 * @param jsonString
	 * @return
	 */
	public static ShareBean parseShareBean(final String jsonString) {
		if (!TextUtils.isEmpty(jsonString)) {
			// A parse failure is printed and becomes null, the same result as empty input.
			try {
				return JSON.parseObject(jsonString, ShareBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 分享面板列表
	 * @param activity
	 * @param shareBean
	 * @return
	 */
	public static ArrayList<ShareItem> getShareItems(Activity activity, ShareBean shareBean) {
		ArrayList<ShareItem> shareItems = new ArrayList<>();
		if (shareBean == null || activity == null) {
			return shareItems;
		}
		// Client support is probed once here, before the loop, and copied into each WeChat or
		// Weibo item.
		boolean wxSupported = ShareToWx.isSupported(activity);
		boolean wbSupported = ShareToWeiBo.isSupported(activity);
		List<PanelBean> panels = shareBean.getPanels();
		if (panels == null) {
			return shareItems;
		}
		for (PanelBean panel : panels) {
			String panelKey = panel.getPanelKey();
			ShareItem item = new ShareItem();
			// Panels with empty keys are dropped. A non-empty key that matches no branch still
			// yields an item, with setShareType never called on it.
			if (TextUtils.isEmpty(panelKey)) {
				continue;
			}
			if ("weixin_friends".equals(panelKey)) {
				item.setShareType(1);
				item.setAppSupported(wxSupported);
			} else if ("weixin_chat".equals(panelKey)) {
				item.setShareType(2);
				item.setAppSupported(wxSupported);
			} else if ("sinaweibo".equals(panelKey)) {
				item.setShareType(3);
				item.setAppSupported(wbSupported);
			} else if ("share_qrcode".equals(panelKey)) {
				item.setShareType(4);
			} else if ("copylink".equals(panelKey)) {
				item.setShareType(5);
			} else if ("save_photo".equals(panelKey)) {
				item.setShareType(6);
			}
			if (item != null) {
				item.setPanelBean(panel);
				shareItems.add(item);
			}
		}
		return shareItems;
	}

	/**
	 * 二维码页面的分享面板列表
	 * @param activity
	 * @param panelDataBean
	 * @return
     */
	public static ArrayList<ShareItem> getShareItemsOfQRCode(Activity activity, PanelDataBean panelDataBean) {
		// Uses the same mapping as getShareItems but reads the QR panel's own panel list.
		// "share_qrcode" and "copylink" have no branch here, so they get items without a share
		// type.
		ArrayList<ShareItem> shareItems = new ArrayList<>();

		if (panelDataBean == null || activity == null) {
			return shareItems;

		}
		boolean wxSupported = ShareToWx.isSupported(activity);
		boolean wbSupported = ShareToWeiBo.isSupported(activity);
		List<PanelBean> panels = panelDataBean.getPanels();
		if (panels == null) {
			return shareItems;
		}
		for (PanelBean panel : panels) {
			String panelKey = panel.getPanelKey();
			ShareItem item = new ShareItem();
			if (TextUtils.isEmpty(panelKey)) {
				continue;
			}
			if ("weixin_friends".equals(panelKey)) {
				item.setShareType(1);
				item.setAppSupported(wxSupported);
			} else if ("weixin_chat".equals(panelKey)) {
				item.setShareType(2);
				item.setAppSupported(wxSupported);
			} else if ("sinaweibo".equals(panelKey)) {
				item.setShareType(3);
				item.setAppSupported(wbSupported);
			} else if ("save_photo".equals(panelKey)) {
				item.setShareType(6);
			}
			if (item != null) {
				item.setPanelBean(panel);
				shareItems.add(item);
			}
		}
		return shareItems;
	}

	/**
	 * 取出二维码面板的数据
	 * @param shareBean
	 * @return
     */
	public static PanelDataBean getQRCodeData(ShareBean shareBean) {
		PanelDataBean panelDataBean = null;
		if (shareBean != null) {
			List<PanelBean> panels = shareBean.getPanels();
			if (panels != null) {
				for (PanelBean panel : panels) {
					String panelKey = panel.getPanelKey();
					if (TextUtils.isEmpty(panelKey)) {
						continue;
					}
					// Only the first QR panel counts. The result is null when there is no such
					// panel or when its data is null.
					if ("share_qrcode".equals(panelKey)) {
						panelDataBean = panel.getPanelData();
						break;
					}
				}
			}
		}
		return panelDataBean;
	}

	/**
	 * Bitmap转成byte数组
	 * @param bitmap
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToJpegByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG quality 10 keeps the thumbnail bytes small. Recycling comes after compress, so the
		// encoded bytes are already in the stream.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = out.toByteArray();
		try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Bitmap转成byte数组
	 * @param bitmap
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so Bitmap.compress ignores the quality value 100 here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = out.toByteArray();
		try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 在分享的信息中给链接地址添加标识
	 * @param shareItem
	 * @param logKey
	 * @return
	 */
	public static String addShareLogKey(ShareItem shareItem, String logKey) {
		String logUrl = "";
		if (shareItem == null) {
			return logUrl;
		}
		PanelBean panelBean = shareItem.getPanelBean();
		if (panelBean == null) {
			return logUrl;
		}
		PanelDataBean panelData = panelBean.getPanelData();
		if (panelData == null) {
			return logUrl;
		}
		// The tagged URL is written back into the panel data, so later shares of the same item use
		// it. addParam's key check keeps a second call from appending hmsr again.
		logUrl = panelData.getLinkUrl();
		if (!TextUtils.isEmpty(logUrl)) {
			String logKeyStr = "hmsr=" + logKey;
			logUrl = addParam(logUrl,logKeyStr);
			panelData.setLinkUrl(logUrl);
		}
		return logUrl;
	}

	public static String addParam(String url,String param){
		String  value = url;
		if(TextUtils.isEmpty(url)) return null;
		if(!url.contains(param.split("=")[0])){
			if(url.contains("?")){
				value = url + "&"+param;
			}else{
				value = url + "?"+param;
			}
		}
		return value;
	}

	public static boolean checkPermission(final Activity activity) {
		boolean hasPermission = true;
		// Before Android 6.0 the storage permission is granted at install, so the result is true.
		// From 6.0 on, a missing grant starts the system request with code 1 and returns false,
		// and the user's answer arrives later through the activity's permission callback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			hasPermission = (ContextCompat.checkSelfPermission(activity,
					Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
			if (!hasPermission) {
				ActivityCompat
						.requestPermissions(activity,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
			}
		}
		return hasPermission;
	}

	/**
	 * Caches child lookups in a SparseArray stored as the parent view's tag, so that tag must hold
	 * nothing else or the cast fails. A child that is not found is stored as null and looked up
	 * again on the next call.
	 */
	public static class ViewHolder {
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();

			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}
}
