/*
 * Application subclass that sets up the app's libraries when the process starts and reacts to
 * app-wide events. After the base setup, onCreate runs the photo library, Fresco, the storage
 * directories, a generated device id, log collection, push (main process only), sharing, the
 * update-check configuration, React Native configuration (skipped in the push service process),
 * the bundle path and app name, and crash reporting. Static fields hold the instance, the device
 * id, the bundle path, the JS app name and a lazily built ReactInstanceManager. onEventMainThread,
 * called by the EventBus the base class registered, sends HTTP results to onHttpResponse or a
 * toast and handles two user-status codes.
 */
package com.ralsario.xueyi;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralsario.djrnlog.DJRNLogPackage;
import com.ralsario.platform.logcollector.androidsdk.collector.LogCollector;
import com.ralsario.platform.logcollector.androidsdk.enums.AppEnum;
import com.ralsario.rn.manager.RnConfigure;
import com.ralsario.rn.manager.RnConfigureManager;
import lib.wuba.im.utils.PreferenceUtil;
import com.ralsario.sharelib.ShareLib;
import com.ralsario.updatelib.RemindTextBuilder;
import com.ralsario.updatelib.UpdateConfig;
import com.ralsario.updatelib.bean.DownloadConfig;
import com.ralsario.updatelib.bean.RequestParam;
import com.ralsario.updatelib.bean.RequestType;
import com.ralsario.updatelib.bean.UpdateParse;
import com.ralsario.updatelib.bean.UpdateType;
import com.ralsario.xueyi.activity.LoginActivity;
import com.ralsario.xueyi.bean.CustomAuthorityBean;
import com.ralsario.xueyi.bean.UpdateBean;
import com.ralsario.xueyi.event.HttpResponseEvent;
import com.ralsario.xueyi.event.UserStatusEvent;
import com.ralsario.xueyi.react.RNPackage;
import com.ralsario.xueyi.util.AndroidUtil;
import com.ralsario.xueyi.util.DJDebug;
import com.ralsario.xueyi.util.DJFileUtils;
import com.ralsario.xueyi.util.DJShareFileUtil;
import com.ralsario.xueyi.util.InitProjectUtil;
import com.ralsario.xueyi.util.SaveAuthorityUtils;
import com.ralsario.xueyi.util.SystemParamsUtil;
import com.ralsario.xueyi.util.ToastUtil;
import com.ralsario.xueyi.view.MyAlertDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.LifecycleState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.shell.MainReactPackage;
import com.google.gson.Gson;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import de.greenrobot.event.EventBusException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.dortefen.photolib.Control.AppCode;
import org.dortefen.photolib.Control.PhotoLogicManager;
import org.dortefen.photolib.util.ImageItem;

public class DJApplication extends DJAbsApplication {
    public static boolean initialized = false;
    /**
     * Assigned in the constructor, which the framework runs before attachBaseContext and onCreate,
     * so getInstance returns null only before the application object exists.
     */
    private static DJApplication instance;
    /**
     * When empty, onCreate fills it with a random UUID that is upper-cased and stripped of its
     * four dashes, leaving 32 hex characters.
     */
    public static String deviceId;
    public static String bundlePath;
    public static String rnAppName;
    public static ReactInstanceManager reactInstanceManager;
    private final String tag = DJApplication.class.getSimpleName();
    public static ArrayList<ImageItem> selectedImages = new ArrayList<>();
    public static ArrayList<ImageItem> pendingImages = new ArrayList<>();

    /**
     * 判断需要下载的业务代码。
     */
    public static final Map<String, String[]> rnModuleMap = new HashMap<>();
    static {
        rnModuleMap.put("rnlib", new String[]{"rnlib"});
        rnModuleMap.put("logic", new String[]{"logic"});
    }


    public DJApplication() {
        instance = this;
    }

    public static DJApplication getInstance() {
        return instance;
    }

    public static void setDeviceId(String deviceId) {
        DJApplication.deviceId = deviceId;
    }

    public static String getAppDeviceId() {
        return deviceId;
    }

    public static String getBundlePath() {
        // Loaded lazily from PreferenceUtil under "bundlePath"; while the stored value is empty,
        // each call reads the preferences again.
        if (TextUtils.isEmpty(bundlePath)) {
            bundlePath = PreferenceUtil.getString(getInstance(), "bundlePath");
        }
        return bundlePath;
    }

    public static String getRnAppName() {
        if (TextUtils.isEmpty(rnAppName)) {
            // Reads the bundlePath field directly rather than calling getBundlePath, so it yields
            // nothing until getBundlePath has filled that field. An empty result is not cached, so
            // a later call tries again.
            if(!TextUtils.isEmpty(bundlePath)) {
                rnAppName = RnConfigureManager.getInstance().getBundlePath(bundlePath,"app");
            }
        }
        return rnAppName;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // setCompressPic receives 100*1024 = 102400.
        PhotoLogicManager.getInstance(this).init().setAppCode(AppCode.APPCODE_XUYI).setCompressPic(100*1024);

        Fresco.initialize(this);
        // Runs before the log collector and the update check; if storage is missing, only a toast
        // is shown and startup goes on.
        createAppDirs(this);
        // Any exception while creating the device id or starting the log collector is swallowed,
        // so the rest of onCreate still runs; the user id defaults to "0" when none is stored.
        try {
            if (TextUtils.isEmpty(getAppDeviceId())) {
                setDeviceId(UUID.randomUUID().toString().toUpperCase().replace("-", ""));
            }

            LogCollector.initWithParams(this, AppEnum.xueyiBusinessClient,
                    DJShareFileUtil.getInstance().getString(Constants.userIdKey, "0"), "test", "1", "－", true);
        } catch (Exception e) {

        }

        // Push is registered only from the main process, although the app's other processes also
        // run onCreate.
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // Sends the push SDK's log output to DJDebug; tag changes from the SDK are ignored.
        Logger.setLogger(this, new LoggerInterface() {

            @Override
            public void log(String s) {
                DJDebug.log("xxxxxxxxxxxxxxx", s);

            }

            @Override
            public void log(String s, Throwable throwable) {
                DJDebug.logError("xxxxxxxxxxxx", s, throwable);
            }

            @Override
            public void setTag(String tag) {
            }
        });

        initShareLib();

        // Only configures the UpdateConfig singleton; the Constants.checkVersionUrl it uses was
        // built when Constants was first initialized.
        checkUpdate();


        String processName = getProcessName(this, android.os.Process.myPid());
        // React Native configuration is skipped in the push service process, but the bundle path
        // and app name are still resolved there.
        if (!processName.endsWith(":pushservice")) {
            initRnConfig();
        }
        // getBundlePath must run before getRnAppName, which depends on the field it fills.
        getBundlePath();
        getRnAppName();

        // Crash reporting uses a different app id for debug and release builds and is passed the
        // same flag.
        if (DJBaseConstants.isDebug) {
            Bugly.init(this, "YOUR_BUGLY_DEBUG_APP_ID", DJBaseConstants.isDebug);
        } else{
            Bugly.init(this, "YOUR_BUGLY_APP_ID", DJBaseConstants.isDebug);
        }
    }

    public void initRnConfig(){
        // Builds the React Native configuration from the app version, Constants.rnServerUrl and
        // rnModuleMap, then hands it to RnConfigureManager.
        RnConfigure rnConfigure = new RnConfigure.Builder()
                .setAppId("YOUR_RN_APP_ID").setAppVersion(AndroidUtil.getVersionName(DJApplication.getInstance()))
                .setServerUrl(Constants.rnServerUrl)
                .setContext(this).setModules(rnModuleMap)
                .setRnVersion("0.29.4").build();

        RnConfigureManager.getInstance().init(rnConfigure);
    }

    public ReactInstanceManager getReactInstanceManager(){
        // Created on the first call and reused after that; the bundle file comes from the
        // rnAppName field at that moment, so getRnAppName must already have filled it, and later
        // changes to rnAppName do not reach the existing manager.
        if(reactInstanceManager == null){
            reactInstanceManager = ReactInstanceManager.builder()
                    .setApplication(this)
                    .setJSBundleFile(rnAppName)
                    .addPackage(new MainReactPackage())
                    .addPackage(new RNPackage())
                    .addPackage(new DJRNLogPackage()) //添加RN日志
                    .setUseDeveloperSupport(false)
                    .setInitialLifecycleState(LifecycleState.RESUMED)
                    .build();
        }
        return reactInstanceManager;
    }



    /**
     * 是否是主进程
     *
     * @return
     */
    private boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = manager
                .getRunningAppProcesses();  //获取运行的进程集合
        String mainProcessName = getPackageName();  //返回包的名称
        int myPid = android.os.Process.myPid(); //返回当前进程的id
        // Returns true only when an entry has this process's pid and a name equal to the package
        // name; a null or empty process list gives false.
        if (procInfos != null && procInfos.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo info : procInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void checkUpdate() {
        RequestParam requestParam = new RequestParam();
        // The request carries the stored user id, or "0" when none is stored, plus the headers
        // from SystemParamsUtil.
        requestParam.addParam("uid", DJShareFileUtil.getInstance().getString(Constants.userIdKey, "0"));
        requestParam.setHeaders(SystemParamsUtil.getHeaders());
        RemindTextBuilder remindTextBuilder = new RemindTextBuilder();
        remindTextBuilder.setCancelLaterText("以后再说");
        remindTextBuilder.setSureUpdateText("现在升级");
        remindTextBuilder.setSureText("升级");
        // The version code is integer-divided by 10 and passed as a string to setApiUrl; a version
        // code of 345 gives "34".
        UpdateConfig.getInstance().setDownloadUrl(Constants.checkVersionUrl)
                .setRequestParam(requestParam).setApiUrl(AndroidUtil.getVersionCode(DJApplication.getInstance()) / (10) + "")
                .setRequestType(RequestType.POST)
                .setUpdateParser(new UpdateParse() {
                    @Override
                    public DownloadConfig parse(String response) {
                        // Starts from a fresh DownloadConfig and returns it in every case; on a
                        // JSON error or a non-zero code it comes back with none of the fields
                        // below set.
                        DownloadConfig downloadConfig = new DownloadConfig();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // data is read before code, so a response without a data object throws
                            // here and returns the default config even when code would be 0.
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            int code = jsonObject.getInt("code");
                            String codeMsg = jsonObject.optString("codeMsg");

                            if (code == 0) {
                                Gson gson = new Gson();
                                UpdateBean versionUpdate = null;
                                try {
                                    versionUpdate = gson.fromJson(dataJsonObject.toString(), UpdateBean.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If Gson cannot map data, finishOnExit is set to false and
                                // nothing else is filled in.
                                if (versionUpdate == null) {
                                    downloadConfig.setFinishOnExit(false);
                                } else {
                                    downloadConfig.setFinishOnExit(true);
                                    // forceUpdate equal to 2 makes the update optional; any other
                                    // value, such as 0 or 1, makes it forced.
                                    if (versionUpdate.forceUpdate == 2) {
                                        downloadConfig.setUpdateType(UpdateType.CHOOSE);
                                    } else {
                                        downloadConfig.setUpdateType(UpdateType.FORCE);
                                    }
                                    // Saving the authority data is a side effect of parsing the
                                    // update response.
                                    CustomAuthorityBean customAuthority = versionUpdate.customAuthority;
                                    if (customAuthority != null) {
                                        SaveAuthorityUtils.saveAuthority(customAuthority);
                                    }
                                    String url = versionUpdate.latestUrl;
                                    String md5 = versionUpdate.updateDescribe;
                                    String version = versionUpdate.features;
                                    String version_code = versionUpdate.latestVersion;
                                    downloadConfig.setCode(code);
                                    downloadConfig.setErrorMsg(codeMsg);
                                    downloadConfig.setUrl(url);
                                    downloadConfig.setMd5(version);
                                    downloadConfig.setSaveDir(version_code);

                                    downloadConfig.setFileName("");
                                    downloadConfig.setVersion(md5);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return downloadConfig;
                    }
                }).setRemindTextBuilder(remindTextBuilder);
    }


    /**
     * Runs on the background HandlerThread the base class posts it to, and does nothing here.
     */
    @Override
    public void run() {

    }

    @Override
    @SuppressLint("NewApi")
    public void onEventMainThread(final Object eventObject) {
        // An HTTP 200 event with a non-empty data array goes to onHttpResponse with only its first
        // element; a 200 with null or empty data throws EventBusException; any other status shows
        // errorMessage when it is non-empty.
        if (eventObject instanceof HttpResponseEvent) {
            final HttpResponseEvent responseEvent = (HttpResponseEvent) eventObject;
            if (responseEvent.statusCode == HttpURLConnection.HTTP_OK) {
                if (responseEvent.data != null && responseEvent.data.length > 0) {
                    onHttpResponse(responseEvent, responseEvent.data[0]);
                } else {
                    throw new EventBusException("事件对象不能为空");
                }
            } else {
                if (responseEvent.errorMessage != null && !responseEvent.errorMessage.isEmpty()) {
                    showHttpMessage(responseEvent, responseEvent.errorMessage);
                }
            }
        } else if (eventObject instanceof UserStatusEvent) {
            final UserStatusEvent userStatusEvent = (UserStatusEvent) eventObject;
            // Code "1005" logs the user out and opens the login screen; FLAG_ACTIVITY_NEW_TASK is
            // needed because the activity is started from the application context. Any customId
            // other than "1005" or "1008" is ignored.
            if ("1005".equals(userStatusEvent.customId)) {
                InitProjectUtil.logout(this);
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//创建新task
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else if ("1008".equals(userStatusEvent.customId)) {
                // For "1008", status becomes the dialog text, and token is parsed as the URI that
                // opens in a browser when the user chooses to upgrade.
                String info = userStatusEvent.status;
                final String token = userStatusEvent.token;
                final MyAlertDialog dialog = new MyAlertDialog(this);
                dialog.setTitleText("温馨提示");
                dialog.setMessageText(info);
                dialog.setPositiveButton("立即升级", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(token));//开启浏览器升级
                        // started from the application context, so it needs a task of its own
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Touches outside the dialog do not close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * 网络访问的统一处理
     *
     * @param responseEvent
     * @param eventModule
     */
    public void onHttpResponse(HttpResponseEvent responseEvent, Object eventModule) {
    }

    /**
     * 默认显示事件
     *
     * @param event
     * @param message
     */
    public void showHttpMessage(HttpResponseEvent event, String message) {
        // Events whose requestType is 49 never produce a toast; any other failed request with a
        // message does.
        if (event.requestType != 49) {
            ToastUtil.showToast(message);
        }
    }

    public void createAppDirs(Context context) {
        String state = Environment.getExternalStorageState();
        // Directories are created only when external storage is mounted and writable; musicDir and
        // videoDir are not among them.
        if (Environment.MEDIA_MOUNTED.equals(state) && Environment.getExternalStorageDirectory().canWrite()) {
            DJFileUtils.createDir(Constants.appDir);
            DJFileUtils.createDir(Constants.imageDir);
            DJFileUtils.createDir(Constants.cacheDir);
            DJFileUtils.createDir(Constants.apkDir);
            DJFileUtils.createDir(Constants.dbDir);

        } else {
            Toast.makeText(context, "没有SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /*初始化分享*/
    private void initShareLib() {
        ShareLib.initConfig(this, "YOUR_WECHAT_APP_ID", "YOUR_WEIBO_APP_KEY");
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed right after the base context is attached and before onCreate, so
        // classes in secondary dex files can be loaded; Tinker is installed after it.
        super.attachBaseContext(base);
        MultiDex.install(this);
        Beta.installTinker();
    }

    public static String getProcessName(Context cxt, int pid) {
        // Returns the name of the process with the given pid, or null when the process list is
        // null or has no match.
        ActivityManager am = (ActivityManager) cxt.getSystemService(cxt.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }
}
