/*
 * Lets the user set one start–end time range for schedule entries and hand the edited schedule
 * back to the caller. The schedule arrives as an intent extra. initData fingerprints the times of
 * entries with type 1 and requests the time grid, and the 101 branch of onHttpResponse fills the
 * start and end lists and the list adapter. The add button opens a popup with two wheels, and
 * confirming writes the chosen range into every entry whose isSelect is true. Save returns the
 * entries with type 1; the back key and the title back button compare fingerprints and ask before
 * dropping edits.
 */
package com.ralsario.xueyi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.adapter.CourserTimeManagerAdapter;
import com.ralsario.xueyi.bean.ScheduleTimeBean;
import com.ralsario.xueyi.bean.TimePartBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.factory.CourserFactory;
import com.ralsario.xueyi.handler.ScheduleTimeHandler;
import com.ralsario.xueyi.manager.RestManager;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.Md5Util;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.ralsario.xueyi.util.ScreenUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TitleView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class CourserTimeManagerActivity extends BaseActivity {

    ScheduleTimeBean schedule;
    String startTime;
    String endTime;
    private int interval;
    int startIndex;
    int endIndex;
    /**
     * MD5 of the time strings of all entries with type 1, joined in list order as they were when
     * the screen opened; back navigation recomputes it the same way to detect edits.
     */
    private String originalMd5;
    private String tip;
    TextView hintView;

    private TitleView titleView;
    private TextView addTimeButton;
    private TextView saveButton;
    private ListView listView;
    private TextView tipTextView;
    CourserTimeManagerAdapter adapter;

    private RelativeLayout firstHintLayout;
    private RelativeLayout secondHintLayout;
    private WheelView startWheelView, endWheelView;
    private TextView confirmTextView, cancelTextView;
    private ArrayWheelAdapter<String> startTimeAdapter;
    PopupWindow popupWindow = null;
    /**
     * Built from the server's time grid: startTimes holds every point except the last interval
     * ones, and endTimes holds every point from index interval on. Index i in each list therefore
     * refers to points that are interval steps apart.
     */
    ArrayList<String> startTimes = new ArrayList<String>();
    ArrayList<String> endTimes = new ArrayList<String>();
    private ArrayList<String> timeList = new ArrayList<String>();

    /**
     * Each button path rebuilds this list from the entries with type 1, as maps with "week" and
     * "time" keys, so it only reflects the state at the last click.
     */
    private List<Map<String, Object>> selectedSlots = new ArrayList<Map<String, Object>>();


    private ArrayWheelAdapter<String> endTimeAdapter;


    @Override
    public boolean processMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onHttpResponse(HttpResponseEvent event, Object data) {
        switch (event.requestType) {
            case 101:
                TimePartBean bean = (TimePartBean) data;
                interval = bean.interval;
                timeList = bean.time;
                // With 10 time points and interval 2, startTimes gets points 0 to 7 and endTimes
                // gets points 2 to 9, eight each.
                for (int i = 0; i < timeList.size() - interval; i++) {
                    startTimes.add(timeList.get(i));
                }
                endTimes.clear();
                for (int i = interval; i < timeList.size(); i++) {
                    endTimes.add(timeList.get(i));
                }
                // The adapter receives the schedule's own entry list, so edits made by the popup's
                // confirm show up after notifyDataSetChanged. The popup relies on this adapter
                // already existing.
                adapter = new CourserTimeManagerAdapter(this, schedule.scheduleVal, timeList, startTimes, endTimes, interval);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Closes the blocking dialog that initData opened before calling loadSchedule.
                dismissProgressDialog();
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_courser_time_manager);
        ScreenUtil.setStatusBarColor(this, getResources().getColor(R.color.titlebar_bg_color));
    }

    @Override
    public void initData() {
        // The first hint stays visible until the user taps it once; that tap stores courserTimeKey
        // as true in onClick.
        boolean flag1 = DJShareFileUtil.getInstance().getBoolean(Constants.courserTimeKey, false);
        if (flag1) {
            firstHintLayout.setVisibility(View.GONE);
        } else {
            firstHintLayout.setVisibility(View.VISIBLE);
        }


        // initData reads views bound in findViews, so those must be found first. The intent must
        // carry a "schedule" extra.
        schedule = (ScheduleTimeBean) getIntent().getSerializableExtra("schedule");
        tip = schedule.tip;
        tipTextView.setText(tip);
        // Only the times of entries with type 1 enter the fingerprint, so changing any such time,
        // or the set of such entries, changes the hash.
        StringBuilder sb = new StringBuilder();
        if (schedule != null && schedule.scheduleVal != null) {
            for (int i = 0; i < schedule.scheduleVal.size(); i++) {
                if (schedule.scheduleVal.get(i).type == 1) {
                    sb.append(schedule.scheduleVal.get(i).time);
                }
            }
        }
        originalMd5 = Md5Util.md5(sb.toString());
        // The dialog stays up until the 101 response is handled.
        showBlockingLoadingDialog();
        loadSchedule();
    }

    @Override
    public void findViews() {
        titleView = (TitleView) findViewById(R.id.titleview);
        titleView.setLeftBtnClick(this);
        titleView.setRightTextClick(this);
        addTimeButton = (TextView) findViewById(R.id.add_button);
        addTimeButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        tipTextView = (TextView) findViewById(R.id.tip_text_view);
        firstHintLayout = (RelativeLayout) findViewById(R.id.first_hint_layout);
        secondHintLayout = (RelativeLayout) findViewById(R.id.second_hint_layout);
        firstHintLayout.setOnClickListener(this);
        secondHintLayout.setOnClickListener(this);
    }

    /**
     * CourserFactory builds the request params first, and headers are then derived from the
     * factory's stringParams. Both are sent to scheduleTimeAltUrl with a ScheduleTimeHandler.
     */
    public void loadSchedule() {
        CourserFactory factory = new CourserFactory();
        RequestParams requestParams = factory.createParams(this);
        Header[] headers = factory.buildHeaders(factory.stringParams);
        RestManager.sendRequest(appContext, Constants.scheduleTimeAltUrl, headers,
                requestParams, new ScheduleTimeHandler());
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.title_left:
                // Recomputes the fingerprint exactly as initData did. The exit dialog appears only
                // when at least one entry has type 1 and the hash differs, so a schedule with no
                // type-1 entries closes at once.
                StringBuilder sb = new StringBuilder();
                selectedSlots.clear();
                for (int i = 0; i < schedule.scheduleVal.size(); i++) {
                    if (schedule.scheduleVal.get(i).type == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("week", schedule.scheduleVal.get(i).week);
                        map.put("time", schedule.scheduleVal.get(i).time);
                        selectedSlots.add(map);
                        sb.append(schedule.scheduleVal.get(i).time);
                    }
                }
                if (selectedSlots.size() > 0 && !(originalMd5.equals(Md5Util.md5(sb.toString())))) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.add_button:
                // The picker opens only when at least one entry has type 1; otherwise a toast is
                // shown and nothing opens.
                selectedSlots.clear();
                for (int i = 0; i < schedule.scheduleVal.size(); i++) {
                    if (schedule.scheduleVal.get(i).type == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("week", schedule.scheduleVal.get(i).week);
                        map.put("time", schedule.scheduleVal.get(i).time);
                        selectedSlots.add(map);
                    }
                }
                if (selectedSlots.size() == 0) {
                    ToastUtil.showToast("请至少选择一个可授课时间段");
                } else {
                    showTimePicker(addTimeButton, true);
                }
                break;
            case R.id.btn_save:
                selectedSlots.clear();
                for (int i = 0; i < schedule.scheduleVal.size(); i++) {
                    if (schedule.scheduleVal.get(i).type == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("week", schedule.scheduleVal.get(i).week);
                        map.put("time", schedule.scheduleVal.get(i).time);
                        selectedSlots.add(map);
                    }
                }
                if (selectedSlots.size() == 0) {
                    ToastUtil.showToast("请至少选择一个可授课时间段");
                    break;
                }
                // The selected maps travel as the single element of the "alistTime" list. The
                // edited schedule bean is returned whole under "schedule", with RESULT_OK.
                Intent intent = new Intent();
                ArrayList alistTime = new ArrayList<>();
                alistTime.add(selectedSlots);
                intent.putParcelableArrayListExtra("alistTime", alistTime);
                intent.putExtra("schedule", schedule);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.first_hint_layout:
                firstHintLayout.setVisibility(View.GONE);
                DJShareFileUtil.getInstance().putBoolean(Constants.courserTimeKey, true);
                // Tapping the first hint leads on to the second one, unless courserTimeAllEditKey
                // was stored earlier by tapping the second hint.
                boolean flag2 = DJShareFileUtil.getInstance().getBoolean(Constants.courserTimeAllEditKey, false);
                if (flag2 == true) {
                    secondHintLayout.setVisibility(View.GONE);
                } else {
                    secondHintLayout.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.second_hint_layout:
                secondHintLayout.setVisibility(View.GONE);
                DJShareFileUtil.getInstance().putBoolean(Constants.courserTimeAllEditKey, true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup and its wheels on first use and reuses them afterwards. Each call shows the
     * popup at the bottom of parent, resets the wheels through initWheelData and rebinds the
     * listeners. isAdd only decides whether the hint text is shown. startTimes and endTimes must
     * already be filled.
     */
    public void showTimePicker(View parent, boolean isAdd) {

        if (popupWindow == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.popuwindow_courser_time_manager, null);
            popupWindow = new PopupWindow(view,
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            startWheelView = (WheelView) view.findViewById(R.id.start_wheelview);
            startWheelView.setCyclic(false);
            startWheelView.setLableLeft(true);
            startWheelView.setLabel("起：");
            endWheelView = (WheelView) view.findViewById(R.id.end_wheelview);
            endWheelView.setCyclic(false);
            endWheelView.setLableLeft(true);
            endWheelView.setLabel("止：");
            cancelTextView = (TextView) view.findViewById(R.id.cancel_btn);
            confirmTextView = (TextView) view.findViewById(R.id.confirm_btn);
            startTimeAdapter = new ArrayWheelAdapter<String>();
            endTimeAdapter = new ArrayWheelAdapter<String>();
            hintView = (TextView) view.findViewById(R.id.first_hint_text_view);
        }
        if (isAdd == true) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

        initWheelData();

        cancelTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The indices point into lists shifted by interval, so endIndex >= startIndex
                // means the end lies at least interval grid steps after the start. With interval
                // 2, start index 3 (point 3) with end index 3 (point 5) passes, while end index 2
                // (point 4) is rejected.
                if (endIndex < startIndex) {
                    ToastUtil.showToast("开始时间必须早于结束时间至少一小时");
                } else {
                    popupWindow.dismiss();
                    // Every entry flagged isSelect gets the same range text, written as start, " -
                    // ", end, and is marked type 1. That makes it count both when saving and in
                    // the fingerprint.
                    for (int i = 0; i < schedule.scheduleVal.size(); i++) {
                        if (schedule.scheduleVal.get(i).isSelect == true) {
                            schedule.scheduleVal.get(i).time = startTime + " - " + endTime;
                            schedule.scheduleVal.get(i).type = 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }


            }
        });
        OnItemSelectedListener startWheelVlisterner = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                // Only these listeners and initWheelData write startTime, endTime and their
                // indices, and confirm reads whatever they last set.
                startTime = startTimes.get(index);
                startIndex = index;

            }
        };

        OnItemSelectedListener endWheelVlisterner = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                endTime = endTimes.get(index);
                endIndex = index;

            }
        };


        startWheelView.setOnItemSelectedListener(startWheelVlisterner);
        endWheelView.setOnItemSelectedListener(endWheelVlisterner);
    }


    /**
     * Selects the widest range by default: the first start and the last end. The fields are set
     * here as well, so confirming without scrolling uses these values.
     */
    private void initWheelData() {
        startTimeAdapter.setItems(startTimes);
        endTimeAdapter.setItems(endTimes);
        startWheelView.setAdapter(startTimeAdapter);
        endWheelView.setAdapter(endTimeAdapter);
        startWheelView.setCurrentItem(0);
        endWheelView.setCurrentItem(endTimes.size() - 1);

        endTime = endTimes.get(endTimes.size() - 1);
        startTime = startTimes.get(0);
        startIndex = 0;
        endIndex = endTimes.size() - 1;

    }

    /**
     * Confirming closes the screen without setting a result, and cancelling keeps the user on it.
     * Touches outside the dialog do not close it.
     */
    private void showExitDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(this);
        dialog.setTitleText("提示");
        dialog.setMessageText("返回将不会保存当前的编辑，确定返回吗？");
        dialog.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StringBuilder sb = new StringBuilder();
            selectedSlots.clear();
            for (int i = 0; i < schedule.scheduleVal.size(); i++) {
                if (schedule.scheduleVal.get(i).type == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("week", schedule.scheduleVal.get(i).week);
                    map.put("time", schedule.scheduleVal.get(i).time);
                    selectedSlots.add(map);
                    sb.append(schedule.scheduleVal.get(i).time);
                }
            }
            if (selectedSlots.size() > 0 && !(originalMd5.equals(Md5Util.md5(sb.toString())))) {
                showExitDialog();
            } else {
                finish();
            }
            return true;
        }
        // Returning false lets other keys fall through to the default handling. The back key is
        // consumed here, and its dialog-or-finish decision matches the title's left button.
        return false;
    }
}
