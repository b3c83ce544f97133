/*
 * Runs one web page screen inside a Cordova-based web view and the title bar above it, and answers
 * the page's plugin calls. Callers set the root view with setView, may pass settings with
 * initSettings, and then call initCDWebViewManager. That call binds the views, reads the URL and
 * title from the bundle, installs the web view and chrome clients and the JS interfaces, builds
 * the JS load helper and loads the URL. Page callbacks, title bar taps and plugin handlers share
 * the back-intercept flag, the second left button and the right-button fields. Each page start
 * resets these shared fields.
 */
package com.veldetra.webmanager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veldetra.Util.PreferenceUtil;
import lib.wuba.im.utils.StringUtils;
import com.veldetra.Util.WebBundleBean;
import com.veldetra.WebChromeClients.CDSysWebViewClient;
import com.veldetra.WebChromeClients.CDWebChromeClient;
import com.veldetra.WebChromeClients.CDWebClientInterface;
import com.veldetra.plugins.CD58BasePlugin;
import com.veldetra.plugins.CD58BasePluginInterface;
import com.veldetra.webview.CDWebView;
import com.ralsario.djwebshellcomponent.R;

import java.lang.reflect.Constructor;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the title bar and as the callback target of the clients it
 * installs. findView also registers it with the web view as the plugin interface.
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class CDWebViewManager implements OnClickListener, CDWebClientInterface, CD58BasePluginInterface {

    private static final String LOG_TAG = "CDWebViewManager";


    // Used to start activities, build buttons and read or write preferences. recycle sets it to
    // null, and dealBack casts it to Activity, so it must be the hosting activity.
    public Context mContext;
    protected ImageView manicure_search;
    protected LinearLayout layout_share;
    protected ImageView btnShare;
    public CDWebView webView;
    protected LinearLayout layout_back;
    // Trimmed in initData and replaced by naviBackInitWithurl. back() takes the webback path
    // whenever this is non-null.
    protected String web_url;
    // When empty, titles reported by the page are shown; otherwise this fixed title stays.
    protected String title;
    // Only "1" and "2" change the title bar's look in initTitle.
    protected String style;
    protected int type;

    protected TextView mTitleTextView;
    // Root layout that holds every view looked up here. It must be set before initCDWebViewManager
    // or hideTitle.
    protected View view;
	// When set, webback hands the back action to it instead of finishing the activity.
	protected backCallBack backCallBack;

    protected View titleView;
    protected ImageButton mTitleLeftImageBtn;
    protected Button mTitleRightWebBtn;
	protected rightTitleClickListener rightTitleClickListener;
	protected rightTitleSetListener rightTitleSetListener;
    protected HashMap<String, Object> nativeDataIntent;

    protected Bundle intentParam;
    protected WebBundleBean webBundleBean;

    // Right-button state filled by page requests. resetRightButtons_op clears the dictionaries and
    // removes the views from the rlLeft layout.
    protected JSONObject rightbutton_end_dic = null;
    protected JSONObject rightbutton_second_end_dic = null;
    protected View rightbutton_end_btn = null;
    protected View rightbutton_second_end_btn = null;

    protected View fakeView = null;
    protected ViewGroup fakeViewGroup = null;
    // Set by the setBackButtonIntercept plugin call and cleared on every page start. While it is
    // true, back() forwards the tap to the page.
    protected Boolean backButtonInterrupt;

    // At most one extra button is kept next to the back button. It is removed on each page start.
    protected View secondleftButton;

    public CDWebView naviBackWebview_oldwebView;
    public ViewGroup naviBackWebview_viewGroup;

    // Set on the first tap of a back view. doCreateSecontleftBtn shows the second left button only
    // once this is true.
    public boolean isShowCloseBtn = false;
    public boolean isbackload = false;
    
    // Every URL load and page JS call goes through this helper. It exists only after
    // initCDWebViewManager, so loadUrl cannot be used earlier.
    protected CDJsloadHelper jsloadHelper;
    // Optional. Its firstClass, secondClass and thirdClass replace the default helper and clients,
    // and its classMap maps JS names to interface classes.
    protected CDWebManSettings settings = null;
    
    public CDWebViewManager(Context mContext) {
		super();
		this.mContext = mContext;
	}
    // Empty here. onReceivedError passes it a JSON object with status, retry and two message
    // fields.
    public void ShowStatus(JSONObject object){
    	
    }
    
    public void HideStatus(){
    	
    }
    
    // The reload is posted to the web view's queue, so it runs after the current callback returns.
    public void OnStatusClick(JSONObject object){
    	HideStatus();
    	webView.post(new Runnable(){;
		public void run() {
	    	webView.reload();

		}});
    }
    
    public void register(){
    	
    }

    public void unregister(){
    	
    }
    
	public rightTitleSetListener getRightTitleSetListener() {
		return rightTitleSetListener;
	}

	public void setRightTitleSetListener(
			rightTitleSetListener rightTitleSetListener) {
		this.rightTitleSetListener = rightTitleSetListener;
	}

	public rightTitleClickListener getRightTitleClickListener() {
		return rightTitleClickListener;
	}

	public void setRightTitleClickListener(
			rightTitleClickListener rightTitleClickListener) {
		this.rightTitleClickListener = rightTitleClickListener;
	}
	public void setNativeDataIntent(HashMap<String, Object> nativeDataIntent) {
		this.nativeDataIntent = nativeDataIntent;
	}
	public void setBackCallBack(backCallBack backCallBack) {
		this.backCallBack = backCallBack;
	}
	public void setView(View view) {
		this.view = view;
	}
	// Hides both the web title layout and the price title layout in the root view.
	public void hideTitle(){
		View vvm = view.findViewById(R.id.web_title_layout);
		vvm.setVisibility(View.GONE);	
		view.findViewById(R.id.layout_price_title).setVisibility(View.GONE);
	}
	public void setWebBundleBean(WebBundleBean webBundleBean) {
		this.webBundleBean = webBundleBean;
	}
	public void initSettings(CDWebManSettings setting) {
		this.settings = setting;
	}
    // The order matters. findView binds webView, which initEvent and the helper need, and initData
    // sets web_url and title, which initTitle and loadUrl read. The bundle must hold a
    // WebBundleBean under "webkey"; otherwise web_url stays null when it is loaded.
    public void initCDWebViewManager(Bundle result) {
		this.intentParam = result;
        this.findView();
        this.initData();
        this.initEvent();
        this.initTitle();
        this.jsloadHelper = this.createJSloadHelper();
        this.loadUrl(this.web_url);
    }
    // Uses reflection to call the constructor of clazz that takes one jclazz argument, passing
    // jcobj. Returns null when clazz is null or when the lookup or construction throws; the stack
    // trace is printed in that case.
    public Object getNewObjectInstance(Class clazz,Class jclazz, Object jcobj){
    	Object obj = null;
    	if(clazz != null){
    		try {
    			Constructor constructor = clazz.getDeclaredConstructor(jclazz);
    			if(constructor != null){
    				 obj= constructor.newInstance(jcobj);
    			}
    		} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return obj;
    }
    // A settings.firstClass must declare a constructor taking CDWebView and extend CDJsloadHelper.
    // If reflective creation fails, the helper is null.
    public CDJsloadHelper createJSloadHelper(){
		CDJsloadHelper jj = null;
		if((settings != null) && (settings.firstClass != null)){
			jj = (CDJsloadHelper)this.getNewObjectInstance( settings.firstClass,CDWebView.class, this.webView);
		}else{
			jj = new CDJsloadHelper(this.webView);
		}
    	return jj;
    }
    @SuppressLint("NewApi")
    protected void findView() {

        backButtonInterrupt = false;
        secondleftButton = null;
        webView = (CDWebView) view.findViewById(R.id.webview);
        webView.setBasepluginsInterface(this);
        manicure_search = (ImageView) view.findViewById(R.id.manicure_search);
        manicure_search.setOnClickListener(this);

        titleView = view.findViewById(R.id.web_title_layout);
        mTitleLeftImageBtn = (ImageButton) view
                .findViewById(R.id.title_left_image_btn);
        mTitleLeftImageBtn.setOnClickListener(this);
        mTitleTextView = (TextView) view
                .findViewById(R.id.title_text);
        mTitleRightWebBtn = (Button) view
                .findViewById(R.id.btn_right_tip_web);
        mTitleRightWebBtn.setOnClickListener(this);
        layout_share = (LinearLayout) view.findViewById(R.id.layout_share);
        layout_share.setOnClickListener(this);
        layout_back = (LinearLayout) view.findViewById(R.id.layout_back);
        layout_back.setOnClickListener(this);
        btnShare = (ImageView) view.findViewById(R.id.btn_share_right);
        btnShare.setOnClickListener(this);



    }
	@Override
	public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        this.webView.startLoading();
        this
                .resetCordovaOption();

	}
	@Override
	public void onPageFinished(WebView webView, String s) {
        this.loadFinish();
        this.webView.setProgressbarSize();
	}
	@Override
	public void onReceivedError(WebView webView, int i, String s,
			final String failingUrl) {
		boolean isNetError = false;
		// The error page is shown for web and file urls and for a missing url
		if (failingUrl == null || failingUrl.length() <= 0
				|| failingUrl.startsWith("http://")
				|| failingUrl.startsWith("https://")
				|| failingUrl.startsWith("file://")) {
			isNetError = true;
		} else {
			isNetError = false;
		}
		if(isNetError){
	        JSONObject st = null;
	    	try{
	    		st = new JSONObject();
	    		st.put("status", "error");
	    		st.put("retry", true);
	    		st.put("topmsg", "数据加载失败");
	    		st.put("bottommsg", "请检查您的手机是否联网,点击按钮重新加载");
	    	}catch(JSONException e){
	    		
	    	}
	    	ShowStatus(st);
	        mTitleTextView.setText("加载中");
		}
	}
	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String s,
			boolean overrideUrlLoading) {
		// The boolean returned by overUrl is the one that goes back to the web view client.
		return this.overUrl(s, overrideUrlLoading);
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (consoleMessage != null && consoleMessage.message() != null) {
			if (consoleMessage.message().contains(
					"Uncaught ReferenceError: backButtonClicked"))
				this.webback();
			else if (consoleMessage.message().contains(
					"Uncaught ReferenceError: titleForRightButton")) {
				this.mTitleRightWebBtn.setVisibility(View.GONE);
			}
		}
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		// Titles from the page apply only when no fixed title came from the bundle.
		if(StringUtils.isEmpty(this.title)){
	        mTitleTextView.setText(title);
		}
	}
    // Prefers a constructor taking CDWebViewManager and passes this to it. Falls back to the
    // no-argument constructor, and returns null if both fail or clazz is null.
    public Object getNewInstance(Class clazz){
    	Object obj = null;
    	if(clazz != null){
    		try {
				Constructor constructor = null;
				try {
					constructor = clazz.getDeclaredConstructor(CDWebViewManager.class);
				} catch (NoSuchMethodException e) {
					// fall back to the no-argument constructor below
				}
				if(constructor != null){
					 obj= constructor.newInstance(this);
				}else{
					Constructor defaultConstructor = clazz.getDeclaredConstructor();
					if(defaultConstructor != null){
						 obj= defaultConstructor.newInstance();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	return obj;
    }
	public CDSysWebViewClient createCDSysWebViewClient(SystemWebViewEngine webViewEngine){
		CDSysWebViewClient cdw = null;
		// A settings.secondClass needs a constructor taking SystemWebViewEngine and must extend
		// CDSysWebViewClient.
		if((settings != null) && (settings.secondClass != null)){
			cdw = (CDSysWebViewClient)this.getNewObjectInstance( settings.secondClass,SystemWebViewEngine.class, webViewEngine);
		}else{
			cdw = new CDSysWebViewClient(webViewEngine);
		}
    	return cdw;
	}
	public CDWebChromeClient createCDWebChromeClient(SystemWebViewEngine webViewEngine){
		CDWebChromeClient cdw = null;
		// A settings.thirdClass needs a constructor taking SystemWebViewEngine and must extend
		// CDWebChromeClient.
		if((settings != null) && (settings.thirdClass != null)){
			cdw = (CDWebChromeClient)this.getNewObjectInstance( settings.thirdClass,SystemWebViewEngine.class, webViewEngine);
		}else{
			cdw = new CDWebChromeClient(webViewEngine);
		}
    	return cdw;
	}
    
    // Also runs again from naviBackInitWithurl, so the clients and JS interfaces are installed
    // once more for each in-page navigation.
    protected void initEvent() {
        webView.setDownloadListener(new DownloadListener() {
			
			public void onDownloadStart(String url, String userAgent, String contentDisposition,
						String mimetype, long contentLength) {
				try{
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), "image/*");
				mContext.startActivity(intent);
				}catch(Exception e){
					
				}
			}

		});
        // Both clients receive this manager as their callback target before they are attached, so
        // page events reach onPageStarted and the other callbacks.
        CDSysWebViewClient cdweb = this.createCDSysWebViewClient(webView.systemEngine);
        cdweb.setWebClientInterface(this);
        CDWebChromeClient cdwc = this.createCDWebChromeClient(webView.systemEngine);
        cdwc.setCDWebClientInterface(this);
        this.webView.setWebViewClient(cdweb);
        this.webView.setWebChromeClient(cdwc);

        
        // Each key becomes the JS name of its interface. A class whose instance is not a
        // CDBaseJavascriptInterface fails the cast, and a null instance is skipped.
        if((this.settings != null) && (this.settings.classMap != null)){
        	Iterator it = this.settings.classMap.keySet().iterator();
        	while(it.hasNext()){
        		String k = (String)it.next();
         	   Object dmj = this.getNewInstance(this.settings.classMap.get(k));
         	   if(dmj != null){
         		   this.webView.addJavascriptInterface((CDBaseJavascriptInterface)dmj, k);
         	   }
        	}
        }
        try {
            // Runs only on API levels 11 through 15. There the named bridge interface is removed
            // from the web view.
            if ((android.os.Build.VERSION.SDK_INT < 16)
                    && android.os.Build.VERSION.SDK_INT > 10) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
            }
        } catch (Exception e) {

        }

    }


    // With no fixed title, a placeholder is shown until onReceivedTitle or setTitle replaces it.
    protected void initTitle() {
        if(StringUtils.isEmpty(this.title)){
            this.mTitleTextView.setText("加载中");
        }else{
            this.mTitleTextView.setText(this.title);
        }
        if ("1".equals(style)) {
            this.titleView.setBackgroundResource(R.color.color_e6454a);
            this.mTitleLeftImageBtn
                    .setImageResource(R.drawable.webshell_back_web);
            // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
            this.mTitleTextView.setTextColor(-1);
            view.findViewById(R.id.title_line).setVisibility(View.GONE);
        } else if ("2".equals(style)) {
            this.titleView.setBackgroundResource(R.drawable.webshell_jfbg);
            this.mTitleLeftImageBtn
                    .setImageResource(R.drawable.webshell_btn_mj_left_bg);
            this.mTitleTextView.setTextColor(-1);
            view.findViewById(R.id.title_line).setVisibility(View.GONE);
        }
    }

    protected void initData() {
        // If the bundle has no bean, every field keeps its previous value. A bean with a null URL
        // makes trim throw.
        this.webBundleBean = (WebBundleBean) intentParam
                .getSerializable("webkey");
        if (webBundleBean != null) {
            this.nativeDataIntent = webBundleBean.getNativeDataIntent();
            this.type = webBundleBean.getType();
            this.title = webBundleBean.getActivity_title();
            this.web_url = webBundleBean.getWeb_url();
            this.web_url =this.web_url.trim();
            this.style = webBundleBean.getStyle();
        }
    }

    // Drops the context and parameters first, then removes each classMap interface by name (API
    // above 10), clears the child views and destroys the web view. Exceptions are swallowed. After
    // this, any call that uses mContext or webView can fail.
    public void recycle() {
    	
        this.mContext  = null;
        this.intentParam = null;
    	try{
	        if (webView != null) {
	            if (android.os.Build.VERSION.SDK_INT > 10) {
	            	if((this.settings != null) && (this.settings.classMap != null)){
	                	Iterator it = this.settings.classMap.keySet().iterator();
	                	while(it.hasNext()){
	                		String k = (String)it.next();
	                		webView.removeJavascriptInterface(k);
	                	}
	            	}
	            }
	            webView.removeAllViews();
	            webView.destroy();
	        }
    	}catch(Exception e){
    		
    	}
    }

    // Lets the page's viewport meta tag set the layout width.
    public void setWideView() {
        this.webView.getSettings().setUseWideViewPort(true);
    }

    
    public void loadUrl(String url){
    	this.jsloadHelper.loadUrl(url);
    }
    // Without a callback, dealBack is posted to the web view's queue, which finishes the hosting
    // activity.
    public void webback(){
    	if(this.backCallBack != null){
    		this.backCallBack.onBack();
    	}else{
    		this.webView.post(new Runnable(){
    			public void run(){
    				CDWebViewManager.this.dealBack();
    			}
    		});
    	}
    }

    public void onGoBack(){
    	
    }
    
    // Three cases are checked in order. If the intercept flag is set, the page receives a go-back
    // message and nothing closes; otherwise a known web_url leads to webback; otherwise the page's
    // JS back handler is called. Example: after setBackButtonIntercept, each tap messages the page
    // until the next page start clears the flag.
    public void back() {
    	if(this.backButtonInterrupt){
    		this.webView.sendGoBackBtnMessage();
            return;
    	}
        if (this.web_url != null) {
        	this.webback();
            return;
        }
        this.jsloadHelper.webJsBackButtonClicked();
    }



    @Override
    public void onClick(View v) {
        if (this.manicure_search == v) {
            this.clickRightButton();
            return;
        } else if (this.layout_share == v) {
            this.clickRightButton();
            return;
        } else if (this.btnShare == v) {
            this.clickRightButton();
            return;
        } else if (this.mTitleRightWebBtn == v) {
            this.clickRightButton();
            return;
        } else if (this.mTitleLeftImageBtn == v) {
            this.isShowCloseBtn = true;
        	this.back();
            return;
        } else if (this.layout_back == v) {
            this.isShowCloseBtn = true;
        	this.back();
            return;
        }
    }

    public void clickRightButton() {
        this.jsloadHelper.webJsClickRightButton();
    }

    // Rounds to the nearest pixel. With density 2.0, 16dp gives 16*2+0.5 = 32.5, which truncates
    // to 32. A null context uses scale 1, so 16dp gives 16.
    public static int dip2px(Context context, float dp) {

        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dp * scale + 0.5f);
        } else {
            return (int) (1 * dp + 0.5f);
        }
    }



    protected void loadFinish() {
        jsloadHelper.webJsRightTitle();

        jsloadHelper.webJsCheckGps();
        jsloadHelper.webJsGetTitle();

    }

	protected boolean overUrl(String s, boolean overrideUrlLoading) {
			Log.d(LOG_TAG, "xzmoverthe url urlhere ==>>> " + s
					+ " result:" + overrideUrlLoading);
			if (!StringUtils.isBlank(s)) {
				if (s.startsWith("http://") || s.startsWith("https://")
						|| s.startsWith("file://")) {
					loadUrl(s);
				} else {
					overrideUrlLoading = false;
				}
			}
		return overrideUrlLoading;
	}

    public void finishSubActivity(Activity aya) {
					if (aya != null) {
						aya.finish();
					}
    }
    // Throws ClassCastException when mContext is not an Activity.
    public void dealBack(){
		finishSubActivity((Activity) mContext);
    }

    public void webJsDidAppear() {
    	jsloadHelper.webJsDidAppear();
    }

    // Reloads the view's state and then tells the page it is visible again.
    public void resume() {
        webView.refresh();
        jsloadHelper.webJsDidAppear();
    }

    // The flag is reset at once, while the button removals are posted to the UI queue.
    protected void resetCordovaOption(){
    	this.backButtonInterrupt = false;
    	resetSecondLeftButton();
        resetRightButtons();
    }
    protected void resetOldRightButton(){
        this.manicure_search.setVisibility(View.GONE);
        this.mTitleRightWebBtn.setVisibility(View.GONE);
        this.layout_share.setVisibility(View.GONE);
    }

    // Reuses the bound views and skips findView and initData, so the title and style from the
    // bundle stay. It resets page state, hides the static right views, replaces web_url,
    // reinstalls the clients, builds a new helper and loads the URL.
    public void naviBackInitWithurl(String url){
    	this.resetCordovaOption();
        this.resetOldRightButton();
        this.web_url = url;
        this.initEvent();
        this.initTitle();
        this.jsloadHelper = this.createJSloadHelper();
        this.loadUrl(this.web_url);
    }
    public Boolean CD58RouterPlugin_navigateToAPP(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        return false;
    }

    // Needs at least two arguments and takes the URL from index 1. Success is sent right away,
    // before the posted navigation runs.
    public Boolean CD58RouterPlugin_navigateToWebView(final CD58BasePlugin cd58,final JSONArray array,final CallbackContext callbackContext) {
        if(array.length() < 2){
            cd58.errorParams(callbackContext);
            return true;
        }else{
            webView.post(new Runnable() {
                @Override
                public void run() {
                    CDWebViewManager.this.naviBackInitWithurl(array.optString(1));
                }
            });
            cd58.success(callbackContext, null);
            return true;
        }
    }

    public Boolean CD58RouterPlugin_navigateBack(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        return false;
    }

    // Takes the URL from index 0. As with navigateToWebView, success is sent before the posted
    // navigation runs.
    public Boolean CD58RouterPlugin_backNavigateToWebView(final CD58BasePlugin cd58,final JSONArray array,CallbackContext callbackContext) {
        if(array.length() < 1){
            cd58.errorParams(callbackContext);
            return true;
        }else{
            webView.post(new Runnable() {
                @Override
                public void run() {
                    CDWebViewManager.this.naviBackInitWithurl(array.optString(0));
                }
            });
            cd58.success(callbackContext, null);
            return true;
        }
    }
    public Boolean CD58UtilsPlugin_utilCall(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        return false;
    }
    // Ignores the arguments and only clears the current right buttons. Success is sent from the UI
    // thread after they are cleared.
    public Boolean CD58UtilsPlugin_setRightButtons(final CD58BasePlugin cd58,final JSONArray array,final CallbackContext callbackContext){
        webView.post(new Runnable() {
            @Override
            public void run() {
                CDWebViewManager.this.resetRightButtons_op();
                cd58.success(callbackContext, null);
            }
        });
        return true;
    }
    // A null or JSON-null argument is ignored. Other values are URL-decoded, and malformed escapes
    // leave the text as given; for example, "Order%20List" shows as "Order List". Success is sent
    // before the posted update runs.
    public Boolean CD58UtilsPlugin_setTitle(CD58BasePlugin cd58,final JSONArray array,CallbackContext callbackContext) {
        if(array.length() < 1){
            cd58.errorParams(callbackContext);
            return true;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                Object title = array.opt(0);
                if (title != null && title != JSONObject.NULL) {
                    String text = title.toString();
                    try {
                        text = URLDecoder.decode(text);
                    } catch (IllegalArgumentException e) {
                        // show the title as given
                    }
                    CDWebViewManager.this.mTitleTextView.setText(text);
                }
            }
        });
        cd58.success(callbackContext, null);
        return true;
    }

    public Boolean CD58UtilsPlugin_setBackButtonIntercept(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        // Set directly rather than posted. It stays in effect until the next page start.
        this.backButtonInterrupt = true;
        cd58.success(callbackContext, null);
        return true;
    }
    
    protected void resetSecondLeftButton(){
        webView.post(new Runnable() {
            @Override
            public void run() {
                if(CDWebViewManager.this.secondleftButton != null){
                    ((ViewGroup)CDWebViewManager.this.view.findViewById(R.id.rlLeft)).removeView(CDWebViewManager.this.secondleftButton);
                    CDWebViewManager.this.secondleftButton = null;
                }
            }
        });
    }
    // Removes views, so it must run on the UI thread; callers other than setRightButtons reach it
    // through resetRightButtons, which posts it.
    protected void resetRightButtons_op(){
        if(this.rightbutton_end_btn != null){
            ((ViewGroup)this.view.findViewById(R.id.rlLeft)).removeView(this.rightbutton_end_btn);
            this.rightbutton_end_btn = null;
        }
        if(this.rightbutton_second_end_btn != null){
            ((ViewGroup)this.view.findViewById(R.id.rlLeft)).removeView(this.rightbutton_second_end_btn);
            this.rightbutton_second_end_btn = null;
        }
        this.rightbutton_end_dic = null;
        this.rightbutton_second_end_dic = null;
    }

    protected void resetRightButtons(){
        webView.post(new Runnable() {
            @Override
            public void run() {
                CDWebViewManager.this.resetRightButtons_op();
            }
        });
    }
    // Removes any existing button and builds a transparent one styled by webTextButtonStyle. An
    // invalid color keeps the style's text color, and a tap sends a message to the page. The
    // button is not added to any layout here.
    public void createSecondLeftBtn(String addtitle,String color,RelativeLayout.LayoutParams  btnlaparams){
		if(this.secondleftButton != null){
       	   ((ViewGroup)this.view.findViewById(R.id.rlLeft)).removeView(this.secondleftButton);
       	   this.secondleftButton = null;
		}
		if(this.secondleftButton == null){
           Button button = new Button(this.mContext);
		   button.setText(addtitle);
           button.setLayoutParams(btnlaparams);
           button.setTextAppearance(mContext, R.style.webTextButtonStyle);
           try {
               button.setTextColor(Color.parseColor(color));
           } catch (IllegalArgumentException e) {
               // keep the text color of the button style
           }
           button.setBackgroundColor(Color.TRANSPARENT);
           button.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               webView.sendSecondLeftBtnMessage();
           }
       });
           this.secondleftButton = button;
		}
    }
	
    // Places the button to the right of the back layout, centered vertically, and adds it to
    // rlLeft.
    public void doCreateSecontleftBtn(String addtitle,String color){
		 if(this.secondleftButton != null){
         	   ((ViewGroup)this.view.findViewById(R.id.rlLeft)).removeView(this.secondleftButton);
         	   this.secondleftButton = null;
		 }
		 RelativeLayout.LayoutParams  btnlaparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		 btnlaparams.addRule(RelativeLayout.RIGHT_OF, R.id.layout_back);
		 btnlaparams.setMargins(0, 0, 0, 0);
		 btnlaparams.addRule(RelativeLayout.CENTER_VERTICAL);
			 
		 this.createSecondLeftBtn(addtitle, color, btnlaparams);
		 if(this.secondleftButton != null){
		 ((ViewGroup)this.view.findViewById(R.id.rlLeft)).addView(this.secondleftButton);
		 }
		 // The button stays hidden until the user has tapped a back view at least once.
		 if(this.isShowCloseBtn){
			 this.secondleftButton.setVisibility(View.VISIBLE);
		 }else{
			 this.secondleftButton.setVisibility(View.GONE);
		 }
    }
    // Runs on the UI thread. A null or JSON-null argument removes the button, a JSONObject builds
    // one and other types are ignored. A missing "title" key keeps the default title and red
    // color. A missing or empty "color" key keeps the decoded title with red.
    public Boolean CD58UtilsPlugin_setSecondLeftButton(final CD58BasePlugin cd58,final JSONArray array,final CallbackContext callbackContext) {
        webView.post(new Runnable() {
			@Override
			public void run() {
				if(array.length() < 1){
	            	cd58.errorParams(callbackContext);
	                return ;
	            }else{
	            	Object title = array.opt(0);
	                if (title == null || title == JSONObject.NULL) {
	                	CDWebViewManager.this.resetSecondLeftButton();
		            }else if (title instanceof JSONObject){
		                JSONObject w = (JSONObject)title;
		                String str_s = "关闭";
		                String c = "#ff0000";
		            
				        try {
				        	str_s = w.getString("title");
							if(!StringUtils.isEmpty(str_s)){
								str_s = URLDecoder.decode(str_s);
							}
			            	String str_c = w.getString("color");
			            	if(StringUtils.isEmpty(str_c)){
			            		c = "#ff0000";
			            	}else{
			            		c = str_c;
			            	}
						} catch (JSONException e) {
							// keep the default color and the title read so far
						}
						CDWebViewManager.this.doCreateSecontleftBtn(str_s, c);
		            }
	            }
			}});
		return false;
	
    }

    public Boolean CD58LogPlugin_logEvent(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        return false;
    }

    // Prefix for the keys under which the cache plugin stores its values
    String pluginBeginKey(String key) {
        // Example: the key "token" is stored as "CD58CachePlugin_token".
        return "CD58CachePlugin_" + key;
    }

    // The key at index 0 must be non-empty. A missing or null value is stored as an empty string
    // and other values as their text. Example: ["user", {"id":1}] stores {"id":1} under
    // CD58CachePlugin_user.
    public Boolean CD58CachePlugin_saveData(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        if(array.length() < 1){
            cd58.errorParams(callbackContext);
            return true;
        }
        String key = array.optString(0);
        if(StringUtils.isEmpty(key)){
            cd58.errorParams(callbackContext);
            return true;
        }
        String saveKey = this.pluginBeginKey(key);
        Object value = array.opt(1);
        if(value == null || value == JSONObject.NULL){
            PreferenceUtil.writePreference(this.mContext, saveKey, "");
        }else if(value instanceof String){
            PreferenceUtil.writePreference(this.mContext, saveKey, (String)value);
        }else if(value instanceof JSONObject){
            PreferenceUtil.writePreference(this.mContext, saveKey, ((JSONObject)value).toString());
        }else{
            PreferenceUtil.writePreference(this.mContext, saveKey, value.toString());
        }
        cd58.success(callbackContext, null);
        return true;
    }

    // An empty stored value reports no data, so a value saved as null reads back as missing. Text
    // that parses as a JSON object is returned as an object and anything else as a string.
    // Example: "abc" is returned as a string, and a saved JSON array is also returned as its text.
    public Boolean CD58CachePlugin_getData(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        if(array.length() < 1){
            cd58.errorParams(callbackContext);
            return true;
        }
        String key = array.optString(0);
        if(StringUtils.isEmpty(key)){
            cd58.errorParams(callbackContext);
            return true;
        }
        String saveKey = this.pluginBeginKey(key);
        String value = PreferenceUtil.readPreference(this.mContext, saveKey);
        if(StringUtils.isEmpty(value)){
            cd58.errorNoData(callbackContext);
        }else if(value.length() == 0){
            cd58.errorNoData(callbackContext);
        }else{
            JSONObject obj = null;
            try {
                obj = new JSONObject(value);
            } catch (JSONException e) {
            }
            if(obj == null){
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, value));
            }else{
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, obj));
            }
        }
        return true;
    }

    public Boolean CD58LoaderPlugin_fetchData(CD58BasePlugin cd58,JSONArray array,CallbackContext callbackContext) {
        return false;
    }

	/**
	 * Told when the page asks to go back and the manager has intercepted it.
	 */
	public interface backCallBack {
	    /**
	     * Called synchronously from webback, not posted to the web view's queue.
	     */
	    void onBack();
	}

	/**
	 * Told when the page sets the title bar's right button.
	 */
	public interface rightTitleSetListener {
	}

	/**
	 * Told when the title bar's right button is tapped.
	 */
	public interface rightTitleClickListener {
	}
}
