/*
 * Fragment that shows a web page through a CDWebViewManager. onCreateView inflates the layout
 * once, from settings.mode when it is non-zero and webview_main otherwise, and calls init. init
 * builds the manager, by reflection from settings.fourthClass when that is set, and gives it the
 * root view, settings and fragment arguments. loadUrl, resume and back are passed on to the
 * manager while it exists, and onDestroy recycles it and drops the reference. setSettings must run
 * before the first onCreateView for its settings to take effect.
 */
package com.ralsario.xueyi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.veldetra.webmanager.CDWebViewManager;
import com.ralsario.xueyi.R;

import java.lang.reflect.Constructor;

public class CDFragment extends CDBaseWebFragment {

	protected View mRootView;
	protected Context mContext;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
		// A reused root has to be detached from its previous parent before it is added to the new
		// container.
		ViewGroup parent = (ViewGroup) mRootView.getParent();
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

	/**
	 * Uses the one-argument Context constructor; exceptions are printed and yield null.
	 */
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

	public CDWebViewManager webManager;

	@Override
	public void init() {
		if (settings != null && settings.fourthClass != null) {
			webManager = (CDWebViewManager) getNewInstance(
					settings.fourthClass, getActivity());
		} else {
			webManager = new CDWebViewManager(getActivity());
		}
		webManager.setView(mRootView);
		Bundle args = getArguments();
		webManager.initSettings(settings);
		webManager.initCDWebViewManager(args);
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
}
