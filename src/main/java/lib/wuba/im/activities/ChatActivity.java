/*
 * Hosts a ChatFragment for the contact passed in the "ContactBean" extra. The conversation is
 * opened in JZIMManager before the layout is set. While the screen is resumed, it publishes the
 * contact's uid in the static ImActivityisTopId. It observes JZIMNotifyManager from onCreate until
 * onDestroy and finishes itself when notified with JUMP2NEWCHAT.
 */
package lib.wuba.im.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.Observable;
import java.util.Observer;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.fragments.ChatFragment;
import lib.wuba.im.managers.JZIMManager;
import lib.wuba.im.managers.JZIMNotifyManager;
import lib.wuba.im.myapplication.R;

public class ChatActivity extends FragmentActivity implements Observer {
    ChatFragment chatFragment;
  ContactBean contactBean;

  /**
   * Uid of the contact whose chat is in the foreground, or 0 when no chat is resumed.
   */
  public static long ImActivityisTopId = 0l;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    JZIMNotifyManager.getInstance().addObserver(this);
    contactBean = (ContactBean) getIntent().getSerializableExtra("ContactBean");
    JZIMManager.getInstance().openConversation(contactBean);
    setContentView(R.layout.activity_chat);
    chatFragment = new ChatFragment();
    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(R.id.chatContent, chatFragment, "客服聊天");
    ft.commit();
  }

  @Override
  protected void onResume() {
    super.onResume();
      // contactBean is null when the intent has no extra, as with MainActivity's intent, which is
      // why 0 is the fallback.
      ImActivityisTopId = contactBean == null ? 0 : contactBean.getUid();
  }

  @Override
  protected void onDestroy() {
    JZIMNotifyManager.getInstance().deleteObserver(this);
    super.onDestroy();

  }

  @Override
  protected void onPause() {
    super.onPause();
      ImActivityisTopId = 0;
  }

  @Override
  public void update(Observable observable, Object o) {
      // Uses an identity comparison, so only the JUMP2NEWCHAT object itself closes the screen.
      if(o!=null&&o==JZIMNotifyManager.JUMP2NEWCHAT){
          this.finish();
      }
  }
}
