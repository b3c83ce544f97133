/*
 * Static helpers used by the update flow: installing a downloaded APK and then ending the process,
 * checking a file's MD5 against an expected value, and reading the connectivity state. The network
 * type is also saved to default shared preferences under one key. NetworkChangedReceive later
 * compares that saved value with the live type to spot a network change.
 */
package com.ralsario.updatelib.utlis;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 一些其他的工具类
 */

public class CommonUtils {

    /**
     * 杀死自己进程，附带安装apk
     */
    public static void killApp(){
        try {
            // Ends the current process outright; no code after this call in the same process can
            // be relied on to run.
            int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * apk安装
     * intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);意义在于在activity堆栈之外启动安装界面
     */
    public static void installApk(Context context, File file) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            context.startActivity(intent);
            // The process is killed straight after the installer is launched; if startActivity
            // throws, the catch skips this line and the app keeps running.
            killApp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void installApkFromPath(Context context, String filePath) {
        File file = new File(filePath);
        // A missing file is ignored silently, with no error reported to the caller.
        if (file.exists()) {
            installApk(context, file);
        }
    }

    /**
     * 根据文件路径，获取文件md5码
     * @param filePath 文件路径
     */
    private static String getFileMd5(String filePath) {
        // Stays null for an empty path or any read or digest error, so callers see null rather
        // than an exception.
        String fileMd5 = null;
        if (!TextUtils.isEmpty(filePath)) {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte buf[] = new byte[1024];
            int len;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(filePath);
                while ((len = in.read(buf, 0, buf.length)) != -1) {
                    digest.update(buf, 0, len);
                }
                in.close();
                // Signum 1 makes the 16 digest bytes a non-negative number. "%032x" left-pads with
                // zeros, so a digest starting with 0x00 still gives 32 lowercase hex digits; the
                // expected value must also be lowercase to match.
                BigInteger bigInt = new BigInteger(1, digest.digest());
                // 将MD5的输出作为结果
                fileMd5 = String.format("%032x", bigInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileMd5;
    }

    /**
     * 校验文件md5码
     * @param filePath 文件路径
     * @param fileMd5 约定的md5值
     */
    public static boolean checkFileMd5(String filePath, String fileMd5) {
        // A null or empty value on either side counts as a failed check rather than an error.
        if ((fileMd5 == null) || ("".equals(fileMd5)) || (filePath == null) || ("".equals(filePath))) {
            return false;
        } else {
            // getFileMd5 returns null on failure, and equals(null) is false, so unreadable files
            // fail the check.
            return fileMd5.equals(getFileMd5(filePath));
        }
    }

    /**
     * 判断是否是wifi连接状态
     *
     * @return true:连接上wifi网络
     *         false:未连接上wifi网络
     */
    public static boolean isWifiConnected(Context ctx) {
        if (ctx == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only the type of the active network is tested, not whether it is fully connected.
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }


    /**
     * 判断当前网络是否可用
     * @return 联网返回true，没联网，返回false
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo info = connManager.getActiveNetworkInfo();
            // Both isConnected() and the CONNECTED state must hold; a connecting network returns
            // false.
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 获取网络类型
     * @return -1=未联网，0=2G或3G，1=WIFI
     */
    public static int getNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo info = connManager.getActiveNetworkInfo();
                if (info != null) {
                    // Returns the platform's network type constant for the active network; -1
                    // means there is no active network at all.
                    return info.getType();
                }
            }
        }

        return -1;
    }


    /**
     * 保存当前网络状态
     */
    public static void saveNetworkType(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // getSavedNetworkType sees it immediately.
        editor.putInt("netWorkType", getNetworkType(context));
        editor.apply();
    }

    /**
     * 获取保存的当前网络状态
     */
    public static int getSavedNetworkType(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The -1 default equals the "no network" value, so a type that was never saved and a saved
        // offline state read the same.
        return preferences.getInt("netWorkType", -1);
    }
}
