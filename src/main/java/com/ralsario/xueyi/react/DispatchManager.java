/*
 * Native module that lets React Native screens use Android features: it reports stored product
 * permissions, builds signed request headers, opens the order, map, login and chat screens, places
 * calls, posts order counts to EventBus and runs a two-wheel time picker. Callbacks for the order
 * screens are kept in static fields, so a call from another screen can answer them later;
 * popRefuseOrder answers the refuse callback and then clears it. The time picker is a chain of
 * steps. showDatetimePicker starts ClassTimeTask, whose background getTime fills timeBean. On the
 * main thread, selectTime then builds the popup, setAdapter fills the wheels from timeBean, and
 * the confirm button sends the choice back through timePickerCallback.
 */
package com.ralsario.xueyi.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.util.InitProjectUtil;
import com.ralsario.xueyi.activity.MapActivity;
import com.ralsario.xueyi.activity.OrderRNActivity;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.bean.TimeBean;
import com.ralsario.xueyi.event.OrderCountEvent;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.JzimInitUtil;
import com.ralsario.xueyi.util.Md5Util;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.TXSysInfoUtils;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.annotation.Nullable;

import lib.wuba.im.beans.ContactBean;
import lib.wuba.im.managers.JZIMManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields after the picker comment are instance state shared by selectTime, setAdapter and the
 * wheel listeners, so each new picker reuses and overwrites what the previous one left.
 */
public class DispatchManager extends ReactContextBaseJavaModule {

    private String TAG = "RN";
    /**
     * Kept as well as the context held by the base class, and is the same object passed to super.
     */
    private ReactApplicationContext reactContext;

    /**
     * Holds the callback from the latest toOrderDetail call; each call replaces the one before.
     */
    public static Callback orderDetailCallback;

    public DispatchManager(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JS sees this module under the class's simple name, "DispatchManager", so renaming the
        // class changes the name that scripts must use.
        return this.getClass().getSimpleName();
    }

    /**
     * Emits directly on the JS device event emitter; with a null context it only logs and drops
     * the event.
     */
    private void sendEvent(ReactContext reactContext, String eventName, @Nullable WritableMap params) {

        if (reactContext == null) {
            Log.i("RN", "reactContext==null");
        } else {
            reactContext
                    .getJSModule(RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    /**
     * Does not emit to JS itself: it sends an app-wide broadcast with the action "notifyJs" and
     * the event name and params' "module" value as extras, for a receiver elsewhere to handle.
     */
    @ReactMethod
    public void sendEventToJs(String name, @Nullable ReadableMap params) {
        Intent intent = new Intent("notifyJs");
        intent.putExtra("name", name);
        intent.putExtra("module", params.getString("module"));
        getReactApplicationContext().sendBroadcast(intent);
    }

    @ReactMethod
    public void offline(String phoneNumber) {
        // The task does all its work in onPostExecute on the main thread; the phone number is
        // passed on but the task does not read it.
        new OffLineTask().execute(phoneNumber);
    }

    //    授权查询
    @ReactMethod
    public void getUserRight(Callback callback) {
        // A right counts as granted only when its stored value is exactly 1; any other value gives
        // false.
        boolean updateAuth = SaveAuthorityUtils.getAuthority(Constants.productUpdateKey) == 1 ? true : false;
        boolean addAuth = SaveAuthorityUtils.getAuthority(Constants.productAddKey) == 1 ? true : false;
        boolean delAuth = SaveAuthorityUtils.getAuthority(Constants.productDelKey) == 1 ? true : false;
        boolean onlineAuth = SaveAuthorityUtils.getAuthority(Constants.productOnlineKey) == 1 ? true : false;
        boolean downlineAuth = SaveAuthorityUtils.getAuthority(Constants.productDownlineKey) == 1 ? true : false;

        JSONObject jsonObject = new JSONObject();
        JSONObject productJson = new JSONObject();
        try {
            productJson.put("add", addAuth);
            productJson.put("update", updateAuth);
            productJson.put("del", delAuth);
            productJson.put("online", onlineAuth);
            productJson.put("downline", downlineAuth);
            // The result nests the flags under "product", e.g.
            // {"product":{"add":true,"update":false,"del":false,"online":true,"downline":false}}.
            jsonObject.put("product", productJson);
        } catch (JSONException e) {
            // If a put fails, the error is logged and the JSON built so far is still sent.
            Log.e(TAG, e.getMessage(), e);
        }
        WritableMap map = Arguments.createMap();
        // JS receives the rights as one JSON string under "right" and must parse it itself.
        map.putString("right", jsonObject.toString());
        callback.invoke(map);
    }

    public static Map<String, String> getSign() {
        // TreeMap keeps keys sorted, so the string to sign is always built in the order
        // appVersion, imei, model, os, osVersion, timestamp, whatever the put order.
        Map<String, String> map = new TreeMap<>();
        map.put("os", "android");
        map.put("model", android.os.Build.MODEL);
        map.put("osVersion", TXSysInfoUtils.getSysInfo(DJApplication.getInstance()));
        map.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // Integer division drops the last digit of the version code, e.g. 123 / 10 gives "12".
        map.put("appVersion", AndroidUtil.getVersionCode(DJApplication.getInstance()) / 10 + "");
        map.put("imei", TXSysInfoUtils.getSysInfo(DJApplication.getInstance()));
        Iterator<String> iterator1 = map.keySet().iterator();
        String str1 = "";
        while (iterator1.hasNext()) {
            String key = iterator1.next();
            str1 += (key + map.get(key));
        }
        // The digest covers the session key plus each sorted key and value joined with no
        // separator, e.g. sessionKey + "appVersion12imei…modelXosandroid…timestamp…".
        String sign = Md5Util.md5(Constants.sessionKey + str1);
        // token, customId and sign are added after the digest is taken, so they are not part of
        // what is signed.
        map.put("token", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));
        map.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        map.put("sign", sign);
        return map;
    }

    @ReactMethod
    public void sign(Callback callback) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("host", Constants.customerBaseUrl);
        WritableMap headerMap = Arguments.createMap();
        Map<String, String> map = getSign();
        Iterator<String> iterator1 = map.keySet().iterator();
        while (iterator1.hasNext()) {
            String key = iterator1.next();
            headerMap.putString(key, map.get(key));
        }
        // Arguments reach JS in this order: first the header map (all signed fields plus token,
        // customId and sign), then a map holding only the host.
        callback.invoke(headerMap, writableMap);
    }

    @ReactMethod
    public void updateToken(String token) {
        // Skips empty tokens and the literal text "null", which a JS null can turn into, so a
        // stored token is never overwritten by one of them.
        if (!TextUtils.isEmpty(token) && !"null".equals(token)) {
            DJShareFileUtil.getInstance().putString(Constants.userTokenKey, token);
        }
    }

    /**
     * Holds the callback until popRefuseOrder uses it; a React Native callback may be invoked only
     * once, so it is cleared right after use.
     */
    private static Callback refuseOrderCallback;

    @ReactMethod
    public void toOrderDetail(ReadableMap map, Callback callback) {
        orderDetailCallback = callback;
        toOrderModule("orderDetail", map);
    }

    @ReactMethod
    public void toRefuseOrder(ReadableMap map, Callback callback) {
        refuseOrderCallback = callback;
        toOrderModule("refuseOrder", map);
    }

    /**
     * Both order entry points open the same activity and differ only in the "module" extra; the JS
     * props are turned into a Bundle under "props".
     */
    private void toOrderModule(String module, ReadableMap map) {
        Intent intent = new Intent(getReactApplicationContext(), OrderRNActivity.class);
        intent.putExtra("module", module);
        intent.putExtra("moduleName", "Order");
        intent.putExtra("props", Arguments.toBundle(map));
        // Needed because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    public void popRefuseOrder(ReadableMap arg) {
        // If no refuse callback is waiting (already used, or none set), the result is dropped but
        // the current screen is still closed.
        if (refuseOrderCallback != null) {
            WritableMap writableMap = toWritableMap(arg);
            refuseOrderCallback.invoke(writableMap);
            refuseOrderCallback = null;
        }
        Activity activity = getCurrentActivity();
        // Closes whatever activity is in front, which is expected to be the OrderRNActivity opened
        // by toRefuseOrder.
        if (activity != null && !activity.isFinishing())
            activity.finish();
    }

    /**
     * Copies a ReadableMap recursively into a new WritableMap. It returns null both for null input
     * and for a map with no keys, since the result is created only once a first key exists.
     */
    public WritableMap toWritableMap(@Nullable ReadableMap readableMap) {
        WritableMap writableMap = null;
        if (readableMap != null) {
            ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
            if (iterator.hasNextKey())
                writableMap = Arguments.createMap();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                ReadableType readableType = readableMap.getType(key);
                switch (readableType) {
                    case Null:
                        writableMap.putString(key, null);
                        break;
                    case Boolean:
                        writableMap.putBoolean(key, readableMap.getBoolean(key));
                        break;
                    case Number:
                        // All JS numbers come back as doubles, so an integer 3 is read as 3.0.
                        writableMap.putDouble(key, readableMap.getDouble(key));
                        break;
                    case String:
                        writableMap.putString(key, readableMap.getString(key));
                        break;
                    case Map:
                        writableMap.putMap(key, toWritableMap(readableMap.getMap(key)));
                        break;
                    case Array:
                        // A map holding an array anywhere, even nested, makes the whole conversion
                        // throw.
                        throw new UnsupportedOperationException("Arrays aren't supported yet.");
                    default:
                        throw new IllegalArgumentException("Could not convert object with key: " + key + ".");
                }
            }
        }
        return writableMap;
    }

    /**
     * 跳转到地图查看
     */
    @ReactMethod
    public void pushToMapView(String location, String address) {
        Intent intent = new Intent(getReactApplicationContext(), MapActivity.class);
        intent.putExtra("location", location);
        intent.putExtra("address", address);
        // Needed because the map screen is started from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    /**
     * 跳传到拨打电话
     */
    @ReactMethod
    public void goToTel(final String phone) {
        final Activity activity = getCurrentActivity();
        // Does nothing if no activity is in front or it is closing, since the dialog needs a live
        // activity window.
        if (activity != null && !activity.isFinishing()) {
            final MyAlertDialog dialog = new MyAlertDialog(activity);
            dialog.setMessageText(phone);
            dialog.setNegativeButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.setPositiveButton("呼叫", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // ACTION_CALL dials straight away, with no dialer screen in between, and needs
                    // the call-phone permission at run time; the dialog above is the user's only
                    // confirmation.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * 跳转向JZIM的聊天界面
     */
    @ReactMethod
    public void goToChat(String chatUserId, String chatUserName, String appCode) {
        // Used when appCode is not a valid integer, since the parse error is swallowed.
        int productCode = 501;
        try {
            productCode = Integer.parseInt(appCode);
        } catch (Exception e) {
        }
        // Makes sure the IM library is set up before jumping to a chat, because this can be called
        // before any other IM use.
        if (!JZIMManager.getInstance().isHasInited()) {
            JzimInitUtil.init2();
        }
        Activity activity = getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            ContactBean bean = new ContactBean();
            bean.setAppcode(productCode);
            // chatUserId must be a decimal number; Long.parseLong throws for anything else, and
            // nothing here catches it.
            bean.setUid(Long.parseLong(chatUserId));
            bean.setUname(chatUserName);
            JZIMManager.getInstance().jump2Chat(activity, bean);
        }
    }

    /**
     * Static so native code can post the count as well. Text that is not a number counts as 0, and
     * subscribers to OrderCountEvent on the default EventBus receive the value.
     */
    public static void notifyNotHandled(String orderCountStr) {
        OrderCountEvent oc = new OrderCountEvent();
        long count = 0;
        try {
            count = Long.parseLong(orderCountStr);
        } catch (Exception e) {
        }
        oc.orderCount = count;
        EventBus.getDefault().post(oc);
    }

    @ReactMethod
    public void notifyNotHandle(String orderCountStr) {
        notifyNotHandled(orderCountStr);
    }

    /**
     * 时间选择器
     */
    PopupWindow selectTeachTimePop = null;
    private WheelView left;
    WheelView right;
    private ArrayWheelAdapter<String> leftAdapter;
    private TextView txtCancelAge;
    private TextView txtSure;
    TimeBean timeBean;
    private ArrayList<String> leftList = null;
    private ArrayList<String> rightList = null;
    ArrayWheelAdapter<String> rightAdapter;
    boolean isToday;
    boolean isRef = false;
    int leftIndex;
    int rightIndex;
    int leftIndexInit;
    int rightIndexInit;
    String leftString;
    String rightString;
    Callback timePickerCallback;

    /**
     * The callback is kept in a field because the picker is shown after an async fetch, and its
     * confirm button answers later.
     */
    @ReactMethod
    public void showDatetimePicker(ReadableMap readableMap, Callback callback) {
        timePickerCallback = callback;
        // Only 1 and 2 are handled; any other value shows nothing and never calls the callback.
        int type = readableMap.getInt("isEditUpdate");
        if (type == 2) {
            String productTime = readableMap.getString("productDate");
            // For type 2 productDate holds at least three space-separated tokens and the picker
            // gets tokens 0 and 2, e.g. "D X T" becomes "D T"; no category is passed, so getTime
            // uses the bare URL.
            String time = productTime.split(" ")[0];
            String currentTime = productTime.split(" ")[2];
            time += " " + currentTime;
            new ClassTimeTask().execute(time);
        } else if (type == 1) {
            String productTime = readableMap.getString("productDate");
            // For type 1 the first two tokens are kept as they are, and categoryId is passed as
            // the task's second parameter.
            String time = productTime.split(" ")[0];
            String currentTime = productTime.split(" ")[1];
            time += " " + currentTime;
            new ClassTimeTask().execute(time, readableMap.getInt("categoryId") + "");
        }
    }

    /**
     * Runs on ClassTimeTask's background thread. The parameter is the category id and is added as
     * a categoryId query value when present. It returns true on HTTP 200 and false on any other
     * status or exception, and stores the parsed result in timeBean.
     */
    final boolean getTime(String times) {
        String reqUrl;
        if (times != null && !times.equals(""))
            reqUrl = Constants.serverTimeUrl + "?categoryId=" + times;
        else
            reqUrl = Constants.serverTimeUrl;
        HttpURLConnection urlConn = null;
        BufferedReader br = null;
        PrintWriter pw = null;
        try {
            URL url = new URL(reqUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setConnectTimeout(10 * 60 * 1000);
            urlConn.setUseCaches(false);
            urlConn.setRequestMethod("GET");
            urlConn.setRequestProperty("Charset", "UTF-8");
            urlConn.setRequestProperty("Accept", "application/json");
            // Every request carries the same signed headers that getSign builds.
            Map<String, String> map = getHeaders();
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = map.get(key);
                urlConn.setRequestProperty(key, value);
            }
            urlConn.connect();

            int responseCode = urlConn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                br = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                String temp = br.readLine();
                // Reads the whole body line by line into one string; line breaks are dropped,
                // which JSON parsing does not need.
                StringBuffer sb = new StringBuffer();
                while (temp != null) {
                    sb.append(temp);
                    temp = br.readLine();
                }
                JSONObject jsonObject = new JSONObject(sb.toString());
                // Only the "data" object is mapped; a body without it throws JSONException and the
                // method returns false.
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();
                try {
                    timeBean = gson.fromJson(data.toString(), TimeBean.class);
                } catch (Exception e) {
                    // A Gson mapping failure is only logged and true is still returned, so
                    // timeBean keeps whatever it held before.
                    Log.e(TAG, "Transform class time failed", e);
                }
                return true;
            } else {
                Log.e(TAG, "get class time failed");
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            return false;
        } finally {
            // Runs on every path, success, error status or exception, so the connection and reader
            // are always released.
            if (urlConn != null)
                urlConn.disconnect();
            try {
                if (br != null)
                    br.close();
            } catch (Exception ef) {
                Log.e(TAG, ef.getMessage(), ef);
            }
            try {
                if (pw != null)
                    pw.close();
            } catch (Exception ef) {
                Log.e(TAG, ef.getMessage(), ef);
            }
        }
    }

    /**
     * Builds the same signed header set as getSign, with a fresh timestamp each call; see getSign
     * for the signing order.
     */
    private Map<String, String> getHeaders() {
        Map<String, String> headMap = new TreeMap<>();
        headMap.put("os", "android");
        headMap.put("model", android.os.Build.MODEL);
        headMap.put("osVersion", TXSysInfoUtils.getSysInfo(DJApplication.getInstance()));
        headMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        headMap.put("appVersion", AndroidUtil.getVersionCode(DJApplication.getInstance()) / 10 + "");
        headMap.put("imei", TXSysInfoUtils.getSysInfo(DJApplication.getInstance()));
        Iterator<String> iterator1 = headMap.keySet().iterator();
        String str1 = "";
        while (iterator1.hasNext()) {
            String key = iterator1.next();
            str1 += (key + headMap.get(key));
        }
        String sign = Md5Util.md5(Constants.sessionKey + str1);
        headMap.put("token", DJShareFileUtil.getInstance().getString(Constants.userTokenKey, ""));
        headMap.put("customId", DJShareFileUtil.getInstance().getString(Constants.userIdKey, ""));
        headMap.put("sign", sign);
        return headMap;
    }


    /**
     * Runs on the main thread after the fetch. Its result goes to JS only through the confirm
     * dialog below.
     */
    final void selectTime(String productDate) {
        // The popup and its views are created once and reused on later calls; the adapters are
        // rebuilt every time.
        if (selectTeachTimePop == null) {
            View view1 = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.activity_select_teach_time, null);
            left = (WheelView) view1.findViewById(R.id.left_wheelview);
            left.setCyclic(false);
            right = (WheelView) view1.findViewById(R.id.right_wheelview);
            right.setCyclic(false);
            txtCancelAge = (TextView) view1.findViewById(R.id.txtCancelAge);
            txtSure = (TextView) view1.findViewById(R.id.txtSure);
            selectTeachTimePop = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        leftAdapter = new ArrayWheelAdapter<>();
        rightAdapter = new ArrayWheelAdapter<>();
        selectTeachTimePop.setFocusable(true);
        selectTeachTimePop.setOutsideTouchable(true);
        selectTeachTimePop.setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
        // The current activity's layout must contain rltLayout, because the popup is anchored to
        // it at the bottom.
        View v = (getCurrentActivity().findViewById(R.id.rltLayout));
        selectTeachTimePop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Called after showAtLocation, so the wheels fill and jump to the product's current time
        // while the popup is already on screen.
        setAdapter(productDate);

        // Listeners are set again on each call, replacing those from the previous picker.
        txtCancelAge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTeachTimePop.dismiss();
            }
        });
        txtSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final MyAlertDialog dialog = new MyAlertDialog(getCurrentActivity());
                dialog.setMessageText("替换时间");
                dialog.setNegativeButton("取消", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        WritableMap writableMap = Arguments.createMap();
                        writableMap.putString("expectTime", leftString);
                        writableMap.putString("expectMinutes", rightString);
                        // Sends the last values the wheels reported; expectTime holds a full item
                        // from timeBean's date list, not only its date part.
                        timePickerCallback.invoke(writableMap);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // The popup closes as soon as the dialog opens, so cancelling the dialog also
                // leaves the picker closed.
                selectTeachTimePop.dismiss();
            }
        });

        // Moving away from the initial date resets the minutes to the common list at index 0 and
        // sets isRef. Returning to the initial date restores the initial minute index from the
        // today or normal list. rightList is kept in step with the data given to the adapter, so
        // rightString is read from the list that the wheel shows.
        OnItemSelectedListener listenerLeft = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                leftString = leftList.get(index);
                if (leftIndexInit != index) {
                    isRef = true;
                    rightList = timeBean.getCommonMinutesList();
                    rightAdapter.setItems(rightList);
                    right.setAdapter(rightAdapter);
                    right.setCurrentItem(0);
                    rightString = rightList.get(0);
                } else {
                    if (isToday) {
                        rightList = timeBean.getCurrentMinutesList();
                        rightAdapter.setItems(rightList);
                        right.setAdapter(rightAdapter);
                        right.setCurrentItem(rightIndexInit);
                        rightString = rightList.get(rightIndexInit);
                    } else {
                        rightList = timeBean.getMinutesList();
                        rightAdapter.setItems(rightList);
                        right.setAdapter(rightAdapter);
                        right.setCurrentItem(rightIndexInit);
                        rightString = rightList.get(rightIndexInit);
                    }
                }
            }
        };
        // Keeps rightString in step with the minute wheel, reading from rightList, which the left
        // listener may have swapped. Picking any minute after the first clears isRef.
        OnItemSelectedListener listenerRight = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                rightString = rightList.get(index);
                if (isRef) {
                    if (index > 0) isRef = false;
                }
            }
        };
        // Listeners are attached after setAdapter has set the start items, so the first selections
        // come from the user.
        left.setOnItemSelectedListener(listenerLeft);
        right.setOnItemSelectedListener(listenerRight);
    }

    private void setAdapter(String productDate) {
        // productDate is "date time", where the time token may be a range such as "09:00-10:00";
        // token 1 must exist, or the lookups below fail with an index error.
        String[] splitTemp = productDate.split(" ");
        String dateString = splitTemp[0];
        // If timeBean or its current date is missing, isToday keeps its value from the last call,
        // false at first.
        if (timeBean != null && timeBean.getCurrentDate() != null) {
            String[] splitTemp1 = timeBean.getCurrentDate().split(" ");
            if (splitTemp != null && splitTemp.length > 0 &&
                    splitTemp1 != null && splitTemp1.length > 0) {
                // The product counts as today when its date ends with the date part of the
                // server's current date.
                if (dateString.endsWith(splitTemp1[0])) {
                    isToday = true;
                    isRef = true;
                } else {
                    isToday = false;
                    isRef = false;
                }
            }
        }
        if (isToday) {
            leftList = timeBean.getDateList();
            rightList = timeBean.getCurrentMinutesList();
            // For today the date wheel always starts at item 0; the minute index is the first item
            // that the time token starts with, so "09:00-10:00" matches "09:00".
            leftIndex = 0;
            for (int i = 0; i < rightList.size(); i++) {
                if (splitTemp[1].startsWith(rightList.get(i))) {
                    rightIndex = i;
                    break;
                }
            }
        } else {
            leftList = timeBean.getDateList();
            rightList = timeBean.getMinutesList();
            //判断日期
            for (int i = 0; i < leftList.size(); i++) {
                // Date list items hold more after a space, so only their first token is compared.
                if (dateString.equals(leftList.get(i).split(" ")[0])) {
                    leftIndex = i;
                    break;
                }
            }
            //判断分钟
            String[] times = splitTemp[1].split("-");
            for (int i = 0; i < rightList.size(); i++) {
                if (times[0].equals(rightList.get(i))) {
                    rightIndex = i;
                    break;
                }
            }
        }
        leftAdapter.setItems(leftList);
        rightAdapter.setItems(rightList);
        left.setAdapter(leftAdapter);
        right.setAdapter(rightAdapter);
        // If no item matched, an index keeps its value from the previous call, 0 at first. These
        // start indexes are what the left listener goes back to when the user returns to the start
        // date.
        leftIndexInit = leftIndex;
        rightIndexInit = rightIndex;
        left.setCurrentItem(leftIndex);
        right.setCurrentItem(rightIndex);
        leftString = leftList.get(leftIndex);
        rightString = rightList.get(rightIndex);
    }

    /**
     * Fetches the bookable times off the main thread (params: the product's date and time, then
     * optionally its category id), then shows the time picker.
     */
    class ClassTimeTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Kept from doInBackground so that onPostExecute, which runs on the main thread, can pass
         * it to selectTime.
         */
        private String productDate;

        @Override
        protected Boolean doInBackground(String... params) {
            productDate = params[0];
            // With only one parameter, no category is sent and the request uses the bare time URL.
            return getTime(params.length > 1 ? params[1] : null);
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            // The picker is shown only when the fetch succeeded and an activity is still in front
            // to host the popup; otherwise nothing is shown.
            if (ok && getCurrentActivity() != null) {
                selectTime(productDate);
            }
        }
    }

    /** The user is offline here: signs out and opens the login screen. */
    class OffLineTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            // There is no background work; the task only serves to run the logout on the main
            // thread later.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Context context = getReactApplicationContext();
            // The stored login is cleared before the login screen opens, and the screen is started
            // with FLAG_ACTIVITY_NEW_TASK because this is the application context, not an
            // Activity.
            InitProjectUtil.logout(context);
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
