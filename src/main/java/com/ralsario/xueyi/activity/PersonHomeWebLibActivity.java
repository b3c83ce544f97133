/*
 * Shows a web page in a CDBaseWebFragment. creat reads the previewUri extra, appends it to
 * Constants.merchantBaseUrl and wraps the address in a demoWebBundle under the "webkey" argument.
 * It then adds the fragment, configured with helper classes through CDWebManSettings, to the
 * fragmentcontent container, and the fragment is resumed again whenever the activity restarts.
 */
package com.ralsario.xueyi.activity;

import com.ralsario.xueyi.R;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.veldetra.activity.CDBaseWebActivity;
import com.veldetra.fragment.CDBaseWebFragment;
import com.veldetra.webmanager.CDWebManSettings;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.bean.demoWebBundle;
import com.ralsario.xueyi.manager.PersonHomeCodovaWebManager;
import com.ralsario.xueyi.util.MyJsLoadeHelper;

public class PersonHomeWebLibActivity extends CDBaseWebActivity
{
  private String previewUri;

  /**
   * Without the super call, the framework's default saving of view and fragment state is skipped.
   */
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
  }

  @Override
  public void creat()
  {
    // The fragment is added into the layout's container below.
    setContentView(R.layout.activity_cdweb);
    this.previewUri = getIntent().getStringExtra("previewUri");
    Bundle bundle = new Bundle();
    // A missing previewUri extra is null, and string concatenation turns it into the text null
    // after the base URL.
    demoWebBundle webBundle = new demoWebBundle("", Constants.merchantBaseUrl + this.previewUri);
    webBundle.setStyle("1");
    webBundle.setType(this.type);
    bundle.putSerializable("webkey", webBundle);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    this.baseWebFragment = new CDBaseWebFragment();
    CDWebManSettings settings = new CDWebManSettings();
    settings.fourthClass = PersonHomeCodovaWebManager.class;
    settings.firstClass = MyJsLoadeHelper.class;
    this.baseWebFragment.setSettings(settings);
    this.baseWebFragment.setArguments(bundle);
    transaction.add(R.id.fragmentcontent, this.baseWebFragment, "base");
    // Unlike commit, this does not throw if state has already been saved; the added fragment may
    // then be lost when the activity is restored.
    transaction.commitAllowingStateLoss();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    // baseWebFragment is only set by creat, hence the null check before resuming it.
    if (this.baseWebFragment != null)
      this.baseWebFragment.resume();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
  }
}
