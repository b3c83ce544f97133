/*
 * Exposes date, year-month and single-item pickers to React Native JavaScript and sends the user's
 * choice back through the callback passed in. The two time-picker methods save their callback in a
 * static field and start a TimeTask. The task's onPostExecute then builds a new picker with
 * initTimePicker and shows it with showTimeDialog. The single-item picker parses a JSON string
 * list and hands it to showSingleItemDialog on the UI thread. That method reuses one lazily
 * created PopupWindow and reports the selected index.
 */
package com.ralsario.xueyi.react;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.ralsario.xueyi.util.TXTimeUtil;
import com.ralsario.xueyi.view.TimePickerView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class MyInfoDispatcher extends ReactContextBaseJavaModule {

    /**
     * Static callback fields hold the most recent JavaScript callback for each picker kind; the
     * select listeners read them when the user confirms, so a newer request replaces an older
     * pending one.
     */
    public static Callback selectBirthdayCallback;
    public static Callback selectExperanceCallback;
    public static Callback selectSingleItemCallback;


    /**
     * 选择时间相关
     */
    PopupWindow selectTeachTimePop = null;
    private TimePickerView pvBirthdayTime;
    private TimePickerView pvExperanceTime;
    private View viewTeachTime = null;
    private WheelView lvTeachTime;
    private TextView txtCancelAge, txtSure;
    /**
     * Index tracked while the wheel scrolls; it is reset to the requested index each time the
     * popup opens, so confirming without scrolling returns that starting index.
     */
    int setlectIndex;
    private String teachTime;

    public MyInfoDispatcher(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under the simple class name, "MyInfoDispatcher".
        return this.getClass().getSimpleName();
    }


    /**
     *
     * 显示年月日选择器，选中的日期以 yyyy-MM-dd 格式回调
     *
     * @param options  包含初始日期 date
     * @param callback 选中后的回调
     */
    @ReactMethod
    public void showYearMonthDayTimePicker(ReadableMap options,
                                        Callback callback) {
        selectBirthdayCallback = callback;
        String date = options.getString("date");
        // Task parameters are date, todayValue and typeFlag; typeFlag "1" selects the full-date
        // picker, and todayValue "0" disables the "至今" case.
        new TimeTask().execute(date,"0","1");
    }


    @ReactMethod
    public  void showYearMonthTimePicker(ReadableMap options,Callback callback){
        selectExperanceCallback = callback;
        String currDate = options.getString("currDate");
        int today = options.getInt("today");   // 为1时选中当前月份回调"至今"
        // typeFlag "0" selects the year-month picker; today is passed on as a string so the select
        // listener can compare it with "1".
        new TimeTask().execute(currDate,""+today,"0");
    }

    public void showTimeDialog(String date,String typeFlag) {

            // The initial date is parsed as yyyy-MM-dd only for the full-date picker with a
            // non-empty date; every other case uses the yyyy年MM月 pattern.
            if (!TextUtils.isEmpty(date) && typeFlag.equals("1")) {
                pvExperanceTime.setTime(TXTimeUtil.parseDate(date, "yyyy-MM-dd"));
            } else {
                pvExperanceTime.setTime(TXTimeUtil.parseDate(date, "yyyy年MM月"));
            }
            pvExperanceTime.show();
    }

    /**
     * Builds a new picker on every call, replacing any earlier one, so its listener captures this
     * request's todayValue and typeFlag.
     */
    public void initTimePicker(final String todayValue, final String typeFlag) {
        Calendar time = Calendar.getInstance();
        if (typeFlag.equals("1")){

            pvExperanceTime = new TimePickerView(getCurrentActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        }else{
            pvExperanceTime = new TimePickerView(getCurrentActivity(), TimePickerView.Type.YEAR_MONTH);
        }
        // If the current year is Y, the wheel covers Y-100 through Y.
        pvExperanceTime.setRange(time.get(Calendar.YEAR) - 100, time.get(Calendar.YEAR));
        pvExperanceTime.setTime(new Date());
        pvExperanceTime.setCyclic(false);
        pvExperanceTime.setCancelable(true);
        pvExperanceTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
               // Year-month results go to selectExperanceCallback and full dates go to
               // selectBirthdayCallback.
               if (!typeFlag.equals("1")){
                   if (todayValue.equals("1")){
                       Calendar today = Calendar.getInstance();
                       int currentMonth = today.get(Calendar.MONTH);
                       int month = currentMonth + 1;
                       int year = today.get(Calendar.YEAR);
                       // Date.getYear counts from 1900 and both month sources are zero-based, so
                       // +1900 and +1 align them; for example, choosing the current month reports
                       // "至今" instead of the formatted month.
                       if (year == date.getYear()+1900 && (date.getMonth()+1) ==month){
                           selectExperanceCallback.invoke("至今");
                       }else{
                           selectExperanceCallback
                                   .invoke(TXTimeUtil.formatDate(date, "yyyy年MM月"));
                       }
                   }else{
                       selectExperanceCallback
                               .invoke(TXTimeUtil.formatDate(date, "yyyy年MM月"));
                   }
               }else{
                   selectBirthdayCallback
                           .invoke(TXTimeUtil.formatDate(date, "yyyy-MM-dd"));
               }
            }
        });
    }

    /**
     * 传入一个集合显示的数据
     *
     */
    @ReactMethod
    public void showSingleItemPicker(ReadableMap options,Callback callback){
        selectSingleItemCallback = callback;
        String dataList = options.getString("dataList");
        final ArrayList<String> list = new ArrayList<>();
        // dataList is a JSON array string such as ["a","b"], which becomes the list a, b; if
        // parsing fails, the list keeps the items added before the error.
        try {
            JSONArray array = new JSONArray(dataList);
            for (int i =0;i<array.length();i++){
                list.add(array.getString(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        final int currentIndex = options.getInt("current");
        // React methods run on the native-modules thread; the popup is built and shown on the UI
        // thread, as the time pickers' tasks do.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSingleItemDialog(list, currentIndex);
            }
        });
    }

    /**
     *
     * * 传入一个String的集合  显示对应的数据
     * @param data  数据源
     * @param currentIndex  当前选中的index
     */
    private void showSingleItemDialog(ArrayList<String> data,int currentIndex) {
        // The popup and its views are inflated once and reused; later calls only re-bind data and
        // listeners.
        if (selectTeachTimePop == null){
            viewTeachTime = getCurrentActivity().getLayoutInflater()
                    .inflate(R.layout.layout_select_time_single, null);
            lvTeachTime = (WheelView) viewTeachTime
                    .findViewById(R.id.wheel_content);
            lvTeachTime.setCyclic(false);
            txtCancelAge = (TextView) viewTeachTime.findViewById(R.id.tv_back);
            txtSure = (TextView) viewTeachTime.findViewById(R.id.tv_done);
            selectTeachTimePop = new PopupWindow(viewTeachTime,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // The popup is anchored to the edit_detail_content view of the current activity, so that
        // activity's layout must contain that id.
        View parentView = getCurrentActivity().findViewById(
                R.id.edit_detail_content);

        // Tapping outside the wheel area dismisses the popup without invoking the callback.
        viewTeachTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                selectTeachTimePop.dismiss();
            }
        });

        selectTeachTimePop.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // A null list keeps whatever adapter the wheel already had.
        if (data != null){
            ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(data);
            lvTeachTime.setAdapter(arrayWheelAdapter);
        }
        lvTeachTime.setCurrentItem(currentIndex);
        setlectIndex = currentIndex;
        txtCancelAge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectTeachTimePop.dismiss();
            }
        });
        txtSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectTeachTimePop.dismiss();
                // The callback receives the selected index, not the item text.
                selectSingleItemCallback.invoke(setlectIndex);
            }
        });

        OnItemSelectedListener itemSelectedListener = new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                setlectIndex = index;
            }
        };
        lvTeachTime.setOnItemSelectedListener(itemSelectedListener);
    }
    /**
     * Carries the three picker arguments to onPostExecute, which runs on the UI thread where the
     * picker views can be created and shown.
     */
    private class TimeTask extends AsyncTask<String, Integer, Boolean> {

        private String date;
        private String todayValue;
        private String typeFlag ;

        @Override
        protected Boolean doInBackground(String... params) {
            // Parameters arrive in the order date, todayValue, typeFlag, as passed by the two
            // @ReactMethod entry points.
            date = params[0];
            todayValue = params[1];
            typeFlag = params[2];
            return null;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            initTimePicker(todayValue,typeFlag);
            showTimeDialog(date,typeFlag);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }
}
