/*
 * A Cordova SystemWebView that adds a thin loading bar, runs plugins listed in R.xml.cordovaconfig
 * and tags page loads with a cdvsupport cookie. Construction runs initView, which adds the bar,
 * then initImpl for Cordova setup, then initControl for WebSettings. startLoading ramps the bar to
 * 80 on a timer. setProgressbarSize finishes it to 100 and asks uiHandler to hide it on the
 * handler's thread. Native events reach the page as javascript: URLs that fire cordova document
 * events, posted to the view's thread. destroy needs two calls: the first releases Cordova state,
 * the second reaches the platform destroy.
 */
package com.veldetra.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.RenderPriority;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.veldetra.plugins.CD58BasePlugin;
import com.veldetra.plugins.CD58BasePluginInterface;
import com.ralsario.djwebshellcomponent.R;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONObject;

public class CDWebView extends SystemWebView {

	/**
	 * Set to null by the first destroy call.
	 */
	private Context context;
	public SystemWebViewEngine systemEngine;

	private ConfigXmlParser configParser = new ConfigXmlParser();
	public ProgressBar progressBar;
	/**
	 * Shared by startLoading, setProgressbarSize, UIHandler and destroy. Each cancels the previous
	 * timer first, so at most one runs at a time.
	 */
	Timer progressTimer;
	/**
	 * Created with no looper argument, so it handles messages on the thread that constructed the
	 * view. That lets timer threads hide the bar there.
	 */
	CDWebView.UIHandler uiHandler;

	/**
	 * A weak reference, so the view does not keep the plugin interface alive. Cordova gets the
	 * reference object itself, not its target.
	 */
	WeakReference<CD58BasePluginInterface> basePluginRef;

	public void setBasepluginsInterface(CD58BasePluginInterface b){
		basePluginRef = new WeakReference<CD58BasePluginInterface>(b);

	}

	class UIHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// The timer task keeps sending messages every 10 ms until this cancel stops it.
			if (progressTimer != null) {
				progressTimer.cancel();
				progressTimer = null;
			}
			progressBar.setVisibility(View.GONE);
		}

	};

	public CDWebView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public CDWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public static int fromDipToPx(Context context, int dip) {
		// Integer math truncates: at 240 dpi, 2 dip gives 240*2/160 = 3 px.
		return context.getResources().getDisplayMetrics().densityDpi * dip
				/ DisplayMetrics.DENSITY_DEFAULT;
	}

	private void initView() {
		// Set here so destroy's first call starts the release step.
		destroyed = false;
		uiHandler = new UIHandler();

		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);

		// The bar spans the full width and is 2 dp high at (0,0). onScrollChanged moves it with
		// the scroll.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT,
				fromDipToPx(context, 2), 0, 0));

		Drawable bgDrawable = context.getResources().getDrawable(R.drawable.webshell_cordovawebloading);
		progressBar.setProgressDrawable(bgDrawable);

		addView(progressBar);
		initImpl();
		initControl();
	}

	protected CordovaInterfaceImpl cordovaInterface;
	private CordovaWebViewImpl cordovaWebView;

	void initImpl() {
		// The context must be an Activity, or this cast throws.
		cordovaInterface = new CordovaInterfaceImpl((Activity)context){
			@Override
			public Object onMessage(String id, Object data) {
				Log.d("CDWebView", "xzm on webshell_message===>>>" + id);

				if (id.startsWith("58://")) {
					Toast.makeText(getActivity().getApplicationContext(),id,Toast.LENGTH_SHORT).show();
					return null;
				}
				if (id.startsWith("findpluginsInterface")) {
					// Plugins look up the native interface by this id prefix.
					return basePluginRef;
				}
				return null;
			}
		};

		String userAgent = getSettings().getUserAgentString() + " 58app cdvsupport ";
		getSettings().setUserAgentString(userAgent);

		systemEngine = new SystemWebViewEngine(this);
		Log.d("CDWebView", "xzm step A");

		cordovaWebView = new CordovaWebViewImpl(systemEngine);
		configParser.parse(((Activity) context).getResources().getXml(
				R.xml.cordovaconfig));
		// Plugin entries and preferences exist only after the parse above. onCordovaInit then
		// receives the plugin manager created by init.
		cordovaWebView.init(cordovaInterface, configParser.getPluginEntries(),
				configParser.getPreferences());

		cordovaInterface.onCordovaInit(cordovaWebView.getPluginManager());
	}

	@SuppressLint("AddJavascriptInterface")
	private void initControl() {

		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setRenderPriority(RenderPriority.HIGH);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setBlockNetworkImage(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);

		// Mode 0 is a private app directory. It serves as both the geolocation and database path.
		String appCachePath = context.getApplicationContext()
				.getDir("database", 0).getPath();

		settings.setGeolocationEnabled(true);
		settings.setGeolocationDatabasePath(appCachePath);
		settings.setDatabasePath(appCachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// 8 MiB, that is 8,388,608 bytes.
		settings.setAppCacheMaxSize(1024 * 1024 * 8);
		settings.setAppCachePath(context.getApplicationContext()
				.getDir("cache", 0).getPath());

		// Page loads ignore the HTTP cache and always go to the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

	}

	public void setProgressbarSize() {
		// Any ramp still running from startLoading is stopped before finishing.
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		// Both branches ramp 1 step per 10 ms to 100, for example about 200 ms from 80. Above 80,
		// the timer is only cancelled and the bar stays visible.
		if (progressBar.getProgress() == 80) {
			progressTimer = new Timer();
			progressTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (progressBar.getProgress() < 100) {
						progressBar.setProgress(progressBar.getProgress()
								+ 1);
						return;
					} else {
						uiHandler.sendEmptyMessage(0);
					}
				}
			}, 0, 10);
		} else if (progressBar.getProgress() < 80) {
			progressTimer = new Timer();
			progressTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (progressBar.getProgress() < 100) {
						progressBar.setProgress(progressBar.getProgress()
								+ 1);
						return;
					} else {
						uiHandler.sendEmptyMessage(0);
					}
				}
			}, 0, 10);
		}
	}

	public void startLoading() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		progressBar.setVisibility(View.VISIBLE);
		// The bar restarts at 1 and climbs to 80 in 79 ticks, about 790 ms.
		progressBar.setProgress(1);
		progressTimer = new Timer();
		progressTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (progressBar.getProgress() < 80) {
					progressBar.setProgress(progressBar.getProgress()
							+ 1);
				} else {
					// At 80 the task idles, but the timer keeps running until setProgressbarSize
					// or destroy cancels it.
					return;
				}
			}
		}, 0, 10);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// Copying the scroll offsets into the bar's position keeps it pinned to the top of the
		// visible area.
		AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
				.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public void showProgress(boolean isShow) {
		progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	public void recycle() {
		Log.d("CDWebView","xzm on recycle");

	}

	/**
	 * Boxed Boolean, read by destroy to pick between release and the platform destroy.
	 */
	private Boolean destroyed;

	@Override
	public void destroy() {
		// The first call only releases the timer, context, plugin reference, Cordova objects and
		// clients. A second call is needed to run super.destroy.
		if (!destroyed) {
			destroyed = true;
			if (progressTimer != null) {
				progressTimer.cancel();
				progressTimer = null;
			}
			context = null;
			basePluginRef = null;
			cordovaWebView.handleDestroy();
			setWebViewClient(null);
			setWebChromeClient(null);
			systemEngine = null;
			cordovaWebView = null;
			cordovaInterface = null;

		} else {
			super.destroy();
		}
	}

	@Override
	public String getUrl() {
		return super.getUrl();
	}

	public void sendRightBtnMessage(final JSONObject data){
		// Posting runs the load on the view's thread, whatever thread calls this.
		this.post(new Runnable() {
			@Override
			public void run() {
				if (data == null) {
					loadUrl("javascript:cordova.fireDocumentEvent('onrightbuttonclick');");
				}
				else
				{
					// The JSON text is inlined as the event data. For {"a":1} this yields
					// fireDocumentEvent('onrightbuttonclick',{"a":1},true).
					String url = "javascript:cordova.fireDocumentEvent('onrightbuttonclick'," + data.toString()+",true);";
					loadUrl(url);
				}

			}
		});


	}

	public void sendSecondLeftBtnMessage(){
		this.post(new Runnable() {
			@Override
			public void run() {
				String url = "javascript:cordova.fireDocumentEvent('onsecondleftbuttonclick');";
				loadUrl(url);
			}
		});
	}

	public void sendGoBackBtnMessage(){
		this.post(new Runnable() {
			@Override
			public void run() {
				String url = "javascript:cordova.fireDocumentEvent('onbackbuttonclick');";
				loadUrl(url);
			}
		});
	}

	public void refresh(){
		this.post(new Runnable() {
			@Override
			public void run() {
				// refreshData is static and shared. It is sent once and then cleared, so the next
				// refresh fires a bare event.
				if (CD58BasePlugin.refreshData != null)
				{
					String url = "javascript:cordova.fireDocumentEvent('refresh'," +CD58BasePlugin.refreshData.toString()+",true);";
					loadUrl(url);
					CD58BasePlugin.refreshData = null;
				}
				else{
					String url = "javascript:cordova.fireDocumentEvent('refresh');";
					loadUrl(url);
				}
			}
		});
	}

	//用cookie 来管理身份验证的列表
	public void setup58cookie(String domainName, Map<String, String> cookies) {

		// A null map does nothing, not even the cdvsupport cookie.
		if (cookies != null) {
			try {
				CookieSyncManager.createInstance(context);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				URL urlp = null;
				urlp = new URL(domainName);
				String strUrl = urlp.getHost();
				Set<String> s_keys = cookies.keySet();
				for (String key : s_keys) {

					// Each cookie is set on the URL's host with a URL-encoded value, so "a b" is
					// stored as a+b.
					cookieManager.setCookie(strUrl, key + "="
							+ URLEncoder.encode(cookies.get(key), "UTF-8")
							+ ";path=/");

				}
				cookieManager.setCookie(strUrl, "cdvsupport="
						+ "58app" + ";path=/");

				// Any exception, such as one from a malformed URL, is swallowed. Cookies set
				// before it remain.
				CookieSyncManager.getInstance().sync();
			} catch (Exception e) {

			}
		}

	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {

		Log.d("CDWebView", "xzmloadUrl urlhere ==>>> " + url);

		try {

			// Failures here, including a malformed URL, are ignored so the load still proceeds.
			if (!url.startsWith("javascript:")) {

				CookieSyncManager.createInstance(context);
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				String strUrl = new URL(url).getHost();

				cookieManager.setCookie(strUrl, "cdvsupport="
						+ "58app" + ";path=/");

				CookieSyncManager.getInstance().sync();
			}

		} catch (Exception e) {

		}

		super.loadUrl(url, additionalHttpHeaders);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Key code 4 is the Back key. Returning false without calling super keeps the web view
		// from handling it and reports it as unhandled.
		if (event.getKeyCode() == 4) {
			return false;
		}
		return super.dispatchKeyEvent(event);
	}
}
