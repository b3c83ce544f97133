/*
 * Hosts one CDBaseWebFragment in the activity_cdwebframent layout. The fragment gets the
 * activity's argument bundle and settings that name CDWebViewManager as the manager class to
 * build. Back presses and resumes are forwarded to the fragment, which passes them on to its web
 * manager.
 */
package com.veldetra.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.veldetra.webmanager.CDWebViewManager;
import com.ralsario.djwebshellcomponent.R;

public class CDBaseWebActivity extends FragmentActivity{
	protected Bundle bundle;
	protected CDBaseWebFragment baseWebFragment;
	public int type = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.creat();
	}

	public void creat() {
		setContentView(R.layout.activity_cdwebframent);

		// A bundle given through setBundle before onCreate takes precedence; otherwise the intent
		// extras are used, and these may be null.
		this.initData();

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		baseWebFragment = new CDBaseWebFragment();
		CDWebManSettings settings = new CDWebManSettings();
		settings.fourthClass = CDWebViewManager.class;
		baseWebFragment.setSettings(settings);
		baseWebFragment.setArguments(bundle);
		ft.add(R.id.fragmentcontent, baseWebFragment, "base");

		ft.commitAllowingStateLoss();
	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	public void initData() {
		if (this.bundle == null) {
			this.bundle = this.getIntent().getExtras();
		}
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so back is handled entirely by the fragment and the activity is not
		// finished here.
		baseWebFragment.back();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(baseWebFragment != null) {
			baseWebFragment.resume();
		}
	}
}
