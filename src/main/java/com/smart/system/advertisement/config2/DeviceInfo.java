package com.smart.system.advertisement.config2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Screen and device facts that the ad layer puts into its requests and layouts.
 */
public final class DeviceInfo {
    /**
     * "" until setVersion is called; never null.
     */
    private static String sVersion = "";

    private DeviceInfo() {}

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        // Follows the orientation. getMinScreenSide and getMaxScreenSide stay the same when it
        // turns.
        return metrics(context).widthPixels;
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** The shorter screen side in pixels, whatever the orientation. */
    public static int getMinScreenSide(Context context) {
        // A 1080x2340 screen gives 1080 in either orientation.
        return Math.min(getScreenWidth(context), getScreenHeight(context));
    }

    /** The longer screen side in pixels, whatever the orientation. */
    public static int getMaxScreenSide(Context context) {
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    /** Version of the statistics config, set when the config arrives. */
    public static String getVersion() {
        return sVersion;
    }

    public static void setVersion(String version) {
        // A null version is stored as "".
        sVersion = version == null ? "" : version;
    }

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceId(Context context) {
        // The ANDROID_ID setting; a null read becomes "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The network operator code (MCC and MNC), or "" when there is none. */
    public static String getDeviceName(Context context) {
        // Any failure, a missing permission included, gives "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // MCC and MNC run together: 310 and 260 give "310260".
            String op = tm == null ? null : tm.getNetworkOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }

    /** The MAC address of the Wi-Fi adapter, or "" when it can't be read. */
    public static String getWifiInfo(Context context) {
        try {
            // The application context is used for the Wi-Fi service, so no activity is held by it.
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm == null ? null : wm.getConnectionInfo();
            String mac = info == null ? null : info.getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /** The subscriber id (IMSI) of the SIM, or "" when there is none or it may not be read. */
    public static String getImsiInfo(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone-state permission this throws SecurityException, which is caught
            // below.
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
