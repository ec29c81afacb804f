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
}
