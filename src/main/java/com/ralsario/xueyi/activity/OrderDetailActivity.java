/*
 * Shows one order's detail and lets the user accept, cancel or reschedule it. initData reads the
 * order id and status from the launching Intent and requests the detail. Server replies arrive in
 * onHttpResponse, which branches on requestType to rebuild the section views, set the
 * accept/cancel bar, open the time picker, or reload after a change. Rescheduling starts either
 * from the edit button for the whole order or from a ChangeTimeEvent for one child order. Both
 * fetch the selectable times first; showTimePicker then fills two wheels and submitTimeChange
 * posts the choice. On leaving, the back button and the back key return orderStatus to the caller
 * with result code 1000 under the same rules.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.bean.JieOrJuBean;
import com.ralsario.xueyi.bean.OrderChildDtoListEntity;
import com.ralsario.xueyi.bean.OrderDetailBean;
import com.ralsario.xueyi.bean.TimeBean;
import com.ralsario.xueyi.event.ChangeTimeEvent;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.JieFactory;
import com.ralsario.xueyi.factory.OrderDetailFactory;
import com.ralsario.xueyi.factory.OrderFactory;
import com.ralsario.xueyi.factory.UpdateTimeFactory;
import com.ralsario.xueyi.handler.OrderDetailHandler;
import com.ralsario.xueyi.handler.OrderDetailJieHandler;
import com.ralsario.xueyi.handler.TimeHandler;
import com.ralsario.xueyi.handler.UpdateTimeHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.OrderDetailBottomView;
import com.ralsario.xueyi.view.OrderDetailClassView;
import com.ralsario.xueyi.view.OrderDetailCourserInfoView;
import com.ralsario.xueyi.view.OrderDetailPlaceView;
import com.ralsario.xueyi.view.OrderDetailTopView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;

public class OrderDetailActivity extends BaseActivity {

    private TextView acceptButton;
    /**
     * Value of the "from" extra, default 1. When the status is 4 or 5, a result of status 1 goes
     * back to the caller only when this is 1.
     */
    private int fromSource;
    /**
     * Status passed in by the caller and never changed afterwards. Leaving compares orderStatus
     * with it to decide whether the caller must hear of a change.
     */
    private int originalStatus;
    private Button editButton;
    /**
     * Selectable dates and time slots from the last time-list reply. The wheels and their
     * listeners read from it, so it must be set before showTimePicker runs.
     */
    TimeBean timeBean;
    private WheelView dateWheel;
    WheelView minuteWheel;
    private TextView confirmTimeButton;
    private TextView cancelTimeButton;
    /**
     * Currently chosen date and slot text. initTimeWheels seeds them, the wheel listeners update
     * them, and submitTimeChange sends them.
     */
    String selectedDate;
    String selectedMinute;
    String orderId;
    private ArrayWheelAdapter<String> dateAdapter;
    ArrayWheelAdapter<String> minuteAdapter;
    /**
     * True when the first date's slots come from the current-minutes list rather than the full
     * minutes list.
     */
    boolean isToday;
    /**
     * Positions of the chosen date and slot on the two wheels, used as indexes into the bound
     * lists.
     */
    int selectedDateIndex;
    int selectedMinuteIndex;
    /**
     * Wheel positions at opening, kept so the confirm button can compare the current selection
     * against them.
     */
    int originalDateIndex;
    int originalMinuteIndex;

    /**
     * Child order being rescheduled, or null when the whole order is. It decides which branch the
     * time-list reply takes.
     */
    private OrderChildDtoListEntity childOrder;
    /**
     * Event that started a child-order reschedule. Its view anchors the time popup.
     */
    private ChangeTimeEvent changeTimeEvent;

    /**
     * 顶部容器
     */
    private LinearLayout topContainer;
    /**
     * 时间
     */
    private String expectTimeText;
    /**
     * 课程信息
     */
    private LinearLayout courseInfoContainer;
    /**
     * 班级
     */
    private LinearLayout classContainer;
    /**
     * 地点
     */
    private LinearLayout placeContainer;
    /**
     * 底部容器
     */
    private LinearLayout bottomContainer;
    /**
     * 返回按钮
     */
    private ImageView backButton;
    /**
     * 订单详情对象
     */
    private OrderDetailBean orderDetail;
    /**
     * Status this screen reports back. It starts from the Intent and is overwritten by each detail
     * reply, by a successful accept, and by TosingleActivity's result.
     */
    private int orderStatus;
    // 页面顶部标题
    private OrderDetailTopView topView;
    // 页面课程信息
    private OrderDetailCourserInfoView courseInfoView;
    // 页面地点
    private OrderDetailPlaceView placeView;
    // 页面班级
    private OrderDetailClassView classView;
    // 页面底部
    private OrderDetailBottomView bottomView;
    /**
     * 取消、接单显示
     */
    private LinearLayout actionLayout;
    private TextView cancelButton;
    /**
     * 进入详情页面代码
     */
    private int intoDetailCode = 10;

    /**
     * Rebuilds the sections from orderDetail. Each container is emptied and given a freshly built
     * view bound to the same bean, so calling it again after a reload does not stack old views.
     * Needs orderDetail non-null and findViews to have run.
     */
    private void refreshDetailViews() {

        // 顶部
        topContainer.removeAllViews();
        topView = new OrderDetailTopView(this);
        topView.setData(orderDetail);
        topContainer.addView(topView);

        // 地点
        placeContainer.removeAllViews();
        placeView = new OrderDetailPlaceView(this);
        placeView.setData(orderDetail);
        placeContainer.addView(placeView);

        // 底部
        bottomContainer.removeAllViews();
        bottomView = new OrderDetailBottomView(this);
        bottomView.setData(orderDetail);
        bottomContainer.addView(bottomView);
        // 课程信息
        courseInfoContainer.removeAllViews();
        courseInfoView = new OrderDetailCourserInfoView(this);
        courseInfoView.setData(orderDetail);
        courseInfoContainer.addView(courseInfoView);

        // 班级：只有大于0的时候才显示
        if (orderDetail.getProductTable() != null
                && orderDetail.getProductTable().getOrderChildDtoList() != null &&
                orderDetail.getProductTable().getOrderChildDtoList().size() > 0) {
            classContainer.removeAllViews();
            classView = new OrderDetailClassView(this);
            classView.setOrderId(orderId);
            classView.setData(orderDetail);
            classContainer.addView(classView);
        }
        dismissProgressDialog();

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object data) {
        if (event.requestType == 32) {// 获取订单详情
            orderDetail = (OrderDetailBean) data;
            if (orderDetail != null) {
                orderStatus = orderDetail.getOrderStatus(); // 获取订单状态
                // Only isEditUpdate == 1 shows the edit button; any other value hides it.
                if (orderDetail.getIsEditUpdate() == 1) {
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.GONE);
                }
                // expectTime is split on spaces into a dashed date and a time, and the date is
                // re-labelled with month and day. For example, "YYYY-MM-DD hh:mm" becomes "MM月DD日
                // hh:mm". The whole-order time picker later starts from this text.
                String et = orderDetail.getExpectTime();
                String[] ets = et.split(" ");
                String et1 = ets[0];
                String[] split1 = et1.split("-");
                String str2 = split1[1] + "月" + split1[2] + "日";
                expectTimeText = str2 + " " + ets[1];
                refreshDetailViews();
            }
            dismissProgressDialog();
        } else if (event.requestType == 29) { // 接单
            JieOrJuBean bean = (JieOrJuBean) data;
            if (bean != null) {
                if (bean.getStatus() == true) {
                    // Marks the order as accepted at once. The detail reload that follows replaces
                    // this with the server's status.
                    orderStatus = 2;
                    loadOrderDetail();
                    Toast.makeText(appContext, "接单成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appContext, "接单失败", Toast.LENGTH_SHORT).show();
                }
            }
            dismissProgressDialog();
        }

        if (event.requestType == 35) {// 获取时间列表
            timeBean = (TimeBean) data;
            if (timeBean != null) {
                // childOrder is set only by a ChangeTimeEvent, so a non-null value means a single
                // child order is being rescheduled; editButton clears it before requesting the
                // whole order's times.
                if (childOrder != null) {// 单个子订单时间修改
                    // productDate is split on spaces and only tokens 0 and 2 are kept, so it needs
                    // at least three tokens. "D X T" gives "D T", the date-then-time shape
                    // initTimeWheels parses.
                    String[] times = childOrder.getProductDate().split(" ");
                    String date = times[0];
                    String hour = times[2];
                    String dt = date + " " + hour;
                    // Anchors the popup on the view carried by the event and passes the child
                    // order id, the parent order id and the child's product number.
                    showTimePicker(changeTimeEvent.view,
                            childOrder.getChildOrderId(), orderId,
                            childOrder.getProductNum(), dt);

                } else {// 大单时间修改
                    // Whole-order change: the popup is anchored on the top container and starts
                    // from expectTimeText, which only a detail reply sets.
                    showTimePicker(topContainer, orderDetail.getChildOrderId(),
                            orderId, orderDetail.getProductNum(), expectTimeText);
                }
            }
            dismissProgressDialog();
        }
        // Runs after every reply, not only detail replies, and sets the action bar from
        // orderDetail. The bar is hidden unless status is 1. When payStatus is 1, only a large
        // white-text cancel button shows; otherwise accept and a small red cancel show together.
        // operateEnable 2 hides the whole bar regardless.
        if (orderDetail != null) {
            if (orderDetail.getOrderStatus() != 1) {
                actionLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                acceptButton.setVisibility(View.GONE);
            } else {
                actionLayout.setVisibility(View.VISIBLE);
                if (orderDetail.getPayStatus() == 1) {
                    acceptButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton
                            .setBackgroundResource(R.drawable.order_new_btn_big_bg);
                    cancelButton
                            .setTextColor(getResources().getColor(R.color.white));
                } else {
                    acceptButton.setVisibility(View.VISIBLE);
                    cancelButton.setVisibility(View.VISIBLE);
                    cancelButton
                            .setBackgroundResource(R.drawable.order_new_btn_small_bg);
                    cancelButton.setTextColor(getResources().getColor(R.color.red));

                }
                if (orderDetail.getOperateEnable() == 2) {
                    actionLayout.setVisibility(View.GONE);
                }
            }
        }

        if (event.requestType == 36) { // 排课时间修改
            JieOrJuBean bean = (JieOrJuBean) data;
            if (bean == null) {
                Toast.makeText(appContext, "系统异常", Toast.LENGTH_SHORT).show();
            } else {
                if (bean.getStatus() == true) {
                    showBlockingLoadingDialog();
                    // Reloads the detail so every section shows the new time.
                    loadOrderDetail();
                    Toast.makeText(appContext, "修改成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(appContext, "修改失败", Toast.LENGTH_SHORT).show();
                }
                dismissProgressDialog();
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_orderdetail);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.orange_statusbar));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Every request on this screen sends this order id.
        orderId = intent.getStringExtra("orderId");
        orderStatus = intent.getIntExtra("orderStatus", -1);
        // Both read the same extra, but only orderStatus changes later, so comparing the pair
        // tells whether the status moved while here.
        originalStatus = intent.getIntExtra("orderStatus", -1);
        fromSource = intent.getIntExtra("from", 1);
        // With the default 10, the caller gets a result even when the status is unchanged; any
        // other value suppresses that result.
        intoDetailCode = intent.getIntExtra("intoDetail", 10);
        showBlockingLoadingDialog();
        loadOrderDetail();
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public void findViews() {
        topContainer = (LinearLayout) findViewById(R.id.ll_detail_top);
        courseInfoContainer = (LinearLayout) findViewById(R.id.ll_course_info);
        classContainer = (LinearLayout) findViewById(R.id.ll_class);
        placeContainer = (LinearLayout) findViewById(R.id.ll_place);
        bottomContainer = (LinearLayout) findViewById(R.id.ll_bottom);
        cancelButton = (TextView) findViewById(R.id.tv_cancel_order);
        acceptButton = (TextView) findViewById(R.id.tv_accept_order);
        actionLayout = (LinearLayout) findViewById(R.id.ll_action);
        backButton = (ImageView) findViewById(R.id.iv_back);
        editButton = (Button) findViewById(R.id.btn_edit);
        // This activity handles clicks for all four controls, and onClick routes them by view id.
        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
    }

    private void loadOrderDetail() {
        showLoadingDialog();
        OrderDetailFactory factory = new OrderDetailFactory();
        // The user id comes from shared preferences with an empty default. The reply goes through
        // OrderDetailHandler.
        RequestParams params = factory.orderDetailParams(this, DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""), orderId);
        Header[] headers = factory.buildHeaders(factory.stringParams);
        RestManager.sendRequest(OrderDetailActivity.this, Constants.orderDetailUrl, headers, params, new OrderDetailHandler());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Statuses 4 and 5 report status 1 to the caller only when opened from source 1;
                // otherwise the activity just finishes without a result.
                if (orderStatus == 4 || orderStatus == 5) {
                    if (fromSource == 1) {
                        Intent i = new Intent();
                        i.putExtra("orderStatus", 1);
                        setResult(1000, i);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // For other statuses, an unchanged status is returned only when intoDetailCode
                    // is 10, and a changed status is always returned.
                    if (originalStatus == orderStatus) {
                        if (intoDetailCode == 10) {
                            Intent i = new Intent();
                            i.putExtra("orderStatus", orderStatus);
                            setResult(1000, i);
                        }
                        finish();
                    } else {
                        Intent i = new Intent();
                        i.putExtra("orderStatus", orderStatus);
                        setResult(1000, i);
                        finish();
                    }
                }
                break;
            case R.id.btn_edit:
                // Clearing childOrder sends the time-list reply down the whole-order branch.
                childOrder = null;
                showBlockingLoadingDialog();
                loadTimeOptions();
                break;
            case R.id.tv_accept_order:
                acceptOrder();
                break;
            case R.id.tv_cancel_order:
                // Cancelling is done in TosingleActivity, opened with flag 2000 after
                // confirmation. Its code-1000 result is handled in onActivityResult.
                final MyAlertDialog dialog = new MyAlertDialog(OrderDetailActivity.this);
                dialog.setMessageText("确定要取消订单吗？");
                dialog.setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(OrderDetailActivity.this,
                                TosingleActivity.class);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("flag", 2000);
                        startActivityForResult(intent, 1000);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1000 is handled: the returned status replaces orderStatus (-1 if the
        // extra is absent) and the detail is reloaded.
        if (resultCode == 1000) {
            orderStatus = data.getIntExtra("orderStatus", -1);
            loadOrderDetail();
        }
    }

    /**
     * 获取可选时间段
     */
    private void loadTimeOptions() {
        OrderFactory factory = new OrderFactory();
        // Time slots are requested by the order's category, so orderDetail must already be loaded.
        // The reply goes through TimeHandler.
        RequestParams params = factory.categoryParams(orderDetail.getCategoryId());
        Header[] headers = factory.buildHeaders(new HashMap<String, Object>());
        RestManager.sendRequest(OrderDetailActivity.this, Constants.serverTimeUrl, headers, params, new TimeHandler());
    }

    /**
     * 接单
     */
    private void acceptOrder() {
        JieFactory factory = new JieFactory();
        // The reply goes through OrderDetailJieHandler. Success sets status 2 and reloads the
        // detail; failure only shows a toast.
        RequestParams params = factory.orderIdParams(this, orderId);
        Header[] headers = factory.buildHeaders(factory.stringParams);
        RestManager.sendRequest(OrderDetailActivity.this, Constants.acceptOrderUrl, headers, params, new OrderDetailJieHandler());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {// 监听返回键
            // Key code 4 is the Android back key. These status and result rules mirror the back
            // button in onClick.
            if (orderStatus == 4 || orderStatus == 5) {
                if (fromSource == 1) {
                    Intent i = new Intent();
                    i.putExtra("orderStatus", 1);
                    setResult(1000, i);
                }
                finish();
            } else {
                if (originalStatus == orderStatus) {
                    if (intoDetailCode == 10) {
                        Intent i = new Intent();
                        i.putExtra("orderStatus", orderStatus);
                        setResult(1000, i);
                    }
                    finish();
                } else {
                    Intent i = new Intent();
                    i.putExtra("orderStatus", orderStatus);
                    setResult(1000, i);
                    finish();
                }
            }

        }
        // Every key, back included, is also passed on to the base handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lists currently bound to the date and slot wheels, chosen in initTimeWheels.
     */
    private ArrayList<String> dateList = null;
    private ArrayList<String> minuteList = null;
    /**
     * Created on first use and reused. Its wheels and buttons stay in fields for later calls.
     */
    PopupWindow timePopup = null;
    /**
     * Whether a date change moves the slot wheel back to its first entry.
     */
    boolean minuteResetPending = false;

    /**
     * The parameters named date, minute and index receive the child order id, the order id and the
     * product number. The confirm listener captures them and passes them unchanged to
     * submitTimeChange.
     */
    private void showTimePicker(View parent, final String date,
                                final String minute, final int index, String expectTime) {
        if (timePopup == null) {
            LayoutInflater inflater = LayoutInflater.from(OrderDetailActivity.this);
            View view = inflater.inflate(R.layout.pop_select_picktime, null);
            dateWheel = (WheelView) view.findViewById(R.id.wv_date);
            dateWheel.setCyclic(false);
            minuteWheel = (WheelView) view.findViewById(R.id.wv_minute);
            minuteWheel.setCyclic(false);
            cancelTimeButton = (TextView) view.findViewById(R.id.btn_cancel);
            confirmTimeButton = (TextView) view.findViewById(R.id.btn_confirm);
            timePopup = new PopupWindow(view,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        // Fresh adapters are created on every call, so initTimeWheels must run after this point.
        // The listeners below are also replaced on each call, each capturing that call's
        // arguments.
        dateAdapter = new ArrayWheelAdapter<String>();
        minuteAdapter = new ArrayWheelAdapter<String>();
        timePopup.setFocusable(true);
        timePopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(
                android.R.color.transparent);
        timePopup.setBackgroundDrawable(dw);
        // The popup fills the screen and is placed at the bottom of the parent's window with no
        // offset.
        timePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        initTimeWheels(expectTime);
        cancelTimeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                timePopup.dismiss();
            }
        });

        confirmTimeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                timePopup.dismiss();
                if (!TextUtils.isEmpty(selectedDate) && !TextUtils.isEmpty(selectedMinute)
                        && originalDateIndex != selectedDateIndex || originalMinuteIndex != selectedMinuteIndex) {
                    // Asks for confirmation before saving, because saving notifies the user of the
                    // new time. Confirm posts the change; cancel only closes.
                    final MyAlertDialog dialog = new MyAlertDialog(OrderDetailActivity.this);
                    dialog.setMessageText("系统将通知用户服务时间更新，是否确定保存？");
                    dialog.setPositiveButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitTimeChange(date, minute, index);
                            dialog.dismiss();
                        }
                    });
                    dialog.setNegativeButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            timePopup.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });

        // isToday is recomputed from whether the current-minutes list is non-empty, not from which
        // date was picked.
        dateWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int nowDateIndex) {
                selectedDateIndex = nowDateIndex;
                selectedDate = timeBean.getDateList().get(
                        nowDateIndex);
                if (timeBean.getCurrentMinutesList() != null
                        && timeBean.getCurrentMinutesList().size() > 0) {
                    isToday = true;
                    minuteResetPending = true;
                } else {
                    isToday = false;
                    minuteResetPending = false;
                }
                // On the first date, the slot list is the current-minutes list when isToday holds,
                // otherwise the full list, and the slot always resets to entry 0.
                if ((nowDateIndex == 0)) {
                    minuteResetPending = true;
                    if (isToday) {
                        minuteAdapter.setItems(timeBean
                                .getCurrentMinutesList());
                    } else {
                        minuteAdapter.setItems(timeBean
                                .getMinutesList());
                    }
                    minuteWheel.setAdapter(minuteAdapter);
                    minuteWheel.setCurrentItem(0);
                    selectedMinuteIndex = 0;
                    if (isToday) {
                        selectedMinute = timeBean
                                .getCurrentMinutesList().get(0);
                    } else {
                        selectedMinute = timeBean.getMinutesList()
                                .get(0);
                    }
                } else {
                    minuteAdapter.setItems(timeBean.getMinutesList());
                    minuteWheel.setAdapter(minuteAdapter);
                    // minuteResetPending was recomputed above. For later dates, the slot resets to
                    // 0 whenever the current-minutes list is non-empty and otherwise keeps its
                    // index. For example, index 3 on date 0 stays index 3 on date 2 when there is
                    // no current-minutes list.
                    if (minuteResetPending) {
                        minuteWheel.setCurrentItem(0);
                        selectedMinuteIndex = 0;
                        selectedMinute = timeBean.getMinutesList()
                                .get(0);
                    } else {
                        selectedMinute = timeBean.getMinutesList()
                                .get(selectedMinuteIndex);
                    }
                    minuteResetPending = false;
                }
            }
        });
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int nowMinuteIndex) {
                // Reads the slot from the same list the date wheel bound: the current-minutes list
                // only for date 0 when isToday holds.
                selectedMinuteIndex = nowMinuteIndex;
                selectedDate = timeBean.getDateList().get(
                        selectedDateIndex);
                if (selectedDateIndex == 0) {
                    if (isToday) {
                        selectedMinute = timeBean
                                .getCurrentMinutesList().get(
                                        nowMinuteIndex);
                    } else {
                        selectedMinute = timeBean.getMinutesList()
                                .get(nowMinuteIndex);
                    }
                } else {
                    selectedMinute = timeBean.getMinutesList().get(
                            nowMinuteIndex);
                }

            }
        });
    }

    final void submitTimeChange(String date, String minute, int index) {
        UpdateTimeFactory factory = new UpdateTimeFactory();
        // date and minute carry the ids passed to showTimePicker. selectedDate, selectedMinute and
        // index give the new time and the product number. The reply goes through
        // UpdateTimeHandler.
        RequestParams params = factory.buildUpdateTimeParams(this, minute, date, selectedDate,
                selectedMinute, index);
        Header[] headers = factory.buildHeaders(factory.map);
        RestManager.sendRequest(OrderDetailActivity.this, Constants.updateChildOrderUrl, headers, params, new UpdateTimeHandler());
    }

    /**
     * Positions both wheels on t, a date and a time separated by a space. When the server's
     * current date starts with that date, slots come from the current-minutes list and the first
     * slot that the time starts with is chosen. Otherwise slots come from the full list, dates
     * match on their first token, and the time's part before "-" must equal a slot, so
     * "hh:mm-hh:mm" matches "hh:mm". When nothing matches, an index keeps its earlier value.
     */
    private void initTimeWheels(String t) {
        String[] strings = t.split(" ");
        String s = strings[0];
        if (timeBean.getCurrentDate().startsWith(s)) {// 与当前日期一致
            isToday = true;
            minuteResetPending = true;
        } else {
            isToday = false;
            minuteResetPending = false;
        }
        if (isToday) {
            dateList = timeBean.getDateList();
            minuteList = timeBean.getCurrentMinutesList();
            for (int i = 0; i < dateList.size(); i++) {
                if (s.equals(dateList.get(i))) {
                    selectedDateIndex = i;
                    break;
                }

            }
            for (int i = 0; i < minuteList.size(); i++) {
                if (strings[1].startsWith(minuteList.get(i))) {
                    selectedMinuteIndex = i;
                    break;
                }

            }

        } else {
            dateList = timeBean.getDateList();
            minuteList = timeBean.getMinutesList();
            for (int i = 0; i < dateList.size(); i++) {
                String[] minArr = dateList.get(i).split(" ");
                if (s.equals(minArr[0])) {
                    selectedDateIndex = i;
                    break;
                }

            }
            String[] arr = strings[1].split("-");
            for (int i = 0; i < minuteList.size(); i++) {
                if (arr[0].equals(minuteList.get(i))) {
                    selectedMinuteIndex = i;
                    break;
                }

            }
        }
        // Adapters are filled before binding, and the original indices are saved before the wheels
        // move, so confirm compares against the opening position.
        dateAdapter.setItems(dateList);
        minuteAdapter.setItems(minuteList);
        dateWheel.setAdapter(dateAdapter);
        minuteWheel.setAdapter(minuteAdapter);
        originalDateIndex = selectedDateIndex;
        originalMinuteIndex = selectedMinuteIndex;
        dateWheel.setCurrentItem(selectedDateIndex);
        minuteWheel.setCurrentItem(selectedMinuteIndex);
        // Seeds the chosen text from the opening position.
        selectedDate = dateList.get(selectedDateIndex);
        selectedMinute = minuteList.get(selectedMinuteIndex);
    }

    /**
     * A ChangeTimeEvent starts rescheduling a single child order. It stores the event and the
     * child, then fetches time options as the edit button does, but without clearing childOrder.
     */
    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ChangeTimeEvent) {
            changeTimeEvent = (ChangeTimeEvent) event;
            childOrder = changeTimeEvent.orderChild;
            showBlockingLoadingDialog();
            loadTimeOptions();
        }
    }

}
