/*
 * Fragment that shows a web page through an ActivityDetailWebManager. onCreateView inflates the
 * layout once and calls init, which builds the manager, by reflection from settings.fourthClass
 * when that is set. init then gives the manager the root view, settings, arguments and check
 * status. loadUrl, resume and back are passed on to the manager while it exists, and onDestroy
 * recycles it. setSettings and setmCheckStatus must run before the first onCreateView, because
 * init reads them only then.
 */
package com.ralsario.xueyi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.manager.ActivityDetailWebManager;

import java.lang.reflect.Constructor;

public class CDActivityDetailFragment extends CDBaseWebFragment {

	protected View mRootView;
	protected Context mContext;
	public ActivityDetailWebManager webManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view survives view recreation, so inflation and init run only on the first
		// call; the layout comes from settings.mode when it is non-zero, and webview_main
		// otherwise.
		if (mRootView == null) {
			if (settings != null && settings.mode != 0) {
				mRootView = inflater.inflate(settings.mode, container, false);
			} else {
				mRootView = inflater.inflate(R.layout.webview_main, container,
						false);
			}
			mContext = getActivity();
			init();
		}
		ViewGroup parent = (ViewGroup) mRootView.getParent();
		// A reused root may still be attached to its old parent and must be removed from it, or
		// adding it to the new container fails.
		if (parent != null) {
			parent.removeView(mRootView);
		}
		return mRootView;
	}

	private CDWebManSettings settings = null;

	@Override
	public void setSettings(CDWebManSettings settings) {
		this.settings = settings;
	}

	@Override
	public Object getNewInstance(Class c, Context ctx) {
		Object o = null;
		try {
			if (c != null) {
				Constructor cst = c
						.getDeclaredConstructor(new Class[] { Context.class });
				if (cst != null) {
					o = cst.newInstance(ctx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return o;
	}

	@Override
	public void loadUrl(String url) {
		if (webManager != null) {
			webManager.loadUrl(url);
		}
	}

	@Override
	public void init() {
		if (settings != null && settings.fourthClass != null) {
			// The reflected class must be ActivityDetailWebManager or a subclass of it, or this
			// cast throws.
			webManager = (ActivityDetailWebManager) getNewInstance(
					settings.fourthClass, getActivity());
		} else {
			webManager = new ActivityDetailWebManager(getActivity());
		}
		webManager.setView(mRootView);
		Bundle args = getArguments();
		webManager.initSettings(settings);
		webManager.initCDWebViewManager(args);
		webManager.setCheckStatus(mCheckStatusDesc, mCheckStatus);
	}

	@Override
	public void resume() {
		if (webManager != null) {
			webManager.resume();
		}
	}

	@Override
	public void back() {
		if (webManager != null) {
			webManager.back();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (webManager != null) {
			webManager.recycle();
			webManager = null;
		}
	}

	private String mCheckStatusDesc = "";
	private int mCheckStatus = 0;

	public void setmCheckStatus(String status, int num) {
		mCheckStatusDesc = status;
		mCheckStatus = num;
	}

}
