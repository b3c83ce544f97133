/*
 * Entry screen with one button that opens ChatActivity. The intent carries no ContactBean extra,
 * so ChatActivity starts with a null contact and passes that null to openConversation.
 */
package lib.wuba.im.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import lib.wuba.im.myapplication.R;

public class MainActivity extends Activity implements OnClickListener{
  private Button toChatBtn;
  private RelativeLayout chatContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    initView();
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private void initView() {
    toChatBtn = (Button) findViewById(R.id.toChatBtn);
    toChatBtn.setOnClickListener(this);
    chatContent = (RelativeLayout) findViewById(R.id.chatContent);
  }

  @Override
  public void onClick(View v) {
    // The identity check restricts the action to the chat button, even though this listener is
    // shared.
    if(v == toChatBtn){
      Intent intent = new Intent(this,ChatActivity.class);
      startActivity(intent);
    }
  }
}
