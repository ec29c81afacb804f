/*
 * Forwards named statistics events to the agent returned by JJAdManager.getAppStatAgent and does
 * nothing when that agent is null; the agent is looked up again on every call.
 */
package com.smart.system.advertisement.statistics2;

import android.content.Context;

import com.smart.system.advertisement.JJAdManager;

public class AdStatReporter {
    public static void reportAppEvent(Context context, String event, String eventData) {
        JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
        if (appStatAgent != null) {
            appStatAgent.onEvent(context, event, eventData);
        }
    }

    public static void reportAppEventWithParams(Context context, String event, AdEventParams params) {
        JJAdManager.AppStatAgent appStatAgent = JJAdManager.getAppStatAgent();
        if (appStatAgent != null) {
            // params.build() runs only when an agent exists.
            appStatAgent.onEvent(context, event, params.build());
        }
    }
}
