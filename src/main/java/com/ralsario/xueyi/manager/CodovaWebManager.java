/*
 * Extends the base web-view manager with a loading overlay, a close button beside the back button,
 * a user-agent suffix, an image-upload URL hook and a share command for the plugin bridge.
 * findView creates the overlay, so ShowStatus and HideStatus rely on it having run first. A
 * matching upload URL sets up the DjImageLoaderManager singleton and starts
 * EvaluateImageManager.chooseImages, which returns the upload JSON to the page through
 * uploadImageCallBack. The isshareing flag is shared by the share command and its dialog
 * callbacks, which keeps a second share request from opening another dialog.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import lib.wuba.im.utils.StringUtils;
import com.veldetra.plugins.CD58BasePlugin;
import com.veldetra.webmanager.CDWebViewManager;
import com.ralsario.sharelib.ShareCallBack;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.listener.ShareLibListener;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.DjUrlUitl;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.RequestLoadingWeb;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CodovaWebManager extends CDWebViewManager{
	
	
	/**
	 * Set just before the share dialog opens and cleared by either share callback; while it is
	 * true, a further sharefunction call gets no reply at all.
	 */
	boolean isshareing= false;
	Context context;
	/**
	 * Built in findView on top of the inherited view, so it is null before findView has run.
	 */
	private RequestLoadingWeb loadingWeb;

	public CodovaWebManager(Context context) {
		super(context);
		this.context=context;
	}
	
	@Override
	protected void findView() {
		super.findView();
		loadingWeb = new RequestLoadingWeb(view);
		// Tapping the overlay's status area passes through to the inherited OnStatusClick with no
		// settings.
		loadingWeb.setOnStatusClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnStatusClick(null);
			}
		});
		loadingWeb.hide();
		// "iconclose" is the one style that the createSecondLeftBtn override below builds itself.
		doCreateSecontleftBtn("iconclose", null);
		String userAgentString = webView.getSettings().getUserAgentString();
		// The version comes after a space that follows the slash, so with version 2.1 the agent
		// ends in " dj_shangjia/ 2.1".
		userAgentString += " dj_shangjia/"+" "+ AndroidUtil.getVersionName(context);
		webView.getSettings().setUserAgentString(userAgentString);
	};
	
	@Override
	public void ShowStatus(JSONObject aSettings) {
		loadingWeb.show();
	};
	
	@Override
	public void HideStatus() {
		loadingWeb.hide();
	};
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// super.onClick has already run, so these four views get the base handling and then also
		// clickRightButton.
		if (manicure_search == v || layout_share == v || btnShare == v || mTitleRightWebBtn == v) {
			clickRightButton();
		} else if (mTitleLeftImageBtn == v || layout_back == v) {
			// going back shows the close button again
			isShowCloseBtn = true;
			doCreateSecontleftBtn("iconclose", null);
		}
	}
	
	@Override
	protected void resetSecondLeftButton() {
		// A no-op, so the base reset never runs and the close button is changed only by findView
		// and onClick.
		return;
	}
	
	@Override
	public void createSecondLeftBtn(String styleString, String btnName,
			android.widget.RelativeLayout.LayoutParams localLayoutParams) {
		// styleString must not be null, because equals is called on it.
		if(styleString.equals("iconclose")){
			
			ImageButton btn_colse = new ImageButton(mContext);
			btn_colse.setLayoutParams(localLayoutParams);    
			
			btn_colse.setImageResource(R.drawable.close);  
			btn_colse.setBackgroundColor(Color.TRANSPARENT);
			btn_colse.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dealBack();
				}
			});
			
			// The button is not added to any layout here; it is handed on through the inherited
			// secondleftButton field.
			secondleftButton = btn_colse;
		}else {
			super.createSecondLeftBtn(styleString, btnName, localLayoutParams);
		}
		
	}
	
	@Override
	public void onGoBack() {
		// A no-op, so the base class's go-back handling is skipped.
		return;
	}
	
	
	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, String url,
			boolean forceCreate) {
		// Only URLs with this prefix are handled here; every other URL goes to the base class.
		if (url.startsWith("ralsario://uploadImage/achieveFuncational")) {
			int watermark = 0;
			int quality = 0;
			// watermark and quality stay 0 when their parameters are missing; a value that is not
			// a number makes Integer.parseInt throw NumberFormatException.
			if(!TextUtils.isEmpty(DjUrlUitl.getUrlParam(url, "watermark"))){
				watermark = Integer.parseInt(DjUrlUitl.getUrlParam(url, "watermark"));
			}
			// The loader is set up only when quality is given; otherwise the singleton keeps its
			// earlier settings. Example: quality=80 with no imgcount sets the limit to 3, and
			// clip=1 then lowers it to 1 and turns cropping on.
			if(!TextUtils.isEmpty(DjUrlUitl.getUrlParam(url, "quality"))){
				quality = Integer.parseInt(DjUrlUitl.getUrlParam(url, "quality"));
				if(!TextUtils.isEmpty(DjUrlUitl.getUrlParam(url, "imgcount"))){
					int maxnum = Integer.parseInt(DjUrlUitl.getUrlParam(url, "imgcount"));
					DjImageLoaderManager.getInstance(mContext).setMaxCount(maxnum).setQuality(quality);
				}else{
					DjImageLoaderManager.getInstance(mContext).setMaxCount(3).setQuality(quality);
				}
				if(!TextUtils.isEmpty(DjUrlUitl.getUrlParam(url, "clip"))){
					int clip = Integer.parseInt(DjUrlUitl.getUrlParam(url, "clip"));
					if(clip == 1){
						DjImageLoaderManager.getInstance(mContext).setMaxCount(1).setCrop(true).setQuality(quality);
					} 
				}
			}
			
			// The final quality and watermark go straight to the upload, whether or not the loader
			// was set up above.
			EvaluateImageManager.chooseImages(mContext, webView, quality, watermark,new EvaluateImageManager.webLoadCallback() {
				
				@Override
				public void onUploadResult(String json) {
					try {
						// The JSON is placed inside a single-quoted JavaScript string; after a
						// failed upload it is empty, giving uploadImageCallBack('').
						String load_url = "javascript:uploadImageCallBack('"+json+"')";
						 webView.loadUrl(load_url);
						 // The loader's upload state is closed only after the page has the result;
						 // any exception here is swallowed.
						 DjImageLoaderManager.getInstance(mContext).finishUpload();
					} catch (Exception e) {
					}
				}
			});
			// Returning true stops the web view from trying to navigate to the custom-scheme URL.
			return true;
		}
		
		return super.shouldOverrideUrlLoading(view, url, forceCreate);
	}

	@Override
	public Boolean CD58UtilsPlugin_utilCall(final CD58BasePlugin plugin,final JSONArray jsonArray,
			final CallbackContext callbackContext) {
		// Two entries are needed: the command name at index 0 and its payload at index 1.
		if(jsonArray.length()<2){
			plugin.errorParams(callbackContext);
			return true;
		}
		// The work runs later on the web view's thread and the method returns true at once; the
		// result reaches the script later through callbackContext.
		webView.post(new Runnable() {
			
			@Override
			public void run() {
				String cmdString = jsonArray.optString(0);
				if(StringUtils.isEmpty(cmdString)){
					plugin.errorParams(callbackContext);
				}else {
					if (cmdString.equals("sharefunction")){
						if(!isshareing ){
							isshareing = true;
							Object object = jsonArray.opt(1);
							// The payload must be a JSON object, which is passed to the share
							// dialog as a string.
							if(object instanceof JSONObject){
								JSONObject data = (JSONObject)object;
								ShareLib.showShareDialog(mContext, data.toString(), new ShareCallBack() {
									
									@Override
									public void onSuccess(String aSettingString) {
										isshareing = false;
										// An empty success string clears the flag but sends
										// nothing back to the script.
										if(!TextUtils.isEmpty(aSettingString)){
											try {
												plugin.success(callbackContext, new JSONObject(aSettingString));
											} catch (JSONException e) {
												e.printStackTrace();
											}
											
										}
									}
									
									@Override
									public void onFailed(String msgString) {
										isshareing = false;
										if(!TextUtils.isEmpty(msgString)){
											plugin.errorWithMSG(callbackContext, msgString, null);									
										}
									}
								}, new ShareLibListener() {
									
									@Override
									public void showToast(Context context, String toastString) {
										if(context != null && !TextUtils.isEmpty(toastString)){
											ToastUtil.showToast(toastString);
										}
									}
									
									@Override
									public void onWriteLog(Context arg0, String arg1, String arg2) {
										
									}
								});
							}else {
								plugin.errorParams(callbackContext);
							}
							
						}
					}else {
						// Any command other than sharefunction is answered with errorNotSupport.
						plugin.errorNotSupport(callbackContext);
					}
				}
			}
		});
		
		return true;
	}
	
}
