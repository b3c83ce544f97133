/*
 * Displays system messages for the configured uid in a pull-to-refresh RecyclerView, fetching from
 * the server and paging through a local database. getData resets paging and asks the server for
 * messages, sending the highest stored message id as msgid. It saves any returned messages and
 * reloads the first local page, or shows the first local page when the call fails or returns
 * nothing. Scrolling to the last fully visible row triggers loadMore, which reads the next local
 * page. Database work runs on a thread pool, and results reach the UI through MyHandler, whose
 * message code decides whether the adapter's data is replaced or appended to.
 */
package com.dortefen.jiazheng.lib.messagelib.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.jiazheng.lib.messagelib.R;
import com.dortefen.jiazheng.lib.messagelib.adapter.SystemMsgAdapter;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.network.HttpTask;
import com.dortefen.jiazheng.lib.messagelib.utils.MsgDatabaseUtil;
import org.dortefen.photolib.util.ThreadPoolManager;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgFragment extends Fragment {
    private static final int MSG_LOAD = 1;
    private static final int MSG_LOAD_MORE = 2;
    private View rootView;
    PtrClassicFrameLayout ptrLayout;

    private RecyclerView listMessage;

    View emptyView;

    SystemMsgAdapter adapter;

    MsgDatabaseUtil dbUtil;

    /**
     * Read once when the fragment is constructed; saveMessages reads the uid from the
     * configuration again for its insert.
     */
    String uid = MessageCenterManager.getInstance().getConfiguration().getUid();

    MyHandler myHandler;

    /**
     * Page counter for local paging: getData resets it to 0 and each loadMore increments it before
     * it is handed to the database query as the offset argument.
     */
    private int currentPage = 0;
    /**
     * Static, so the web host is read once when the class is initialised; later configuration
     * changes do not alter this URL.
     */
    private static final String URL = MessageCenterManager.getInstance().getConfiguration().getWebHost() + "api/signalbomb/push/systemMsgList";
    private static final String TAG = "SystemMsgFragment";

    /**
     * Item count at the last loadMore trigger, so that one count triggers at most one load;
     * getData resets it to 0.
     */
    int lastLoad = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbUtil = new MsgDatabaseUtil(getActivity());
        adapter = new SystemMsgAdapter(getActivity());
        myHandler = new MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_system_msg, container, false);
        ptrLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_layout);
        listMessage = (RecyclerView) rootView.findViewById(R.id.list_msg);
        emptyView = rootView.findViewById(R.id.empty);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listMessage.setLayoutManager(manager);
        listMessage.setAdapter(adapter);
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the first item is visible or the list is empty,
                // that is, when the list is scrolled to the top.
                return ((LinearLayoutManager) ((RecyclerView) content).getLayoutManager()).findFirstVisibleItemPosition() <= 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // Loads once on view creation, apart from any pull-to-refresh.
        getData();
        listMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
                // Example: with 10 items and row 9 fully visible, lastLoad becomes 10 and the next
                // page is requested; later scroll events at 10 items do nothing until the count
                // changes.
                if (lastLoad != manager.getItemCount() && lastVisibleItemPosition == (manager.getItemCount() - 1)) {
                    lastLoad = manager.getItemCount();
                    loadMore();
                }
            }
        });
        return rootView;
    }

    final void loadMore() {
        currentPage++;
        getMessage(uid, currentPage, PAGE_COUNT, true);
    }

    private static final int PAGE_COUNT = 10;

    public void getData() {
        lastLoad = 0;
        currentPage = 0;
        Map<String, String> params = MessageCenterManager.getInstance().getConfiguration().getParams();
        // Rebuilt if missing, since getData is public and reads the database before any response
        // arrives.
        if (dbUtil == null) {
            dbUtil = new MsgDatabaseUtil(getActivity());
        }
        String msgId = dbUtil.getMaxId(uid);
        // msgid is sent only when the local database already holds a message id for this uid;
        // otherwise the request goes without it.
        if (!TextUtils.isEmpty(msgId)) {
            params.put("msgid", msgId);
        }
        HttpTask.getInstance(getActivity()).doGetRequest(URL, params, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean success, JSONObject json) {
                // Ends the refresh spinner for both success and failure. On failure, the locally
                // stored first page is shown.
                ptrLayout.refreshComplete();
                if (!success) {
                    getMessage(uid, 0, PAGE_COUNT, false);
                }
                if (success) {
                    Log.i(TAG, "onResponse: " + json.toString());
                    // The anonymous TypeToken subclass carries the generic List<MessageBean> type
                    // so Gson builds typed elements.
                    Type type = new TypeToken<List<MessageBean>>() {
                    }.getType();
                    try {
                        // An empty dataList shows the first local page. Otherwise the new messages
                        // are stored and saveMessages reloads the first page itself. A
                        // JSONException only prints the stack trace and leaves the list as it was.
                        if (json.getJSONObject("data").getJSONArray("dataList").length() == 0) {
                            getMessage(uid, 0, PAGE_COUNT, false);
                        } else {
                            List<MessageBean> messages = new Gson().fromJson(json.getJSONObject("data").getString("dataList"), type);
                            saveMessages(messages);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending HTTP requests when the fragment leaves the foreground.
        HttpTask.getInstance(getActivity()).cancelRequests();
    }

    static class MyHandler extends Handler {

        private final WeakReference<SystemMsgFragment> fragmentRef;

        public MyHandler(SystemMsgFragment fragment) {
            fragmentRef = new WeakReference<SystemMsgFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SystemMsgFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List<MessageBean> beans = (List<MessageBean>) msg.obj;
                // For MSG_LOAD a null or empty list shows the empty view. MSG_LOAD_MORE hands the
                // list to the adapter without that check and leaves the empty view as it is.
                switch (msg.what) {
                    case MSG_LOAD:
                        if (beans != null && !beans.isEmpty()) {
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.adapter.setData(beans);
                        } else {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    case MSG_LOAD_MORE:
                        fragment.adapter.loadMoreData(beans);
                        break;
                    // Reached by saveMessages, whose message keeps the default what of 0; it acts
                    // like MSG_LOAD.
                    default:
                        if (beans != null && !beans.isEmpty()) {
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.adapter.setData(beans);
                        } else {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        }
                }
            }
        }
    }

    /**
     * Inserts the messages under the configured uid on a pool thread, then reads the first page
     * back and posts it, so the display comes from the database, not the network list. Null or
     * empty input does nothing.
     */
    public void saveMessages(final List<MessageBean> messages) {
        if (messages != null && !messages.isEmpty()) {
            ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
                @Override
                public void run() {
                    dbUtil.insertMsgs(MessageCenterManager.getInstance().getConfiguration().getUid(), messages);
                    Message message = myHandler.obtainMessage();
                    message.obj = dbUtil.getMessages(uid, 0, PAGE_COUNT);
                    myHandler.sendMessage(message);
                }
            });
        }
    }

    /**
     * Reads one page from the database on a pool thread and posts it to MyHandler, tagged
     * MSG_LOAD_MORE to append or MSG_LOAD to replace.
     */
    public void getMessage(final String uid, final int offset, final int pageCount, final boolean loadMore) {
        ThreadPoolManager.newInstance().addExecuteTask(new Runnable() {
            @Override
            public void run() {
                Message message = myHandler.obtainMessage();
                List<MessageBean> dataSource = dbUtil.getMessages(uid, offset, pageCount);
                message.obj = dataSource;
                message.what = loadMore ? MSG_LOAD_MORE : MSG_LOAD;
                myHandler.sendMessage(message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
