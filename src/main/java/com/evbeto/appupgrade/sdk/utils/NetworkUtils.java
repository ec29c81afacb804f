/*
 * Reads the active network from ConnectivityManager to tell whether a connection exists and
 * whether it is Wi-Fi or mobile, and maps that to the TYPE_ codes. isProxyEnabled reads the
 * http.proxyHost and http.proxyPort system properties on a mobile network and stores them in the
 * public static proxyHost and proxyPort. Callers read those fields after a true result.
 */
package com.evbeto.appupgrade.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Network state for the upgrade requests, and the system HTTP proxy (read by isProxyEnabled).
 */
public final class NetworkUtils {
    /** Network types sent as "nt": none, Wi-Fi, mobile, other. */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Shared static state, written only by isProxyEnabled. After a false result these fields keep
     * whatever an earlier successful call left in them.
     */
    public static String proxyHost;
    public static int proxyPort;

    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static int getNetworkType(Context context) {
        // Wi-Fi is tested before mobile, so any other connected type, such as Ethernet, ends as
        // TYPE_OTHER (3).
        if (!isNetworkAvailable(context)) {
            return TYPE_NONE;
        }
        if (isWifiConnected(context)) {
            return TYPE_WIFI;
        }
        return isMobileNetwork(context) ? TYPE_MOBILE : TYPE_OTHER;
    }

    /** True on a mobile network with a system proxy set; the proxy is kept in proxyHost/proxyPort. */
    public static boolean isProxyEnabled(Context context) {
        if (!isMobileNetwork(context)) {
            return false;
        }
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(port)) {
            return false;
        }
        try {
            // The port is parsed before either field is written, so a port like "abc" returns
            // false with both fields left untouched.
            proxyPort = Integer.parseInt(port);
        } catch (NumberFormatException e) {
            return false;
        }
        proxyHost = host;
        return true;
    }
}
