/*
 * Builds the web view manager that renders a page inside a root view that is kept across view
 * recreation, creating the manager by reflection from the settings' class when one is named. init
 * runs only on the first onCreateView and gives the manager the view, the settings and the
 * fragment arguments. resume, back and loadUrl are forwarded while a manager exists, and onDestroy
 * recycles and clears it so those calls then do nothing.
 */
package com.veldetra.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veldetra.webmanager.CDWebManSettings;
import com.veldetra.webmanager.CDWebViewManager;
import com.ralsario.djwebshellcomponent.R;

import java.lang.reflect.Constructor;

public class CDBaseWebFragment extends Fragment {
	/**
	 * 混合渲染主窗口
	 */
	public CDWebViewManager webManager;

	protected View mRootView;

	protected Context mContext;

	private CDWebManSettings settings = null;

	public void setSettings(CDWebManSettings settings) {
		this.settings = settings;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is inflated only once; settings.mode, when non-zero, is used as the layout
		// resource id in place of the default.
		if (mRootView == null) {
			if(settings == null || settings.mode == 0) {
				mRootView = inflater.inflate(R.layout.cordovabasewebfragment, container, false);
			} else {
				mRootView = inflater.inflate(settings.mode, container, false);
			}
			
			mContext = getActivity();
			this.init();
		}

		ViewGroup parent = (ViewGroup) mRootView.getParent();

		// A reused view may still be attached to the old container, and Android refuses to add a
		// view that already has a parent.
		if (parent != null) {
			parent.removeView(mRootView);
		}

		return mRootView;
	}

	/**
	 * Needs a constructor that takes a single Context; returns null when cls is null or when the
	 * lookup or construction throws.
	 */
	public Object getNewInstance(Class cls, Context context) {
		Object newObject = null;
		if (cls != null) {
			try {
				Constructor cd = cls.getDeclaredConstructor(Context.class);
				if (cd != null) {
					newObject = cd.newInstance(context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return newObject;
	}

	public void loadUrl(String url) {
		if (webManager != null) {
			webManager.loadUrl(url);
		}
	}

	public void init() {
		// 初始化混合渲染参数
		if (settings != null && settings.fourthClass != null) {
			webManager = (CDWebViewManager)getNewInstance(settings.fourthClass, getActivity());
		} else {
			webManager = new CDWebViewManager(getActivity());
		}
		// 设置渲染页面
		webManager.setView(mRootView);

		// 获取activity传入的参数
		Bundle params = getArguments();

		// 初始化设置
		webManager.initSettings(settings);

		// 初始化并加载页面
		webManager.initCDWebViewManager(params);
	}
	
	public void resume() {
		if(webManager != null) {
			webManager.resume();
		}
	}
	
	public void back() {
		if(webManager != null) {
			webManager.back();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 在onDestroy时御载所有控件
		if (webManager != null) {
			webManager.recycle();
			webManager = null;
		}
	}
}
