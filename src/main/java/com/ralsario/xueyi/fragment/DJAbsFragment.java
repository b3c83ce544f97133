package com.ralsario.xueyi.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsario.xueyi.util.DJProgressDialog;

import de.greenrobot.event.EventBus;

/**
 * The app's fragment: it is on the event bus while it lives, builds its view through createView
 * and initView, and has a loading indicator.
 */
public abstract class DJAbsFragment extends Fragment implements View.OnClickListener {
	protected Context context;
	protected View rootView;
	private DJProgressDialog progressDialog;

	protected abstract View createView(LayoutInflater inflater);

	protected abstract void initView();

	/**
	 * Its parameter is Object, so every event posted on the bus arrives here on the main thread;
	 * subclasses must filter by type.
	 */
	public abstract void onEventMainThread(Object event);

	/** Before the view is built. */
	public void onPreload() {
	}

	/** After the view is built. */
	public void onDataLoaded() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set only at attach, so showLoading before attach would hand the dialog a null context.
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered from onCreate to onDestroy, so events still arrive after onDestroyView, when
		// rootView belongs to a view that is gone.
		EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order is onPreload, createView, initView with rootView already set, then
		// onDataLoaded.
		onPreload();
		rootView = createView(inflater);
		initView();
		onDataLoaded();
		return rootView;
	}

	public void showLoading() {
		// The dialog is built once and reused on each show.
		if (progressDialog == null) {
			progressDialog = DJProgressDialog.create(context);
		}
		progressDialog.show();
	}

	public void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
