/*
 * Shows IM contacts in a RecyclerView and lets the user open a chat, select contacts and delete
 * them. Loading runs on a background thread that stores the list in the contacts field and posts
 * to MyHandler. On the main thread, MyHandler switches between the list and the empty text, tells
 * the host listener, and either resets or updates the adapter. The fragment reloads on every
 * resume and, while resumed, whenever the IM notify manager reports a message change.
 * deleteContacts sets isDelete so that the next reload reaches the adapter as an update, not a
 * fresh data set.
 */
package com.dortefen.jiazheng.lib.messagelib.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.adapter.ContactsAdapter;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import lib.wuba.im.activities.ChatActivity;
import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;
import lib.wuba.im.managers.JZIMNotifyManager;

public class ContactsFragment extends Fragment implements ContactsAdapter.OnItemClickListener, Observer {

    RecyclerView list;

    TextView tvEmpty;

    private View rootView;
    ContactsAdapter contactsAdapter;
    List<ContactBean> contacts;
    /**
     * Created in onActivityCreated, which runs before onResume, so it exists by the time getData
     * posts to it.
     */
    MyHandler myHandler;
    //删除某个联系人后获取联系人列表
    boolean isDelete;

    private ListStateListener stateListener;

    /**
     * Set in onAttach only when the host activity implements FragmentActionListener; it stays null
     * otherwise, and each call site checks for that.
     */
    FragmentActionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_contacts, container, false);
        contactsAdapter = new ContactsAdapter();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the IM manager is not initialised the host activity is finished; the load below is
        // still started.
        if (!JZIMManager.getInstance().isHasInited()) {
            Activity activity = getActivity();
            activity.finish();
        }
        getData();
        // Paired with removal in onPause, so updates arrive only while the fragment is resumed.
        JZIMNotifyManager.getInstance().addObserver(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JZIMNotifyManager.getInstance().deleteObserver(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        myHandler = new MyHandler(this);
        list = (RecyclerView) rootView.findViewById(R.id.list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(manager);
        list.setItemAnimator(new DefaultItemAnimator());
        list.setAdapter(contactsAdapter);
        contactsAdapter.setListener(this);
        tvEmpty = (TextView) rootView.findViewById(R.id.empty);
        if (MessageCenterManager.getInstance().getConfiguration().getCustomTf() != null) {
            MessageCenterManager.getInstance().setTypeFace(tvEmpty);
        }
    }

    @Override
    public void onItemClick(ContactBean bean, int position) {
        // In edit mode a tap flips that row's check state instead of navigating.
        if (contactsAdapter.isShowCheck()) {
            contactsAdapter.selectPos(position, !contactsAdapter.getChecked(position));
        } else {
            // A negative appcode opens an activity in the host app named by explicit package and
            // class, and the bean is not passed along. Any other code opens ChatActivity with the
            // bean under the ContactBean extra key.
            if (bean.getAppcode() < 0) {
                //系统客服
                Intent intent = new Intent();
                ComponentName comp = new ComponentName("com.dortefen.jiazheng", "com.dortefen.jiazheng.activity.CustomerServiceChatActivity");
                intent.setComponent(comp);
                getActivity().startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("ContactBean", bean);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActionListener) {
            listener = (FragmentActionListener) context;
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Reacts only when the argument is the very same object as JZIMNotifyManager.MESURI, since
        // == compares references; other notifications are ignored.
        if (arg != null && arg == JZIMNotifyManager.MESURI) {
            getData();
        }
    }

    private void getData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // While the SQLite manager is unavailable nothing is loaded and no message is
                // posted, so the view keeps its previous state.
                if (JZIMManager.getInstance().getSQLiteManager() != null) {
                    contacts = JZIMManager.getInstance().getContractList();
                    // isDelete picks message 1 (adapter update after a deletion) or 0 (full data
                    // reset); it is read here on the worker thread and cleared by the handler once
                    // it applies the update.
                    if (isDelete) {
                        myHandler.sendEmptyMessage(1);
                    } else {
                        myHandler.sendEmptyMessage(0);
                    }
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JZIMNotifyManager.getInstance().deleteObserver(this);
    }

    public interface FragmentActionListener {
        void onContactsLoadFinished(boolean isEmpty);
    }

    public interface ListStateListener {
        void listEmpty();
    }

    /**
     * Deletes each checked contact: negative-appcode entries go through deleteOtherContact and the
     * rest through the SQLite manager. At the first SQLite failure a toast is shown and the method
     * returns, so contacts removed before it stay removed and no reload runs. With nothing checked
     * it still reloads.
     */
    public void deleteContacts() {
        List<ContactBean> checked = contactsAdapter.getCheckedItems();
        if (checked != null && !checked.isEmpty()) {
            for (ContactBean contactBean :
                    checked) {
                if (contactBean.getAppcode() < 0) {
                    //是系统消息
                    JZIMManager.getInstance().deleteOtherContact(contactBean);
                } else {
                    boolean ifDeleteSuccess = JZIMManager.getInstance().getSQLiteManager().deleteContact(contactBean);
                    if (!ifDeleteSuccess) {
                        Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        isDelete = true;
        getData();
    }

    public void edit(boolean flag) {
        contactsAdapter.setShowCheck(flag);
    }

    /**
     * True before the first load finishes, while contacts is still null, as well as for an empty
     * list.
     */
    public boolean isEmpty() {
        return (contacts == null || contacts.isEmpty());
    }

    static class MyHandler extends Handler {

        /**
         * Holds the fragment weakly so a queued message does not keep it reachable; once it has
         * been collected, the message is dropped.
         */
        private final WeakReference<ContactsFragment> fragmentRef;

        public MyHandler(ContactsFragment fragment) {
            fragmentRef = new WeakReference<ContactsFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContactsFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // A null or empty list shows the empty text and hides the list; on both paths the
                // host listener learns whether the list is empty.
                if (fragment.contacts != null && !fragment.contacts.isEmpty()) {
                    fragment.tvEmpty.setVisibility(View.GONE);
                    fragment.list.setVisibility(View.VISIBLE);
                    if (fragment.listener != null) {
                        fragment.listener.onContactsLoadFinished(false);
                    }
                    // what 0 replaces the adapter's data; what 1 passes the reloaded list to
                    // update and resets isDelete for the next load.
                    if (msg.what == 0) {
                        fragment.contactsAdapter.setData(fragment.contacts);
                    } else if (msg.what == 1) {
                        fragment.contactsAdapter.update(fragment.contacts);
                        fragment.isDelete = false;
                    }
                } else {
                    fragment.tvEmpty.setVisibility(View.VISIBLE);
                    fragment.list.setVisibility(View.GONE);
                    if (fragment.listener != null) {
                        fragment.listener.onContactsLoadFinished(true);
                    }
                }
            }
        }
    }

    public void setStateListener(ListStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void checkAll(boolean ifChecked) {
        contactsAdapter.selectAll(ifChecked);
    }
}
