package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The app's version and the apps installed beside it. */
public class PackageInfoUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // "-" is the same placeholder the other helpers use for an unknown value.
            return "-";
        }
    }

    /** The package names of the installed apps that are not system apps, comma-separated. */
    public static String getInstalledAppList(Context context) {
        StringBuilder list = new StringBuilder();
        // Newer Android versions limit which packages this call can see.
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Updated system apps keep FLAG_SYSTEM, so they are left out too.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (list.length() > 0) {
                    list.append(',');
                }
                list.append(app.packageName);
            }
        }
        return list.toString();
    }
}
