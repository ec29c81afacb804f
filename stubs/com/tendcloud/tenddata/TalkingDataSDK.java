// Stand-in for the TalkingData analytics SDK, which no registry serves: keeps its settings and counts events, sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public final class TalkingDataSDK {

    private static String appId;
    private static String channel;
    private static boolean reportUncaughtExceptions;
    private static int eventCount;

    private TalkingDataSDK() {
    }

    public static void init(Context context, String appId, String channel, String custom) {
        TalkingDataSDK.appId = appId;
        TalkingDataSDK.channel = channel;
    }

    public static void setReportUncaughtExceptions(boolean enabled) {
        reportUncaughtExceptions = enabled;
    }

    public static void onEvent(Context context, String eventId, Map params) {
        if (appId != null) {
            eventCount++;
        }
    }
}
