/*
 * Shows the activity_constarct layout and adds no behaviour of its own.
 */
package lib.wuba.im.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import lib.wuba.im.myapplication.R;

public class ContactActivity extends FragmentActivity{
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_constarct);
  }
}
