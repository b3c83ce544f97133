/*
 * A single shared instance reads the contact list from JZIMManager and handles delete and tap
 * actions for one contact. Both actions branch on appcode. A negative appcode goes through
 * deleteOtherContact, or starts an activity in another package by its explicit component. Zero or
 * above deletes through the SQLite manager, or opens ChatActivity with the contact as the
 * "ContactBean" extra.
 */
package lib.wuba.im.Reat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import java.util.List;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

public class IMForRN {
    private static IMForRN instance;

    private List<ContactBean> contacts;


    private IMForRN(){

    }
    /**
     * The instance is created lazily, and the second check inside the class lock stops two threads
     * from each creating one.
     */
    public static  IMForRN getInstance() {
        if (instance == null) {
            synchronized (IMForRN.class) {
                if(instance == null) {
                    instance = new IMForRN();
                }
            }
        }

        return instance;
    }

    /**
     * The cached list is refreshed only when the SQLite manager exists. Otherwise the last fetched
     * list is returned, which is null if no fetch has happened yet.
     */
    public List<ContactBean> getDataForRn() {
        if (JZIMManager.getInstance().getSQLiteManager() != null) {
            contacts = JZIMManager.getInstance().getContractList();
        }
        return contacts;
    }

    /**
     * contactBean must not be null, because its appcode is read first.
     */
    public void deleteContactsForRn(ContactBean contactBean) {
        if(contactBean.getAppcode() < 0)  {
            JZIMManager.getInstance().deleteOtherContact(contactBean);
        } else {
            JZIMManager.getInstance().getSQLiteManager().deleteContact(contactBean);
        }
    }

    public void onItemClick(Activity activity, ContactBean contactBean) {
        if(contactBean.getAppcode() < 0) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.dortefen.jiazheng",
                    "com.dortefen.jiazheng.activity.CustomerServiceChatActivity");
            intent.setComponent(componentName);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("ContactBean", contactBean);
            activity.startActivity(intent);
        }

    }
}
