/*
 * Hosts a CDBaseWebFragment that loads the page named by the "url" intent extra, resolving values
 * that don't start with http against Constants.merchantBaseUrl. creat builds the fragment's
 * arguments and settings and adds it to the layout, and onDestroy sets result code 679.
 */
package com.ralsario.xueyi.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.veldetra.activity.CDBaseWebActivity;
import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.bean.demoWebBundle;
import com.ralsario.xueyi.manager.CodovaWebManager;
import com.ralsario.xueyi.util.MyJsLoadeHelper;
import com.ralsario.xueyi.util.ScreenUtil;

@Deprecated
public class WebLibActivity extends CDBaseWebActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenUtil.setStatusBarColor(this, this.getResources().getColor(R.color.dj_blue_bg));
	}
	@Override
	public void creat() {
		setContentView(R.layout.activity_web_lib);
		String url = getIntent().getStringExtra("url");

		Bundle bundle = new Bundle();

		demoWebBundle webBundle = null;
		// Values starting with http, which includes https, are used as they are. Anything else, an
		// empty string included, is appended to Constants.merchantBaseUrl, so a path such as
		// /orders/list becomes that base followed by /orders/list.
		if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
			webBundle = new demoWebBundle("", url);
		} else {
			webBundle = new demoWebBundle("", Constants.merchantBaseUrl + url);
		}

		webBundle.setStyle("1");
		webBundle.setType(type);

		bundle.putSerializable("webkey", webBundle);

		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		baseWebFragment = new CDBaseWebFragment();

		// Plugs CodovaWebManager and MyJsLoadeHelper into the fragment through its fourthClass and
		// firstClass slots before the fragment is added.
		CDWebManSettings webManSettings = new CDWebManSettings();
		webManSettings.fourthClass = CodovaWebManager.class;
		webManSettings.firstClass = MyJsLoadeHelper.class;

		baseWebFragment.setSettings(webManSettings);
		baseWebFragment.setArguments(bundle);

		transaction.add(R.id.linearlayout, baseWebFragment, "base");

		// commitAllowingStateLoss lets the add go through even if the activity's state has already
		// been saved.
		transaction.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.setResult(679);
	}

}
