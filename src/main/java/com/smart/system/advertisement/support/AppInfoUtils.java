/*
 * Reads the host app's label and version code from the package manager and checks whether other
 * packages are installed. Any failure becomes a fallback value: "" for the label, 0 for the
 * version code, false for installed. It also compares dotted version strings numerically, part by
 * part. getAppId and getAppInfo only pass on values from elsewhere.
 */
package com.smart.system.advertisement.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smart.system.commonlib.SmartLibsUtils;

/**
 * Facts about the host app and other installed apps.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {}

    /** The app id that the host app gave the ad layer. */
    public static String getAppId(Context context) {
        // The context is not used.
        return SmartLibsUtils.getSmartLibsAppId();
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** What the config store keeps of the app: its version code. */
    public static int getAppInfo(Context context) {
        return getVersionCode(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Any exception, not only a missing package, counts as not installed.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Compares dotted version strings part by part, e.g. "4.1.0.2" is at least "3.9.0.0". */
    public static boolean isVersionAtLeast(String version, String minVersion) {
        // split takes a regular expression, so the dot is escaped. Neither argument may be null. A
        // missing part counts as 0, so "1.2" against "1.2.0" is equal and gives true.
        String[] a = version.split("\\.");
        String[] b = minVersion.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                // The first part that differs decides. Example: "1.10" against "1.9" compares 10
                // with 9 and gives true, where a plain string comparison would not.
                return x > y;
            }
        }
        return true;
    }

    private static int parse(String s) {
        try {
            // Non-digits are stripped first, so "2beta" reads as 2. A part that is empty, all
            // letters or too large for an int reads as 0.
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
