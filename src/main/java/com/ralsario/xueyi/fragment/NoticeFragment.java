/*
 * Shows notice messages of msgtype 2 from the message center in a paged list. The first page loads
 * when the view is created, pull-to-refresh reloads page 1 and marks all such messages read, and
 * reaching the last row loads the next page. Each response is parsed in the HTTP callback and
 * passed to MyHandler, whose what code chooses replace (1) or append (2) in the adapter.
 * pendingPage and cancelledPage track the page in flight so a request cancelled in onPause is sent
 * again in onResume. EventBus registration spans onCreate to onDestroy.
 */
package com.ralsario.xueyi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsario.xueyi.R;
import com.ralsario.xueyi.event.NoticeMessageStateEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortefen.jiazheng.lib.messagelib.adapter.NoticeMsgAdapter;
import com.dortefen.jiazheng.lib.messagelib.bean.MessageBean;
import com.dortefen.jiazheng.lib.messagelib.manager.MessageCenterManager;
import com.dortefen.jiazheng.lib.messagelib.network.HttpTask;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;

    NoticeMsgAdapter adapter;

    /**
     * Evaluated once when the class is initialized, so the web host configured at that moment is
     * used for every request.
     */
    private static final String MSG_LIST_URL = MessageCenterManager.getInstance().getConfiguration().getWebHost() + "api/push/msglist";// 消息列表


    /**
     * Holds the fragment weakly; created in onCreate, before onCreateView can start any request.
     */
    NoticeFragment.MyHandler handler;

    PtrClassicFrameLayout refreshLayout;

    TextView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        adapter = new NoticeMsgAdapter(getActivity());
        handler = new NoticeFragment.MyHandler(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_notice_recycler, container, false);

        refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.notice_refresh_layout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.notice_recycler_view);
        emptyView = (TextView) rootView.findViewById(R.id.tip);


        emptyView.setText("暂无公告消息哦~");


        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull is allowed only while the first visible position is 0; the content view is
                // cast to a RecyclerView with a LinearLayoutManager.
                int position = ((LinearLayoutManager)((RecyclerView)content).getLayoutManager()).findFirstVisibleItemPosition();
                return position == 0 ? true : false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1 with markRead true, so a successful non-empty reply
                // marks all notices read.
                page = 1;
                requestPage(page, true);
            }
        });

        page = 1;
        requestPage(page, false);


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisiableItem = manager.findLastCompletelyVisibleItemPosition();

                // With 20 rows, position 19 must be fully visible; 20 is then recorded, so that
                // list size triggers only once.
                if (lastLoadedCount != manager.getItemCount()
                        && lastVisiableItem == manager.getItemCount() - 1) {

                    lastLoadedCount = manager.getItemCount();

                    loadNextPage();
                }
            }
        });

        return rootView;
    }


    /**
     * Last requested page; loadNextPage increments it and refresh resets it to 1.
     */
    int page = 1;

    int lastLoadedCount = 0;

    /**
     * Page currently in flight, or 0 when none; only its own response clears it.
     */
    int pendingPage = 0;

    /**
     * Page cancelled by the last onPause, or 0; onResume requests it again.
     */
    int cancelledPage = 0;


    final void loadNextPage(){
        page ++;
        requestPage(page, false);
    }


    public void requestPage(final int pageNo, final boolean markRead) {


        // Reset when page 1 is requested so the scroll listener can trigger again even if the item
        // count matches the earlier one.
        if (pageNo == 1) {
            lastLoadedCount = 0;
        }
        // A new request replaces the tracked pending page and clears any cancelled one, so
        // onResume does not resend an older page.
        pendingPage = pageNo;
        cancelledPage = 0;


        final Map params = MessageCenterManager.getInstance().getConfiguration().getParams();
        // The values are written into the map returned by getParams; the page number is sent as a
        // string.
        params.put("msgtype", "2");

        params.put("state", "2");

        params.put("device", "1");

        params.put("page", "" + pageNo);
        HttpTask.getInstance(getActivity()).doGetRequest(MSG_LIST_URL, params, null, new HttpTask.ResponseListener() {
            @Override
            public void onResponse(boolean isSuccess, JSONObject res) {

                // Only the matching response clears pendingPage, so a late reply to an older page
                // leaves a newer in-flight page tracked.
                if (pendingPage == pageNo) {
                    pendingPage = 0;
                }

                refreshLayout.refreshComplete();

                if (isSuccess) {
                    Log.i("NoticeFragment", "onResponse: " + res.toString());

                    Type type = new TypeToken<List<MessageBean>>() {
                    }.getType();

                    try {
                        Message msg = handler.obtainMessage();
                        JSONObject dt = res.getJSONObject("data");
                        if (dt != null) {

                            // An empty datalist sends null, which on page 1 shows the empty view.
                            if (dt.getJSONArray("datalist").length() == 0) {
                                msg.obj = null;
                            } else {
                                List<MessageBean> datas = new Gson().fromJson(dt.getString("datalist"), type);
                                msg.obj = datas;

                                if( markRead ) {
                                    MessageCenterManager.getInstance().setReadStateAll(getActivity(), 2);
                                }
                            }


                            // toread is reported to the configured listener with the message type
                            // parsed back from the msgtype parameter, 2 here.
                            long toread = dt.getLong("toread");
                            MessageCenterManager.getInstance().getConfiguration().getListener().onNewMessageUpdate(Integer.parseInt((String) params.get("msgtype")), toread);
                        }

                        // Page 1 replaces the adapter data and any later page appends.
                        if (pageNo > 1) {
                            msg.what = 2;
                        } else {
                            msg.what = 1;
                        }
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        // A malformed response is only logged and no message is sent, so the list
                        // stays unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        // Pending notice requests are cancelled when the fragment pauses. A cancelled page is
        // requested again when the fragment resumes.
        cancelledPage = pendingPage;
        HttpTask.getInstance(getActivity()).cancelRequests();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (cancelledPage > 0) {
            requestPage(cancelledPage, false);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread by EventBus when a message state changes, and asks the adapter to
     * refresh.
     */
    public void onEventMainThread(NoticeMessageStateEvent event) {

        if(adapter != null)
            adapter.updateList();
    }


    static class MyHandler extends Handler {

        private final WeakReference<NoticeFragment> fragmentRef;

        public MyHandler(NoticeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {

            // If the fragment has been collected, the message does nothing.
            NoticeFragment fragment = fragmentRef.get();
            if (fragment != null) {
                List<MessageBean> datas = (List<MessageBean>) msg.obj;
                switch (msg.what) {
                    case 1:
                        if (datas == null || datas.isEmpty()) {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.adapter.setData(datas);
                        }

                        break;
                    case 2:
                        // Append receives the list as is, including null for an empty page.
                        fragment.adapter.loadMoreData(datas);

                        break;
                    // Any other code is handled like a first page.
                    default:
                        if (datas == null || datas.isEmpty()) {
                            fragment.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            fragment.emptyView.setVisibility(View.GONE);
                            fragment.adapter.setData(datas);
                        }
                        break;
                }
            }

        }
    }

}
