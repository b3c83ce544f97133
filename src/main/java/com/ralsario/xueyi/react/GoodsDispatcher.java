/*
 * Opens the Android screens of the goods and course editing flow from React Native and hands
 * results back to JavaScript. Most methods read a ReadableMap sent from JS, copy its fields into
 * Intent extras and start an activity. Screens are started either from the application context
 * with FLAG_ACTIVITY_NEW_TASK, or with startActivityForResult on the current activity using
 * request codes 100, 200, 300 and 400. Callbacks from JS are kept in public static fields, where
 * they outlive the call and other classes can reach them. A static stack records the caller of
 * each goods screen so saveGoods can finish them all and reopen the goods list. The time-range
 * picker keeps its popup, wheels, option lists and chosen indexes in instance fields that persist
 * between calls.
 */
package com.ralsario.xueyi.react;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.ActivityDetailWebActivity;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.CourserAddresListActivity;
import com.ralsario.xueyi.activity.CourserPhotoManagerActivity;
import com.ralsario.xueyi.activity.CourserWebLibActivity;
import com.ralsario.xueyi.activity.EditorGoodsDetailActivity;
import com.ralsario.xueyi.activity.GoodsRNActivity;
import com.ralsario.xueyi.activity.ServiceAddresListActivity;
import com.ralsario.xueyi.activity.WebViewActivity;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.bean.AddressBean;
import com.ralsario.xueyi.bean.CourserBean;
import com.ralsario.xueyi.bean.CourserTimeBean;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.ralsario.xueyi.view.TimeSelectPopView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.dortefen.photolib.util.ImageItem;

/**
 * 类描述：小班 商品 模块 相关调用
 */
public class GoodsDispatcher extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;

    public GoodsDispatcher(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // React Native looks this module up by the returned name, which is the simple class name,
        // so renaming the class changes the name JS must use.
        return getClass().getSimpleName();
    }

    /**
     * Raw stack shared by every instance of this module. toGoodsModule adds the activity that was
     * current during that call, which can be null. popAllActivity skips null entries and empties
     * the stack.
     */
    private static Stack activityStack = new Stack();

    /**
     * 调取课程介绍
     *
     * @param module
     * @param props
     */
    @ReactMethod
    public void toGoodsModule(String module, ReadableMap props, Callback call) {
        // The module name picks which static slot keeps the callback; any other name opens the
        // screen without storing it.
        if ("courseIntro".equals(module)) {
            goodsIntroduceCallback = call;
        } else if ("classTime".equals(module)) {
            goodsTimeCallback = call;
        }
        Intent intent = new Intent(getReactApplicationContext(), GoodsRNActivity.class);
        intent.putExtra("module", module);
        // Arguments.toBundle turns the JS map into a Bundle, so the props travel as one extra.
        intent.putExtra("props", Arguments.toBundle(props));
        // Starting an activity from a non-activity context such as the application context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
        activityStack.add(getCurrentActivity());

    }

    public static Callback goodsIntroduceCallback, goodsTimeCallback;

    /**
     * RN 返回数据
     *
     * @param module
     */
    @ReactMethod
    public void toBack(String module, ReadableMap data) {
        WritableMap map = TransforUtils.toWritableMap(data);
        // Only the callback stored for the matching module is invoked with the converted map. The
        // current activity is finished in every case. A React Native callback may be invoked only
        // once, so each round trip needs a fresh toGoodsModule call to store a new one.
        if ("courseIntro".equals(module)) {
            goodsIntroduceCallback.invoke(map);
        } else if ("classTime".equals(module)) {
            goodsTimeCallback.invoke(map);
        }
        getCurrentActivity().finish();
    }

    /**
     * RN保存数据
     */
    @ReactMethod
    public void saveGoods() {
        popAllActivity();
    }

    public static Callback goodsAddressListCallback;

    /**
     * 跳转上课地点选择页面
     */
    @ReactMethod
    public void toAddressChoose(ReadableMap data, Callback call) {
        goodsAddressListCallback = call;
        String title = ReadableMapUtils.getStringOrEmpty(data, "title");
        // An absent or empty title falls back to the default heading text.
        if (title == null || "".equals(title)) {
            title = "选择上课地点";
        }
        String addressId = ReadableMapUtils.getStringOrEmpty(data, "addressId");
        Activity currentActivity = getCurrentActivity();
        // This check runs after the callback is stored, so the stored callback is replaced even
        // when no screen opens.
        if (null == currentActivity || currentActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(currentActivity, CourserAddresListActivity.class);
        AddressBean addressBean = new AddressBean();
        // An empty id leaves the bean's default addressId. A non-numeric id makes Long.parseLong
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(addressId)) {
            addressBean.addressId = Long.parseLong(addressId);
        }
        intent.putExtra("addressBean", addressBean);
        intent.putExtra("title", title);
        // Request code 100 tells this result apart from the photo (400), rich text (200) and
        // service address (300) screens.
        currentActivity.startActivityForResult(intent, 100);
    }

    public static Callback goodsPhotoCallback;

    @ReactMethod
    public void toCoverPhoto(ReadableMap data, Callback call) {
        goodsPhotoCallback = call;
        String coverSize;
        String photoDes;
        // photoArray may be null, in which case getImageItemList gives an empty list.
        ReadableArray photoArray = ReadableMapUtils.getArrayOrNull(data, "photoArray");
        // A missing maxCount arrives as 0, and missing strings arrive as empty text.
        int maxCount = ReadableMapUtils.getIntOrZero(data, "maxCount");
        photoDes = ReadableMapUtils.getStringOrEmpty(data, "photoDes");
        String productCover = ReadableMapUtils.getStringOrEmpty(data, "productCover");
        String coverPhotoTip = ReadableMapUtils.getStringOrEmpty(data, "coverPhotoTip");
        coverSize = ReadableMapUtils.getStringOrEmpty(data, "coverSize");
        String titleStr = ReadableMapUtils.getStringOrEmpty(data, "titleStr");
        String tipsPhotos = ReadableMapUtils.getStringOrEmpty(data, "tipsPhotos");
        String tipsCover = ReadableMapUtils.getStringOrEmpty(data, "tipsCover");
        String toastCover = ReadableMapUtils.getStringOrEmpty(data, "toastCover");
        String toastPhotos = ReadableMapUtils.getStringOrEmpty(data, "toastPhotos");

        ArrayList<ImageItem> listPhoto;
        listPhoto = getImageItemList(photoArray);

        Intent intent = new Intent(getCurrentActivity(), CourserPhotoManagerActivity.class);
        intent.putExtra("photo_list", listPhoto);
        intent.putExtra("maxCount", maxCount);
        intent.putExtra("list_photo_tip", photoDes);
        intent.putExtra("cover_photo_url", productCover);
        intent.putExtra("cover_photo_tip", coverPhotoTip);
        intent.putExtra("Cover_size", coverSize);
        intent.putExtra("titleStr", titleStr);
        intent.putExtra("tipsPhotos", tipsPhotos);
        intent.putExtra("tipsCover", tipsCover);
        intent.putExtra("toastCover", toastCover);
        intent.putExtra("toastPhotos", toastPhotos);
        // The photo manager is started for result with request code 400 on the current activity.
        getCurrentActivity().startActivityForResult(intent, 400);
    }

    @ReactMethod
    public void toActivityDetail(ReadableMap data) {
        String uri = ReadableMapUtils.getStringOrEmpty(data, "url");
        int checkStatus = ReadableMapUtils.getIntOrZero(data, "checkStatus");
        String checkStatusDesc = ReadableMapUtils.getStringOrEmpty(data, "checkStatusDesc");
        String activityStatusDesc = ReadableMapUtils.getStringOrEmpty(data, "activityStatusDesc");
        int activityStatus = ReadableMapUtils.getIntOrZero(data, "activityStatus");
        Intent intent = new Intent(getReactApplicationContext(), ActivityDetailWebActivity.class);
        // The url is appended to the merchant base URL, so JS is expected to send a relative path.
        // An empty url yields the base URL alone.
        intent.putExtra("preview_uri", Constants.merchantBaseUrl + uri);
        intent.putExtra("check_status", checkStatus);
        intent.putExtra("checkStatus_Desc", checkStatusDesc);
        intent.putExtra("activity_status", activityStatus);
        intent.putExtra("activityStatus_Desc", activityStatusDesc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    /**
     * Builds one ImageItem per array entry in the same order, storing each string as the item's
     * url.
     */
    public ArrayList<ImageItem> getImageItemList(ReadableArray array) {
        ArrayList<ImageItem> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            ImageItem item = new ImageItem();
            item.setUrl(array.getString(i));
            list.add(item);
        }
        return list;
    }

    /**
     * Receives the chosen range text when the picker's confirm button passes the gap check.
     */
    public static Callback goodsTimeDialogCallback;
    PopupWindow courserTimePop = null;
    /**
     * 开始与结束时间之间的最小间隔（小时）
     */
    int interval;

    /**
     * Custom toast text for a range that is too short; when it is empty, a default message built
     * from interval is shown.
     */
    String intervalTex;

    private String timeText,desText;

    /**
     * RN点击输入框后，谈Dialog选择
     *
     * @param data
     * @param call
     */
    @ReactMethod
    public void showDateTimePicker(ReadableMap data, final Callback call) {
        goodsTimeDialogCallback = call;

        interval = ReadableMapUtils.getIntOrZero(data, "interval");
        timeText = ReadableMapUtils.getStringOrEmpty(data, "timeText");
        // isBatch equal to 1 shows the change-all tip and leaves both wheels at position 0.
        int isBatch = ReadableMapUtils.getIntOrZero(data, "isBatch");
        intervalTex = ReadableMapUtils.getStringOrEmpty(data, "intervalText");
        desText = ReadableMapUtils.getStringOrEmpty(data, "desText");


            //读取可选时间列表
            timeArray.clear();
            leftTime.clear();
            rightTime.clear();
            // Each call rebuilds all three lists from the latest timeArray, so the left and right
            // wheels offer the same entries in the same order.
            ReadableArray timeMap = ReadableMapUtils.getArrayOrNull(data, "timeArray");
            for (int i = 0; i < timeMap.size(); i++) {
                String time = timeMap.getString(i);
                timeArray.add(time);
                rightTime.add(time);
                leftTime.add(time);
            }
        // Preselected left and right wheel positions; both stay 0 when timeText is empty.
        int firstAddWeek = 0, firstAddHours = 0;
        if (!TextUtils.isEmpty(timeText)) {
            // The previous value is split on "-" and its parts are compared after trimming
            // spaces. For example, "08:00-10:00" selects "08:00" on the left and "10:00" on the
            // right. If a value appears more than once, the last match wins, and if nothing
            // matches, position 0 is used.
            String[] splitTime = timeText.trim().split("-");
            if (isBatch != 1) {
                for (int i = 0; i < leftTime.size(); i++) {
                    if (leftTime.get(i).equals(splitTime[0].trim())) {
                        firstAddWeek = i;
                    }
                }
                for (int i = 0; i < rightTime.size(); i++) {
                    if (rightTime.get(i).equals(splitTime[1].trim())) {
                        firstAddHours = i;
                    }
                }
            }
        }
        showSelectCouserTime(firstAddWeek, firstAddHours,isBatch);

    }

    /**
     * Builds the popup and its views once per module instance and reuses them on later calls. It
     * then resets the tip, the selection and the listeners for this call.
     */
    public void showSelectCouserTime(int firstAddWeek, int firstAddHours,int isBatch) {
        if (courserTimePop == null) {
            View v = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.pop_ages_time, null);// 布局
            courserTimePop = new PopupWindow(v, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);

            left = (WheelView) v.findViewById(R.id.provinceFrom);
            left.setCyclic(false);
            left.setLableLeft(true);
            left.setLabel("起：");
            right = (WheelView) v.findViewById(R.id.provinceTo);
            right.setCyclic(false);
            right.setLableLeft(true);
            right.setLabel("止：");
            txtCancelAge = (TextView) v.findViewById(R.id.txt_cancelAge);
            TextView tvDes = (TextView) v.findViewById(R.id.tv_des);
            if (!TextUtils.isEmpty(desText)){
                tvDes.setText(desText);
            }
            txtSure = (TextView) v.findViewById(R.id.txt_sure);
            leftAdapter = new ArrayWheelAdapter<>();
            rightAdapter = new ArrayWheelAdapter<>();
            txtChangeAllTip = (TextView) v.findViewById(R.id.txt_changeAllTip);

        }
        // Visibility is set on every call because the popup is reused across batch and single
        // edits.
        if (isBatch == 1) {
            txtChangeAllTip.setVisibility(View.VISIBLE);
        } else {
            txtChangeAllTip.setVisibility(View.GONE);
        }
        // A focusable popup that accepts outside touches and has a background drawable closes when
        // the user taps outside it.
        courserTimePop.setFocusable(true); //可聚焦
        courserTimePop.setOutsideTouchable(true); //设置外焦点
        courserTimePop.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent)); //设置布局透明
        // The popup is anchored at the bottom of the view with id content_father in the current
        // activity.
        View v = getCurrentActivity().findViewById(R.id.content_father);
        courserTimePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // setAdapter runs after the popup is shown. It loads both lists, moves the wheels to the
        // preselected positions and resets the stored indexes and strings.
        setAdapter(firstAddWeek, firstAddHours);
        // Listeners are assigned on every call, and each replaces the one set before.
        txtCancelAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                courserTimePop.dismiss();
            }
        });
        txtSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With interval 2 and the left wheel at index 3, a right index of 4 fails because
                // 4 < 5 and shows a toast. A right index of 5 passes, closes the popup and sends
                // the range.
                if (rightIndex < leftIndex + interval) {
                    if (!TextUtils.isEmpty(intervalTex)){
                        // The toast is shown only while an activity is present and not finishing.
                        if (null != getCurrentActivity() && !getCurrentActivity().isFinishing()) {
                            getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(intervalTex);
                                }
                            });
                        }
                    }else {
                        if (null != getCurrentActivity() && !getCurrentActivity().isFinishing()) {
                            getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast("开始时间必须早于结束时间" + interval  + "小时");
                                }
                            });
                        }

                    }
                } else {
                    courserTimePop.dismiss();
                    // The result joins the two times with " - ", with spaces around the dash. If
                    // that value is passed back as timeText, the split above trims the parts.
                    final String changeText = leftStringTime + " - " + rightStringTime;

                    // A result such as "08:00 - 10:00" goes to JS through the callback stored by
                    // showDateTimePicker.
                    goodsTimeDialogCallback.invoke(changeText);
                }
            }
        });

        // These listeners keep the stored index and text in step with each wheel, so confirm reads
        // the latest choice.
        left.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                leftStringTime = leftTime.get(index);
                leftIndex = index;
            }
        });
        right.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                rightStringTime = rightTime.get(index);
                rightIndex = index;
            }
        });
    }

    /**
     * Written by setAdapter and by the wheel listeners, and read by the confirm handler.
     */
    int leftIndex, rightIndex;

    String leftStringTime, rightStringTime;

    private ArrayWheelAdapter<String> leftAdapter;
    private ArrayWheelAdapter<String> rightAdapter;
    private WheelView left;
    private WheelView right;
    private ArrayList<CourserTimeBean> scheduleVal;

    TextView txtChangeAllTip;


    public Map<Integer, Boolean> isCheck = null;

    /**
     * 设置adapter
     *
     * @param firstAddWeek  当前左侧第几项
     * @param firstAddHours 当前右侧第几项
     */
    private void setAdapter(int firstAddWeek, int firstAddHours) {
        // Both adapters get the live lists, so they show whatever showDateTimePicker loaded last.
        leftAdapter.setItems(leftTime);
        rightAdapter.setItems(rightTime);
        left.setAdapter(leftAdapter);
        right.setAdapter(rightAdapter);
        left.setCurrentItem(firstAddWeek);
        right.setCurrentItem(firstAddHours);
        // The size check keeps the text read within range: with three entries, position 2 passes
        // (3 >= 3) and position 3 does not. When a list is empty, the old text stays, but the
        // index is still set below.
        if (rightTime != null && rightTime.size() >= firstAddHours + 1) {
            rightStringTime = rightTime.get(firstAddHours);
        }
        if (leftTime != null && leftTime.size() >= firstAddWeek + 1) {
            leftStringTime = leftTime.get(firstAddWeek);
        }

        leftIndex = firstAddWeek;
        rightIndex = firstAddHours;
    }

    private TextView txtCancelAge;
    private TextView txtSure;

    /**
     * 跳转小贴士H5页面
     */
    @ReactMethod
    public void toCourserTip() {
        // Opens the tips web page only while an activity exists; otherwise the call does nothing.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            Intent intent = new Intent(getCurrentActivity(), WebViewActivity.class);
            intent.putExtra(WebViewActivity.TITLE_KEY, "小贴士");
            intent.putExtra(WebViewActivity.URL_KEY, Constants.classTipsUrl);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * 点击商品列表，跳转商品详情
     *
     * @param data
     */
    @ReactMethod
    public void toCourseDetail(ReadableMap data) {
        // rowData is a JSON string parsed into CourserBean with Gson. Any parse failure is
        // swallowed, the bean stays null, and the detail screen still opens with a null extra.
        String str = ReadableMapUtils.getStringOrEmpty(data, "rowData");
        Gson gson = new Gson();
        CourserBean courserBean = null;
        try {
            courserBean = gson.fromJson(str, CourserBean.class);
        } catch (Exception e) {

        }
        Intent intent = new Intent(getReactApplicationContext(), CourserWebLibActivity.class);
        intent.putExtra("courseBean", courserBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    public void toEditAlert() {

        // Confirmation dialog: cancel just closes it, and confirm closes it and finishes the
        // current activity. Touches outside the dialog do not dismiss it.
        final MyAlertDialog dialog = new MyAlertDialog(getCurrentActivity());
        dialog.setTitleText("提示");
        dialog.setMessageText("返回将不会保存当前的编辑，确定返回吗?");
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
                getCurrentActivity().finish();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    HashMap<Integer, View> map = new HashMap<>();
    ArrayList<String> leftTime = new ArrayList<>();
    ArrayList<String> rightTime = new ArrayList<>();
    private ArrayList<String> timeArray = new ArrayList<>();


    /**
     * Finishes every activity recorded by toGoodsModule, skipping null entries, and empties the
     * stack. It then starts a new GoodsRNActivity on the "goodsList" module from the application
     * context.
     */
    public void popAllActivity() {
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = (Activity) activityStack.get(i);
            if (null != activity) {
                activity.finish();
            }
        }
        activityStack.clear();

        Intent intent = new Intent(getReactApplicationContext(), GoodsRNActivity.class);
        intent.putExtra("module", "goodsList");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }


    public static Callback richEidtorCallback;

    /**
     * 调取富文本编辑器
     *
     * @param data
     * @param call
     */
    @ReactMethod
    public void toRichTextEditor(ReadableMap data, Callback call) {
        richEidtorCallback = call;
        // These values are read directly from the map rather than through ReadableMapUtils.
        String text = data.getString("text");
        String placeholder = data.getString("placeholder");
        Activity currentActivity = getCurrentActivity();
        if (null == currentActivity || currentActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(currentActivity, EditorGoodsDetailActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("placeholder", placeholder);
        // Request code 200 marks the rich text editor result.
        currentActivity.startActivityForResult(intent, 200);
    }


    @ReactMethod
    public void showServiceTimePicker(String params,Callback call) {
        // The raw params string and the JS callback go straight to the popup, which handles both.
        new TimeSelectPopView(getCurrentActivity(),params, call).show();
    }


    public static Callback addressmultiplechoice;

    /**
     * 调取地址选择
     * @param params
     * @param call
     */
    @ReactMethod
    public void toAddressMultipleChoice(String params, Callback call) {
        // The callback is stored before the activity check, as in toAddressChoose.
        addressmultiplechoice = call;
        Activity currentActivity = getCurrentActivity();
        if (null == currentActivity || currentActivity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(currentActivity, ServiceAddresListActivity.class);
        intent.putExtra("params",params);
        // Request code 300 marks the multiple-choice address result.
        currentActivity.startActivityForResult(intent, 300);
    }

    @ReactMethod
    public void toAddSucceed(ReadableMap map) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            String title, url;
            Intent intent = new Intent(currentActivity, CDWebActivity.class);
            title = ReadableMapUtils.getStringOrEmpty(map, "title");
            url = ReadableMapUtils.getStringOrEmpty(map, "url");
            intent.putExtra("title", title);
            // With an empty url, nothing is started and the current activity stays open. An
            // absolute url starting with "http", which also covers https, is used as is. A
            // relative one like "/a/b" becomes the merchant base URL plus "/a/b".
            if (!TextUtils.isEmpty(url)){
                if (url.startsWith("http")){
                    intent.putExtra("url", url);
                }else {
                    intent.putExtra("url", Constants.merchantBaseUrl + url);
                }
                currentActivity.startActivity(intent);
                // The current activity is finished right after the web page is started, so back
                // navigation skips it.
                currentActivity.finish();
            }
        }
    }
}
