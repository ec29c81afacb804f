package com.smart.system.advertisement.support;

import android.content.Context;

import com.smart.system.commonlib.SmartLibsUtils;

/**
 * The app id and channel that the host app set for its libraries.
 */
public final class ChannelInfoUtils {
    private ChannelInfoUtils() {}

    public static String getAppId(Context context) {
        // The same value as AppInfoUtils.getAppId.
        return SmartLibsUtils.getSmartLibsAppId();
    }

    public static String getChannel(Context context) {
        return SmartLibsUtils.getSmartLibsChannel();
    }
}
