package com.ralsario.xueyi.react;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.AddresActivity;
import com.ralsario.xueyi.activity.CDWebActivity;
import com.ralsario.xueyi.activity.OrgDataActivity;
import com.ralsario.xueyi.activity.SettingActivity;
import com.ralsario.xueyi.activity.YiJianFanKuiActivity;
import com.ralsario.xueyi.adapter.ArrayWheelAdapter;
import com.ralsario.xueyi.event.HideHeaderViewEvent;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.OnItemSelectedListener;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.dortefen.photolib.Control.ImageLoaderResult;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.Control.PictureAttribute;
import org.dortefen.photolib.util.ImageItem;
import org.dortefen.photolib.util.UploadControl;

/**
 * One instance holds both picker popups and all selection state, so each picker call works on
 * views and fields left by the calls before it.
 */
public class CommonDispatcher extends ReactContextBaseJavaModule {

    /**
     * Replaced on every showSingleItemPicker call; the confirm button invokes whichever callback
     * was stored last.
     */
    public static Callback selectSingleItemCallback;//日期单级回调 （当前选择的item索引）
    /**
     * Replaced on every showTwoItemPicker call and invoked by the two-column confirm button.
     */
    public static Callback selectTwoItemCallback;/** 二级日期回调*/
    /**
     * Created on the first showSingleItemDialog call together with the view fields below, then
     * shown again on later calls.
     */
    PopupWindow selectSingleItemPop = null;/** 单级选择器*/
    private ArrayWheelAdapter<String> leftAdapter;/** 一级循环的适配器*/
    WheelView rightWheelView; //二级循环
    ArrayWheelAdapter<String> rightAdapter;
    PopupWindow selectTwoItemPop = null;/** 日历二级选择 弹出框*/
    private WheelView lvTeachTime;/** 单级选择 内容*/
    private TextView txtSingleItemCancelAge;/** 单级取消*/
    private TextView txtSingleItemSure;/** 单级确定*/
    private View viewTeachTime = null;
    private TextView txtTwoItemCancel;/** 二级的取消*/
    private TextView txtTwoItemSure;/** 二级的确定*/
    private WheelView leftWheelView; /** 一级循环*/
    /**
     * Cleared and refilled from "dateList" on each showTwoItemPicker call; its order sets the left
     * wheel rows.
     */
    ArrayList<String> leftStr = new ArrayList<>();/** 一级的数据*/
    ArrayList<String> rightStr = new ArrayList<>();/** 二级的数据*/
    /**
     * Maps each left entry to its right-hand list; entries are overwritten by key but never
     * removed, so keys from earlier calls stay in the map.
     */
    Map<String, ArrayList<String>> map = new HashMap<>();
    private String teachTime;
    /**
     * Seeded with currentIndex when the popup opens and updated by the wheel listener; the confirm
     * button reads it.
     */
    int selectIndex;/** 当前选择的索引*/
    /**
     * Seeded from "leftSelectIndex", then changed by the left wheel; it picks which map entry
     * becomes rightStr.
     */
    int leftIndex;/**第一个选择器选中的索引*/
    int rightIndex;/**第二个选择器选中的索引*/
    String leftStringTime; //第一个选择器选中的内容string
    /**
     * Kept in step with the wheels so confirm can return the visible text without reading the
     * adapters.
     */
    String rightStringTime; //第二个选择器选中的内容string

    public CommonDispatcher(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // Returns "CommonDispatcher", the name under which JavaScript reaches these methods.
        return this.getClass().getSimpleName();
    }

    @ReactMethod
    public void choosePhoto(ReadableMap map, final Callback callback) {
        Activity activity = getCurrentActivity();
        // With no live activity the call returns and the callback is never invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final int maxCount = map.getInt("maxCount");
        // The listener must be registered before the library is started, or the chosen images
        // would have no receiver.
        setPicBack(callback);
        // Clears earlier picks and caps how many images the user may select.
        PhotoLogicManager.getInstance(activity).clearCache().setPicMaxNum(maxCount);
        PhotoLogicManager.loadPhoto(activity);
    }

    @ReactMethod
    public void takePhoto(final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        setPicBack(callback);
        // The camera path always allows exactly one image.
        PhotoLogicManager.getInstance(activity).clearCache().setPicMaxNum(1);
        PhotoLogicManager.loadCamera(activity);
    }

    @ReactMethod
    public void chooseClipPhoto(ReadableMap map, final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final int clipWidth = map.getInt("width");
        final int clipHeight = map.getInt("height");
        setPicBack(callback);
        PhotoLogicManager.getInstance(activity).clearCache().setPicMaxNum(1);
        // The width and height from JS are passed as the crop size for the picked image.
        PhotoLogicManager.loadPhoto(activity, new PictureAttribute(clipWidth, clipHeight));
    }

    @ReactMethod
    public void takeClipPhoto(ReadableMap map, final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final int clipWidth = map.getInt("width");
        final int clipHeight = map.getInt("height");

        setPicBack(callback);
        PhotoLogicManager.getInstance(activity).clearCache().setPicMaxNum(1);
        // Uses the same crop size as chooseClipPhoto, but for an image taken with the camera.
        PhotoLogicManager.loadCamera(activity, new PictureAttribute(clipWidth, clipHeight), null, null, 1024);
    }

    public void setPicBack(final Callback callback) {
        Activity activity = getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        PhotoLogicManager.getInstance(activity).setOnPicChooseCallback(new PhotoLogicManager.OnPicChooseCallback() {
            @Override
            public void onPicChooseCallback(ImageLoaderResult imageLoaderResult) {
                if (imageLoaderResult != null && imageLoaderResult.imageItem != null && imageLoaderResult.imageItem.size() > 0) {
                    WritableArray writableArray = new WritableNativeArray();
                    for (int i = 0; i < imageLoaderResult.imageItem.size(); i++) {
                        writableArray.pushString("file:///" + imageLoaderResult.imageItem.get(i).getImagePath());
                    }
                    callback.invoke(writableArray);
                }
            }
        });
    }

    @ReactMethod
    public void toImageBrowse(ReadableMap map) {
        // "imageList" holds URL strings and "position" is the index of the image to open first.
        ReadableArray array = map.getArray("imageList");
        ArrayList<ImageItem> imageItems = getImageItemList(array);
        int index = map.getInt("position");
        PhotoLogicManager.getInstance(getReactApplicationContext()).showPic(imageItems, index);
    }

    /**
     * Wraps each string as the url of a new ImageItem, keeping order; an empty array yields an
     * empty list.
     */
    public ArrayList<ImageItem> getImageItemList(ReadableArray array) {
        ArrayList<ImageItem> imageItemArrayList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            ImageItem imageItem = new ImageItem();
            imageItem.setUrl(array.getString(i));
            imageItemArrayList.add(imageItem);
        }
        return imageItemArrayList;
    }

    @ReactMethod
    public void toImageUpload (ReadableMap map, final Callback callback) {
        ReadableArray array = map.getArray("imageList");

        // Keyed by file name and kept in insertion order; a second file with the same name
        // replaces the first but keeps its place.
        Map<String, File> hashMap = new LinkedHashMap<String, File>();
        for (int i = 0; i < array.size(); i++) {
            if (!array.getString(i).startsWith("http")) {
                File file = new File(array.getString(i).split("file:///")[1]);
                hashMap.put(file.getName(), file);
            }
        }

        try {
            // Sends the collected files with the app's request headers; the reply arrives as a
            // JSON string in the listener.
            UploadControl.postGZIP(Constants.uploadPicUrl,
                    SystemParamsUtil.getHeaders(), null,
                    hashMap, new UploadControl.OnUploadCallBack() {
                @Override
                public void onUploadCallBack(String json) {

                    try {
                        // An empty reply invokes no callback at all.
                        if(!TextUtils.isEmpty(json)) {
                            JSONObject jb = new JSONObject(json);
                            // getString throws when "token" is absent, so such a reply reaches JS
                            // as the code 500 object below; a JSON null token reads as the text
                            // "null" and is not stored.
                            String mToken = jb.getString("token");
                            if (!TextUtils.isEmpty(mToken) && !mToken.equals("null")) {
                                DJShareFileUtil.getInstance().putString(Constants.userTokenKey, String.valueOf(mToken));
                            }
                            // The reply is parsed and re-serialized before being handed to JS.
                            callback.invoke(jb.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Stands in for an unparsable reply: code 500 with the message "network
                        // request failed".
                        JSONObject jb = new JSONObject();
                        try {
                            jb.put("code", 500);
                            jb.put("codeMsg", "网络请求失败");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        callback.invoke(jb.toString());
                    }
                }
            },500);
        } catch (IOException e) {
            // An IOException is only printed, so the JS callback is never invoked.
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void toBack (ReadableMap map) {
        // The map argument is ignored; the current activity is closed unless it is missing or
        // already finishing.
        if(getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        getCurrentActivity().finish();
    }

    @ReactMethod
    public void toWebview (ReadableMap dataMap) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than an Activity.
        Intent intent = new Intent(getReactApplicationContext(), CDWebActivity.class);
        String title = ReadableMapUtils.getStringOrEmpty(dataMap, "title"); //h5的标题
        String url = ReadableMapUtils.getStringOrEmpty(dataMap, "url"); //h5的链接
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // An empty url starts nothing; a relative url is appended to the merchant base, e.g.
        // "order/list" becomes merchantBaseUrl + "order/list".
        if(!TextUtils.isEmpty(url)) {
            if (url.startsWith("http")) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", Constants.merchantBaseUrl + url);
            }
            getReactApplicationContext().startActivity(intent);
        }
    }

    @ReactMethod
    public void toNative(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String fieldName = jsonObject.getString("fieldName");
            Intent intent = null;
            if (fieldName.equals("suggestion")) {
                //意见反馈
                intent = new Intent(getReactApplicationContext(), YiJianFanKuiActivity.class);
            } else  if (fieldName.equals("setting")) {
                //设置页
                intent = new Intent(getReactApplicationContext(), SettingActivity.class);
            } else if (fieldName.equals("shopInfo")) {
                //商家信息
                intent = new Intent(getReactApplicationContext(), OrgDataActivity.class);
            } else if (fieldName.equals("addressManage")) {
                //地址管理
                intent = new Intent(getReactApplicationContext(), AddresActivity.class);
            }
            if (intent !=null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getReactApplicationContext().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public  void hideHeaderView () {
        // Posts to the default EventBus; whichever subscribers are registered for
        // HideHeaderViewEvent react to it.
        EventBus.getDefault().post(new HideHeaderViewEvent());
    }

    @ReactMethod
    public void showSingleItemPicker (String itemStr, Callback callback) {
        selectSingleItemCallback = callback;
        final ArrayList<String> items = new ArrayList<>();
        JSONObject jb = null;
        try {
            jb = new JSONObject(itemStr);
            JSONArray jsonArray = jb.getJSONArray("dataList");
            for(int i = 0; i < jsonArray.length(); i++) {
                items.add(jsonArray.getString(i));
            }
            final int  currentIndex= jb.getInt("currentIndex");
            // React methods run on the native-modules thread; the popup is built and shown on the
            // UI thread.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSingleItemDialog(items, currentIndex);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the popup on first use and rebinds adapter and listeners on every call, so each show
     * uses the latest items and callback.
     */
    private void showSingleItemDialog(final ArrayList<String> items, int currentIndex) {
        if (selectSingleItemPop == null) {
            viewTeachTime = getCurrentActivity().getLayoutInflater().inflate(R.layout.activity_teach_time, null);
            lvTeachTime = (WheelView) viewTeachTime.findViewById(R.id.lv_time);
            lvTeachTime.setCyclic(false);
            txtSingleItemCancelAge = (TextView) viewTeachTime.findViewById(R.id.txt_cancel_age);
            txtSingleItemSure = (TextView) viewTeachTime.findViewById(R.id.txt_sure);
            selectSingleItemPop = new PopupWindow(viewTeachTime, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        }

        // The popup is anchored at the bottom of the view with id layout_teach_time in the current
        // activity.
        View layout_teach_time = getCurrentActivity().findViewById(R.id.layout_teach_time);
        // A tap anywhere on the popup's own background dismisses it without answering JS.
        viewTeachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSingleItemPop.dismiss();
            }
        });
        selectSingleItemPop.showAtLocation(layout_teach_time, Gravity.BOTTOM, 0, 0);
        if (items != null) {
            lvTeachTime.setAdapter(new ArrayWheelAdapter<String>(items));
        }
        lvTeachTime.setCurrentItem(currentIndex);
        // Seeding selectIndex means confirming without scrolling returns the start row: dataList
        // ["a","b","c"] with currentIndex 1 yields {selectStr:"b", selectIndex:1}.
        selectIndex = currentIndex;

        txtSingleItemCancelAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSingleItemPop.dismiss();
            }
        });
        txtSingleItemSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends both the chosen text and its index; items is the list captured for this
                // show.
                selectSingleItemPop.dismiss();
                WritableMap map = Arguments.createMap();
                map.putString("selectStr", items.get(selectIndex));
                map.putInt("selectIndex", selectIndex);
                selectSingleItemCallback.invoke(map);
            }
        });
        final OnItemSelectedListener listener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectIndex = index;
            }
        };
        lvTeachTime.setOnItemSelectedListener(listener);
    }

    @ReactMethod
    public void showTwoItemPicker (String jsonStr, Callback callback) {
        selectTwoItemCallback = callback;
        JSONObject object = null;
        try {
            object = new JSONObject(jsonStr);
            leftIndex = object.getInt("leftSelectIndex");
            rightIndex = object.getInt("rightSelectIndex");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even when the first parse failed; object is then null, so the indexes keep their
        // values from earlier calls.
        try {
            JSONObject dateMapObject = object.getJSONObject("dateMap");
            JSONArray dateListjsonArray = object.getJSONArray("dateList");
            leftStr.clear();
            for (int i = 0; i < dateListjsonArray.length(); i++) {
                leftStr.add(dateListjsonArray.getString(i));
                // Every dateList entry must be a key in dateMap; a missing key throws and stops
                // the loop with leftStr holding only the entries read so far.
                JSONArray rightjson = dateMapObject.getJSONArray(leftStr.get(i));
                ArrayList<String> rightArrlist =  new ArrayList<String>();
                for (int j = 0; j < rightjson.length(); j++) {
                    rightArrlist.add(rightjson.getString(j));
                }
                map.put(leftStr.get(i), rightArrlist);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Picks the right column for the starting left row before the popup opens: dateList
        // ["A","B"], dateMap {"A":["a1","a2"],"B":["b1"]} and leftSelectIndex 1 give rightStr
        // ["b1"].
        rightStr = map.get(leftStr.get(leftIndex));
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showTwoItemDialog();
            }
        });
    }

    /**
     * Creates the popup, wheels and empty adapters once; later calls reuse them and only refill
     * data and listeners.
     */
    public void showTwoItemDialog() {
        if (selectTwoItemPop == null) {
            View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.popup_dialog_pick_semester, null);
            selectTwoItemPop = new PopupWindow(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

            leftWheelView = (WheelView) view.findViewById(R.id.sp_province);// 左侧的选择器
            leftWheelView.setCyclic(false); // 是否循环，即滑动到底继续从头显示
            leftWheelView.setLableLeft(true);
            rightWheelView = (WheelView) view.findViewById(R.id.sp_city); // 右侧的选择器
            rightWheelView.setCyclic(false); // 是否循环
            rightWheelView.setLableLeft(true);

            txtTwoItemCancel = (TextView) view.findViewById(R.id.txt_cancel_age); // 取消
            txtTwoItemSure = (TextView) view.findViewById(R.id.txt_sure); // 确定
            leftAdapter = new ArrayWheelAdapter<String>();
            rightAdapter = new ArrayWheelAdapter<String>();
        }
        // Focusable and outside-touchable are set on every show, letting a tap outside the popup
        // dismiss it without a callback.
        selectTwoItemPop.setFocusable(true); // 获取焦点
        selectTwoItemPop.setOutsideTouchable(true);
        View layout_semester_time = getCurrentActivity().findViewById(R.id.layout_teach_time);
        selectTwoItemPop.showAtLocation(layout_semester_time, Gravity.BOTTOM, 0, 0);
        // Fills the wheels from leftStr and rightStr, which showTwoItemPicker must have set first.
        setAdapter();
        txtTwoItemCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectTwoItemPop.dismiss();
            }
        });

        txtTwoItemSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns the indexes and texts last written by setAdapter or the wheel listeners.
                selectTwoItemPop.dismiss();
                WritableMap map = Arguments.createMap();
                map.putInt("leftIndex", leftIndex);
                map.putInt("rightIndex", rightIndex);
                map.putString("leftStr", leftStringTime);
                map.putString("rightStr", rightStringTime);
                selectTwoItemCallback.invoke(map);
            }
        });
        // Changing the left row rebuilds the right column and resets it to row 0; moving from "A"
        // to "B" in the example above gives rightIndex 0 and rightStringTime "b1".
        final OnItemSelectedListener leftListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                leftStringTime = leftStr.get(index);
                leftIndex = index;
                String key = leftStr.get(leftIndex);
                if (!TextUtils.isEmpty(key)) {
                    rightStr = map.get(key);
                    // If the new left key maps to a missing list, the right wheel keeps its old
                    // adapter while rightStr already points to the new value, so the right
                    // listener leaves rightStringTime as it was. An empty list empties the wheel.
                    if (rightStr != null) {
                        rightAdapter = new ArrayWheelAdapter<String>();
                        rightAdapter.setItems(rightStr);
                        rightWheelView.setAdapter(rightAdapter);
                        rightIndex = 0;
                        rightStringTime = rightStr.isEmpty() ? "" : rightStr.get(0);
                        rightWheelView.setCurrentItem(0);
                    }
                }
            }
        };

        final OnItemSelectedListener rightListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // An empty or missing right list leaves rightStringTime unchanged, while
                // rightIndex still follows the wheel.
                if (rightStr != null && rightStr.size() > 0) {
                    rightStringTime = rightStr.get(index);
                }
                rightIndex = index;
            }
        };
        leftWheelView.setOnItemSelectedListener(leftListener);
        rightWheelView.setOnItemSelectedListener(rightListener);
    }

    /**
     * Loads the current lists into the reused adapters and positions both wheels. The two strings
     * are seeded so confirming without scrolling returns the starting picks; leftIndex and a
     * non-empty rightStr's rightIndex must be within range.
     */
    private void setAdapter() {
        leftAdapter.setItems(leftStr);// 设置显示内容
        rightAdapter.setItems(rightStr);
        leftWheelView.setAdapter(leftAdapter);
        rightWheelView.setAdapter(rightAdapter);
        leftWheelView.setCurrentItem(leftIndex);
        rightWheelView.setCurrentItem(rightIndex);
        rightStringTime = rightStr.isEmpty() ? "" : rightStr.get(rightIndex);
        leftStringTime = leftStr.get(leftIndex);
    }

    @ReactMethod
    public void  sendEventToJs (String name,String body) {
        // Broadcasts an intent with action "reactNativeSentEvent" carrying name and body to any
        // receiver registered for that action.
        Intent intent = new Intent("reactNativeSentEvent");
        intent.putExtra("name", name);
        intent.putExtra("body", body);
        DJApplication.getInstance().sendBroadcast(intent);
    }

    @ReactMethod
    public void logRN(String logType,String type, ReadableMap dataMap) {
        Map<String, String> map = new HashMap<>();

        if (dataMap != null) {
            map = TransforUtils.toStringMap((dataMap), map);
        }

        if (logType.equals("error") || logType.equals("system")) {
            if (logType.equals("error")) {
                LogCollector.logErrorEvent(type,map,"-","-");
            } else if (logType.equals("system")) {
                LogCollector.logSystemEvent(type,map,"-","-");
            }
        } else if (logType.equals("load") || logType.equals("click") || logType.equals("h5_load") || logType.equals("native_load")) {

            if (logType.equals("load")) {
                // "load" records a screen resume against the current activity, while "native_load"
                // below uses the application context.
                LogCollector.logNativeResume(getCurrentActivity(),type,map);
            } else if ((logType.equals("click"))) {
                LogCollector.logClickEvent(type,map,"-","-");
            } else if(logType.equals("h5_load")){
                LogCollector.logH5LoadEvent(type,map,"-","-");
            } else if(logType.equals("native_load")) {
                LogCollector.logNativeResume(getReactApplicationContext(),type,map);
            }
        }
    }

}
