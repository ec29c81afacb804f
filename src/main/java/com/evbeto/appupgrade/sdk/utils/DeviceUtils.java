package com.evbeto.appupgrade.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts sent with the upgrade check.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The build's device name (the "d" parameter). */
    public static String getDeviceId() {
        return Build.DEVICE;
    }

    public static String getLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = config.locale != null ? config.locale : Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /** The mobile country code of the SIM's operator, or "" when unknown. */
    public static String getMccCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }
}
