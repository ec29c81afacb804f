/*
 * Answers network questions from the active NetworkInfo of ConnectivityManager. Every method
 * treats a missing service, a failed lookup or no active network as no network. Available and
 * connected are separate checks. A connected Wi-Fi network maps to NETWORK_WIFI, and every other
 * connected type maps to NETWORK_MOBILE.
 */
package com.smart.system.advertisement.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, as the ad requests and statistics report it.
 */
public final class NetworkUtils {
    /** No network. */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtils() {}

    /**
     * Returns null on any exception, so callers need only a null check.
     */
    private static NetworkInfo activeInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        // isAvailable can be true while isConnected is still false, so this is a weaker test than
        // isNetworkConnected.
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWifi(Context context) {
        return isWifiConnected(context);
    }

    /** {@link #NETWORK_NONE}, {@link #NETWORK_WIFI} or {@link #NETWORK_MOBILE}. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, Ethernet included, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /**
     * Gives the same value as getNetworkType.
     */
    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }
}
