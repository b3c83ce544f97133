/*
 * Shows one chat conversation as a scrolling list and lets the user send text and pick or take
 * photos. onCreateView builds the views first. init then takes the current conversation from
 * JZIMManager, marks it read, and turns its messages into AdapterModel rows keyed by the ITEM_*
 * codes; each code is drawn by a ViewProcesser registered on BaseAdapter. The fragment observes
 * PhotoNotifyCenter and JZIMNotifyManager. update turns most notifications into handler messages,
 * so list changes run in handleMessage. onDestroy removes both observers and closes the
 * conversation, so those calls pair with the registrations in onCreateView.
 */
package lib.wuba.im.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import lib.wuba.im.adapter.AdapterModel;
import lib.wuba.im.adapter.BaseAdapter;
import lib.wuba.im.adapter.ImageMessageReceiveHolder;
import lib.wuba.im.adapter.ImageMessageSendHolder;
import lib.wuba.im.adapter.MessageDateHolder;
import lib.wuba.im.adapter.MessageLoadingHolder;
import lib.wuba.im.adapter.MessageReceiveHolder;
import lib.wuba.im.adapter.MessageSendHolder;
import lib.wuba.im.adapter.MessageSystemHolder;
import lib.wuba.im.adapter.ViewProcesser;
import lib.wuba.im.beans.ImageMessageBody;
import lib.wuba.im.beans.TextMessageBody;
import lib.wuba.im.core.MessageBean;
import lib.wuba.im.managers.ImageloadManager;
import lib.wuba.im.managers.JZIMConversation;
import lib.wuba.im.managers.JZIMManager;
import lib.wuba.im.managers.JZIMNotifyManager;
import lib.wuba.im.myapplication.R;
import lib.wuba.im.utils.Base64;
import lib.wuba.im.utils.DateUtils;
import lib.wuba.im.utils.DialogUtil;
import lib.wuba.im.utils.DisplayUtil;
import lib.wuba.im.utils.ReloginStatusListener;

import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoNotifyCenter;
import org.dortefen.photolib.Control.ReViewBox;
import org.dortefen.photolib.Control.ReviewIntent;
import org.dortefen.photolib.Control.SelectBox;
import org.dortefen.photolib.activity.PhotoChooseDialogActivity;
import org.dortefen.photolib.util.Constant;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.ImageLoader;

/**
 * Serves as its own click listener for every toolbar and title button, as the image-load listener
 * that resizes message pictures, and as the Observer for both notification centers.
 */
public class ChatFragment extends Fragment implements OnClickListener,ImageLoadingListener,Observer {

    /**
     * Pull-to-refresh list whose refresh gesture loads older history. Its load-more footer is
     * switched off in initChatListView.
     */
    XRecyclerView chatListView;
    EditText inputEt;
    Button sendBtn;
    private RelativeLayout toolBarBtn;
    RelativeLayout toolbarRootView;
    private LinearLayout photoBtn;
    private LinearLayout takePhotoBtn;
    /**
     * Holds the AdapterModel rows. Each row's type code picks the ViewProcesser registered for it
     * in initChatListView.
     */
    BaseAdapter baseAdapter;
    /**
     * View-type codes stored in AdapterModel. Each code used in a row must have a matching
     * registViewProcesser call, or the adapter has no way to draw that row.
     */
    private static final int ITEM_MESSAGE_RECEIVE = 0;
    private static final int ITEM_MESSAGE_SEND = 1;
    private static final int ITEM_MESSAGE_DATE = 2;
    private static final int ITEM_MESSAGE_SYSTEM = 3;
    private static final int ITEM_MESSAGE_RECEIVE_IMAGE = 6;
    private static final int ITEM_MESSAGE_SEND_IMAGE = 7;
    private static final int ITEM_MESSAGE_LOADING = 8;
    private ImageButton backBtn;
    TextView mTitleTextView;
    RelativeLayout rootView;
    /**
     * The active conversation, re-read from JZIMManager on every init call. All sends, history
     * loads and refreshes go through this object.
     */
    JZIMConversation conversation;
    /**
     * The "new messages" tip. showNewMessageTip shows it when the user is scrolled away from the
     * bottom. A tap on it, or scrolling to the bottom, hides it.
     */
    RelativeLayout newMessageView;
    /**
     * Written to the photo library's shared Constant.num just before each chooser launch in
     * onClick.
     */
    private final int MAXNUM = 4;
    private RelativeLayout inputView;
    private long touchTime;

    /**
     * Order matters here. rootView must be set before initView, init needs the views and adapter
     * that initView creates, and the observers are added last so no notification reaches views
     * that are not built yet.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the field before initView runs, because initChatListView finds the list
        // through this field and not through the parameter.
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_chat, null);
        initView(rootView);
        init();
        PhotoNotifyCenter.getInstance().addObserver(this);
        JZIMNotifyManager.getInstance().addObserver(this);
        return rootView;
    }

    /**
     * Runs once at creation and again for MSG_CHANGE_COVERSATION. Each run re-reads the
     * conversation from JZIMManager, sets the title from its contact, and adds its messages
     * through initConversation.
     */
    final  void init(){
        conversation = JZIMManager.getInstance().getmConversation();
        mTitleTextView.setText(conversation.getContactBean().getUname());
        initConversation();
        loadData();
    }



    /**
     * Finds and wires every control. The chat list is set up first because the later listeners
     * only reference views, while scrolling and refresh logic rely on baseAdapter, which
     * initChatListView creates.
     */
    private void initView(RelativeLayout rootView) {
        initChatListView();
        sendBtn = (Button) rootView.findViewById(R.id.sendBtn);
        sendBtn.setOnClickListener(this);
        // Send starts disabled. textListener enables it only once the input holds text that is not
        // blank.
        sendBtn.setEnabled(false);
        inputEt = (EditText) rootView.findViewById(R.id.inputEt);
        inputEt.addTextChangedListener(textListener);
        // Hides the photo toolbar on any focus change, whether focus is gained or lost, so the
        // toolbar and the keyboard are not shown together.
        inputEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean arg1) {
                if(toolbarRootView.getVisibility() == View.VISIBLE){
                    toolbarRootView.setVisibility(View.GONE);
                }
            }
        });
        // Scrolls to the end 500 ms after the touch, through handler. Returning false leaves the
        // touch to the EditText, so focus and the cursor still work.
        inputEt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollChatViewEnd();
                    }
                }, 500);
                return false;
            }
        });
        // Also hides the toolbar on click, because a tap on a field that already has focus causes
        // no focus change.
        inputEt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(toolbarRootView.getVisibility() == View.VISIBLE){
                    toolbarRootView.setVisibility(View.GONE);
                }

            }
        });
        backBtn = (ImageButton) rootView.findViewById(R.id.title_left_image_btn);
        backBtn.setOnClickListener(this);
        // Must be found here, because init sets the title text right after initView returns.
        this.mTitleTextView = ((TextView)rootView.findViewById(R.id.title_text));
        toolBarBtn = (RelativeLayout) rootView.findViewById(R.id.toolBarBtn);
        toolBarBtn.setOnClickListener(this);
        toolbarRootView = (RelativeLayout) rootView.findViewById(R.id.toolbarRootView);
        photoBtn = (LinearLayout) rootView.findViewById(R.id.photoBtn);
        takePhotoBtn = (LinearLayout) rootView.findViewById(R.id.takePhotoBtn);
        photoBtn.setOnClickListener(this);
        takePhotoBtn.setOnClickListener(this);
        newMessageView = (RelativeLayout) rootView.findViewById(R.id.newMessageRootView);
        newMessageView.setOnClickListener(this);
        inputView = (RelativeLayout)rootView.findViewById(R.id.inputView);
        initListener();
    }
    /**
     * Marks the conversation read before its messages are added. addMessages without the history
     * flag then scrolls to the newest row.
     */
    private void initConversation(){
        conversation.markAllMessagesAsRead();
        addMessages(conversation.getMessages());
    }
    /**
     * Rebuilds all rows from conversation.getRefreshList(). The list is cleared in place, so the
     * bind callbacks keep indexing the same object. When the list is empty nothing happens. Rows
     * that are not messages, such as system rows, are not rebuilt, because only IMAGE and TXT
     * beans become rows.
     */
    final void refresh() {
        List<AdapterModel> list = baseAdapter.getDatas();
        if(list != null && list.size()>0){
            List<MessageBean> messages  = conversation.getRefreshList();
            list.clear();
            addMessages(messages);
        }
    }

    /**
     * Default path for live updates. isFromHistory is false, so the list scrolls to the end
     * afterwards.
     */
    private void addMessages(List<MessageBean> messages){
        addMessages(messages,false);
    }

    /**
     * Appends one row per bean in the given order. IMAGE beans become type 6 or 7 and TXT beans
     * become type 0 or 1, by direction. Beans of any other type are skipped. For example, [TXT
     * RECEIVE, IMAGE SEND] appends types [0, 7]. A null list returns before any notify or scroll.
     */
    final void addMessages(List<MessageBean> messages,boolean isFromHistory){
        if(messages==null){
            return;
        }
        for(int i = 0;i<messages.size();i++) {
            List<AdapterModel> list = baseAdapter.getDatas();
            MessageBean messageBean = messages.get(i);
            AdapterModel model = new AdapterModel();
                if (messageBean.getType() == MessageBean.Type.IMAGE) {
                    if (messageBean.direct == MessageBean.Direct.RECEIVE) {
                        model.setType(ITEM_MESSAGE_RECEIVE_IMAGE);
                    } else {
                        model.setType(ITEM_MESSAGE_SEND_IMAGE);
                    }
                    model.setData(messageBean);
                    list.add(model);
            } else if (messageBean.getType() == MessageBean.Type.TXT) {
                    if (messageBean.direct == MessageBean.Direct.RECEIVE) {
                        model.setType(ITEM_MESSAGE_RECEIVE);
                    } else {
                        model.setType(ITEM_MESSAGE_SEND);
                    }
                    model.setData(messageBean);
                    list.add(model);
                }

        }
        if(baseAdapter != null){
            baseAdapter.notifyDataSetChanged();
        }
        // When isFromHistory is true the view is not moved. MSG_LOAD_NEW uses this, and leaves the
        // choice between scrolling and showing the tip to MSG_HAS_NEW.
        if(!isFromHistory){
            scrollChatViewEnd();
        }

    }

    /**
     * Prepends older messages while keeping their order. The loop walks backwards and inserts each
     * row at index 0. For example, adding [a,b,c] to [x] gives [c,x], then [b,c,x], then
     * [a,b,c,x]. Types are mapped the same way as in addMessages.
     */
    final void addMessagesReverse(List<MessageBean> messages){
        if(messages!=null && !messages.isEmpty()){
            for(int i = messages.size()-1;i>=0;i--) {
                List<AdapterModel> list = baseAdapter.getDatas();
                MessageBean messageBean = messages.get(i);
                AdapterModel model = new AdapterModel();

                    if (messageBean.getType() == MessageBean.Type.IMAGE) {
                        if (messageBean.direct == MessageBean.Direct.RECEIVE) {
                            model.setType(ITEM_MESSAGE_RECEIVE_IMAGE);
                        } else {
                            model.setType(ITEM_MESSAGE_SEND_IMAGE);
                        }
                        model.setData(messageBean);
                        list.add(0, model);
                } else if (messageBean.getType() == MessageBean.Type.TXT) {
                        if (messageBean.direct == MessageBean.Direct.RECEIVE) {
                            model.setType(ITEM_MESSAGE_RECEIVE);
                        } else {
                            model.setType(ITEM_MESSAGE_SEND);
                        }
                        model.setData(messageBean);
                        list.add(0, model);
                    }

            }
            baseAdapter.notifyDataSetChanged();
        }
        // Outside the if, so the pull-to-refresh header is closed even when no history came back.
        chatListView.refreshComplete();
    }

    private void initListener() {
    }

    /**
     * Sets up the list, its touch, scroll and refresh listeners, and the adapter with one
     * ViewProcesser per row type. setAdapter is called last, after every type is registered.
     */
    private void initChatListView() {
        chatListView = (XRecyclerView) rootView.findViewById(R.id.chatListView);
        chatListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatListView.setLoadingMoreEnabled(false);
        chatListView.setRefreshProgressStyle(22);
        chatListView.setLoadingMoreProgressStyle(7);
        chatListView.setArrowImageView(R.drawable.iconfont_downgrey);
        // Touching the list closes the photo toolbar and the keyboard. Returning false keeps
        // scrolling and item clicks working.
        chatListView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(toolbarRootView.getVisibility() == View.VISIBLE){
                    toolbarRootView.setVisibility(View.GONE);
                }
                hideSoftInput();

                return false;
            }
        });
        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("test","dx="+dx+" dy="+dy);
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    LinearLayoutManager llm = (LinearLayoutManager)chatListView.getLayoutManager();
                    // The last visible position: Reaching the data size means the
                    // bottom row is in view, so the tip is no longer needed.
                    int lastVisItemPos = llm.findLastVisibleItemPosition();
                    if(baseAdapter == null || baseAdapter.getDatas() == null){
                        return;
                    }
                    if(lastVisItemPos>=baseAdapter.getDatas().size()) {
                        newMessageView.setVisibility(View.GONE);
                    }
                }

            }
        });
        // Pulling down loads the next page of older messages after a 500 ms delay, on a Handler
        // made on the listener's thread.
        chatListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With nothing shown there is no anchor for older history, so the pull is
                        // ignored. The refresh header is still ended on this path.
                        if(baseAdapter.getDatas() == null || baseAdapter.getDatas().isEmpty()){
                            chatListView.refreshComplete();
                            return;
                        }
                        // The result is prepended by addMessagesReverse, which also calls
                        // refreshComplete.
                        List<MessageBean> messageBeen = conversation.loadHisMsg();
                        addMessagesReverse(messageBeen);

                    }
                },500);
            }

            @Override
            public void onLoadMore() {
            }
        });

        // The bind callbacks below read this local list by adapter position, so each position is
        // an index into it. refresh empties and refills it in place rather than replacing it.
        List<AdapterModel> list = new ArrayList<AdapterModel>();
        baseAdapter = new BaseAdapter(getActivity(), list);
        // Incoming text row. It shows the contact's avatar or the default drawable, the decoded
        // text, a date header when needed, and a long-press copy bubble.
        baseAdapter.registViewProcesser(ITEM_MESSAGE_RECEIVE, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new MessageReceiveHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_message_receive, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, final int position) {
                final MessageReceiveHolder receiveHolder = (MessageReceiveHolder) holder;
                MessageBean messageBean = (MessageBean) list.get(position).getData();
                TextMessageBody body = (TextMessageBody) messageBean.getBody();
                // The avatar is only touched when the conversation has a contact bean. Without
                // one, the recycled view keeps whatever image it showed last.
                if(JZIMManager.getInstance().getmConversation().getContactBean()!=null){
                    String avater = JZIMManager.getInstance().getmConversation().getContactBean().getAvatar();
                    if(avater!=null && !avater.equals("")){
                        ImageLoader.getInstance().displayUrl(avater,receiveHolder.avatarIv,getOptions());
                    }else{
                        receiveHolder.avatarIv.setImageResource(R.drawable.yh_avatar);
                    }
                }
                // The stored body is Base64. The decoded bytes become a String in the platform's
                // default charset.
                receiveHolder.contentTv.setText(new String(Base64.decode(body.getMessage())));
                // Date header rule: the first row always shows its time. A later row shows its
                // time only when DateUtils.isCloseEnough says it is not close to the previous
                // row's send date. If the previous row is not a MessageBean, the header's
                // visibility is left as the holder last had it.
                if (position == 0) {
                    receiveHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                    receiveHolder.dateRootView.setVisibility(View.VISIBLE);
                } else {
                    Object obj = list.get(position - 1).getData();
                    if (obj instanceof MessageBean) {
                        MessageBean preMessageBean = (MessageBean) obj;
                        if (preMessageBean != null && DateUtils.isCloseEnough(Long.valueOf(messageBean.getSenddate()), Long.valueOf(preMessageBean.getSenddate()))) {
                            receiveHolder.dateRootView.setVisibility(View.GONE);
                        } else {
                            receiveHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                            receiveHolder.dateRootView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Long-press opens the copy bubble over the pressed text. Returning false leaves
                // the event unconsumed.
                receiveHolder.contentTv.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View arg0) {
                        addCopyView(receiveHolder.contentTv,arg0);
                        return false;
                    }
                });
            }
        });
        // Outgoing text row. It uses the user's own avatar from JZIMManager.getAvatar, and adds
        // the status indicators and the tap-to-resend control.
        baseAdapter.registViewProcesser(ITEM_MESSAGE_SEND, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new MessageSendHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_message_send, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, final int position) {
                final MessageSendHolder sendHolder = (MessageSendHolder) holder;
                MessageBean messageBean = (MessageBean) list.get(position).getData();
                TextMessageBody body = (TextMessageBody) messageBean.getBody();
                String avater = JZIMManager.getInstance().getAvatar();
                if(avater!=null && !avater.equals("")){
                    ImageLoader.getInstance().displayUrl(avater,sendHolder.avatarIv,getOptions());
                }else{
                    sendHolder.avatarIv.setImageResource(R.drawable.yh_avatar);
                }
                sendHolder.contentTv.setText(new String(Base64.decode(body.getMessage())));
                if (position == 0) {
                    sendHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                    sendHolder.dateRootView.setVisibility(View.VISIBLE);
                } else {
                    Object obj = list.get(position - 1).getData();
                    if (obj instanceof MessageBean) {
                        MessageBean preMessageBean = (MessageBean) obj;
                        if (preMessageBean != null && DateUtils.isCloseEnough(Long.valueOf(messageBean.getSenddate()), Long.valueOf(preMessageBean.getSenddate()))) {
                            sendHolder.dateRootView.setVisibility(View.GONE);
                        } else {
                            sendHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                            sendHolder.dateRootView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Progress and error visibility are set explicitly on every bind, because holders
                // are reused across rows with different status.
                if (messageBean.status == MessageBean.Status.INPROGRESS) {
                    sendHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    sendHolder.progressBar.setVisibility(View.GONE);
                }
                if (messageBean.status == MessageBean.Status.FAIL) {
                    sendHolder.errorIv.setVisibility(View.VISIBLE);
                } else {
                    sendHolder.errorIv.setVisibility(View.GONE);
                }

                // Tapping the error icon opens a confirm dialog. Confirming runs
                // JZIMManager.login, and only a successful login resends the same bean through the
                // conversation.
                sendHolder.errorIv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                            DialogUtil.getInstance().setContext(getActivity());
                            DialogUtil.getInstance().createAlertDiaog("重发该消息？", "", 0, "确定", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    DialogUtil.getInstance().dismissAlertDialog();
                                    JZIMManager.getInstance().login(new ReloginStatusListener() {

                                        @Override
                                        public void onSuccess(String tip) {
                                            conversation.reSendMessage(messageBean);
                                        }

                                        // A failed login does not resend. It logs a
                                        // send_message_error event with the tip, which becomes
                                        // "login:" when null, and the current time in
                                        // milliseconds.
                                        @Override
                                        public void onFail(String tip) {
                                            Map<String, String> params = new HashMap<String, String>();
                                            params.put("loginErrorTip", "login:" + (tip == null ? "" : tip.toString()));
                                            params.put("time", System.currentTimeMillis() + "");
                                            LogCollector.logErrorEvent("send_message_error", params, "-", "-");
                                        }

                                    });
                                }
                            }, "取消", new OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    DialogUtil.getInstance().dismissAlertDialog();
                                }
                            });

                    }
                });
                sendHolder.contentTv.setOnLongClickListener(new OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View arg0) {
                        addCopyView(sendHolder.contentTv,arg0);
                        return false;
                    }
                });

            }
        });

        // Incoming image row. The picture is loaded with ChatFragment.this as the listener, so
        // onLoadingComplete resizes the ImageView to the bitmap's shape.
        baseAdapter.registViewProcesser(ITEM_MESSAGE_RECEIVE_IMAGE, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new ImageMessageReceiveHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_message_receive_image, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, int position) {
                ImageMessageReceiveHolder imageHolder = (ImageMessageReceiveHolder) holder;
                AdapterModel model = list.get(position);
                String avater = JZIMManager.getInstance().getmConversation().getContactBean().getAvatar();
                if(avater!=null && !avater.equals("")){
                    ImageLoader.getInstance().displayUrl(avater,imageHolder.avatarIv,getOptions());
                }else{
                    imageHolder.avatarIv.setImageResource(R.drawable.yh_avatar);
                }
                final MessageBean messageBean = (MessageBean) model.getData();
                ImageMessageBody body = (ImageMessageBody) messageBean.getBody();
                if (position == 0) {
                    imageHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                    imageHolder.dateRootView.setVisibility(View.VISIBLE);
                } else {
                    Object obj = list.get(position - 1).getData();
                    if (obj instanceof MessageBean) {
                        MessageBean preMessageBean = (MessageBean) obj;
                        if (preMessageBean != null && DateUtils.isCloseEnough(Long.valueOf(messageBean.getSenddate()), Long.valueOf(preMessageBean.getSenddate()))) {
                            imageHolder.dateRootView.setVisibility(View.GONE);
                        } else {
                            imageHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                            imageHolder.dateRootView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // The thumbnail URL is tried first and the remote URL second. If both are empty no
                // load starts, and the ImageView is left unchanged.
                String path = body.getThumbnailUrl();
                String urlpath = body.getRemoteUrl();
                if(path !=null && !path.equals("")){
                    ImageLoader.getInstance().displayUrl(path,imageHolder.imageView,getOptions(),ChatFragment.this);
                }else if(urlpath!=null && !urlpath.equals("")){
                    ImageLoader.getInstance().displayUrl(urlpath,imageHolder.imageView,getOptions(),ChatFragment.this);
                }
                // Tapping opens the full-screen viewer at this image, among all image messages in
                // the conversation.
                imageHolder.imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        toLookPic(messageBean);
                    }
                });

            }
        });

        // Outgoing image row. Local file, thumbnail and remote URL are tried in that order, and
        // the same status and resend handling as sent text is added.
        baseAdapter.registViewProcesser(ITEM_MESSAGE_SEND_IMAGE, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new ImageMessageSendHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_message_send_image, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, int position) {
                final ImageMessageSendHolder imageSendHolder = (ImageMessageSendHolder) holder;
                AdapterModel model = list.get(position);
                String avater = JZIMManager.getInstance().getAvatar();
                if(avater!=null && !avater.equals("")){
                    ImageLoader.getInstance().displayUrl(avater,imageSendHolder.avatarIv,getOptions());
                }else{
                    imageSendHolder.avatarIv.setImageResource(R.drawable.yh_avatar);
                }

                final MessageBean messageBean = (MessageBean) model.getData();
                ImageMessageBody body = (ImageMessageBody) messageBean.getBody();
                String filePath = body.getLocalUrl();
                String thumbnailPath = body.getThumbnailUrl();
                String urlpath = body.getRemoteUrl();
                // Resets to the placeholder first, so a recycled holder does not show the previous
                // row's picture while the new one loads.
                imageSendHolder.imageView.setImageResource(R.drawable.image_def);
                // A local path is only used when it is non-empty and not the literal text "null".
                // It is loaded with display rather than displayUrl, since it names a file.
                if(filePath !=null && !filePath.equals("") && !filePath.equals("null")){
                    ImageLoader.getInstance().display(filePath,imageSendHolder.imageView,getOptions(),ChatFragment.this);
                }else if(thumbnailPath!=null && !thumbnailPath.equals("")){
                    ImageLoader.getInstance().displayUrl(thumbnailPath,imageSendHolder.imageView,getOptions(),ChatFragment.this);
                }else if(urlpath!=null && !urlpath.equals("")){
                    ImageLoader.getInstance().displayUrl(urlpath,imageSendHolder.imageView,getOptions(),ChatFragment.this);

                }
                if (position == 0) {
                    imageSendHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                    imageSendHolder.dateRootView.setVisibility(View.VISIBLE);
                } else {
                    Object obj = list.get(position - 1).getData();
                    if (obj instanceof MessageBean) {
                        MessageBean preMessageBean = (MessageBean) obj;
                        if (preMessageBean != null && DateUtils.isCloseEnough(Long.valueOf(messageBean.getSenddate()), Long.valueOf(preMessageBean.getSenddate()))) {
                            imageSendHolder.dateRootView.setVisibility(View.GONE);
                        } else {
                            imageSendHolder.dateTv.setText(DateUtils.getTimestampString(new Date(Long.valueOf(messageBean.getSenddate()))));
                            imageSendHolder.dateRootView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (messageBean.status == MessageBean.Status.INPROGRESS) {
                    imageSendHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    imageSendHolder.progressBar.setVisibility(View.GONE);
                }
                if (messageBean.status == MessageBean.Status.FAIL) {
                    imageSendHolder.errorIv.setVisibility(View.VISIBLE);
                } else {
                    imageSendHolder.errorIv.setVisibility(View.GONE);
                }
                imageSendHolder.imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        toLookPic(messageBean);

                    }
                });

                // Same confirm, login and resend flow as the text row. A failed login is logged
                // under the same event name.
                imageSendHolder.errorIv.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        DialogUtil.getInstance().setContext(getActivity());
                                DialogUtil.getInstance().createAlertDiaog("重发该图片？", "", 0, "确定", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        DialogUtil.getInstance().dismissAlertDialog();
                                        JZIMManager.getInstance().login(new ReloginStatusListener() {

                                            @Override
                                            public void onSuccess(String tip) {
                                                conversation.reSendMessage(messageBean);
                                            }

                                            @Override
                                            public void onFail(String tip) {
                                                Map<String, String> params = new HashMap<String, String>();
                                                params.put("loginErrorTip", "login:" + (tip == null ? "" : tip.toString()));
                                                params.put("time", System.currentTimeMillis() + "");
                                                LogCollector.logErrorEvent("send_message_error", params, "-", "-");
                                            }

                                        });
                                    }
                                }, "取消", new OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        DialogUtil.getInstance().dismissAlertDialog();
                                    }
                                });
                    }
                });

            }
        });

        // Date and system rows hold plain objects, not MessageBeans. Their text is whatever
        // toString gives.
        baseAdapter.registViewProcesser(ITEM_MESSAGE_DATE, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new MessageDateHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_date, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, int position) {
                MessageDateHolder datHolder = (MessageDateHolder) holder;
                AdapterModel model = list.get(position);
                datHolder.dateTv.setText(model.getData().toString());
            }
        });

        baseAdapter.registViewProcesser(ITEM_MESSAGE_SYSTEM, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new MessageSystemHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_chat_message_system, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, int position) {
                MessageSystemHolder systemHolder = (MessageSystemHolder) holder;
                AdapterModel model = list.get(position);
                systemHolder.contentTv.setText(model.getData().toString());
            }
        });

        // Loading row. It only shows its inflated layout and binds no data.
        baseAdapter.registViewProcesser(ITEM_MESSAGE_LOADING, new ViewProcesser() {

            @Override
            public ViewHolder creatView(ViewGroup parent) {
                return new MessageLoadingHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_loading, parent, false));
            }

            @Override
            public void bindView(ViewHolder holder, int position) {
                MessageLoadingHolder loadingHolder = (MessageLoadingHolder) holder;
            }
        });

        chatListView.setAdapter(baseAdapter);

    }

    /**
     * 初始化标签数据
     */
    private void initTagView(LinearLayout linearLayout, final EditText editText) {
        final String[] tagInfo = new String[]{
                "客服服务态度不好",
                "客服服务太慢",
                "未能解决您的实际问题"};

        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }

        // Usable width for one row of tags, in pixels.
        int screenWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dip2px(getActivity(), 80);
        int panelWidth = 0;
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout aLayout = new LinearLayout(getActivity());
        lineParams.topMargin = DisplayUtil.dip2px(getActivity(), 10);
        // The first row is added before the loop, so the first tag always has a row to go into.
        linearLayout.addView(aLayout, lineParams);
        for (int i = 0; i < tagInfo.length; i++) {
            final int finalIndex = i;
            LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(getActivity(), 29));
            TextView aTextView = new TextView(getActivity());
            aTextView.setText(tagInfo[i]);
            aTextView.setTextColor(getResources().getColorStateList(R.color.text_tag));
            aTextView.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_btn_tag));
            aTextView.setTextSize(14);
            aTextView.setGravity(Gravity.CENTER);
            TextPaint textPaint = aTextView.getPaint();
            float len = Layout.getDesiredWidth(aTextView.getText(), textPaint);
            int margin = 0;
            if (aLayout != null) {
                // A 20dp gap goes before a tag only when its row already holds a tag, so each row
                // starts flush left.
                if (aLayout.getChildCount() != 0)
                    margin = DisplayUtil.dip2px(getActivity(), 20);
            }
            tagParams.setMargins(margin, 0, 0, 0);
            // Tag width is the measured text width plus 37dp of padding.
            tagParams.width = (int) len + DisplayUtil.dip2px(getActivity(), 37);
            panelWidth += (tagParams.width + tagParams.leftMargin);
            // Wrap rule, for example with a 300px limit, a 150px tag and a 140px tag: 150, then
            // 150 + 20 + 140 = 310 > 300. The second tag therefore starts a new row and its margin
            // is dropped.
            if (panelWidth > screenWidth) {
                aLayout = new LinearLayout(getActivity());
                LinearLayout.LayoutParams lineParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lineParams1.topMargin = DisplayUtil.dip2px(getActivity(), 10);
                linearLayout.addView(aLayout, lineParams1);
                // The new row's running width starts from this tag's width plus the margin it had
                // before being set to zero.
                panelWidth = tagParams.width + tagParams.leftMargin;
                tagParams.leftMargin = 0;
            }
            aLayout.addView(aTextView, tagParams);
            aTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finalIndex is a final copy of the loop index, so each listener sets its own
                    // tag's text.
                    editText.setText(tagInfo[finalIndex]);
                }
            });
        }


    }

    private void loadData() {
        this.loadSkillGroup();
    }


    /**
     * Dispatches by the identity of the clicked view. Send, toolbar, photo and camera first check
     * isKickOut and show the kick-out dialog instead of acting when it is true.
     */
    @Override
    public void onClick(View v) {
        if(v == sendBtn){
            if(JZIMManager.getInstance().isKickOut()){
                showKickOutDialog();
            }else{
                sendMessage(inputEt.getText().toString());
            }
        }else if(v == toolBarBtn){
            if(JZIMManager.getInstance().isKickOut()){
                showKickOutDialog();
            }else{
                // Opening the toolbar also scrolls to the end and hides the keyboard, so the panel
                // and the keyboard are not both open.
                toolbarRootView.setVisibility(View.VISIBLE);
                scrollChatViewEnd();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        }else if(v == photoBtn){
            if(JZIMManager.getInstance().isKickOut()){
                showKickOutDialog();
            }else{
                // The photo and camera buttons differ only in the lanchmode byte given to
                // PhotoChooseDialogActivity. Images picked this way are handled in update as
                // ImageLoaderResult notifications.
                SelectBox.getInstance().recycle();
                Constant.num = MAXNUM;
                Intent intent = new Intent(getActivity(),PhotoChooseDialogActivity.class);
                intent.putExtra("lanchmode",(byte) 3);
                getActivity().startActivity(intent);
            }
        }else if(v == takePhotoBtn){
            if(JZIMManager.getInstance().isKickOut()){
                showKickOutDialog();
            }else{
                SelectBox.getInstance().recycle();
                Constant.num = MAXNUM;
                Intent intent = new Intent(getActivity(),PhotoChooseDialogActivity.class);
                intent.putExtra("lanchmode",(byte) 2);
                getActivity().startActivity(intent);
            }
        }else if(v == backBtn){
            getActivity().finish();
        }else if(v == newMessageView){
            // The tip tap hides the tip and jumps to position list.size(), the same target
            // scrollChatViewEnd uses.
            newMessageView.setVisibility(View.GONE);
            List<AdapterModel> list = baseAdapter.getDatas();
            chatListView.scrollToPosition(list.size());
        }
    }
    /**
     * Scrolls to position list.size(). refreshChatList uses list.size()-1 instead.
     */
    final void scrollChatViewEnd() {
        if(baseAdapter != null || baseAdapter.getDatas()!=null){
            List<AdapterModel> list = baseAdapter.getDatas();
            chatListView.scrollToPosition(list.size());
        }
    }

    /**
     * Send is enabled only when the trimmed text is non-empty. For example, "  " keeps it disabled
     * and " hi" enables it. The text is read from inputEt, which holds the same content as s.
     */
    private TextWatcher textListener = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = inputEt.getText().toString();
            if (str == null || str.trim().equals("")) {
                sendBtn.setEnabled(false);
            } else {
                sendBtn.setEnabled(true);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Builds a TXT bean marked as a single chat, NORMAL status and SEND direction, wraps the raw
     * text, and hands it to the conversation. The adapter list is not changed here. Clearing the
     * input afterwards also disables send through textListener.
     */
    private void sendMessage(String message){
        MessageBean messageBean = JZIMManager.getInstance().buildSendMessage(MessageBean.Type.TXT);
        messageBean.setChatType(MessageBean.ChatType.Chat);
        messageBean.status = MessageBean.Status.NORMAL;
        messageBean.setDirect(MessageBean.Direct.SEND);
        TextMessageBody messageBody = new TextMessageBody(message);
        messageBean.addBody(messageBody);
        conversation.addMessage(messageBean);
        inputEt.setText("");
    }
    /**
     * Passes one picked image to the conversation. update calls this once per ImageItem.
     */
    private void sendImageMessage(ImageItem item){
        conversation.addImageItem(item);
    }
    /**
     * Appends one incoming text row and redraws. The bean is used as given, with no type check.
     */
    private void receiveMessage(MessageBean messageBean){
        List<AdapterModel> list = baseAdapter.getDatas();
        AdapterModel model = new AdapterModel();
        model.setType(ITEM_MESSAGE_RECEIVE);
        model.setData(messageBean);
        list.add(model);
        refreshChatList();
    }
    private void receiveImageMessage(MessageBean messageBean){
        List<AdapterModel> list = baseAdapter.getDatas();
        AdapterModel model = new AdapterModel();
        model.setType(ITEM_MESSAGE_RECEIVE_IMAGE);
        model.setData(messageBean);
        list.add(model);
        refreshChatList();
    }

    /**
     * System rows carry a plain String, which the system ViewProcesser shows through toString.
     */
    private void receiveSystemMessage(String message){
        AdapterModel model = new AdapterModel();
        model.setType(ITEM_MESSAGE_SYSTEM);
        model.setData(message);
        baseAdapter.getDatas().add(model);
        refreshChatList();
    }

    /**
     * Redraws and scrolls to the last row. It is always called right after a row is added, so
     * size()-1 is never negative.
     */
    private void refreshChatList(){
        List<AdapterModel> list = baseAdapter.getDatas();
        baseAdapter.notifyDataSetChanged();
        chatListView.scrollToPosition(list.size()-1);
    }

    private void loadSkillGroup() {
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view has focus.
     */
    final void hideSoftInput(){
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    /**
     * Runs on whatever thread notifies the observable. Message notifications are matched by
     * reference against the JZIMNotifyManager constants and passed to handler, so list work runs
     * on the handler's thread. Image picks are sent to the conversation directly on the calling
     * thread.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(data!=null){
            if(data instanceof ImageLoaderResult){
                List<ImageItem> list = ((ImageLoaderResult)data).imageItem;
                if(list!=null){
                    for(int i=0;i<list.size();i++){
                        sendImageMessage(list.get(i));
                    }
                }
            }
            else if(data == JZIMNotifyManager.MESURI) {
                Message msg = new Message();
                msg.what = MSG_LOAD_NEW;
                handler.sendMessage(msg);
            }else if(data == JZIMNotifyManager.MESSAGESTATECHANGEURI){
                Message msg = new Message();
                msg.what = MSG_REFRESH;
                handler.sendMessage(msg);
            }else if(data==JZIMNotifyManager.NEWMESURI){
                Message msg = new Message();
                msg.what = MSG_HAS_NEW;
                handler.sendMessage(msg);
            }else if(data == JZIMNotifyManager.USERNAMECHAGNE){
                Message msg = new Message();
                msg.what = MSG_CHANGE_NAME;
                handler.sendMessage(msg);
            }else if(data == JZIMNotifyManager.LOGIN_SUCCESS){
                dissmissLoading();
            }else if(data == JZIMNotifyManager.LOGIN_FAIL){
                dissmissLoading();
            }
        }
    }
    /**
     * Instance constants used as handler message codes. update sends the refresh, new, has-new and
     * name-change codes.
     */
    public final int MSG_REFRESH = 0;
    public final int MSG_LOAD_HIS = 1;
    public final int MSG_LOAD_NEW = 2;
    public final int MSG_HAS_NEW = 3;
    public final int MSG_CHANGE_NAME = 4;
    public final int MSG_SHOW_END = 5;
    public final int MSG_CHANGE_COVERSATION = 6;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The second notify runs even when refresh skipped an empty list.
            if (msg.what == MSG_REFRESH) {
                if(baseAdapter != null) {
                    refresh();
                    baseAdapter.notifyDataSetChanged();
                }
            } else if (msg.what == MSG_LOAD_HIS) {
                List<AdapterModel> list = baseAdapter.getDatas();
                if(list==null || list.isEmpty()){
                    return;
                }
                MessageBean messageBean = (MessageBean) list.get(0).getData();
                List<MessageBean> messageBeen = conversation.loadHisMsg();
                addMessagesReverse(messageBeen);
            } else if (msg.what == MSG_LOAD_NEW) {
                List<AdapterModel> list = baseAdapter.getDatas();
                List<MessageBean> messageBeen = conversation.loadNewMsg();
                addMessages(messageBeen,true);
            } else if(msg.what == MSG_HAS_NEW){
                showNewMessageTip();
            }else if(msg.what == MSG_CHANGE_NAME){
                // The title is re-read from the conversation's contact bean.
                mTitleTextView.setText(conversation.getContactBean().getUname());
            }else if(msg.what == MSG_SHOW_END){
                scrollChatViewEnd();
            }else if(msg.what == MSG_CHANGE_COVERSATION){
                init();
            }
        }
    };

    /**
     * Passes the images through the ReViewBox singleton, replacing its previous contents. The
     * intent only carries the start position, so the list must be filled before the activity
     * starts.
     */
    final void jump2Review(List<ImageItem> imageItem ,int position) {
        ReViewBox.getInstance().getList().clear();
        ReViewBox.getInstance().getList().addAll(imageItem);
        ReviewIntent intent = new ReviewIntent(getActivity());
        intent.putExtra("position", position);
        getActivity().startActivity(intent);
    }
    /**
     * Adds a full-screen transparent overlay to the fragment root with a "copy" bubble placed
     * above the pressed view. A tap anywhere else removes the overlay. The rootView parameter is
     * the pressed view, while this.rootView is the fragment root.
     */
    final void addCopyView(final TextView contentTv,View rootView){
        int[] location = new int[2];
        rootView.getLocationInWindow(location);
        int x = contentTv.getWidth();
        int y = contentTv.getHeight();
        final RelativeLayout copyRootView = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams paramsC = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.rootView.addView(copyRootView,paramsC);
        copyRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               ChatFragment.this.rootView.removeView(v);
            }
        });
        RelativeLayout btnRootView = new RelativeLayout(getActivity());
        btnRootView.setBackgroundResource(R.drawable.copy_word);
        // The bubble's top is 72dp above the pressed view, but never above the window top. For
        // example, a view at y=100px on a density-2 screen gives 100 - 144 = -44, which becomes 0.
        int params0 =  location[1] - DisplayUtil.dip2px(getActivity(), 72);
        RelativeLayout.LayoutParams paramsB = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(getActivity(), 80),DisplayUtil.dip2px(getActivity(), 44));
        // Centers the 80dp bubble on the pressed view: its left edge is the view's left, plus half
        // its width, minus 40dp.
        paramsB.leftMargin =  location[0]+ x/2-DisplayUtil.dip2px(getActivity(), 40);
        paramsB.topMargin =  params0<0?0:params0;
        copyRootView.addView(btnRootView, paramsB);
       final Button copyBtn = new Button(getActivity());
        copyBtn.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams paramsZ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        paramsZ.addRule(RelativeLayout.CENTER_HORIZONTAL);
        paramsZ.topMargin = DisplayUtil.dip2px(getActivity(), 0);
        copyBtn.setText("复制");
        copyBtn.setTextColor(Color.WHITE);
        btnRootView.addView(copyBtn,paramsZ);
        copyBtn.setOnClickListener(new OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View arg0) {
                ChatFragment.this.rootView.removeView(copyRootView);
                // Uses android.content.ClipboardManager on SDK levels above HONEYCOMB and the
                // older android.text.ClipboardManager otherwise. Either way the bubble is removed
                // first.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB){
                    android.content.ClipboardManager cm = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(contentTv.getText());
                } else {
                    android.text.ClipboardManager cm = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(contentTv.getText());
                }
            }
        });
    }

    /**
     * Scans the conversation on a background thread. Image messages are collected in order, the
     * tapped one's index is found by matching _id, and each becomes an ImageItem with its local,
     * thumbnail and remote paths. If no id matches, the viewer opens at 0. If getAllMessages
     * returns null, nothing opens.
     */
    final void toLookPic(final MessageBean messageBean){
       final long date = System.currentTimeMillis();
       new Thread(){
           public void run(){
               List<MessageBean> localList = new ArrayList<MessageBean>();
               List<MessageBean> list = conversation.getAllMessages();
               int position = 0;
               if(list!=null){
                   for(int i = 0;i<list.size();i++){
                       MessageBean bean = list.get(i);
                       if(bean.getType() == MessageBean.Type.IMAGE){
                           localList.add(bean);
                       }
                   }
                   List<ImageItem> imageItems = new ArrayList<ImageItem>();
                   for(int j = 0;j<localList.size();j++){
                       MessageBean obj = localList.get(j);
                       if(obj.get_id() == messageBean.get_id()){
                            position = j;
                       }
                       ImageMessageBody body = (ImageMessageBody) obj.getBody();
                       ImageItem item = new ImageItem();
                       item.setImagePath(body.getLocalUrl());
                       item.setMiniurl(body.getThumbnailUrl());
                       item.setUrl(body.getRemoteUrl());
                       imageItems.add(item);
                   }
                   jump2Review(imageItems,position);
               }
           }
       }.start();
    }

    /**
     * Runs on the UI thread because it reads and moves the list view. It returns early when the
     * list is empty.
     */
    final void showNewMessageTip() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(baseAdapter == null || baseAdapter.getDatas()==null|| baseAdapter.getDatas().isEmpty()){
                        return;
                    }
                    LinearLayoutManager llm = (LinearLayoutManager)chatListView.getLayoutManager();
                    int lastVisItemPos = llm.findLastVisibleItemPosition();
                    // Counts as already at the bottom when the last visible position is above
                    // size-2. For example, with 10 rows, a last visible position of 9 scrolls to
                    // the end, while 7 shows the tip.
                    if(lastVisItemPos>baseAdapter.getDatas().size()-2){
                        List<AdapterModel> list = baseAdapter.getDatas();
                        chatListView.scrollToPosition(list.size());
                    }else{
                        newMessageView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Confirming dismisses the dialog, calls showLoading, then forceLogin. The login result
     * arrives through update as LOGIN_SUCCESS or LOGIN_FAIL, and both call dissmissLoading.
     */
    private void showKickOutDialog(){
        DialogUtil.getInstance().setContext(getActivity());
        DialogUtil.getInstance().createAlertDiaog("温馨提示", "您的账号已经在另一台设备登录，确定要在本台设备重连建立会话么？", 0, "确定", new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogUtil.getInstance().dismissAlertDialog();
                showLoading();
                JZIMManager.getInstance().forceLogin();

            }
        }, "取消", new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogUtil.getInstance().dismissAlertDialog();
            }
        });
    }

    final void showLoading(){
    }
    private void dissmissLoading(){
    }
    /**
     * Asks the input container to take focus, so the EditText no longer holds it once the fragment
     * pauses. This only works if the container is focusable.
     */
    @Override
    public void onPause() {
        super.onPause();
        inputView.requestFocus();
    }

    private DisplayImageOptions options;

    /**
     * Created once from ImageLoader and then shared by every avatar and image load in the bind
     * callbacks.
     */
    final DisplayImageOptions getOptions() {
        if (options == null) {
            options = ImageLoader.getInstance().getOptions();
        }
        return options;
    }

    /**
     * Both observers are removed before the conversation is closed, so no later notification
     * reaches this fragment after onDestroy.
     */
    @Override
    public void onDestroy() {
        ImageloadManager.getInstance(getActivity()).recycle();
        PhotoNotifyCenter.getInstance().deleteObserver(this);
        JZIMNotifyManager.getInstance().deleteObserver(this);
        JZIMManager.getInstance().closeConversation();
        super.onDestroy();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    /**
     * Only message-picture loads pass this fragment as listener, and avatar loads do not, so only
     * picture ImageViews are resized here.
     */
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        resizeImageView(loadedImage,(ImageView)view);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
    /**
     * Scales the view so its longer side is IMAGE_MAX_SIZE dp and keeps the bitmap's aspect ratio.
     * For example, 400x200 gives 150 by 75 dp, 300x600 gives 75 by 150 dp, and a square takes the
     * else branch and becomes 150 by 150 dp. New RelativeLayout params replace the old ones, so
     * margins or rules set in XML are dropped.
     */
    private void resizeImageView(Bitmap loadedImage,ImageView imageview) {
        if (loadedImage == null || imageview == null) {
            return;
        }
        int bitmapw = loadedImage.getWidth();
        int bitmaph = loadedImage.getHeight();
        LayoutParams para = null;
        if (bitmapw > bitmaph) {
            int height = (int) (IMAGE_MAX_SIZE / (float) bitmapw * bitmaph);
            para = new LayoutParams(DisplayUtil.dip2px(getActivity(), IMAGE_MAX_SIZE), DisplayUtil.dip2px(getActivity(), height));
        } else {
            int width = (int) (IMAGE_MAX_SIZE / (float) bitmaph * bitmapw);
            para = new LayoutParams(DisplayUtil.dip2px(getActivity(), width), DisplayUtil.dip2px(getActivity(), IMAGE_MAX_SIZE));
        }
        imageview.setLayoutParams(para);
    }


    /**
     * Longest side of a message picture, in dp, since resizeImageView passes it through dip2px.
     */
    int IMAGE_MAX_SIZE = 150;

}
