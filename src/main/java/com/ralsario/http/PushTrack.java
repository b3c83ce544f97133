/*
 * Registers or unregisters a device for push messages, acknowledges received messages over HTTP,
 * and reports registration outcomes to the app by broadcast. The constructor stores a
 * RalsarioPushBean in a static field, and that bean supplies uid and city id, so an instance must
 * exist before setPusDevice runs. setPusDevice also writes the shared
 * ReleaseConfig.TCP_CHANNEL_IS_ONLINE flag, and that flag picks production or test endpoints for
 * later setPushTrack calls as well. Each request is built as a parameter map, sent through
 * RalsarioNetProxy and handled in success and failure callbacks.
 */
package com.ralsario.http;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.ralsario.entities.RalsarioPushBean;
import com.ralsario.lib.web.RalsarioNetProxy;
import com.ralsario.lib.web.ServerAddress;
import com.ralsario.lib.web.RalsarioRequset;
import com.ralsario.lib.web.RalsarioRequset.Builder;
import com.ralsario.lib.web.FailureCallBack;
import com.ralsario.lib.web.SuccessCallBack;
import com.ralsario.pushUtils.PreferenceUtil;
import com.ralsario.pushUtils.PushHelp;
import com.ralsario.pushUtils.ReleaseConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PushTrack {
    /**
     * The confirm and test acknowledgement endpoints; setPushTrack chooses between them with
     * ReleaseConfig.TCP_CHANNEL_IS_ONLINE.
     */
    public static String URL_APPCONFIRM = ServerAddress.of("http://ack.example/ackCenter/ackConfirm?");
    public static String URL_APPTEST = ServerAddress.of("http://ack-test.example/ackCenter/ackConfirm?");
    public static String URL_APP = ServerAddress.of("https://api-test.example/");
    /**
     * Concatenated once when the class loads, so later changes to URL_APP do not change this
     * value.
     */
    public static String REGISTER_TEST_URL = URL_APP + "api/signalbomb/push/device";
    public static String REGISTER_CONFIRMUrl = ServerAddress.of("https://api.example/api/signalbomb/push/device");
    /**
     * Static and shared by all instances, so the most recently constructed PushTrack decides it.
     * setPusDevice reads it directly, so it must be set first.
     */
    public static RalsarioPushBean bean;
    public PushTrack(RalsarioPushBean mbean) {
        bean = mbean;
    }

    /**
     * Returns an empty parameter map: android.util.ArrayMap on API levels above 18, where that
     * class exists, and HashMap otherwise.
     */
    private static Map<Object, Object> initMap() {
        Map<Object, Object> map;
        if (Build.VERSION.SDK_INT > 18) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * Acknowledges a received message by sending its msgId and msgChannel. The reply is only
     * logged, with code 0 counted as success, and parse errors and network failures are ignored.
     */
    public static void setPushTrack(final Context context, String msgId, final String msgChannel) {
        Map<Object, Object> map = initMap();
        map.put("msgId", msgId);
        map.put("msgChannel", msgChannel);
        String mUrl = ReleaseConfig.TCP_CHANNEL_IS_ONLINE ? URL_APPCONFIRM : URL_APPTEST;
        RalsarioNetProxy.request(new RalsarioRequset.Builder()
                .setUrl(mUrl)
                .setParams(map)
                .setModel(null).build(), new SuccessCallBack() {

            @Override
            public void onSuccess(Object response) {
                if (response instanceof String) {
                    try {
                        JSONObject mObjectJson = new JSONObject((String) response);
                        // The has check makes a reply without code log as a failure; without it,
                        // getInt would throw and the catch would log nothing.
                        if (mObjectJson.has("code") && mObjectJson.getInt("code") == 0) {
                            Log.e("回调成功==", msgChannel);
                        } else {
                            Log.e("回调失败==", msgChannel);
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }, new FailureCallBack() {
            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Sends an empty parameter map to a fixed endpoint. The reply's code is read, but no state
     * changes, nothing is broadcast, and failures are ignored.
     */
    public static void pushTrack() {
        Map<Object, Object> map = initMap();
        RalsarioNetProxy.request(new RalsarioRequset.Builder()
                .setUrl(ServerAddress.of("http://203.0.113.10:8320/ackCenter/push"))
                .setParams(map)
                .setModel(null).build(), new SuccessCallBack() {

            @Override
            public void onSuccess(Object response) {
                if (response instanceof String) {
                    try {
                        JSONObject mObjectJson = new JSONObject((String) response);
                        if (mObjectJson.has("code")) {
                            mObjectJson.get("code").equals("0");
                        }
                    } catch (Exception e) {
                    }
                }
            }

        }, new FailureCallBack() {
            @Override
            public void onFailure(String message) {
            }
        });
    }


    /**
     * Registers the device when status is 1 and unregisters it otherwise. The outcome is broadcast
     * with action com.ralsario.pushlib, msgChannel 3 and a message_result: "0" for registered, "1"
     * for register failed, "2" for unregistered and "3" for unregister failed.
     */
    public static void setPusDevice(final Context context, final int status, boolean isOnline) {
        // Set before the URL is chosen below, so this request and later setPushTrack calls follow
        // the new flag.
        ReleaseConfig.TCP_CHANNEL_IS_ONLINE = isOnline;

        Map<Object, Object> map = initMap();
        map.put("appcode", ReleaseConfig.APPCODE.getAppcode() + "");
        map.put("devicetoken", PushHelp.getIMEI(context));
        map.put("uid", bean.getUid());
        map.put("appversion", PushHelp.getVersionString(context));
        map.put("cityid", bean.getCityid());
        map.put("type", 1);
        map.put("status", status);
        String mUrl = ReleaseConfig.TCP_CHANNEL_IS_ONLINE ? REGISTER_CONFIRMUrl : REGISTER_TEST_URL;

        // Only status 0 clears the saved user data here and broadcasts "2" before the server
        // answers. A successful reply then broadcasts "2" a second time.
        if (status == 0) {
            PreferenceUtil.setString(context, "userId", "");
            PreferenceUtil.setString(context, "appVersion", "");
            PreferenceUtil.setString(context, "cityid", "");
            Intent intent = new Intent();
            intent.putExtra("msgChannel", 3);
            intent.setAction("com.ralsario.pushlib");
            intent.putExtra("message_result", "2");
            context.sendBroadcast(intent);
        }

        RalsarioNetProxy.request(new RalsarioRequset.Builder()
                .setUrl(mUrl)
                .setParams(map)
                .setModel(null).build(), new SuccessCallBack() {

            @Override
            public void onSuccess(Object response) {
                // Built before any branch so that every path, including a non-string response,
                // ends in a broadcast; a non-string response carries no message_result.
                Intent intent = new Intent();
                intent.putExtra("msgChannel", 3);
                intent.setAction("com.ralsario.pushlib");


                if (response instanceof String) {
                    try {
                        JSONObject mObjectJson = new JSONObject((String) response);
                        // getString turns a numeric 0 into "0", so both {"code":0} and
                        // {"code":"0"} count as success.
                        if (mObjectJson.has("code") && "0".equals(mObjectJson.getString("code"))) {
                            // Only status 1 saves uid, app version and city id; any other status
                            // clears them.
                            if (status == 1) {
                                String messageResult = mObjectJson.getString("code");
                                PreferenceUtil.setString(context, "userId", bean.getUid());
                                PreferenceUtil.setString(context, "appVersion", PushHelp.getVersionString(context));
                                PreferenceUtil.setString(context, "cityid", bean.getCityid());
                                intent.putExtra("message_result", messageResult);
                            } else {
                                PreferenceUtil.setString(context, "userId", "");
                                PreferenceUtil.setString(context, "appVersion", "");
                                PreferenceUtil.setString(context, "cityid", "");
                                intent.putExtra("message_result", "2");
                            }
                        } else {
                            // A missing or non-zero code reports "1" for a failed register and "3"
                            // for a failed unregister.
                            if (status == 1) {
                                intent.putExtra("message_result", "1");
                            } else {
                                intent.putExtra("message_result", "3");
                            }

                        }


                    } catch (Exception e) {
                        // A reply that cannot be parsed gets the same result codes as a non-zero
                        // code.
                        if (status == 1) {
                            intent.putExtra("message_result", "1");
                        } else {
                            intent.putExtra("message_result", "3");
                        }
                    }

                }

                context.sendBroadcast(intent);
            }

        }, new FailureCallBack() {
            @Override
            public void onFailure(String message) {
                // A network failure reports "1" for every status, including an unregister.
                Log.e("onFailure", message);
                Intent intent = new Intent();
                intent.putExtra("msgChannel", 3);
                intent.setAction("com.ralsario.pushlib");
                intent.putExtra("message_result", "1");
                context.sendBroadcast(intent);
            }
        });
    }
}
