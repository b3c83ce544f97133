/*
 * A second web-view manager with the same loading overlay, close button, user agent and share
 * command as CodovaWebManager, but without the upload URL hook or the click and back overrides. It
 * can also navigate back by stacking a fresh CDWebView over the current one. resume does this for
 * the inherited web_url when the inherited isbackload flag is set, and then clears the flag so it
 * happens only once per request. The inherited webView field always points at the top view, and
 * the view it replaced is kept in the naviBackWebview fields.
 */
package com.ralsario.xueyi.manager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import lib.wuba.im.utils.StringUtils;
import com.veldetra.plugins.CD58BasePlugin;
import com.veldetra.webmanager.CDWebViewManager;
import com.veldetra.webview.CDWebView;
import com.ralsario.sharelib.ShareCallBack;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.sharelib.listener.ShareLibListener;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.RequestLoadingWeb;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourserCodovaWebManager extends CDWebViewManager {

	/**
	 * Boxed, but it starts as false, so unboxing it in the share code cannot hit a null.
	 */
	Boolean isshareing= false;
	Context context;
	private RequestLoadingWeb loadingWeb;

	public CourserCodovaWebManager(Context context) {
		super(context);
		this.context=context;
	}
	
	@Override
	protected void findView() {
		super.findView();
		// Needs the inherited view from super.findView, so it must come after that call.
		loadingWeb = new RequestLoadingWeb(view);
		loadingWeb.setOnStatusClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OnStatusClick(null);
			}
		});
		loadingWeb.hide();
		doCreateSecontleftBtn("iconclose", null);
		String userAgentString = webView.getSettings().getUserAgentString();
		// Example: with version 2.1 this appends " dj_shangjia/ 2.1".
		userAgentString += " dj_shangjia/"+" "+ AndroidUtil.getVersionName(context);;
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
	public void createSecondLeftBtn(String styleString, String btnName,
			android.widget.RelativeLayout.LayoutParams localLayoutParams) {
		if(styleString.equals("iconclose")){
			// With no context, no button is made and secondleftButton keeps whatever it held
			// before.
			if(mContext!=null){
				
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
				
				secondleftButton = btn_colse;
			}
		}else {
			super.createSecondLeftBtn(styleString, btnName, localLayoutParams);
		}
		
	}
	
	@Override
	public Boolean CD58UtilsPlugin_utilCall(final CD58BasePlugin plugin,
			final JSONArray jsonArray, final CallbackContext callbackContext) {
		// The command name and its payload must both be present, or the call fails at once.
		if(jsonArray.length()<2){
			plugin.errorParams(callbackContext);
			return true;
		}
		// Runs on the web view's thread; the return value only means the call was accepted.
		webView.post(new Runnable() {
			
			@Override
			public void run() {
				String cmdString = jsonArray.optString(0);
				if(StringUtils.isEmpty(cmdString)){
					plugin.errorParams(callbackContext);
				}else {
					if (cmdString.equals("sharefunction")){
						// A request that comes while a dialog is open is dropped with no callback.
						if(!isshareing ){
							isshareing = true;
							Object object = jsonArray.opt(1);
							if(object instanceof JSONObject){
								JSONObject data = (JSONObject)object;
								ShareLib.showShareDialog(mContext, data.toString(), new ShareCallBack() {
									
									@Override
									public void onSuccess(String aSettingString) {
										isshareing = false;
										// An empty success string sends nothing back to the
										// script.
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
						// Only sharefunction is supported.
						plugin.errorNotSupport(callbackContext);
					}
				}
			}
		});
		
		return true;
	}
	
	public void CD58RouterPluginBackNavigateToWebView(final String string) {
		// Posted so that the view changes happen on the web view's thread; an empty URL leaves
		// everything as it was.
		webView.post(new Runnable() {
			@Override
			public void run() {
				if(StringUtils.isEmpty(string)) return;
				// load the url in a new web view on top, keeping the old one for going back
				CDWebView backWB = new CDWebView(mContext);
				// The new view uses this manager as its plugin interface, the same as the view it
				// covers.
				backWB.setBasepluginsInterface(CourserCodovaWebManager.this);
				CDWebView oldwebView = webView;
				ViewGroup viewGroup = (ViewGroup)webView.getParent();
				// addView with no index adds the new view after its siblings, so it is drawn over
				// the old one.
				viewGroup.addView(backWB);
				// webView is switched before naviBackInitWithurl runs, so any use of webView
				// inside it sees the new view.
				webView = backWB;
				naviBackInitWithurl(string);
				// The covered view and its parent are kept so the earlier page can be returned to.
				naviBackWebview_oldwebView = oldwebView;
				naviBackWebview_viewGroup = viewGroup;
			}
		});
	}

	
	@Override
	public void resume() {
		super.resume();
		// isbackload and web_url come from the base class; clearing the flag stops the next resume
		// from stacking another view.
		if(isbackload){
			CD58RouterPluginBackNavigateToWebView(web_url);
			isbackload = false;
		}
	};
	
	@Override
	public void recycle() {
		super.recycle();
	};
	
	
}
