package com.smart.app.jijia.freenovel.utils;

import com.smart.app.jijia.freenovel.MyApplication;
import com.smart.system.commonlib.DeviceUtils;

/**
 * The device checks of the first-day rule (the same pair that MyApplication applies to the oppo
 * channel): a panguite device is restricted, and a test-keys build is not enabled.
 */
public final class ActionStub {

    private ActionStub() {
    }

    public static boolean isRestricted() {
        return DeviceUtils.isPanguiteDevice(MyApplication.getAppContext());
    }

    public static boolean isEnabled() {
        return !DeviceUtils.isDebuggable();
    }

    /** Makers whose device-id service answers on every Android version. */
    public static boolean isSupportedDevice() {
        return isMaker("huawei", "honor");
    }

    /** Makers whose device-id service answers from Android O on. */
    public static boolean isSupportedOnO() {
        return isMaker("xiaomi", "redmi", "vivo", "oppo", "oneplus", "realme");
    }

    /** Further makers whose device-id service answers from Android O on. */
    public static boolean isAlsoSupportedOnO() {
        return isMaker("meizu", "samsung", "lenovo", "motorola", "nubia", "asus", "zte");
    }

    private static boolean isMaker(String... makers) {
        // Locale.ROOT keeps lower-casing independent of the device language. A null manufacturer
        // matches no maker.
        String maker = android.os.Build.MANUFACTURER == null ? "" : android.os.Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT);
        for (String m : makers) {
            // Exact match only; a manufacturer string with extra words matches none of these.
            if (maker.equals(m)) {
                return true;
            }
        }
        return false;
    }
}
