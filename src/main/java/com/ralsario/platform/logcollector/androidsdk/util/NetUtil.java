/*
 * Reads the active network from ConnectivityManager and reduces it to a yes or no, a short type
 * label, or that label with the mobile subtype. getLocalIpAddress instead walks the device's
 * network interfaces and does not use ConnectivityManager.
 */
package com.ralsario.platform.logcollector.androidsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/** The network the device is on. */
public class NetUtil {

    private static NetworkInfo active(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    /** "wifi", "mobile" or "-" when offline. */
    public static String getApn(Context context) {
        NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) {
            return "-";
        }
        // Any connected type other than Wi-Fi is labelled mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** As getApn, with the mobile network's subtype, such as "mobile-LTE". */
    public static String getNetworkType2(Context context) {
        NetworkInfo info = active(context);
        String apn = getApn(context);
        // The subtype is added only to mobile; a null or empty subtype name leaves plain mobile,
        // and wifi and - come back unchanged.
        return "mobile".equals(apn) && info.getSubtypeName() != null && info.getSubtypeName().length() > 0
                ? apn + "-" + info.getSubtypeName() : apn;
    }

    /** The first IPv4 address that is not loopback, or "-". */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // An address of 4 bytes is IPv4; the first match in interface order wins, and
                    // an exception while listing interfaces is logged before the fallback.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            LCLog.errorWithThrowable("NetUtil", "getLocalIpAddress", e);
        }
        return "-";
    }
}
