/*
 * Hosts two React Native order lists, one per tab. Each list has its own ReactInstanceManager,
 * built from a bundle file that RnConfigureManager resolves. onCreateView builds both managers and
 * mounts both root views. Tab clicks flip historySelected, and updateTabs then shows one container
 * and hides the other. Tapping the title opens a full-screen activity for the current tab. The
 * fragment's pause, resume and destroy callbacks are forwarded to both managers. On creation, an
 * AsyncTask posts to the order search URL and passes the unhandled-order count to DispatchManager.
 */
package com.ralsario.xueyi.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsario.rn.manager.RnConfigureManager;
import com.ralsario.xueyi.Constants;
import com.ralsario.xueyi.DJApplication;
import com.ralsario.xueyi.R;
import com.ralsario.xueyi.activity.CommonRNActivity;
import com.ralsario.xueyi.activity.OrderRNActivity;
import com.ralsario.xueyi.react.DispatchManager;
import com.ralsario.xueyi.react.RNChecker;
import com.ralsario.xueyi.react.RNPackage;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.shell.MainReactPackage;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DefaultHardwareBackBtnHandler so it can be passed to onHostResume, which gives the
 * React instances a fallback when JS does not consume a back press.
 */
public class OrderRNFragment extends Fragment implements DefaultHardwareBackBtnHandler {
    private View rootView;
    private RelativeLayout orderListContainer;
    private RelativeLayout activityOrderContainer;
    private ReactInstanceManager orderListManager;
    private ReactInstanceManager activityOrderListManager;
    private TextView historyTab;
    private TextView activityTab;

    /**
     * The two module keys choose the bundle file and are the names reported to RNChecker. Both
     * root views start the same registered component, orderModuleName. orderModuleTitle is only
     * sent as the "moduleName" extra.
     */
    private final String orderListModule = "orderList";
    private final String activityOrderListModule = "activityOrderList";
    private final String orderModuleName = "Order";
    private final String orderModuleTitle = "Order";

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called by React when the JS side leaves the back press unhandled; it is delegated to the
        // host activity.
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so layout_* attributes on the XML root are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_order, null);
        Activity activity = getActivity();
        rootView.findViewById(R.id.order_title_bar).setVisibility(View.GONE);
        orderListContainer = (RelativeLayout) rootView.findViewById(R.id.order_list_container);
        activityOrderContainer = (RelativeLayout) rootView.findViewById(R.id.activity_order_container);
        historyTab = (TextView) rootView.findViewById(R.id.history_tab);
        historyTab.setText(activity.getText(R.string.history_order));
        activityTab = (TextView) rootView.findViewById(R.id.activity_tab);
        activityTab.setText("活动订单");
        activityTab.setVisibility(View.VISIBLE);
        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(activity.getText(R.string.order));
        title.setOnClickListener(tabClickListener);
        historyTab.setOnClickListener(tabClickListener);
        activityTab.setOnClickListener(tabClickListener);

        String path = DJApplication.getInstance().getBundlePath();

        String pathName = RnConfigureManager.getInstance().getBundlePath(path, orderListModule);
        // onCreateView can run again on the same fragment instance after its view is destroyed,
        // and the fields survive that. An old manager is therefore destroyed before it is
        // replaced.
        if (orderListManager != null) {
            orderListManager.destroy();
        }
        // BEFORE_RESUME makes the instance wait for onHostResume, which onResume sends. With
        // developer support off, JS comes only from the bundle file at pathName.
        orderListManager =
                ReactInstanceManager
                        .builder().setApplication(getActivity().getApplication())
                        .setJSBundleFile(pathName)
                        .addPackage(new MainReactPackage())
                        .addPackage(new RNPackage())
                        .setUseDeveloperSupport(false)
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                        .build();
        // Both lists are mounted up front. Switching tabs only changes visibility, so neither
        // bundle is reloaded.
        loadReactView(orderListManager, R.id.order_list_container, orderListModule, orderModuleName);

        pathName = RnConfigureManager.getInstance().getBundlePath(path, activityOrderListModule);
        if (activityOrderListManager != null) {
            activityOrderListManager.destroy();
        }
        // Unlike the first manager, this one registers only MainReactPackage, so RNPackage's
        // native modules are not added to the activity-order bundle.
        activityOrderListManager =
                ReactInstanceManager.builder().setApplication(getActivity().getApplication())
                        .setJSBundleFile(pathName)
                        .addPackage(new MainReactPackage()).setUseDeveloperSupport(false)
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME).build();
        loadReactView(activityOrderListManager, R.id.activity_order_container, activityOrderListModule, orderModuleName);
        return rootView;
    }

    /**
     * A single listener serves the two tabs and the title, and it branches on the clicked view's
     * id.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.history_tab:
                    historySelected = true;
                    updateTabs();
                    break;
                case R.id.activity_tab:
                    historySelected = false;
                    updateTabs();
                    break;
                case R.id.title:
                    // The title opens a separate screen for whichever tab is selected.
                    if (historySelected) {
                        Intent intent = new Intent(getActivity(), OrderRNActivity.class);
                        intent.putExtra("module", "historyOrder");
                        intent.putExtra("moduleName", orderModuleTitle);
                        startActivity(intent);
                    } else {
                        // The props bundle carries a JSON string under "values", here
                        // {"page":"activityOrderListHistory"}.
                        Intent intent = new Intent(getActivity(), CommonRNActivity.class);
                        intent.putExtra("module", "activityOrder");
                        intent.putExtra("isShowHeadView", true);
                        Bundle bundle = new Bundle();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("page", "activityOrderListHistory");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        bundle.putString("values", jsonObject.toString());
                        intent.putExtra("props", bundle);
                        startActivity(intent);
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * moduleName is used only for reporting, while componentName is what JS runs. Reports "1"
     * after the root view is attached and "0" if creating, starting or attaching it throws.
     * rootView must already be inflated, because the container is looked up in it.
     */
    private void loadReactView(ReactInstanceManager manager, int containerId, String moduleName, String componentName) {
        try {
            ReactRootView reactRootView = new ReactRootView(getActivity());
            reactRootView.startReactApplication(manager, componentName, null);
            RelativeLayout container = (RelativeLayout) rootView.findViewById(containerId);
            container.addView(reactRootView);
            RNChecker.reportLoad(getActivity(), moduleName, "1");
        } catch (Exception e) {
            RNChecker.reportLoad(getActivity(), moduleName, "0");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadNotHandledCount();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover lifecycle calls that arrive before onCreateView has built the
        // managers.
        if (orderListManager != null) {
            orderListManager.onHostPause();
        }
        if (activityOrderListManager != null) {
            activityOrderListManager.onHostPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (orderListManager != null) {
            // Passing this as the back handler lets invokeDefaultOnBackPressed reach the activity.
            orderListManager.onHostResume(getActivity(), this);
        }
        if (activityOrderListManager != null) {
            activityOrderListManager.onHostResume(getActivity(), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The managers are destroyed with the fragment, not with its view; between those points
        // they stay alive until the next onCreateView replaces them.
        if (orderListManager != null) {
            orderListManager.onHostDestroy();
        }
        if (activityOrderListManager != null) {
            activityOrderListManager.onHostDestroy();
        }
    }


    /**
     * A non-static inner class, so it holds the fragment both implicitly and through the field.
     * doInBackground runs the HTTP request on a worker thread. The Boolean result goes to
     * handleResult, whose body is empty, as is updateProgress.
     */
    class NotHandledTask extends AsyncTask<Context, Integer, Boolean> {
        final OrderRNFragment fragment;

        NotHandledTask(OrderRNFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected Boolean doInBackground(Context... params) {
            return requestInBackground(params);
        }

        protected Boolean requestInBackground(Context... params) {
            return fragment.requestNotHandledCount();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            updateProgress(values);
        }

        protected void updateProgress(Integer... values) {

        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }

        protected void handleResult(Boolean aBoolean) {

        }
    }

    public void loadNotHandledCount() {
        // execute() is called with no Context arguments, so params is an empty array, and the
        // request does not read it.
        new NotHandledTask(this).execute();
    }

    // Queries the pending orders and passes notHandledCount on to DispatchManager.
    public boolean requestNotHandledCount() {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        OutputStream os = null;
        try {
            URL url = new URL(Constants.searchOrderUrl);
            connection = (HttpURLConnection) url.openConnection();
            // Connect timeout of 60000 ms, that is 60 seconds; no read timeout is set here.
            connection.setConnectTimeout(60000);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            // The signing entries become request headers and must be set before connect(). The
            // body also reuses the "customId" entry.
            Map<String, String> signMap = DispatchManager.getSign();
            for (String key : signMap.keySet()) {
                connection.setRequestProperty(key, signMap.get(key));
            }
            connection.setDoOutput(true);
            connection.connect();
            StringBuffer buffer = new StringBuffer();
            // With a customId of 42 the body is "customId=42&pageSize=10&pageNum=1&orderStatus=1".
            // It is written as is, encoded with the platform default charset.
            buffer.append("customId=").append(signMap.get("customId"));
            buffer.append("&pageSize=10&pageNum=1&orderStatus=1");
            os = connection.getOutputStream();
            os.write(buffer.toString().getBytes());
            // getResponseCode completes sending the body and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));


                StringBuffer sb = new StringBuffer();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                JSONObject jsonObject = new JSONObject(sb.toString());
                // Any 200 response with a parseable body returns true, even when code is nonzero
                // and no count is forwarded. A missing "code", "data" or "notHandledCount" throws
                // JSONException, which the catch turns into false.
                if (jsonObject.getInt("code") == 0) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    int notHandled = data.getInt("notHandledCount");
                    DispatchManager.notifyNotHandled(String.valueOf(notHandled));
                }
                return true;
            } else {
                // A non-200 status skips the return inside the if and falls through to return
                // false after the finally block.
                Log.e("RN", "Fetch RN switch config failed");
            }
        } catch (Exception e) {
            Log.e("RN", e.getMessage(), e);
            return false;
        } finally {
            // The finally block runs on every path, including return true, so the connection and
            // both streams are always released.
            if (connection != null)
                connection.disconnect();
            try {
                if (reader != null) {
                    reader.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                Log.e("RN", e.getMessage(), e);
            }
        }

        return false;
    }

    /**
     * Shared by the click listener and updateTabs. It starts true, so the title opens the history
     * screen until the activity tab is tapped.
     */
    boolean historySelected = true;

    /**
     * When historySelected is false, the history tab gets the tab_left_normal background with
     * tab_selected_text text. The activity tab gets the tab_selected_text color as its background
     * with head_color text. orderListContainer becomes GONE and activityOrderContainer VISIBLE. A
     * GONE container keeps its React view mounted.
     */
    final void updateTabs() {
        historyTab.setBackgroundResource(historySelected ? R.color.tab_selected_text : R.drawable.tab_left_normal);
        historyTab.setTextColor(getResources().getColor(historySelected? R.color.head_color : R.color.tab_selected_text));
        activityTab.setBackgroundResource(historySelected ? R.drawable.tab_left_normal : R.color.tab_selected_text);
        activityTab.setTextColor(getResources().getColor(historySelected? R.color.tab_selected_text : R.color.head_color));

        orderListContainer.setVisibility(historySelected ? View.VISIBLE : View.GONE);
        activityOrderContainer.setVisibility(historySelected ? View.GONE : View.VISIBLE);
    }
}
