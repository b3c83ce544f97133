/*
 * Starts Getui push for the app. It shows a Toast if the Getui native library is absent from the
 * app's native library directory, but continues anyway. It checks two runtime permissions and may
 * ask for them, without waiting for the user's answer. It then initializes the SDK with
 * GetuiPushService and registers GetuiIntentService to receive callbacks.
 */
package com.ralsario.pushlib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.igexin.sdk.PushManager;

import java.io.File;

public class InitGetui {
    /**
     * This request code comes back to the Activity's onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0;

    public static void init(Context contex) {
        File file = new File(contex.getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so");
        if (!file.exists()) {
            Toast.makeText(contex, "请检查so文件是否存在,避免影响推送", Toast.LENGTH_SHORT).show();
        }
        PackageManager packageManager = contex.getPackageManager();
        boolean permission = (packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", contex.getPackageName()) == PackageManager.PERMISSION_GRANTED) ? true : false;
        boolean permission2 = (packageManager.checkPermission("android.permission.READ_PHONE_STATE", contex.getPackageName()) == PackageManager.PERMISSION_GRANTED) ? true : false;
        // Because `&&` binds tighter than `||`, this reads as (API 23 or later and storage not
        // granted) or phone state not granted. A missing READ_PHONE_STATE therefore triggers the
        // request on any API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !permission || !permission2) {
            requestPermission(contex);
        }
        //个推初始化
        PushManager.getInstance().initialize(contex.getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(contex.getApplicationContext(), GetuiIntentService.class);
    }

    public static void requestPermission(Context mContext) {
        // The context must be an Activity, or this cast throws ClassCastException. Callers should
        // pass an Activity to init whenever a permission may be missing.
        ActivityCompat.requestPermissions((Activity) mContext, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, REQUEST_PERMISSION);

    }


}
